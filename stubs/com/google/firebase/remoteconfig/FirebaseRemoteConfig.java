// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): getInstance(),
// setConfigSettingsAsync(settings), fetch(), activate(), getString(key) the active value.
// Fetch reads key=value pairs from the properties file named by the system property "remote.config"
// (stubs/remote_config.properties); with no such file the fetch task fails. Tasks are play-services-tasks Tasks.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    /** Runs the config's jobs; the file read is small, so it runs on the calling thread. */
    private final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis;
    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        // Works without an initialized Firebase app, unlike Firebase, which throws
        // IllegalStateException then.
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Applies the settings, as a job on the config's executor. */
    public Task<Void> setConfigSettingsAsync(final FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, new Callable<Void>() {
            @Override
            public Void call() {
                synchronized (FirebaseRemoteConfig.this) {
                    FirebaseRemoteConfig.this.settings = settings;
                }
                return null;
            }
        });
    }

    /** Fetch: reads the settings file unless the last fetch is younger than the minimum interval. */
    public Task<Void> fetch() {
        // The job runs on the calling thread, so the task is already complete on return, unlike
        // Firebase, which fetches in the background.
        return Tasks.call(executor, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                synchronized (FirebaseRemoteConfig.this) {
                    long now = System.currentTimeMillis();
                    if (fetched != null && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000L) {
                        return null;
                    }
                    String path = System.getProperty("remote.config");
                    if (path == null || !new File(path).isFile()) {
                        throw new FileNotFoundException("remote config file: " + path);
                    }
                    Properties values = new Properties();
                    try (InputStream in = new FileInputStream(path)) {
                        values.load(in);
                    }
                    fetched = values;
                    lastFetchMillis = now;
                    return null;
                }
            }
        });
    }

    /** Activate: the last fetched values become the active ones; true when there were values to activate. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        // Gives true again for values already activated; Firebase gives false then.
        active = fetched;
        return Tasks.forResult(true);
    }

    /** The active value for key, "" when there is none. */
    public synchronized String getString(String key) {
        return active.getProperty(key, "");
    }
}

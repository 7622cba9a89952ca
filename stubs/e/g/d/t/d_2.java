// Stand-in for Firebase Remote Config (FirebaseRemoteConfig, obfuscated e.g.d.t.d_2), under the callers' names:
// c() the instance, b the executor for its jobs, b() fetch, a() activate, d(key) the active string value.
// Fetch reads key=value pairs from the properties file named by the system property "remote.config"
// (stubs/remote_config.properties); with no such file the fetch task fails. Tasks are play-services-tasks Tasks.
package e.g.d.t;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class d_2 {
    private static d_2 instance;

    /** Runs the config's jobs; the file read is small, so it runs on the calling thread. */
    public final Executor b = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private i_2 settings = new i_2.b_2().a();
    private long lastFetchMillis;
    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized d_2 c() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    synchronized void setSettings(i_2 settings) {
        this.settings = settings;
    }

    /** Fetch: reads the settings file unless the last fetch is younger than the minimum interval. */
    public Task<Void> b() {
        return Tasks.call(b, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                synchronized (d_2.this) {
                    long now = System.currentTimeMillis();
                    if (fetched != null && now - lastFetchMillis < settings.minimumFetchIntervalSeconds * 1000L) {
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
    public synchronized Task<Boolean> a() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active = fetched;
        return Tasks.forResult(true);
    }

    /** The active value for key, "" when there is none. */
    public synchronized String d(String key) {
        return active.getProperty(key, "");
    }
}

/*
 * Holds the three session configurations and saves any configuration object to shared preferences
 * as Gson JSON.
 */
package app.listeners;

import android.content.Context;

import com.dordavia.manager.CameraConfiguration;
import com.dordavia.manager.ExportConfiguration;
import com.dordavia.manager.UIConfiguration;
import com.google.gson.Gson;

import app.listeners.utils.PreferenceStore;

/**
 * The session configuration (ui, export, camera), reached through SessionManager.getSession().
 */
public class SessionData {
    public UIConfiguration uiConfiguration;
    public ExportConfiguration exportConfiguration;
    public CameraConfiguration cameraConfiguration;

    /**
     * Persists a configuration as JSON under key in the app's preferences; null removes it.
     */
    public static void saveConfig(Context context, String key, Object configuration) {
        // With no context there are no preferences to open, so nothing is written or removed.
        if (context == null) {
            return;
        }
        // Opens the preference store on first use, so callers need no earlier init.
        if (PreferenceStore.preferences == null) {
            PreferenceStore.init(context);
        }
        if (configuration == null) {
            // apply() writes to disk in the background; the change is visible in memory at once.
            PreferenceStore.preferences.edit().remove(key).apply();
        } else {
            PreferenceStore.preferences.edit().putString(key, new Gson().toJson(configuration)).apply();
        }
    }
}

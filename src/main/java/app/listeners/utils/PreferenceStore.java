/*
 * Holds the application context and its private app_preferences file in static fields. init must
 * run before either field is read, and calling it again replaces both.
 */
package app.listeners.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application context and the app's own preferences, set once when the app starts.
 */
public class PreferenceStore {
    public static Context appContext;
    public static SharedPreferences preferences;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }
}

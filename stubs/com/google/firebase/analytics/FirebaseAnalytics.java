// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): logs events to logcat, sends
// nothing. a(name, params) is the callers' obfuscated name for logEvent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    public void a(String name, Bundle params) {
        logEvent(name, params);
    }
}

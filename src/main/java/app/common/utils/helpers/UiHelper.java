/*
 * Static helpers that share no state: builders seeded with one or two strings, a concatenation, an
 * alpha animation on a view, a remote-config read appended to a caller's builder, and a native ad
 * request.
 */
package app.common.utils.helpers;

import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Small shared helpers: string builders, the press fade of buttons, remote-config reads and the
 * native ad load.
 */
public class UiHelper {

    public static StringBuilder newBuilder(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        return sb;
    }

    public static StringBuilder newBuilder(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Animates the view's alpha to the given value over the given time.
     */
    public static void animateAlpha(View view, float alpha, long duration) {
        // Returns at once; the change runs over duration ms on the view's property animator.
        view.animate().alpha(alpha).setDuration(duration).start();
    }

    /**
     * Appends the remote value of key to sb and returns the whole text.
     */
    public static String readRemoteString(FirebaseRemoteConfig remoteConfig, String key, StringBuilder sb) {
        // sb is changed in place, so the caller's builder also keeps the appended value; e.g. a
        // builder holding "a" and a remote value "b" give "ab" both ways.
        sb.append(remoteConfig.getString(key));
        return sb.toString();
    }

    public static void loadAd(AdLoader adLoader) {
        // Each call sends a fresh default request with no extras; results go to the loader's own
        // listeners.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}

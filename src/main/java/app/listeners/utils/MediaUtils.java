/*
 * Static helpers for converting between seconds and milliseconds, reading a MediaObject's path,
 * and showing a short toast from a string resource.
 */
package app.listeners.utils;

import android.content.Context;
import android.widget.Toast;

import com.vecore.models.MediaObject;

/**
 * Time unit conversions between the engine (seconds) and the views (milliseconds), media paths
 * and short messages.
 */
public class MediaUtils {

    public static int toMillis(float seconds) {
        // The cast truncates toward zero, so 1.2345 seconds gives 1234 ms.
        return (int) (seconds * 1000.0f);
    }

    public static float toSeconds(int millis) {
        return millis / 1000.0f;
    }

    public static String getMediaPath(Context context, MediaObject mediaObject) {
        return mediaObject.getMediaPath();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}

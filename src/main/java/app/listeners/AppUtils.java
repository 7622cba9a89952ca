/*
 * Starts VideoPreviewActivity with the video path in the "action_path" extra; the path is passed
 * on without any check.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.dordavia.VideoPreviewActivity;

/**
 * Opens a saved video in the app's player.
 */
public class AppUtils {
    public static void openVideo(Activity activity, String path) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra("action_path", path);
        activity.startActivity(intent);
    }
}

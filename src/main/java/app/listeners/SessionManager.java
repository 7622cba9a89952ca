/*
 * Owns the single SessionData and both ends of the video maker flow. openVideoMaker sets the
 * picker's counts and starts it for request code 200; handleEditResult records an exported video's
 * size and length, then opens it in the preview.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.dordavia.SelectMedia_Activity_edit;

import app.listeners.utils.FileNamer;

import java.io.IOException;

/**
 * Holds the one session configuration; initialized is set by AppImpl.initSdk.
 */
public class SessionManager {
    public static boolean initialized;
    private static SessionData session;

    /**
     * synchronized so two threads cannot each create a SessionData on first access.
     */
    public static synchronized SessionData getSession() {
        if (session == null) {
            session = new SessionData();
        }
        return session;
    }

    /**
     * Starts the video maker: the media picker (up to 20 items), which goes on to the editor. The
     * editor's result ("edit_result") comes back to activity. url is the maker's server address,
     * which the picker doesn't need.
     */
    public static void openVideoMaker(Activity activity, String url) {
        // Static fields read by the picker; MediaAdapter refuses new picks once its selection
        // reaches remainingCount, here 20.
        SelectMedia_Activity_edit.remainingCount = 20;
        SelectMedia_Activity_edit.existingCount = 0;
        Intent intent = new Intent(activity, SelectMedia_Activity_edit.class);
        intent.putExtra("open_editor", true);
        // Request code 200 identifies this result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 200);
    }

    /**
     * An exported video came back to the home screen or a template list: its metadata is
     * recorded, then it opens in the video preview.
     */
    public static void handleEditResult(Activity activity, String path) {
        // Only the metadata step depends on the path being non-empty; the preview opens for every
        // path.
        if (!TextUtils.isEmpty(path)) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(path);
                // Any read or parse failure is ignored, and no info is saved for that
                // video.
                int width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                // Duration comes back as a string of ms; a missing key yields null, parseInt
                // throws, and the save is skipped.
                int duration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                // Argument order is path, duration, width, height.
                FileNamer.saveVideoInfo(activity, path, duration, width, height);
            } catch (Exception e) {
            } finally {
                // release runs whether or not reading succeeded.
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    // A failing release is rethrown unchecked; the empty catch above does not
                    // reach it.
                    throw new RuntimeException(e);
                }
            }
        }
        // Reached whether or not the metadata was saved.
        AppUtils.openVideo(activity, path);
    }
}

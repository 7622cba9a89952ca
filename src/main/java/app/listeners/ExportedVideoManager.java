/*
 * Lazily created singleton whose add() hands a finished export's path to the media scanner as an
 * mp4, with no completion callback.
 */
package app.listeners;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Registers a finished export: the file already lies in the creations folder
 * (DCIM/AppImpl.creationsFolder) that CreationActivity lists; the media scanner makes it known to the
 * gallery too.
 */
public class ExportedVideoManager {
    private static ExportedVideoManager instance;

    public static ExportedVideoManager getInstance() {
        if (instance == null) {
            instance = new ExportedVideoManager();
        }
        return instance;
    }

    public void add(Context context, String path) {
        // The application context is passed so the scan does not hold the calling activity; the
        // scan runs asynchronously and add returns at once.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, new String[]{"video/mp4"}, null);
    }
}

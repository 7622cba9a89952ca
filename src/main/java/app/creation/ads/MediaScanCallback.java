/*
 * Turns a finished media scan into a share. The scanner's callback moves to the UI thread, builds
 * a content URI for the scanned path through the app's file provider, and opens a chooser for an
 * mp4 send.
 */
package app.creation.ads;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Once the shared video is scanned, opens the share sheet with the file's content URI.
 */
public class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoListAdapter holder;
    public final Activity activity;

    public MediaScanCallback(VideoListAdapter holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(final String path, Uri uri) {
        // The scanner reports on its own thread; the share sheet opens on the main one.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The authority must match a provider declared as package name plus
                // ".fileprovider"; a path outside its configured roots makes getUriForFile throw.
                Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/mp4");
                share.putExtra(Intent.EXTRA_STREAM, contentUri);
                // Without this flag the receiving app could not read the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The scanner's own uri argument is not used; the share always carries the
                // provider URI.
                activity.startActivity(Intent.createChooser(share, "Share Using"));
            }
        });
    }
}

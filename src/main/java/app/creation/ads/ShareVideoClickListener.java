/*
 * Click handler for a video row's share button: it stores the row's path as the adapter's
 * selection and has the media scanner scan that one file, with the result going to a
 * MediaScanCallback built from the adapter and activity.
 */
package app.creation.ads;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.view.View;

public class ShareVideoClickListener implements View.OnClickListener {
    public final VideoListAdapter holder;
    public final int position;

    public ShareVideoClickListener(VideoListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final int id = position;
        holder.selectedPath = holder.videoPaths.get(id);
        Activity activity = holder.activity;
        MediaScannerConnection.scanFile(activity, new String[]{holder.selectedPath}, null,
                new MediaScanCallback(holder, activity));
    }
}

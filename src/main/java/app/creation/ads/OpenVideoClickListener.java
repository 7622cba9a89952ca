/*
 * Click handler for a video row's card: it records the row's path as the adapter's selection,
 * raises the shared pendingSelection flag, and opens that video through AppUtils.
 */
package app.creation.ads;

import android.view.View;

import app.listeners.AppUtils;

public class OpenVideoClickListener implements View.OnClickListener {
    public final VideoListAdapter holder;
    public final int position;

    public OpenVideoClickListener(VideoListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final int id = position;
        holder.selectedPath = holder.videoPaths.get(id);
        VideoListAdapter.pendingSelection = true;
        AppUtils.openVideo(holder.activity, holder.selectedPath);
    }
}

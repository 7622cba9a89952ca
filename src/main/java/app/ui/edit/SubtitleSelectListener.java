/*
 * Pauses, marks the layer through ThumbNailSelectListener.select, then moves both the host player
 * and the owner's timeline to the layer's start, in that order.
 */
package app.ui.edit;

import com.dordavia.model.CollageInfo;

import app.ui.adapter.CollageAdapter;

/**
 * A click on a layer in the list selects it and moves the player to its start.
 */
public class SubtitleSelectListener implements CollageAdapter.OnItemClickListener {
    public final CollageEditorFragment owner;

    public SubtitleSelectListener(CollageEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, CollageInfo info) {
        owner.pausePlayback();
        ThumbNailSelectListener.select(owner, info);
        owner.mHost.seek(info.subInfo.start);
        owner.seekTo(info.subInfo.start);
    }
}

/*
 * One click handler for both collage panel buttons; the saved flag tells them apart. Playback
 * always pauses first. For the sure button, the panel's list is copied into CollageStore before
 * the host learns of the close, so the host can read the stored layers.
 */
package app.ui.edit;

import android.view.View;

import app.ui.data.CollageStore;

/**
 * The collage panel's sure (saved) and cancel buttons: sure stores the layers, then the editor
 * closes the panel.
 */
public class CollageCloseListener implements View.OnClickListener {
    public final CollageEditorFragment owner;
    public final boolean saved;

    public CollageCloseListener(CollageEditorFragment owner, boolean saved) {
        this.owner = owner;
        this.saved = saved;
    }

    @Override
    public void onClick(View v) {
        owner.pausePlayback();
        if (saved) {
            CollageStore.setList(owner.mData.list);
        }
        owner.mHost.onPanelClosed(saved);
    }
}

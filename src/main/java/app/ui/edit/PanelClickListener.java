/*
 * On click, leaves edit mode, pauses playback and adds the owner's current stickerObject as an
 * overlay.
 */
package app.ui.edit;

import android.view.View;

public class PanelClickListener implements View.OnClickListener {
    public final CollageEditorFragment owner;

    public PanelClickListener(CollageEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.isEditing = false;
        owner.pausePlayback();
        owner.addOverlay(owner.stickerObject);
    }
}

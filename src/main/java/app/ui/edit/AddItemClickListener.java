/*
 * Switches the collage editor from its add bar to the media picker. Editing is turned off,
 * playback is paused, the scroll layout is expanded and the picker's views are shown.
 */
package app.ui.edit;

import android.view.View;

import com.valnotec.videostatusmaker.R;

/**
 * Add: pauses and opens the media picker page (BgFragment) in place of the add bar; the layer
 * goes in at the playhead.
 */
public class AddItemClickListener implements View.OnClickListener {
    public final CollageEditorFragment owner;

    public AddItemClickListener(CollageEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.isEditing = false;
        owner.pausePlayback();
        owner.mScrollLayout.expanded = true;
        // requestLayout makes the scroll layout measure itself again with the expanded flag set.
        owner.mScrollLayout.requestLayout();
        owner.layAdd.setVisibility(View.GONE);
        owner.mediaTypeLayout.setVisibility(View.VISIBLE);
        owner.fragmentParent.setVisibility(View.VISIBLE);
        // The picker fragment is created only once and just shown again afterwards, so it keeps
        // its state between opens.
        if (owner.BgFragment == null) {
            owner.BgFragment = new BackgroundFragment();
            owner.getChildFragmentManager().beginTransaction().add(R.id.fragmentParent, owner.BgFragment).commit();
        } else {
            owner.getChildFragmentManager().beginTransaction().show(owner.BgFragment).commit();
        }
    }
}

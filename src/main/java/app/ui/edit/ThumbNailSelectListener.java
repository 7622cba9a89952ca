/*
 * Timeline callbacks of the collage editor. Both this class and SubtitleSelectListener go through
 * the static select, which updates the selected layer, saved position, timeline highlight, list
 * highlight and buttons together.
 */
package app.ui.edit;

import android.view.View;

import com.dordavia.model.CollageInfo;

import app.ui.audio.AudioSelectListener;

/**
 * A tap on a collage item of the timeline selects that layer; a tap beside the items clears the
 * selection.
 */
public class ThumbNailSelectListener implements AudioSelectListener {
    public final CollageEditorFragment owner;

    public ThumbNailSelectListener(CollageEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAudioSelected(boolean userAction, int id) {
        // Linear search by subInfo id. The first match wins, and an id with no layer changes
        // nothing.
        for (CollageInfo info : owner.mData.list) {
            if (info.subInfo.id == id) {
                select(owner, info);
                return;
            }
        }
    }

    @Override
    public void onSelectionCleared() {
        owner.mSelectedCollage = null;
        // -1 removes the list highlight; the full refresh redraws the row that had it.
        owner.mAdapter.mSelected = -1;
        owner.mAdapter.notifyDataSetChanged();
        owner.clearSelection();
    }

    @Override
    public void onAudioChanged(int time, int type, int status) {
    }

    /** Makes info the selected layer in the timeline and the list, with edit and delete shown. */
    public static void select(CollageEditorFragment owner, CollageInfo info) {
        owner.mSelectedCollage = info;
        owner.savedPosition = info.subInfo.start;
        owner.subline_view.hasSelection = true;
        owner.subline_view.selectedItem = info.subInfo;
        owner.subline_view.invalidate();
        // indexOf gives -1 when info is not in mData.list, and then no row is highlighted.
        owner.mAdapter.mSelected = owner.mData.list.indexOf(info);
        owner.mAdapter.notifyDataSetChanged();
        owner.btnDel.setVisibility(View.VISIBLE);
        owner.btnEdit.setVisibility(View.VISIBLE);
    }
}

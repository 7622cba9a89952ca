/*
 * Specializes CollageEditorFragment for collage layers. onAttach creates the MediaPanel that loads
 * picked media. A loaded layer is added to mData.list, then the timeline, the adapter and the
 * selection are refreshed in that order. The overlay strip holds an OverlayView for the selected
 * layer. onDestroyView clears the MediaPanel's enabled flag before the view is torn down.
 */
package app.ui.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dordavia.model.CollageInfo;
import com.dordavia.ui.SubInfo;
import com.valnotec.videostatusmaker.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.widget.OverlayView;

/**
 * The collage panel the editor shows: photos and videos laid over the video from the playhead to
 * the end, listed, on the timeline, movable in the panel's overlay strip and deletable.
 */
public class CollageFragment extends CollageEditorFragment {
    public MediaPanel mediaPanel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mediaPanel = new MediaPanel(this, mHost);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // collage_overlay is stored in the base class's viewStickers field, which addOverlay
        // fills.
        viewStickers = (FrameLayout) findViewById(R.id.collage_overlay);
        // btnLeft cancels; btnRight keeps the layers.
        findViewById(R.id.btnLeft).setOnClickListener(new CollageCloseListener(this, false));
        findViewById(R.id.btnRight).setOnClickListener(new CollageCloseListener(this, true));
        // Delete, edit and the media type row start hidden; the add flow shows the type row again.
        btnDel.setVisibility(View.GONE);
        btnEdit.setVisibility(View.GONE);
        mediaTypeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        mediaPanel.enabled = false;
        super.onDestroyView();
    }

    /** A layer loaded by the MediaPanel: added to the list and timeline and selected. */
    public void onCollageLoaded(CollageInfo info) {
        mData.list.add(info);
        refreshTimeline();
        // The new layer is last in the list, so size - 1 selects it.
        mAdapter.setList(mData.list, mData.list.size() - 1);
        showAddPanel();
        ThumbNailSelectListener.select(this, info);
        updateButtons();
    }

    @Override
    public void refreshTimeline() {
        // The timeline is rebuilt from every layer's time span, in list order.
        List<SubInfo> infos = new ArrayList<>();
        for (CollageInfo info : mData.list) {
            infos.add(info.subInfo);
        }
        subline_view.n(infos);
    }

    /** Shows the selected layer's frame in the panel's overlay strip to move it. */
    @Override
    public boolean addOverlay(OverlayView overlay) {
        if (mSelectedCollage == null) {
            return false;
        }
        if (overlay != null) {
            // Any earlier overlay is removed from the strip before a new one is built for the
            // current selection.
            viewStickers.removeView(overlay);
        }
        overlay = new OverlayView(getContext(), mSelectedCollage.media);
        viewStickers.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The new overlay is kept in stickerObject only; the caller's reference does not change.
        stickerObject = overlay;
        viewStickers.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void setPlayback(boolean isEditing, int seek) {
        this.isEditing = isEditing;
        // The seek position is only stored here, and playback is paused.
        savedPosition = seek;
        pausePlayback();
    }
}

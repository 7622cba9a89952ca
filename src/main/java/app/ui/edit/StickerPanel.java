/*
 * onCreateView copies the stored stickers into a working list, fills a four-column grid with the
 * files of the asset folder and shows the count. A grid pick goes through PlayheadCallback and
 * then StickerSelectListener. applySticker inserts a sticker at stickerIndex, with the video
 * duration as its end. Pulling the grid down reloads the asset names through SwipeOwnerPanel.
 */
package app.ui.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordavia.model.StickerInfo;
import com.valnotec.videostatusmaker.R;

import java.io.IOException;
import java.util.ArrayList;

import app.listeners.EditorHost;
import app.ui.data.StickerStore;
import app.ui.sticker.StickerAdapter;
import app.ui.sticker.StickerSelectCallback;

/**
 * Stickers: picking art from assets/stickers puts it on the video from the playhead to the end.
 * Sure stores the stickers for the editor, cancel drops this visit's picks.
 */
public class StickerPanel extends SwipeOwnerPanel implements View.OnClickListener {
    /**
     * Asset folder read by loadList; each entry's path is this folder, a slash and the file name,
     * e.g. a.png becomes stickers/a.png.
     */
    public static final String ASSET_DIR = "stickers";

    public EditorHost editorHost;
    public StickerAdapter adapter;
    /** This visit's stickers, in time order. */
    public final ArrayList<StickerInfo> stickers = new ArrayList<>();
    /** Where in stickers the next pick goes. */
    public int stickerIndex;
    public Object selectedSticker;
    public TextView countText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        editorHost = (EditorHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_sticker, container, false);
        title = getString(R.string.sticker);
        ((TextView) findViewById(R.id.tvBottomTitle)).setText(title);
        countText = (TextView) findViewById(R.id.tvStickerCount);
        // Cleared first because onCreateView can run again on the same fragment; without this the
        // stored list would be added twice.
        stickers.clear();
        stickers.addAll(StickerStore.getList());
        RecyclerView list = (RecyclerView) findViewById(R.id.rvSticker);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        StickerSelectCallback callback = new StickerSelectListener(this);
        // The adapter reports picks to PlayheadCallback, which sets the start and then hands on to
        // the real selection listener.
        adapter = new StickerAdapter(new PlayheadCallback(callback));
        list.setAdapter(adapter);
        setSwipeLayout((SwipeRefreshLayout) findViewById(R.id.srlSticker));
        findViewById(R.id.ivSure).setOnClickListener(this);
        findViewById(R.id.ivCancel).setOnClickListener(this);
        loadList();
        showCount();
        return rootView;
    }

    @Override
    public void loadList() {
        ArrayList<StickerInfo> art = new ArrayList<>();
        try {
            // AssetManager.list gives bare names, so the folder is prefixed below. An IOException
            // is only printed, and the grid gets an empty list.
            String[] names = requireContext().getAssets().list(ASSET_DIR);
            for (String name : names) {
                art.add(new StickerInfo(ASSET_DIR + "/" + name));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter.setList(art);
    }

    /** The next pick goes after every sticker that starts at or before time. */
    public void updateStickerIndex(int time) {
        int i = 0;
        // Linear scan of the time-ordered list. With starts 0, 2000, 2000, 5000 and time 2000 the
        // index is 3, so a pick at an equal start lands after the existing ones.
        while (i < stickers.size() && stickers.get(i).start <= time) {
            i++;
        }
        stickerIndex = i;
    }

    /** Puts the sticker on the video until its end. */
    public void applySticker(StickerInfo info) {
        // Every sticker runs to the video's end. stickerIndex must lie within 0..size, or add
        // throws IndexOutOfBoundsException.
        info.end = editorHost.getDuration();
        stickers.add(stickerIndex, info);
        showCount();
    }

    public void showCount() {
        countText.setText(getString(R.string.sticker_count, stickers.size()));
    }

    @Override
    public void onClick(View v) {
        boolean saved = v.getId() == R.id.ivSure;
        if (saved) {
            // StickerStore is written only here; without sure the picks exist only in the working
            // list.
            StickerStore.setList(stickers);
        }
        editorHost.onPanelClosed(saved);
    }

    /** A picked art starts at the playhead. */
    public class PlayheadCallback implements StickerSelectCallback {
        public final StickerSelectCallback next;

        public PlayheadCallback(StickerSelectCallback next) {
            this.next = next;
        }

        @Override
        public void onStickerSelected(int index, Object data) {
            ((StickerInfo) data).start = editorHost.getPosition();
            // The start was just written into the shared data object, so next sees the playhead
            // time.
            next.onStickerSelected(index, data);
        }
    }
}

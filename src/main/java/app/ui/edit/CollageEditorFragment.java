/*
 * Runs the collage panel of a video editor: it loads the collage list from CollageStore, shows it
 * in a horizontal list and on a thumbnail timeline inside a horizontal scroll view, and keeps both
 * in step with the player through mHost. Timeline scrolls and player progress both end in seekTo
 * or updatePosition, which move the scroll position, set the time label and refresh which list
 * items cover the current time. onViewCreated sizes the timeline from the host's duration and
 * posts populateTask, which fills the timeline and list. Subclasses supply refreshTimeline,
 * addOverlay and setPlayback, and onDestroyView undoes the listener and task registrations made
 * while the view existed.
 */
package app.ui.edit;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vecore.VirtualVideo;
import com.vecore.base.lib.utils.CoreUtils;
import com.dordavia.model.CollageInfo;
import com.dordavia.ui.ScrollLayout;
import com.dordavia.ui.SubInfo;
import com.dordavia.ui.ThumbNailLine;
import com.dordavia.videoeditor.widgets.TimelineHorizontalScrollView;
import com.valnotec.videostatusmaker.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.EditorHost;
import app.ui.adapter.CollageAdapter;
import app.ui.data.CollageStore;
import app.ui.model.collage.CollageData;
import app.ui.timeline.scroll.TimelineScrollListener;
import app.listeners.utils.TimeFormatter;
import app.ui.widget.OverlayView;

/**
 * 拼图
 */
public abstract class CollageEditorFragment extends BaseEditorFragment {
    public TextView tvTitle;
    public View btnEdit, btnDel;
    public TextView btnAdd;
    public DisplayMetrics displayMetrics;
    public ImageView ivPlayerState;
    public ThumbNailLine subline_view;//时间轴
    public TimelineHorizontalScrollView priview_subtitle_line;
    public LinearLayout subtitleline_media;
    /**
     * Built from CollageStore in onCreateView; its list is handed to the adapter and read by
     * populateTask, and deleteSelectedCollage removes entries from it.
     */
    public CollageData mData;
    /**
     * The collage being worked on, or null when none is selected; seekTo, onPlayerReady and
     * deleteSelectedCollage all check for null before reading subInfo.
     */
    public CollageInfo mSelectedCollage;
    public FrameLayout viewStickers;
    public View flWordEditLayout;
    public TextView tvAddProgress;
    public int mCenterX = 0;
    public RecyclerView recyclerView;
    public CollageAdapter mAdapter;
    public EditorHost mHost;
    public ScrollLayout mScrollLayout;
    /**
     * Result of subline_view.p in onViewCreated: index 0 is used as the timeline content width and
     * index 1 as its height.
     */
    public int[] timelineOffsets;
    public ItemEditFragment.OnEditListener editListener;
    public ViewGroup fragmentParent;
    public ViewGroup layAdd;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement EditorHost; every later
        // player call goes through mHost.
        mHost = (EditorHost) context;
    }

    public int playStateSize;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ArrayList<CollageInfo> subInfos = CollageStore.getList();
        mData = new CollageData(subInfos);
        mView = inflater.inflate(R.layout.frg_collage_layout, container, false);
        mScrollLayout = (ScrollLayout) findViewById(R.id.collageScrollLayout);
        Rect tRect = new Rect();
        container.getGlobalVisibleRect(tRect);
        Rect pRect = new Rect();
        ((ViewGroup) container.getParent()).getGlobalVisibleRect(pRect);
        // The + 0.0F forces float division: with a parent 1000 px tall the ratio is 500 / 1000 =
        // 0.5, where integer division would give 0 for any parent taller than 500 px.
        mScrollLayout.heightRatio = scrollRatioBase / (pRect.height() + 0.0F);
        mScrollLayout.requestLayout();
        tvAdded = (TextView) findViewById(R.id.tvAdded);
        tvAdded.setVisibility(View.GONE);
        layAdd = (ViewGroup) findViewById(R.id.add_layout);
        fragmentParent = (ViewGroup) findViewById(R.id.fragmentParent);
        fragmentParent.setVisibility(View.GONE);

        // Reset on each view creation so the first onPlayerReady afterwards only sets the flag
        // instead of seeking.
        initialized = false;
        displayMetrics = CoreUtils.getMetrics();
        playStateSize = mContext.getResources().getDimensionPixelSize(R.dimen.add_sub_play_state_size);
        flWordEditLayout = findViewById(R.id.word_hint_view);
        tvAddProgress = (TextView) findViewById(R.id.tvAddProgress);
        ivPlayerState = (ImageView) findViewById(R.id.ivPlayerState);
        priview_subtitle_line = (TimelineHorizontalScrollView) findViewById(R.id.priview_subtitle_line);
        subtitleline_media = (LinearLayout) findViewById(R.id.subtitleline_media);
        subline_view = (ThumbNailLine) findViewById(R.id.subline_view);
        subline_view.showHandles = true;
        btnAdd = (TextView) findViewById(R.id.btn_add_item);
        btnEdit = findViewById(R.id.btn_edit_item);
        btnDel = findViewById(R.id.btn_del_item);
        tvTitle = (TextView) findViewById(R.id.tvTitle);


        // Paired with removePlayerListener in onDestroyView, so the listener is registered only
        // while this view exists.
        mHost.addPlayerListener(playerListener);
        btnAdd.setText(R.string.add);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CollageAdapter(tvAdded, mData.list);
        mAdapter.mTitleView = tvTitle;
        recyclerView.setAdapter(mAdapter);
        mediaTypeLayout = findViewById(R.id.mediaTypeLayout);
        recycleParent = findViewById(R.id.recycleParent);

        formatGroup = (RadioGroup) findViewById(R.id.rgFormat);
        videoRadio = (RadioButton) findViewById(R.id.rbVideo);
        photoRadio = (RadioButton) findViewById(R.id.rbPhoto);
        // Runs last because updateButtons reads mAdapter, recycleParent and tvTitle, which are
        // only assigned above.
        updateButtons();
        return mView;
    }

    public View mediaTypeLayout, recycleParent;
    public RadioGroup formatGroup;
    public RadioButton videoRadio, photoRadio;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the default of 1000 before the timeline is sized, since the width computed
        // below depends on it.
        duration = mHost.getDuration();
        priview_subtitle_line.n = true;
        subline_view.l = true;
        subline_view.o = true;
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.collage);

        // Half the screen width, e.g. 1080 px wide gives 540, so the timeline can be scrolled
        // until any time sits under the screen centre.
        mCenterX = displayMetrics.widthPixels / 2;
        priview_subtitle_line.a(mCenterX - playStateSize);
        timelineOffsets = subline_view.p(duration, priview_subtitle_line.c);
        priview_subtitle_line.c(timelineOffsets[0]);
        priview_subtitle_line.duration = duration;
        // The line is widened by subline_view.a on each side and its margins are shifted left by
        // the same amount, e.g. offsets[0] = 2000 and a = 20 give a width of 2040, so the content
        // stays aligned with the scroll offsets.
        LinearLayout.LayoutParams ll_line = new LinearLayout.LayoutParams(timelineOffsets[0] + 2 * subline_view.a, timelineOffsets[1]);
        ll_line.setMargins(priview_subtitle_line.c - subline_view.a, 0, mCenterX - subline_view.a,
                0);
        subline_view.setLayoutParams(ll_line);
        // The container's width is the line width plus both margins, so the scroll view can reach
        // both ends of the line.
        FrameLayout.LayoutParams ll_line2 = new FrameLayout.LayoutParams(
                ll_line.width + ll_line.leftMargin + ll_line.rightMargin, ll_line.height);
        ll_line2.setMargins(0, 0, 0, 0);
        subtitleline_media.setLayoutParams(ll_line2);
        flWordEditLayout.setVisibility(View.GONE);

        VirtualVideo video = mHost.getVideo();
        subline_view.framesReady = false;
        subline_view.video = video;
        subline_view.c(priview_subtitle_line.c + mCenterX);
        // Loading is delayed 100 ms on handler; onDestroyView removes the task if it has not run
        // yet.
        handler.postDelayed(populateTask, 100);
        btnEdit.setOnClickListener(new PanelClickListener(this));
        btnAdd.setOnClickListener(new AddItemClickListener(this));
        subline_view.e0 = new ThumbNailSelectListener(this);
        mAdapter.mItemClickListener = new SubtitleSelectListener(this);
        ivPlayerState.setOnClickListener(new PlayerStateClickListener(this));
        btnDel.setOnClickListener(new DeleteItemClickListener(this));
        // The same scrollListener instance must be removed in onDestroyView, so it is kept in a
        // field rather than created inline.
        priview_subtitle_line.a.add(scrollListener);
        priview_subtitle_line.s = new TimelineScrollChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BgFragment = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHost.removePlayerListener(playerListener);
        handler.removeCallbacks(populateTask);
        priview_subtitle_line.a.remove(scrollListener);
        subline_view.e0 = null;
        // Returns the scroll view to time 0 so a recreated view starts at the beginning.
        scrollTimelineTo(0);
        BgFragment = null;
        if (viewStickers != null)
            viewStickers.removeAllViewsInLayout();
        if (stickerObject != null) {
            stickerObject.onDestory();
            stickerObject = null;
        }
    }

    /**
     * 重置
     */
    public void clearSelection() {
        // Hides the item actions, restores the add label and tells mEditorListener the selection
        // was reset before refreshing the list and buttons.
        btnDel.setVisibility(View.GONE);
        btnEdit.setVisibility(View.GONE);
        btnAdd.setText(R.string.add);
        if (mEditorListener != null) {
            mEditorListener.onSelectionReset(true);
        }
        updateButtons();
    }


    public void updateButtons() {
        updateListVisibility();
        if (mHideActionButtons) {
            findViewById(R.id.btnLeft).setVisibility(View.GONE);
            findViewById(R.id.btnRight).setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            // With the action buttons hidden, tmpBar uses INVISIBLE rather than GONE while the
            // list is empty, so it keeps its space in the layout.
            findViewById(R.id.tmpBar).setVisibility(mAdapter.getItemCount() <= 0 ? View.INVISIBLE : View.VISIBLE);
        } else {
            findViewById(R.id.btnLeft).setVisibility(View.VISIBLE);
            findViewById(R.id.btnRight).setVisibility(View.VISIBLE);
        }
    }

    public abstract void refreshTimeline();

    /**
     * Updates the label, timeline play time and adapter position, then checks the adapter's active
     * set. An item is covered only when start < time < end, so a time equal to a boundary does not
     * count. For items [0,1000] and [500,2000] at time 700 with only index 0 active, index 1 is
     * covered but not active, so the set is cleared and the list rebinds.
     */
    public final void updatePosition(int time) {
        tvAddProgress.setText(TimeFormatter.format(time));
        subline_view.setPlayTime(time);
        CollageAdapter adapter = mAdapter;
        adapter.mCurrentPosition = time;
        // 当前时间覆盖的项与已标记的项不一致时刷新列表
        int i = 0;
        int matched = 0;
        for (; i < adapter.mList.size(); i++) {
            SubInfo info = adapter.mList.get(i).subInfo;
            int current = adapter.mCurrentPosition;
            if (info.start < current && info.end > current) {
                if (adapter.mActiveItems.get(i) == null) {
                    adapter.mActiveItems.clear();
                    adapter.notifyDataSetChanged();
                    break;
                }
                matched++;
            }
        }
        // Reached only when the loop finished without a break; it also clears the set when fewer
        // covered items are found than are marked, e.g. time 1500 with both marked finds one match
        // against two.
        if (i >= adapter.mList.size() && adapter.mActiveItems.size() > 0 && matched != adapter.mActiveItems.size()) {
            adapter.mActiveItems.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public abstract boolean addOverlay(OverlayView overlay);

    public TextView tvAdded;
    public int duration = 1000;
    public boolean initialized = false;
    public int scrollRatioBase = 500;

    /**
     * All three callbacks move the thumbnail line to the scroll offset. They seek or pause only
     * when isSroll is false, but onScrolled updates the position on every call.
     */
    public TimelineScrollListener scrollListener = new TimelineScrollListener() {

        @Override
        public void onScrollSettled(View v, int l, int t,
                                boolean isSroll) {
            subline_view.e(priview_subtitle_line.getScrollX());
            if (!isSroll) {
                int scrollTime = priview_subtitle_line.d();
                mHost.seek(scrollTime);
                updatePosition(scrollTime);
            }
        }

        @Override
        public void onScrolled(View v, int l, int t,
                                     boolean isSroll) {
            int scrollTime = priview_subtitle_line.d();
            subline_view.e(priview_subtitle_line.getScrollX());
            if (!isSroll) {
                mHost.seek(scrollTime);
            }
            updatePosition(scrollTime);
        }

        @Override
        public void onScrollStopped(View v, int l, int t, boolean isSroll) {
            subline_view.e(priview_subtitle_line.getScrollX());
            if (!isSroll) {
                int scrollTime = priview_subtitle_line.d();
                pausePlayback();
                updatePosition(scrollTime);
            }
        }
    };
    /**
     * Position restored in onPlayerReady when no collage is selected; deleteSelectedCollage resets
     * it to 0.
     */
    public int savedPosition = 0;
    public boolean pendingPlay = false;
    /**
     * Seeks to 0 first so the timeline starts at the beginning. It then passes the subInfo of each
     * collage to the thumbnail line in list order and gives the same list to the adapter with -1.
     */
    public Runnable populateTask = new Runnable() {
        @Override
        public void run() {
            seekTo(0);
            subline_view.e(priview_subtitle_line.getScrollX());

            List<SubInfo> sinfos = new ArrayList<>();
            int size = mData.list.size();
            for (int i = 0; i < size; i++) {
                sinfos.add(mData.list.get(i).subInfo);
            }
            subline_view.n(sinfos);
            mAdapter.setList(mData.list, -1);
        }
    };
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };
    public boolean isEditing = false;



    public abstract void setPlayback(boolean isEditing, int seek);

    /**
     * 滚动到指定位置
     *
     * @param time
     */
    public final void scrollTimelineTo(int time) {
        priview_subtitle_line.b(time, true);
    }

    /**
     * 刷新拖动条，更新时间
     *
     * @param time
     */
    public void seekTo(int time) {
        // While editing, the selected item is moved on the timeline to the new time, keeping its
        // id and start.
        if (isEditing) {
            // The selection check guards the dereference of mSelectedCollage.subInfo while editing.
            if (mSelectedCollage != null)
                subline_view.moveItem(mSelectedCollage.subInfo.id, mSelectedCollage.subInfo.start, time);

        }
        double currentTime = time;
        double totalWidth = subline_view.getLineWidth();
        double totalTime = duration;
        // Converts time to pixels: a 3000 px line with a 10000 ms duration puts 2500 ms at 3000 /
        // 10000 * 2500 = 750 px. The doubles keep width / duration from truncating to 0.
        scrollTimelineTo((int) (totalWidth / totalTime * currentTime));
        updatePosition(time);
    }

    /**
     * 播放进度监听
     */
    public EditorHost.PlayerListener playerListener = new EditorHost.PlayerListener() {
        @Override
        public void onPlaybackProgress(int time, int position) {
            // Only the time argument drives the timeline; position is not used here.
            seekTo(time);
        }

        @Override
        public void onPlayerReady() {
            // Refreshes duration on each ready call. The first call after view creation only sets
            // initialized; later calls restore the selected item's start or savedPosition.
            duration = mHost.getDuration();

            if (!initialized) {
                initialized = true;
            } else {
                if (mSelectedCollage != null)
                    seekTo(mSelectedCollage.subInfo.start);
                else
                    seekTo(savedPosition);
            }
        }

        @Override
        public void onPlaybackStopped() {
            // While editing, sets pendingPlay and calls setPlayback with the full duration before
            // the timeline is reset below.
            if (isEditing) {
                pendingPlay = true;
                setPlayback(true, duration);
            }

            scrollTimelineTo(0);// 复位
            updatePosition(0);
            ivPlayerState.setImageResource(R.drawable.ic_play);
        }

    };

    /**
     * Pauses through the host and resets the icon, since the host's pause gives no callback here
     * that would change it.
     */
    public void pausePlayback() {
        mHost.pause();
        ivPlayerState.setImageResource(R.drawable.ic_play);
    }

    /**
     * Either the list or the title is shown, depending on whether the adapter has any items.
     */
    public void updateListVisibility() {
        if (mAdapter.getItemCount() > 0) {
            recycleParent.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
        } else {
            recycleParent.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public boolean isEditorVisible() {
        // fragmentParent is assigned only in onCreateView, so this is false before the view exists.
        return fragmentParent != null && fragmentParent.getVisibility() == View.VISIBLE;
    }


    /**
     * 显示界面
     */
    public void showAddPanel() {

        // Collapses the scroll layout, hides BgFragment through a child transaction if it exists,
        // and shows only the add layout.
        mScrollLayout.expanded = false;
        mScrollLayout.requestLayout();

        if (BgFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.hide(BgFragment);
            ft.commit();
        }
        updateListVisibility();
        mediaTypeLayout.setVisibility(View.GONE);
        fragmentParent.setVisibility(View.GONE);
        layAdd.setVisibility(View.VISIBLE);
    }

    public BackgroundFragment BgFragment;
    public OverlayView stickerObject;

    /**
     * Removes and destroys the overlay view first. The selected collage is removed from both the
     * data list and the timeline by id before the reference is cleared; with nothing selected,
     * only the UI is reset.
     */
    public void deleteSelectedCollage() {
        if (stickerObject != null) {
            viewStickers.removeView(stickerObject);
            stickerObject.onDestory();
            stickerObject = null;
        }
        if (mSelectedCollage != null) {
            mData.list.remove(mSelectedCollage);
            subline_view.removeItem(mSelectedCollage.subInfo.id);
            mSelectedCollage = null;

        }

        // Clears the timeline selection, resets savedPosition to 0 and returns the panel to its
        // add state.
        subline_view.clearSelection();
        subline_view.invalidate();
        savedPosition = 0;
        stickerObject = null;
        clearSelection();
        showAddPanel();

    }
}

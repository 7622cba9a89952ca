/*
 * Lets the user reorder the editor's scenes by dragging thumbnails in a horizontal list. It works
 * on its own copy of VideoMaker_Activity's list, so going back leaves the editor untouched; done
 * replaces the shared list's contents with the new order and returns RESULT_OK. A native banner ad
 * is loaded while the screen is open.
 */
package com.dordavia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.valnotec.videostatusmaker.R;
import com.vecore.models.Scene;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.listeners.ClipOrderFbAdListener;
import app.listeners.ClipOrderTouchListener;

/**
 * Reorders the editor's scenes by dragging; done writes the new order back.
 */
public class ClipOrder_Activity extends BaseActivity {
    /**
     * Filled once from the shared list in onCreate; moveScene reorders only this copy.
     */
    public final ArrayList<Scene> scenes = new ArrayList<>();
    public RecyclerView recyclerView;
    public OrderAdapter adapter;
    public View addLayout;
    public NativeAdLayout nativeAdLayout;
    public FrameLayout frameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_order);
        scenes.addAll(VideoMaker_Activity.sceneList);
        recyclerView = findViewById(R.id.rvClipOrder);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new OrderAdapter();
        recyclerView.setAdapter(adapter);
        // Drags run left and right; swipe directions are 0, so onSwiped is never reached.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // Called as the dragged item crosses another, with both positions in the current
                // order.
                moveScene(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
                super.clearView(rv, viewHolder);
                // The numbers follow the new order once the drag ends.
                adapter.notifyDataSetChanged();
            }
        }).attachToRecyclerView(recyclerView);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View done = findViewById(R.id.tvDone);
        done.setOnTouchListener(new ClipOrderTouchListener(this));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same list object is kept and refilled, as other screens read it through the
                // static field.
                VideoMaker_Activity.sceneList.clear();
                VideoMaker_Activity.sceneList.addAll(scenes);
                setResult(RESULT_OK);
                finish();
            }
        });
        addLayout = findViewById(R.id.add_lay);
        nativeAdLayout = findViewById(R.id.nativeAd);
        frameLayout = findViewById(R.id.frame);
        // The ad placement comes from Splash_activity.adsnative2; ClipOrderFbAdListener gets the
        // activity, whose add_lay, nativeAd and frame views are set just above.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, Splash_activity.adsnative2);
        nativeBannerAd.setAdListener(new ClipOrderFbAdListener(this, nativeBannerAd));
        nativeBannerAd.loadAd();
    }

    /** Moves the scene at from to position to, one step at a time. */
    public void moveScene(int from, int to) {
        // Stepwise swaps shift the scenes between the two positions by one: from 0 to 3 swaps 0-1,
        // 1-2 and 2-3, so the first scene ends at 3 and scenes 1 to 3 move down to 0 to 2.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(scenes, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(scenes, i, i - 1);
            }
        }
        // Only the move is announced, so row numbers are refreshed by clearView when the drag
        // ends.
        adapter.notifyItemMoved(from, to);
    }

    public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clip_scene, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Glide.with(holder.itemView).load(new File(scenes.get(position).getAllMedia().get(0).getMediaPath())).into(holder.thumb);
            // Numbers are 1-based positions in the current order.
            holder.index.setText(String.valueOf(position + 1));
            // The selection mark of the shared row layout is always hidden on this screen.
            holder.itemView.findViewById(R.id.vSceneSelected).setVisibility(View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return scenes.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final ImageView thumb;
            public final TextView index;

            public Holder(View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.ivSceneThumb);
                index = itemView.findViewById(R.id.tvSceneIndex);
            }
        }
    }
}

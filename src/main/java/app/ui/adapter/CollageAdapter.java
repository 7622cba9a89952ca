/*
 * RecyclerView adapter that shows each collage layer's thumbnail, loaded by Glide from its path,
 * and its start time. Active state is worked out during binding: a layer is active when
 * mCurrentPosition lies strictly between its start and end. mActiveItems records this by adapter
 * position, for bound rows only. setList swaps the list, sets the selection, resets the active map
 * and updates an outside counter label.
 */
package app.ui.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordavia.model.CollageInfo;
import com.valnotec.videostatusmaker.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.utils.TimeFormatter;

/**
 * The collage layers as a row of thumbnails. Layers covering the current time are marked active
 * (mActiveItems, by position); mSelected is the picked one.
 */
public class CollageAdapter extends RecyclerView.Adapter<CollageAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position, CollageInfo info);
    }

    public List<CollageInfo> mList = new ArrayList<>();
    public final SparseArray<CollageInfo> mActiveItems = new SparseArray<>();
    /**
     * The time used for the active test, in the same unit as the layers' start and end. A change
     * only shows on rows bound after it.
     */
    public int mCurrentPosition;
    /**
     * -1 means no row is selected.
     */
    public int mSelected = -1;
    public TextView mTitleView;
    public final TextView mAddedView;
    public OnItemClickListener mItemClickListener;

    public CollageAdapter(TextView addedView, List<CollageInfo> list) {
        this.mAddedView = addedView;
        this.mList = list;
    }

    public void setList(List<CollageInfo> list, int selected) {
        this.mList = list;
        this.mSelected = selected;
        // Cleared because positions from the old list no longer apply; rows fill it again as they
        // rebind.
        mActiveItems.clear();
        if (mAddedView != null) {
            // The counter is hidden for an empty list and otherwise shows the layer count through
            // the collage_added string.
            mAddedView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            mAddedView.setText(mAddedView.getContext().getString(R.string.collage_added, list.size()));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final CollageInfo info = mList.get(position);
        // Both bounds are exclusive: a layer from 1000 to 3000 is active at 2000 but not at 1000
        // or 3000.
        boolean active = info.subInfo.start < mCurrentPosition && info.subInfo.end > mCurrentPosition;
        if (active) {
            mActiveItems.put(position, info);
        } else {
            mActiveItems.remove(position);
        }
        // The start time is shown with tenths and without a zero hour, so 65350 gives 01:05.3.
        holder.time.setText(TimeFormatter.format(info.subInfo.start));
        holder.itemView.setSelected(position == mSelected);
        holder.itemView.setActivated(active);
        Glide.with(holder.thumb).load(info.path).into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position captured at bind time is the one the click reports.
                    mItemClickListener.onItemClick(position, info);
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView time;

        public Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.ivCollageThumb);
            time = itemView.findViewById(R.id.tvCollageTime);
        }
    }
}

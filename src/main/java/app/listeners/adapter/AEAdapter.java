/*
 * Recycler adapter for an AE template's replaceable slots. It keeps its own copy of the slot list,
 * filled by setItems and patched one slot at a time by replaceItem, and binds each slot to a
 * 1-based number and a thumbnail from thumbPath or a placeholder. A tap reaches the screen only
 * when the callback is an AEPreviewCallback, whose activity's pickMedia gets the slot index.
 */
package app.listeners.adapter;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.model.AEMediaInfo;
import com.valnotec.videostatusmaker.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.AEPreviewCallback;

/**
 * The replaceable media of an AE template, one thumbnail per slot; a tap asks the preview for a
 * replacement.
 */
public class AEAdapter extends RecyclerView.Adapter<AEAdapter.Holder> {
    /** Ties the list to its screen; it declares no methods (AEPreviewCallback implements it). */
    public interface Callback {
    }

    public final Callback callback;
    /**
     * Owned by the adapter; setItems copies into it, so later changes to the caller's list do not
     * show.
     */
    public final ArrayList<AEMediaInfo> items = new ArrayList<>();

    public AEAdapter(Callback callback) {
        this.callback = callback;
    }

    public void setItems(List<AEMediaInfo> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceItem(int index, AEMediaInfo info) {
        // index must be within 0..size-1 or set throws; only that row is redrawn.
        items.set(index, info);
        notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ae_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        AEMediaInfo info = items.get(position);
        // Slots are numbered from 1: position 0 shows "1".
        holder.index.setText(Integer.toString(position + 1));
        if (info.thumbPath != null) {
            // A file that cannot be decoded yields null, which leaves the view with no image.
            holder.thumb.setImageBitmap(BitmapFactory.decodeFile(info.thumbPath));
        } else {
            holder.thumb.setImageResource(R.drawable.ae_media_empty);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other Callback implementation makes the tap do nothing.
                if (callback instanceof AEPreviewCallback) {
                    ((AEPreviewCallback) callback).activity.pickMedia(position);
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView index;

        public Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.ivAeThumb);
            index = itemView.findViewById(R.id.tvAeIndex);
        }
    }
}

/*
 * Shows sticker images from the app's assets in a RecyclerView and reports a tap through the
 * StickerSelectCallback given at construction. setList replaces the adapter's own list and redraws
 * every row; each bound row loads its image with Glide and sends its position and StickerInfo to
 * the callback.
 */
package app.ui.sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordavia.model.StickerInfo;
import com.valnotec.videostatusmaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker art to pick from.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    public final List<StickerInfo> list = new ArrayList<>();
    public final StickerSelectCallback callback;

    public StickerAdapter(StickerSelectCallback callback) {
        this.callback = callback;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list are
     * not shown until setList is called again.
     */
    public void setList(List<StickerInfo> stickers) {
        list.clear();
        list.addAll(stickers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final StickerInfo info = list.get(position);
        Glide.with(holder.image).load("file:///android_asset/" + info.assetPath).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onStickerSelected(position, info);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivSticker);
        }
    }
}

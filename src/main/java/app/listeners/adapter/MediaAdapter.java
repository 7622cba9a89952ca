/*
 * Recycler adapter for the picker's grid. paths is what this tab shows; selected is a list passed
 * in by the caller, kept in pick order, whose indexes give each tile's badge number. toggle
 * unpicks a picked path or adds a new one while the selection is under
 * SelectMedia_Activity_edit.remainingCount, then tells the adapter which rows to redraw.
 */
package app.listeners.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordavia.SelectMedia_Activity_edit;
import com.valnotec.videostatusmaker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of device media for the picker. A tap picks or unpicks a path in the list shared by all
 * tabs; picks stop at SelectMedia_Activity_edit.remainingCount.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {
    /** The picker that owns the adapter. */
    public interface Callback {
    }

    public final ArrayList<String> paths;
    /**
     * Passed in by the caller and changed in place here, so any other adapter given the same list
     * sees each pick.
     */
    public final ArrayList<String> selected;
    public final Callback callback;

    public MediaAdapter(ArrayList<String> paths, ArrayList<String> selected, Callback callback) {
        this.paths = paths;
        this.selected = selected;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_media, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        String path = paths.get(position);
        Glide.with(holder.itemView.getContext()).load(new File(path)).into(holder.thumb);
        // -1 when the path is not picked, otherwise its 0-based place in pick order.
        int index = selected.indexOf(path);
        // The badge shows the pick number, counted over both tabs.
        holder.badge.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
        // Set even when hidden; e.g. the third pick has index 2 and shows "3".
        holder.badge.setText(String.valueOf(index + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at tap time, so a tile moved since binding
                // still maps to its own path.
                toggle(v, holder.getAdapterPosition());
            }
        });
    }

    public void toggle(View v, int position) {
        // A holder no longer bound reports -1 (NO_POSITION), and that tap is ignored.
        if (position < 0) {
            return;
        }
        String path = paths.get(position);
        // remove returns true only if the path was picked, which makes a second tap an unpick.
        if (selected.remove(path)) {
            // Later picks move up one number, so every tile is redrawn.
            notifyDataSetChanged();
            return;
        }
        // Checked against the live static count: with remainingCount 20 and 20 picked, the 21st
        // tap shows the limit toast and adds nothing.
        if (selected.size() >= SelectMedia_Activity_edit.remainingCount) {
            Toast.makeText(v.getContext(), v.getContext().getString(R.string.select_media_max, SelectMedia_Activity_edit.remainingCount), Toast.LENGTH_SHORT).show();
            return;
        }
        selected.add(path);
        // A new pick goes to the end of the list, so only this tile's badge changes.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView badge;

        public Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.ivMediaThumb);
            badge = itemView.findViewById(R.id.tvMediaIndex);
        }
    }
}

/*
 * Adapter over the caller's tab list that keeps one selected index. Binding colors the selected
 * tab's name with linear_seekbar_color and the others with tab_normal. A click moves the selection
 * and redraws every tab. For any tab but the first it then starts Ae_cat_wise_videolist for
 * result.
 */
package app.ui.handlers.tabs;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.model.bean.TypeBean;
import com.valnotec.videostatusmaker.Ae_cat_wise_videolist;
import com.valnotec.videostatusmaker.Main_activity;
import com.valnotec.videostatusmaker.R;

import java.util.List;

/**
 * Category tabs of the home screen. Tab 0 ("All") is the feed itself; any other tab opens that
 * category's list for result 100, which selects "All" again.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.Holder> {
    public final Main_activity activity;
    /**
     * The caller's list is kept as it is, not copied; changes to it need a notify call from the
     * caller.
     */
    public final List<TypeBean> tabs;
    /**
     * Index of the highlighted tab, starting at the first.
     */
    public int selectedPosition = 0;

    public TabAdapter(Main_activity activity, List<TypeBean> tabs) {
        this.activity = activity;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_category_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final TypeBean bean = tabs.get(position);
        holder.name.setText(bean.name);
        holder.name.setTextColor(ContextCompat.getColor(activity,
                position == selectedPosition ? R.color.linear_seekbar_color : R.color.tab_normal));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at bind, so the index follows rows that
                // have moved since.
                int clicked = holder.getAdapterPosition();
                selectedPosition = clicked;
                // A full refresh is needed because both the old and the new selected tab change
                // color.
                notifyDataSetChanged();
                // The first tab only takes the highlight and opens nothing.
                if (clicked == 0) {
                    return;
                }
                Intent intent = new Intent(activity, Ae_cat_wise_videolist.class);
                // The category screen gets the tab's name as catname and its id as index.
                intent.putExtra("catname", bean.name);
                intent.putExtra("index", bean.id);
                activity.startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tab_name);
        }
    }
}

/*
 * RecyclerView adapter that owns its own list of templates; the two setters replace that list and
 * pick the change notice. Each bind sizes the cover from half the screen width and the template's
 * aspect, then loads the thumbnail with Glide. The click listener starts AEPreviewActivity for
 * result, with the template as an extra.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordavia.AEPreviewActivity;
import com.dordavia.ae.model.AETemplateInfo;
import com.valnotec.videostatusmaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Template cards (cover and title) of the home feed, category, search and favourite lists. A tap
 * opens the template preview.
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.Holder> {
    // Request code of the preview; its export comes back as "edit_result".
    public static final int REQUEST_PREVIEW = 201;
    /**
     * Typed as Activity because startActivityForResult is an Activity method.
     */
    public final Activity context;
    /**
     * Callers' lists are copied in, so later changes to them reach the adapter only through
     * another set call.
     */
    public final ArrayList<AETemplateInfo> templates = new ArrayList<>();

    public TemplateAdapter(Activity context) {
        this.context = context;
    }

    // First page or a full reload: the list replaces what is shown.
    public void setTemplates(List<AETemplateInfo> list) {
        templates.clear();
        templates.addAll(list);
        notifyDataSetChanged();
    }

    // Later pages: the list holds every page so far; the new tail is inserted.
    public void updateTemplates(List<AETemplateInfo> list) {
        // The size before the swap decides the notice. With 20 shown and a list of 30, rows 20..29
        // are announced as inserted; an equal or shorter list gets a full refresh.
        int oldSize = templates.size();
        templates.clear();
        templates.addAll(list);
        if (templates.size() > oldSize) {
            notifyItemRangeInserted(oldSize, templates.size() - oldSize);
        } else {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_ae_template, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final AETemplateInfo info = templates.get(position);
        holder.title.setText(info.getTitle());
        // Two columns: the cover keeps the template's aspect (width / height).
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        // A zero or negative aspect falls back to 1, so there is no division by zero. On a 1080 px
        // screen the width is 540, and an aspect of 0.75 gives a height of 720.
        float aspect = info.getCoverAspect() > 0 ? info.getCoverAspect() : 1f;
        holder.cover.getLayoutParams().height = (int) (width / aspect);
        Glide.with(context).load(info.getThumbnail()).into(holder.cover);
        // A new listener is set on every bind, so a recycled row opens the template it shows now,
        // captured through the final info.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AEPreviewActivity.class);
                // Putting the object as an extra requires AETemplateInfo to be Parcelable or
                // Serializable.
                intent.putExtra("ae_template_info", info);
                context.startActivityForResult(intent, REQUEST_PREVIEW);
            }
        });
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView title;

        public Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.template_cover);
            title = itemView.findViewById(R.id.template_title);
        }
    }
}

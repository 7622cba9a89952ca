/*
 * Recycler adapter over the caller's list of AppList.DATum, showing each app's name and icon. A
 * tap opens the app's store page by package name, with a market URI first and a web URL when no
 * activity handles it.
 */
package app.listeners.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordavia.Data.AppList;
import com.valnotec.videostatusmaker.R;

import java.util.List;

/**
 * Grid of listed apps (icon and name); a tap opens the app's store page.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    public final Activity activity;
    /**
     * The caller's list itself, not a copy; changes to it show only after the adapter is notified.
     */
    public final List<AppList.DATum> apps;

    public AppListAdapter(Activity activity, List<AppList.DATum> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.app_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AppList.DATum app = apps.get(position);
        holder.name.setText(app.getAppName());
        // Loaded through the activity, so the request follows its lifecycle.
        Glide.with(activity).load(app.getAppIcon()).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store app first, the store web page when no app opens it.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // Thrown when no app can view the market URI; this fallback has no catch of
                    // its own.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName())));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_list_icon);
            name = itemView.findViewById(R.id.app_list_name);
        }
    }
}

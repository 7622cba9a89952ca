/*
 * RecyclerView adapter that lists saved videos by file path. Each row shows the file name after
 * the last slash and a thumbnail that Glide loads from the path. Each bind also gives the row
 * fresh delete, open and share listeners tied to its position. Those listeners read and change the
 * adapter's public fields: the path list, the activity, selectedPath and the static
 * pendingSelection flag.
 */
package app.creation.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vecore.base.lib.ui.PreviewFrameLayout;
import com.valnotec.videostatusmaker.R;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the very list the constructor receives, so removals made through the adapter also
     * change the caller's list.
     */
    public List<String> videoPaths;
    /**
     * Static, so it is shared by every adapter instance; OpenVideoClickListener sets it to true
     * when a video is opened.
     */
    public static boolean pendingSelection = false;
    public Activity activity;
    /**
     * Overwritten on every bind and on each open or share click, so it holds the last path
     * touched.
     */
    public String selectedPath;

    public VideoListAdapter(Activity activity, ArrayList<String> videoPaths) {
        this.activity = activity;
        this.videoPaths = videoPaths;
    }

    @Override
    public int getItemCount() {
        return this.videoPaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.creation_item, parent, false);

        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoHolder = (VideoViewHolder) holder;

        selectedPath = videoPaths.get(position);
        // For example, /storage/Videos/clip.mp4 shows as clip.mp4; a path with no slash is shown
        // whole, since lastIndexOf returns -1.
        String title = selectedPath.substring(selectedPath.lastIndexOf("/") + 1);
        videoHolder.titleView.setText("" + title);

        Glide.with(activity)
                .load(selectedPath)
                .into(videoHolder.thumbnailView);

        // New listeners are made on every bind, so each captures the position the row has now.
        videoHolder.deleteButton.setOnClickListener(new DeleteVideoClickListener(this, position));
        videoHolder.cardView.setOnClickListener(new OpenVideoClickListener(this, position));
        videoHolder.shareButton.setOnClickListener(new ShareVideoClickListener(this, position));
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
         public PreviewFrameLayout previewFrame;
         public TextView titleView;
         public TextView durationView;
         public ImageView thumbnailView;
         public ImageView deleteButton;
         public ImageView shareButton;
         public CardView cardView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            durationView = itemView.findViewById(R.id.duration);
            thumbnailView = itemView.findViewById(R.id.ivItemImage);
            deleteButton = itemView.findViewById(R.id.delete);
            shareButton = itemView.findViewById(R.id.share);
            cardView = itemView.findViewById(R.id.card);
            previewFrame = itemView.findViewById(R.id.previewframe);
        }
    }
}

/*
 * Parses the answer with Gson and rebuilds activity.templates from its items, one AETemplateInfo
 * per item. It then hides the progress bar and shows the empty notice when no template came. Next
 * it installs a new two-column grid manager and the template adapter, then reapplies the current
 * search text.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.dordavia.ae.model.AETemplateInfo;
import com.google.gson.Gson;
import com.online_video.Ae_video_data_model;
import com.online_video.Ae_video_list_model;
import com.valnotec.videostatusmaker.AEListActivity;

/**
 * Turns the template list answer ({"data":[item, ...]}) into AETemplateInfo entries and shows
 * them in the grid.
 */
public class TemplateResponseListener implements Response.Listener<String> {
    public final AEListActivity activity;

    public TemplateResponseListener(AEListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Ae_video_data_model model = new Gson().fromJson(response, Ae_video_data_model.class);
        // Cleared before the null checks, so a null model or null data leaves an empty list and
        // the empty notice shows.
        activity.templates.clear();
        if (model != null && model.getData() != null) {
            for (Ae_video_list_model item : model.getData()) {
                AETemplateInfo info = new AETemplateInfo();
                // asset2 is used whenever present.
                info.setAssetUrl(item.getAsset2() == null ? item.getAsset() : item.getAsset2());
                info.setID(item.getId());
                info.setCategory(item.getCategory());
                info.setThumbnail(item.getThumb());
                info.setTitle(item.getTitle());
                info.setUpdateTime(item.getUpdateTime());
                info.setmaximage(item.getMaxImage());
                info.setVideoBy(item.getVideoBy());
                // Width and height arrive as strings. "720" and "1280" give a float aspect of
                // 0.5625 plus the integer sizes. A non-numeric value throws NumberFormatException
                // out of onResponse.
                info.setCoverAspect(Float.parseFloat(item.getWidth()) / Float.parseFloat(item.getHeight()),
                        Integer.parseInt(item.getWidth()), Integer.parseInt(item.getHeight()));
                info.setVideoUrl(item.getVideo());
                // The three counts are parsed in the order picture, text, video.
                info.setMediaCount(Integer.parseInt(item.getPictureNeed()),
                        Integer.parseInt(item.getTextNeed()), Integer.parseInt(item.getVideoNeed()));
                activity.templates.add(info);
            }
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.notCreatedtex.setVisibility(activity.templates.isEmpty() ? View.VISIBLE : View.GONE);
        // A new grid manager is built on every answer and kept on the activity as
        // baseLayoutManager.
        activity.baseLayoutManager = new GridLayoutManager(activity, 2);
        activity.recyclerView.setLayoutManager(activity.baseLayoutManager);
        activity.recyclerView.setAdapter(activity.templateAdapter);
        // Keeps a search typed before the answer came.
        activity.templateAdapter.filter(activity.searchEditText == null ? "" : String.valueOf(activity.searchEditText.getText()));
    }
}

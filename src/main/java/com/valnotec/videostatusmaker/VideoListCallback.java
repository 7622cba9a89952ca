/*
 * Turns a page of video records into AETemplateInfo entries for the screen that started the load,
 * chosen by which activity the shared TokenCallback holds. Each page is appended to the activity's
 * videoItems, then the template list is rebuilt from all items, so the adapter receives the full
 * list every time, not just the new page. It also stores the paging totals and clears isLoading,
 * which lets the scroll listener ask for the next page; a failure is sent back to
 * TokenCallback.onFailure.
 */
package com.valnotec.videostatusmaker;

import android.view.View;

import com.online_video.Ae_video_data_model;
import com.dordavia.ae.model.AETemplateInfo;

import app.ui.handlers.TemplateAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Final step of a page load, for the category list or the home feed: appends the page to
 * videoItems and rebuilds the adapter's list.
 */
public class VideoListCallback implements Callback<Ae_video_data_model> {
    /**
     * Carries the target activity and the first-load flag from the token step.
     */
    public final TokenCallback tokenCallback;

    public VideoListCallback(TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void onFailure(Call<Ae_video_data_model> call, Throwable t) {
        // TokenCallback.onFailure never reads its call argument, so null is passed; a failed list
        // request therefore rolls back the page number just as a failed token request does.
        tokenCallback.onFailure(null, t);
    }

    /**
     * Feed responses take the separate onFeedPage path; the rest of this method handles the
     * category list.
     */
    @Override
    public void onResponse(Call<Ae_video_data_model> call, Response<Ae_video_data_model> response) {
        if (tokenCallback.mainActivity != null) {
            onFeedPage(response);
            return;
        }
        // Only a 200 is handled; other codes leave the loading flags and indicators as they are.
        if (response.code() == 200) {
            Ae_video_data_model listData = response.body();

            // Update activity state
            tokenCallback.activity.totalPages = listData.getTotalPages();
            tokenCallback.activity.recordsPerPage = listData.getRecordsPage();
            // videoItems keeps every page and templates is cleared just after, so after two pages
            // of 20 the rebuilt list holds 40 entries.
            tokenCallback.activity.videoItems.addAll(listData.getData());
            tokenCallback.activity.progressBar.setVisibility(View.GONE);
            tokenCallback.activity.templates.clear();

            // Process video items
            for (int i = 0; i < tokenCallback.activity.videoItems.size(); i++) {
                AETemplateInfo aeTemplateInfo = new AETemplateInfo();
                // asset2 wins whenever it is non-null; asset is the fallback.
                if (tokenCallback.activity.videoItems.get(i).getAsset2() == null) {
                    aeTemplateInfo.setAssetUrl(tokenCallback.activity.videoItems.get(i).getAsset());
                } else {
                    aeTemplateInfo.setAssetUrl(tokenCallback.activity.videoItems.get(i).getAsset2());
                }
                aeTemplateInfo.setID(tokenCallback.activity.videoItems.get(i).getId());
                aeTemplateInfo.setCategory(tokenCallback.activity.videoItems.get(i).getCategory());
                aeTemplateInfo.setThumbnail(tokenCallback.activity.videoItems.get(i).getThumb());
                aeTemplateInfo.setTitle(tokenCallback.activity.videoItems.get(i).getTitle());
                aeTemplateInfo.setUpdateTime(tokenCallback.activity.videoItems.get(i).getUpdateTime());
                aeTemplateInfo.setmaximage(tokenCallback.activity.videoItems.get(i).getMaxImage());
                aeTemplateInfo.setVideoBy(tokenCallback.activity.videoItems.get(i).getVideoBy());
                // Width and height arrive as strings and must be numeric for parseFloat and
                // parseInt; the first value is their ratio, so 1080 by 1080 gives 1.0.
                aeTemplateInfo.setCoverAspect(
                        Float.parseFloat(tokenCallback.activity.videoItems.get(i).getWidth()) /
                                Float.parseFloat(tokenCallback.activity.videoItems.get(i).getHeight()),
                        Integer.parseInt(tokenCallback.activity.videoItems.get(i).getWidth()),
                        Integer.parseInt(tokenCallback.activity.videoItems.get(i).getHeight())
                );
                aeTemplateInfo.setVideoUrl(tokenCallback.activity.videoItems.get(i).getVideo());
                // Picture, text and video counts are likewise parsed from strings, in that
                // argument order.
                aeTemplateInfo.setMediaCount(
                        Integer.parseInt(tokenCallback.activity.videoItems.get(i).getPictureNeed()),
                        Integer.parseInt(tokenCallback.activity.videoItems.get(i).getTextNeed()),
                        Integer.parseInt(tokenCallback.activity.videoItems.get(i).getVideoNeed())
                );

                tokenCallback.activity.templates.add(aeTemplateInfo);
            }

            // Update the adapter based on whether it's a new page or a full refresh
            if (!tokenCallback.isFirstLoad) { // Subsequent Page
                tokenCallback.activity.adapter.updateTemplates(tokenCallback.activity.templates);
            } else { // First Page
                tokenCallback.activity.adapter.setTemplates(tokenCallback.activity.templates);
                tokenCallback.activity.animationView.setVisibility(View.GONE);
            }

            // Handle no data case
            if (tokenCallback.activity.templates.size() == 0) {
                tokenCallback.activity.notfound.setVisibility(View.VISIBLE);
            } else {
                tokenCallback.activity.notfound.setVisibility(View.GONE);
            }

            // Update pagination flags
            tokenCallback.activity.isLastPage = tokenCallback.activity.totalPages == tokenCallback.activity.pageNumber;
            tokenCallback.activity.isLoading = false;
        }
    }

    // Home feed page.
    public void onFeedPage(Response<Ae_video_data_model> response) {
        if (response.code() == 200) {
            Ae_video_data_model videoListResponse = response.body();
            videoListResponse.getData().size();
            tokenCallback.mainActivity.totalPages = videoListResponse.getTotalPages();
            tokenCallback.mainActivity.recordsPerPage = videoListResponse.getRecordsPage();
            // videoItems accumulates every page, so templateInfos is cleared and rebuilt from all
            // items each time.
            tokenCallback.mainActivity.videoItems.addAll(videoListResponse.getData());
            TemplateAdapter templateAdapter;
            boolean empty;
            // 8 is View.GONE.
            tokenCallback.mainActivity.progressBar.setVisibility(8);
            tokenCallback.mainActivity.templateInfos.clear();
            for (int i = 0; i < tokenCallback.mainActivity.videoItems.size(); i++) {
                final AETemplateInfo templateInfo = new AETemplateInfo();
                // asset2 is used whenever present; asset is used only when asset2 is null.
                if (tokenCallback.mainActivity.videoItems.get(i).getAsset2() == null) {
                    templateInfo.setAssetUrl(tokenCallback.mainActivity.videoItems.get(i).getAsset());
                } else {
                    templateInfo.setAssetUrl(tokenCallback.mainActivity.videoItems.get(i).getAsset2());
                }
                templateInfo.setID(tokenCallback.mainActivity.videoItems.get(i).getId());
                templateInfo.setCategory(tokenCallback.mainActivity.videoItems.get(i).getCategory());
                templateInfo.setThumbnail(tokenCallback.mainActivity.videoItems.get(i).getThumb());
                templateInfo.setTitle(tokenCallback.mainActivity.videoItems.get(i).getTitle());
                templateInfo.setUpdateTime(tokenCallback.mainActivity.videoItems.get(i).getUpdateTime());
                templateInfo.setmaximage(tokenCallback.mainActivity.videoItems.get(i).getMaxImage());
                templateInfo.setVideoBy(tokenCallback.mainActivity.videoItems.get(i).getVideoBy());
                // The ratio is width over height; for example, 720 and 1280 give 0.5625.
                // Non-numeric width, height or count fields throw NumberFormatException.
                templateInfo.setCoverAspect(Float.parseFloat(tokenCallback.mainActivity.videoItems.get(i).getWidth()) / Float.parseFloat(tokenCallback.mainActivity.videoItems.get(i).getHeight()), Integer.parseInt(tokenCallback.mainActivity.videoItems.get(i).getWidth()), Integer.parseInt(tokenCallback.mainActivity.videoItems.get(i).getHeight()));
                templateInfo.setVideoUrl(tokenCallback.mainActivity.videoItems.get(i).getVideo());
                templateInfo.setMediaCount(Integer.parseInt(tokenCallback.mainActivity.videoItems.get(i).getPictureNeed()), Integer.parseInt(tokenCallback.mainActivity.videoItems.get(i).getTextNeed()), Integer.parseInt(tokenCallback.mainActivity.videoItems.get(i).getVideoNeed()));
                tokenCallback.mainActivity.templateInfos.add(templateInfo);
            }
            // Later pages update the adapter, while the first load sets its list.
            if (!tokenCallback.isFirstLoad) {
                templateAdapter = tokenCallback.mainActivity.templateAdapter;
                final List<AETemplateInfo> list = tokenCallback.mainActivity.templateInfos;
                templateAdapter.updateTemplates(list);
            } else {
                templateAdapter = tokenCallback.mainActivity.templateAdapter;
                final List<AETemplateInfo> list2 = tokenCallback.mainActivity.templateInfos;
                templateAdapter.setTemplates(list2);
            }
            // The loading layout is hidden after both first and later feed pages.
            tokenCallback.mainActivity.loadingLayout.setVisibility(8);
            if (tokenCallback.mainActivity.templateInfos.size() == 0) {
                empty = true;
            } else {
                empty = false;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the empty-feed text shows only when no
            // templates were built.
            tokenCallback.mainActivity.notCreatedText.setVisibility(empty ? 0 : 8);
            final Main_activity activity = tokenCallback.mainActivity;
            // It is the last page when currentPage equals totalPages, for example page 5 of 5.
            activity.isLastPage = (activity.totalPages == activity.currentPage);
            // Cleared only here, after a successful page, which lets the scroll listener request
            // the next one.
            tokenCallback.mainActivity.isLoading = false;
        }
    }
}

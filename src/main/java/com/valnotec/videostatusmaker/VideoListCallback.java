package com.valnotec.videostatusmaker;

import android.view.View;

import com.online_video.Ae_video_data_model;
import com.dordavia.ae.model.AETemplateInfo;

import q.c_2;
import q.e_2;
import q.r;

public class VideoListCallback implements e_2<Ae_video_data_model> {
    public final TokenCallback tokenCallback;

    public VideoListCallback(TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void a(c_2<Ae_video_data_model> call, Throwable t) {
        String errorMsg = "onFailure: " + t;
    }

    @Override
    public void b(c_2<Ae_video_data_model> call, r<Ae_video_data_model> response) {
        if (response.a.c == 200) {
            Ae_video_data_model listData = response.b;

            // Update activity state
            tokenCallback.activity.totalPages = listData.getTotalPages();
            tokenCallback.activity.recordsPerPage = listData.getRecordsPage();
            tokenCallback.activity.videoItems.addAll(listData.getData());
            tokenCallback.activity.progressBar.setVisibility(View.GONE);
            tokenCallback.activity.templates.clear();

            // Process video items
            for (int i = 0; i < tokenCallback.activity.videoItems.size(); i++) {
                AETemplateInfo aeTemplateInfo = new AETemplateInfo();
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
                aeTemplateInfo.setCoverAspect(
                        Float.parseFloat(tokenCallback.activity.videoItems.get(i).getWidth()) /
                                Float.parseFloat(tokenCallback.activity.videoItems.get(i).getHeight()),
                        Integer.parseInt(tokenCallback.activity.videoItems.get(i).getWidth()),
                        Integer.parseInt(tokenCallback.activity.videoItems.get(i).getHeight())
                );
                aeTemplateInfo.setVideoUrl(tokenCallback.activity.videoItems.get(i).getVideo());
                aeTemplateInfo.setMediaCount(
                        Integer.parseInt(tokenCallback.activity.videoItems.get(i).getPictureNeed()),
                        Integer.parseInt(tokenCallback.activity.videoItems.get(i).getTextNeed()),
                        Integer.parseInt(tokenCallback.activity.videoItems.get(i).getVideoNeed())
                );

                tokenCallback.activity.templates.add(aeTemplateInfo);
            }

            // Update the adapter based on whether it's a new page or a full refresh
            if (!tokenCallback.isFirstLoad) { // Subsequent Page
                tokenCallback.activity.adapter.updateItems(tokenCallback.activity.templates);
            } else { // First Page
                tokenCallback.activity.adapter.setItems(tokenCallback.activity.templates);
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
}

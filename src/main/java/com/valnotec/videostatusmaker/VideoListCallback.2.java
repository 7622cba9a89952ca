package com.valnotec.videostatusmaker;

import com.online_video.Ae_video_data_model;
import com.dordavia.ae.model.AETemplateInfo;

import app.ui.handlers.TemplateAdapter;
import e.c.a.a.a_2;

import java.util.List;

import q.c_2;
import q.e_2;
import q.r;

/**
 * Final step of a page load: appends the page to videoItems and rebuilds the adapter's list.
 */
public class VideoListCallback implements e_2<Ae_video_data_model> {

    public final TokenCallback tokenCallback;

    public VideoListCallback(TokenCallback callback) {
        this.tokenCallback = callback;
    }

    @Override
    public void a(c_2<Ae_video_data_model> call, Throwable t) {
        String s = "onFailure: " + t;
    }

    @Override
    public void b(c_2<Ae_video_data_model> call, r<Ae_video_data_model> response) {
        if (response.a.c == 200) {
            Ae_video_data_model videoListResponse = response.b;
            videoListResponse.getData().size();
            tokenCallback.mainActivity.totalPages = videoListResponse.getTotalPages();
            tokenCallback.mainActivity.recordsPerPage = videoListResponse.getRecordsPage();
            // videoItems accumulates every page, so templateInfos is cleared and rebuilt from all
            // items each time.
            tokenCallback.mainActivity.videoItems.addAll(videoListResponse.getData());
            TemplateAdapter templateAdapter;
            boolean empty;
            tokenCallback.mainActivity.progressBar.setVisibility(8);
            tokenCallback.mainActivity.templateInfos.clear();
            for (int i = 0; i < tokenCallback.mainActivity.videoItems.size(); i++) {
                final AETemplateInfo templateInfo = new AETemplateInfo();
                // asset2 is used whenever present; asset is used only when asset2 is null.
                if (tokenCallback.mainActivity.videoItems.get(i).getAsset2() == null) {
                    templateInfo.I(tokenCallback.mainActivity.videoItems.get(i).getAsset());
                } else {
                    templateInfo.I(tokenCallback.mainActivity.videoItems.get(i).getAsset2());
                }
                templateInfo.setID(tokenCallback.mainActivity.videoItems.get(i).getId());
                templateInfo.setCategory(tokenCallback.mainActivity.videoItems.get(i).getCategory());
                templateInfo.mine(tokenCallback.mainActivity.videoItems.get(i).getThumb());
                templateInfo.acknowledge(tokenCallback.mainActivity.videoItems.get(i).getTitle());
                templateInfo.darkness(tokenCallback.mainActivity.videoItems.get(i).getUpdateTime());
                final String s = tokenCallback.mainActivity.u;
                final StringBuilder B = a_2.B("onResponse::::: ");
                B.append(tokenCallback.mainActivity.videoItems.get(i).getMaxImage());
                B.toString();
                templateInfo.setmaximage(tokenCallback.mainActivity.videoItems.get(i).getMaxImage());
                templateInfo.setVideoBy(tokenCallback.mainActivity.videoItems.get(i).getVideoBy());
                // The ratio is width over height; for example, 720 and 1280 give 0.5625.
                // Non-numeric width, height or count fields throw NumberFormatException.
                templateInfo.This(Float.parseFloat(tokenCallback.mainActivity.videoItems.get(i).getWidth()) / Float.parseFloat(tokenCallback.mainActivity.videoItems.get(i).getHeight()), Integer.parseInt(tokenCallback.mainActivity.videoItems.get(i).getWidth()), Integer.parseInt(tokenCallback.mainActivity.videoItems.get(i).getHeight()));
                templateInfo.thing(tokenCallback.mainActivity.videoItems.get(i).getVideo());
                templateInfo.This(Integer.parseInt(tokenCallback.mainActivity.videoItems.get(i).getPictureNeed()), Integer.parseInt(tokenCallback.mainActivity.videoItems.get(i).getTextNeed()), Integer.parseInt(tokenCallback.mainActivity.videoItems.get(i).getVideoNeed()));
                tokenCallback.mainActivity.templateInfos.add(templateInfo);
            }
            // Later pages update the adapter, while the first load sets its list.
            if (!tokenCallback.initialLoad) {
                templateAdapter = tokenCallback.mainActivity.templateAdapter;
                final List<AETemplateInfo> list = tokenCallback.mainActivity.templateInfos;
                templateAdapter.updateTemplates(list);
            } else {
                templateAdapter = tokenCallback.mainActivity.templateAdapter;
                final List<AETemplateInfo> list2 = tokenCallback.mainActivity.templateInfos;
                templateAdapter.setTemplates(list2);
            }
            tokenCallback.mainActivity.loadingLayout.setVisibility(8);
            if (tokenCallback.mainActivity.templateInfos.size() == 0) {
                empty = true;
            } else {
                empty = false;
            }
            tokenCallback.mainActivity.notCreatedText.setVisibility(empty ? 0 : 8);
            final Main_activity main_activity2 = tokenCallback.mainActivity;
            // It is the last page when currentPage equals totalPages, for example page 5 of 5.
            main_activity2.isLastPage = (main_activity2.totalPages == main_activity2.currentPage);
            // Cleared only here, after a successful page, which lets the scroll listener request
            // the next one.
            tokenCallback.mainActivity.isLoading = false;
        }
    }
}

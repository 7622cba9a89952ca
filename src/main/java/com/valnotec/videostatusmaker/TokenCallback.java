/*
 * Routes a token response to one of two flows depending on which constructor built the object; the
 * token then authorises the page request, whose reply goes to a VideoListCallback that holds this
 * same object.
 */
package com.valnotec.videostatusmaker;

import android.view.View;

import com.online_video.APIClient;
import com.online_video.APIInterface;
import com.online_video.tokenclass;
import com.dordavia.Splash_activity;

import app.common.utils.helpers.UiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second step of loadVideos, for the category list (Ae_cat_wise_videolist, or its search form
 * Searchvideo_Activity) or the home feed (Main_activity): after a 200 response, it requests the
 * activity's current page with the token sent as a Bearer header.
 */
public class TokenCallback implements Callback<tokenclass> {
    /**
     * Exactly one of activity and mainActivity is non-null, set by the constructor used; every
     * method branches on mainActivity.
     */
    public final Ae_cat_wise_videolist activity;
    public final Main_activity mainActivity;
    public final boolean isFirstLoad;

    public TokenCallback(Ae_cat_wise_videolist activity, boolean isFirstLoad) {
        this.activity = activity;
        this.mainActivity = null;
        this.isFirstLoad = isFirstLoad;
    }

    public TokenCallback(Main_activity activity, boolean isFirstLoad) {
        this.activity = null;
        this.mainActivity = activity;
        this.isFirstLoad = isFirstLoad;
    }

    /**
     * A failed request ends the page's load: the spinner goes and the page number steps back, so
     * the next scroll asks for the same page again.
     */
    @Override
    public void onFailure(Call<tokenclass> call, Throwable t) {
        String errorMsg = "onFailure: " + t;
        if (mainActivity != null) {
            mainActivity.currentPage--;
            mainActivity.progressBar.setVisibility(View.GONE);
            mainActivity.loadingLayout.setVisibility(View.GONE);
            mainActivity.isLoading = false;
        } else {
            activity.pageNumber--;
            activity.progressBar.setVisibility(View.GONE);
            activity.animationView.setVisibility(View.GONE);
            activity.isLoading = false;
        }
    }

    @Override
    public void onResponse(Call<tokenclass> call, Response<tokenclass> response) {
        if (mainActivity != null) {
            onFeedToken(response);
            return;
        }
        // Only a 200 continues; any other code returns without changing the activity's loading
        // flags or indicators.
        if (response.code() == 200) {
            tokenclass tokenkey = response.body();
            String tok = "Bearer " + tokenkey.getToken();

            activity.apiService = APIClient.getClient(Splash_activity.vi_url).create(APIInterface.class);
            VideoListCallback listCallback = new VideoListCallback(this);
            // Searchvideo_Activity is a subtype of this activity, so the search form reuses the
            // same paging fields but is sent to the search server with its keyword instead of the
            // category index.
            if (activity instanceof Searchvideo_Activity) {
                activity.apiService = APIClient.getClient(Splash_activity.maidsearchurl).create(APIInterface.class);
                activity.apiService.search(tok, String.valueOf(activity.pageNumber), ((Searchvideo_Activity) activity).keyword).enqueue(listCallback);
                return;
            }
            // pageNumber was already raised by loadVideos, so this asks for the page just counted;
            // for example, the first load sends "1".
            activity.apiService.getVideoList(tok, String.valueOf(activity.pageNumber), activity.index).enqueue(listCallback);
        }
    }

    // Home feed: category "0" is every category.
    public void onFeedToken(Response<tokenclass> response) {
        // Same 200-only rule as the category flow; the page number comes from
        // mainActivity.currentPage.
        if (response.code() == 200) {
            tokenclass token = response.body();
            String bearerToken = UiHelper.newBuilder("Bearer ").append(token.getToken()).toString();
            String category = "0";
            mainActivity.apiService = APIClient.getClient(Splash_activity.vi_url).create(APIInterface.class);
            String pageNumber = String.valueOf(mainActivity.currentPage);
            mainActivity.apiService.getVideoList(bearerToken, pageNumber, category).enqueue(new VideoListCallback(this));
        }
    }
}

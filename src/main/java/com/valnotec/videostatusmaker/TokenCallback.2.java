package com.valnotec.videostatusmaker;

import com.online_video.APIClient;
import com.online_video.APIInterface;
import com.online_video.tokenclass;
import com.dordavia.Splash_activity;

import e.c.a.a.a_2;

import q.c_2;
import q.e_2;
import q.r;

/**
 * Second step of loadVideos: after a 200 response, it requests page currentPage with the token
 * sent as a Bearer header.
 */
public class TokenCallback implements e_2<tokenclass> {

    public final boolean initialLoad;
    public final Main_activity mainActivity;

    public TokenCallback(Main_activity activity, boolean loadInitial) {
        this.mainActivity = activity;
        this.initialLoad = loadInitial;
    }

    /**
     * A failed request is not reported to the activity.
     */
    @Override
    public void a(c_2<tokenclass> call, Throwable t) {
        String s = "onFailure: " + t;
    }

    @Override
    public void b(c_2<tokenclass> call, r<tokenclass> response) {
        if (response.a.c == 200) {
            tokenclass token = response.b;
            String bearerToken = a_2.B("Bearer ").append(token.getToken()).toString();
            String command = "0";
            mainActivity.apiService = APIClient.getClient(Splash_activity.videoListUrl).b(APIInterface.class);
            String pageNumber = String.valueOf(mainActivity.currentPage);
            mainActivity.apiService.doget_listvideo(bearerToken, pageNumber, command).J(new VideoListCallback(this));
        }
    }
}

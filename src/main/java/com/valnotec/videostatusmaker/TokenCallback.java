package com.valnotec.videostatusmaker;

import com.online_video.APIClient;
import com.online_video.APIInterface;
import com.online_video.tokenclass;
import com.dordavia.Splash_activity;

import q.c_2;
import q.e_2;
import q.r;

public class TokenCallback implements e_2<tokenclass> {
    public final Ae_cat_wise_videolist activity;
    public final boolean isFirstLoad;

    public TokenCallback(Ae_cat_wise_videolist activity, boolean isFirstLoad) {
        this.activity = activity;
        this.isFirstLoad = isFirstLoad;
    }

    @Override
    public void a(c_2<tokenclass> call, Throwable t) {
        String errorMsg = "onFailure: " + t;
    }

    @Override
    public void b(c_2<tokenclass> call, r<tokenclass> response) {
        if (response.a.c == 200) {
            tokenclass tokenkey = response.b;
            String tok = "Bearer " + tokenkey.getToken();

            activity.apiService = APIClient.getClient(Splash_activity.videoMakerUrl).b(APIInterface.class);
            VideoListCallback listCallback = new VideoListCallback(this);
            activity.apiService.doget_listvideo(tok, String.valueOf(activity.pageNumber), activity.index).J(listCallback);
        }
    }
}

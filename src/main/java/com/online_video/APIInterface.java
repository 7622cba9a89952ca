package com.online_video;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Requests of the video server. The list, category and search requests carry "Bearer <token>".
 */
public interface APIInterface {

    // Relative to Splash_activity.as_videos_url_token.
    @GET("gettoken")
    Call<tokenclass> getToken();

    // Relative to Splash_activity.video_url_cat.
    @GET("categories")
    Call<Example> getCategories(@Header("Authorization") String token);

    // Relative to Splash_activity.vi_url; category "0" is every category.
    @GET("list")
    Call<Ae_video_data_model> getVideoList(@Header("Authorization") String token,
                                           @Query("page") String page,
                                           @Query("category") String category);

    // Relative to Splash_activity.maidsearchurl.
    @GET("list")
    Call<Ae_video_data_model> search(@Header("Authorization") String token,
                                     @Query("page") String page,
                                     @Query("keyword") String keyword);
}

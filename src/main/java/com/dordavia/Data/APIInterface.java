/*
 * Declares one GET request to applist that sends the key as the api_key query parameter and
 * expects an AppList body.
 */
package com.dordavia.Data;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Requests of the app-list server.
 */
public interface APIInterface {

    @GET("applist")
    Call<AppList> doGetAppList(@Query("api_key") String apiKey);
}

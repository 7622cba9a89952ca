package com.dordavia.Data;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the app-list server.
 */
public class APIClient {

    // The app-list server (served here by the stand-in in stubs/server).
    public static String BASE_URL = "http://127.0.0.1:8765/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(com.online_video.APIClient.MAIN_THREAD)
                .build();
    }
}

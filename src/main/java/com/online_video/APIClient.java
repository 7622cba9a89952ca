/*
 * Builds a new Retrofit instance on each call, with Gson conversion and a main-thread callback
 * executor, so each base URL gets its own client.
 */
package com.online_video;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the video server. Built per base URL: the token, category, video list and
 * search requests each go to their own remote-config URL.
 */
public class APIClient {

    // Callbacks run on the main thread, as Retrofit does on a device.
    public static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Posts through a Handler on the main looper, so callbacks of enqueued calls may touch
            // views.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }
}

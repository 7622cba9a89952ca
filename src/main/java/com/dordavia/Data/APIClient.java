/*
 * Returns the Retrofit client for the app-list server by passing BASE_URL, a non-final static read
 * on every call, to com.online_video.APIClient.getClient.
 */
package com.dordavia.Data;

import retrofit2.Retrofit;

/**
 * Retrofit client for the app-list server.
 */
public class APIClient {

    // The app-list server (served here by the stand-in in stubs/server).
    public static String BASE_URL = "http://127.0.0.1:8765/";

    public static Retrofit getClient() {
        return com.online_video.APIClient.getClient(BASE_URL);
    }
}

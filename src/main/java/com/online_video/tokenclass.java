/*
 * Gson target holding the token string; it is null if the response has no token key.
 */
package com.online_video;

import com.google.gson.annotations.SerializedName;

/**
 * Token response: {"token": "..."}.
 */
public class tokenclass {

    @SerializedName("token")
    public String token;

    public String getToken() {
        return token;
    }
}

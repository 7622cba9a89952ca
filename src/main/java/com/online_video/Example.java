/*
 * Gson target for the category response. getData returns the parsed list, or null when the data
 * key is missing.
 */
package com.online_video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Category list response: {"data": [category, ...]}.
 */
public class Example {

    @SerializedName("data")
    public List<catlistmodel> data;

    public List<catlistmodel> getData() {
        return data;
    }
}

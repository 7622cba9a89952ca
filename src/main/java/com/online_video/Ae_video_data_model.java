/*
 * Gson target for one page of the video list. SerializedName maps the JSON keys, so Java names may
 * differ from them, and the getters return the fields as parsed.
 */
package com.online_video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of videos: the items plus the page count and the page size.
 */
public class Ae_video_data_model {

    @SerializedName("total_pages")
    public int totalPages;

    @SerializedName("records_page")
    public int recordsPage;

    /**
     * Stays null if the response has no data key.
     */
    @SerializedName("data")
    public List<Ae_video_list_model> data;

    public int getTotalPages() {
        return totalPages;
    }

    public int getRecordsPage() {
        return recordsPage;
    }

    public List<Ae_video_list_model> getData() {
        return data;
    }
}

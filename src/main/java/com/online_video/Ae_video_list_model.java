/*
 * Gson target for one template in a list page. Every field is a String, including width, height
 * and the need counts. Callers must therefore parse numbers themselves and handle null or
 * non-numeric text. Fields missing from the JSON stay null, and the getters only return the
 * fields.
 */
package com.online_video;

import com.google.gson.annotations.SerializedName;

/**
 * One video template of a list page; numbers (width, height, counts) arrive as text.
 */
public class Ae_video_list_model {

    /**
     * The id is text, so compare it with equals rather than as a number.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("category")
    public String category;

    @SerializedName("title")
    public String title;

    @SerializedName("thumb")
    public String thumb;

    @SerializedName("asset")
    public String asset;

    @SerializedName("asset2")
    public String asset2;

    @SerializedName("video")
    public String video;

    /**
     * Kept as the server's text; it is not parsed as a time here.
     */
    @SerializedName("update_time")
    public String updateTime;

    @SerializedName("max_image")
    public String maxImage;

    @SerializedName("video_by")
    public String videoBy;

    /**
     * Width and height come as text and must be parsed before they are used as sizes.
     */
    @SerializedName("width")
    public String width;

    @SerializedName("height")
    public String height;

    /**
     * picture_need, text_need and video_need are counts sent as text, like the other numbers.
     */
    @SerializedName("picture_need")
    public String pictureNeed;

    @SerializedName("text_need")
    public String textNeed;

    @SerializedName("video_need")
    public String videoNeed;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getAsset() {
        return asset;
    }

    public String getAsset2() {
        return asset2;
    }

    public String getVideo() {
        return video;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getMaxImage() {
        return maxImage;
    }

    public String getVideoBy() {
        return videoBy;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getPictureNeed() {
        return pictureNeed;
    }

    public String getTextNeed() {
        return textNeed;
    }

    public String getVideoNeed() {
        return videoNeed;
    }
}

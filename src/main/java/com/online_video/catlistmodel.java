/*
 * Gson target for one category, with indexNumber kept as text. The thumbnail getter is named
 * imagethuimb() like its field, without a get prefix.
 */
package com.online_video;

import com.google.gson.annotations.SerializedName;

/**
 * One category of the category list.
 */
public class catlistmodel {

    @SerializedName("category")
    public String category;

    @SerializedName("index_number")
    public String indexNumber;

    @SerializedName("imagethuimb")
    public String imagethuimb;

    public String getCategory() {
        return category;
    }

    public String getIndexNumber() {
        return indexNumber;
    }

    public String imagethuimb() {
        return imagethuimb;
    }
}

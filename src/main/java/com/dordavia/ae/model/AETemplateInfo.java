/*
 * Carries one template's details between screens as a Parcelable. writeToParcel and the Parcel
 * constructor move all fifteen fields in one fixed order, and CREATOR lets the platform rebuild
 * the object on the receiving side. Elsewhere an instance is filled through the setters, where
 * setCoverAspect and setMediaCount each set a group of related values together.
 */
package com.dordavia.ae.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video template as the lists show it and the template preview opens it.
 */
public class AETemplateInfo implements Parcelable {
    public String id;
    public String category;
    public String assetUrl;
    public String thumbnail;
    public String title;
    public String updateTime;
    public String maximage;
    public String videoBy;
    public float coverAspect;
    public int width;
    public int height;
    public String videoUrl;
    public int pictureNum;
    public int textNum;
    public int videoNum;

    public AETemplateInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added, removed or moved on one side
     * must change on the other too, or every later value is read from the wrong place, since a
     * float and ints sit between the strings.
     */
    public AETemplateInfo(Parcel in) {
        id = in.readString();
        category = in.readString();
        assetUrl = in.readString();
        thumbnail = in.readString();
        title = in.readString();
        updateTime = in.readString();
        maximage = in.readString();
        videoBy = in.readString();
        coverAspect = in.readFloat();
        width = in.readInt();
        height = in.readInt();
        videoUrl = in.readString();
        pictureNum = in.readInt();
        textNum = in.readInt();
        videoNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(category);
        dest.writeString(assetUrl);
        dest.writeString(thumbnail);
        dest.writeString(title);
        dest.writeString(updateTime);
        dest.writeString(maximage);
        dest.writeString(videoBy);
        dest.writeFloat(coverAspect);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(videoUrl);
        dest.writeInt(pictureNum);
        dest.writeInt(textNum);
        dest.writeInt(videoNum);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Needed by the platform to recreate instances; newArray returns an array of nulls of the
     * asked size.
     */
    public static final Creator<AETemplateInfo> CREATOR = new Creator<AETemplateInfo>() {
        @Override
        public AETemplateInfo createFromParcel(Parcel in) {
            return new AETemplateInfo(in);
        }

        @Override
        public AETemplateInfo[] newArray(int size) {
            return new AETemplateInfo[size];
        }
    };

    public void setID(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAssetUrl(String assetUrl) {
        this.assetUrl = assetUrl;
    }

    public String getAssetUrl() {
        return assetUrl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setmaximage(String maximage) {
        this.maximage = maximage;
    }

    public void setVideoBy(String videoBy) {
        this.videoBy = videoBy;
    }

    // Aspect is width / height of the cover, e.g. 720 x 1280 gives 0.5625.
    public void setCoverAspect(float coverAspect, int width, int height) {
        // The ratio is stored as passed and is not worked out from width and height here, so
        // callers must keep the three consistent.
        this.coverAspect = coverAspect;
        this.width = width;
        this.height = height;
    }

    public float getCoverAspect() {
        return coverAspect;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    // How many pictures, texts and videos the template asks the user for.
    public void setMediaCount(int pictureNum, int textNum, int videoNum) {
        // Stored as given with no bounds check; a count of 0 means the template asks for none of
        // that kind.
        this.pictureNum = pictureNum;
        this.textNum = textNum;
        this.videoNum = videoNum;
    }

    public int getPictureNum() {
        return pictureNum;
    }
}

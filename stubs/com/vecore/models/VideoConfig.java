// Stand-in for the VECore video engine (not served by any registry): output settings of an export.
package com.vecore.models;

public class VideoConfig {
    private int maxWH;
    private float aspectRatio;
    private int bitRate;
    private int frameRate;
    private int backgroundColor;

    public void setAspectRatio(int maxWH, float aspectRatio) {
        this.maxWH = maxWH;
        this.aspectRatio = aspectRatio;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setVideoEncodingBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setVideoFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }
}

/*
 * Holds export settings. A Builder with public fields is filled first, then the constructor takes
 * the folder, size, bit rate, frame rate and watermark values from it. The trailer fields are not
 * set there and keep their defaults, null and 0.
 */
package com.dordavia.manager;

import android.graphics.RectF;

/**
 * Export settings of the session (read by ExportHandler). Built from its Builder.
 */
public class ExportConfiguration {

    public static class Builder {
        /**
         * A null folder selects the default creations folder.
         */
        public String saveFolder;        // null = creations folder
        public int maxSide;              // longest video side
        public double bitRate;           // Mbit/s
        public int frameRate;
        public int exportOption;
        public float maxSpeed;
        public float musicVolume;        // background music volume
        public float videoVolume;
        public String watermarkPath;     // watermark image path
        public int watermarkShowMode;
        public boolean textWatermark;    // text watermark instead of the image
        public String watermarkText;
        public int textSize;             // of the watermark text
        public int textColor;
        public int textShadowColor;
        public boolean v;
        /**
         * All three rects are passed on as the same RectF objects, so changing one through the
         * Builder after construction changes it here as well.
         */
        public RectF watermarkRect;
        public RectF portraitRect, landscapeRect; // watermark layout rects
    }

    public String saveFolder;
    public float trailerFade;        // no trailer is set
    public String trailerPath;
    public float trailerDuration;
    public String watermarkPath;
    public boolean textWatermark;
    public String watermarkText;
    public int textSize;
    public int textColor;
    public int textShadowColor;
    public RectF watermarkRect;
    public int watermarkShowMode;
    public RectF portraitRect;
    public RectF landscapeRect;
    public double bitRate;           // Mbit/s
    public int frameRate;
    public int maxSide;

    public ExportConfiguration(Builder builder, Object unused) {
        // Only these Builder fields are read; the volume, speed, export option and v fields stay
        // in the Builder.
        saveFolder = builder.saveFolder;
        maxSide = builder.maxSide;
        bitRate = builder.bitRate;
        frameRate = builder.frameRate;
        watermarkPath = builder.watermarkPath;
        watermarkShowMode = builder.watermarkShowMode;
        textWatermark = builder.textWatermark;
        watermarkText = builder.watermarkText;
        textSize = builder.textSize;
        textColor = builder.textColor;
        textShadowColor = builder.textShadowColor;
        watermarkRect = builder.watermarkRect;
        // Portrait and landscape each keep their own rect, which the reader picks between by the
        // video's shape.
        portraitRect = builder.portraitRect;
        landscapeRect = builder.landscapeRect;
    }

    /** The longest side of the exported video. */
    public int getMaxSide() {
        return maxSide;
    }
}

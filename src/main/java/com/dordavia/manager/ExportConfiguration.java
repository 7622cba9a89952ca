package com.dordavia.manager;

import android.graphics.RectF;

/**
 * Export settings of the session (read by ExportHandler). Built from its Builder, whose field names
 * differ from the built ones.
 */
public class ExportConfiguration {

    public static class Builder {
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
        public RectF watermarkRect;
        public RectF portraitRect, landscapeRect; // watermark layout rects
    }

    public String a;              // save folder
    public float b;               // trailer fade (no trailer is set)
    public String c;              // trailer path
    public float d;               // trailer duration
    public String f;              // watermark image path
    public boolean g;             // text watermark
    public String h;              // watermark text
    public int i;                 // text size
    public int j;                 // text colour
    public int k;                 // shadow colour
    public RectF l;               // watermark rect
    public int v;                 // watermark show mode
    public RectF y;               // portrait layout rect
    public RectF z;               // landscape layout rect
    public double s;              // bit rate, Mbit/s
    public int r;                 // frame rate
    public int maxSide;

    public ExportConfiguration(Builder builder, Object unused) {
        a = builder.saveFolder;
        maxSide = builder.maxSide;
        s = builder.bitRate;
        r = builder.frameRate;
        f = builder.watermarkPath;
        v = builder.watermarkShowMode;
        g = builder.textWatermark;
        h = builder.watermarkText;
        i = builder.textSize;
        j = builder.textColor;
        k = builder.textShadowColor;
        l = builder.watermarkRect;
        y = builder.portraitRect;
        z = builder.landscapeRect;
    }

    /** The longest side of the exported video. */
    public int a() {
        return maxSide;
    }
}

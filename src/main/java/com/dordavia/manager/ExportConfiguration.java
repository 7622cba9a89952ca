package com.dordavia.manager;

import android.graphics.RectF;

/**
 * Export settings of the session (read by ExportHandler). Built from b_2, whose field names differ
 * from the built ones.
 */
public class ExportConfiguration {

    public static class b_2 {
        public String d;          // save folder, null = creations folder
        public int a;             // longest video side
        public double b;          // bit rate, Mbit/s
        public int c;             // frame rate
        public int e;             // export option
        public float f;           // max speed
        public float g;           // background music volume
        public float r;           // video volume
        public String i;          // watermark image path
        public int s;             // watermark show mode
        public boolean j;         // text watermark instead of the image
        public String k;          // watermark text
        public int l;             // its size
        public int m;             // its colour
        public int n;             // its shadow colour
        public boolean v;
        public RectF o;           // watermark rect
        public RectF p, q;        // watermark layout rects, portrait and landscape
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

    public ExportConfiguration(b_2 builder, Object unused) {
        a = builder.d;
        maxSide = builder.a;
        s = builder.b;
        r = builder.c;
        f = builder.i;
        v = builder.s;
        g = builder.j;
        h = builder.k;
        i = builder.l;
        j = builder.m;
        k = builder.n;
        l = builder.o;
        y = builder.p;
        z = builder.q;
    }

    /** The longest side of the exported video. */
    public int a() {
        return maxSide;
    }
}

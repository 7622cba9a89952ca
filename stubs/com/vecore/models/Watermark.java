// Stand-in for the VECore video engine (not served by any registry): an image laid over the video.
package com.vecore.models;

import android.graphics.RectF;

public class Watermark {
    public static final int MODE_DEFAULT = 0;

    private final String path;
    private RectF showRect;
    private boolean useLayoutRect;
    private int showMode = MODE_DEFAULT;

    public Watermark(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setShowRect(RectF rect) {
        this.showRect = rect;
    }

    public void setUseLayoutRect(boolean useLayoutRect) {
        this.useLayoutRect = useLayoutRect;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }
}

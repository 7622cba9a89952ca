package com.dordavia.model;

import com.dordavia.ui.SubInfo;
import com.vecore.models.MediaObject;

/**
 * One collage layer: its media b, the media's file c and its place on the timeline d.
 */
public class CollageInfo {
    public MediaObject b;
    public String c;
    public SubInfo d;

    public CollageInfo(MediaObject mediaObject, String path, SubInfo subInfo) {
        this.b = mediaObject;
        this.c = path;
        this.d = subInfo;
    }
}

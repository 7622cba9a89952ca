/*
 * Groups a collage layer's media, path and timeline span. The constructor stores the references as
 * given, so the SubInfo object is shared with the caller.
 */
package com.dordavia.model;

import com.dordavia.ui.SubInfo;
import com.vecore.models.MediaObject;

/**
 * One collage layer: its media, the media's file path and its place on the timeline (subInfo).
 */
public class CollageInfo {
    public MediaObject media;
    public String path;
    public SubInfo subInfo;

    public CollageInfo(MediaObject mediaObject, String path, SubInfo subInfo) {
        this.media = mediaObject;
        this.path = path;
        this.subInfo = subInfo;
    }
}

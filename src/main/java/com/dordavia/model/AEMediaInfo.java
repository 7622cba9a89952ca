/*
 * Pairs a template slot's media with the path of its thumbnail. Both fields are public and are set
 * directly or through the two-argument constructor.
 */
package com.dordavia.model;

import com.vecore.models.MediaObject;

/**
 * One replaceable media slot of an AE template: its media and the thumbnail rendered from it.
 */
public class AEMediaInfo {
    /** The media shown in this slot. */
    public MediaObject media;
    /** Thumbnail PNG of the media, written by AEPreviewSnapshotTask. */
    public String thumbPath;

    public AEMediaInfo() {
    }

    public AEMediaInfo(MediaObject media, String thumbPath) {
        this.media = media;
        this.thumbPath = thumbPath;
    }
}

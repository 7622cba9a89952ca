package com.dordavia.model;

import com.vecore.models.MediaObject;

/**
 * One replaceable media slot of an AE template: its media and the thumbnail rendered from it.
 */
public class AEMediaInfo {
    /** The media shown in this slot. */
    public MediaObject e;
    /** Thumbnail PNG of the media, written by AEPreviewSnapshotTask. */
    public String i;

    public AEMediaInfo() {
    }

    public AEMediaInfo(MediaObject e, String i) {
        this.e = e;
        this.i = i;
    }
}

/*
 * Per-scene edit tag holding a path and an aspect mode. Both the constructor and of() leave
 * aspectMode at 0, which counts as original.
 */
package com.dordavia.model;

/**
 * Edit state kept as the tag of a scene's media: its source path and the crop aspect mode
 * (1 free, 2 1:1, -1 16:9, -2 9:16, anything else original).
 */
public class VideoOb {
    public String path;
    public int aspectMode = 0;

    public VideoOb(String path) {
        this.path = path;
    }

    /** A fresh tag for media read from path. */
    public static VideoOb of(String path) {
        return new VideoOb(path);
    }
}

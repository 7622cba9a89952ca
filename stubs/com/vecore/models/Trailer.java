// Stand-in for the VECore video engine (not served by any registry): a clip appended after the video.
package com.vecore.models;

public class Trailer {
    private final String path;
    private final float duration;
    private final float fadeDuration;

    public Trailer(String path, float duration, float fadeDuration) {
        this.path = path;
        this.duration = duration;
        this.fadeDuration = fadeDuration;
    }

    public String getPath() {
        return path;
    }
}

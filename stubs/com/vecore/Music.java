// Stand-in for the VECore video engine (not served by any registry): a sound track laid on the
// video; it keeps its file, place and mix factor.
package com.vecore;

public class Music {
    private final String musicPath;
    private int mixFactor = 50;
    private float timelineFrom;
    private float timelineTo;

    public Music(String musicPath) {
        this.musicPath = musicPath;
    }

    public void setMixFactor(int mixFactor) {
        this.mixFactor = mixFactor;
    }

    /** Seconds on the video's timeline where this track plays. */
    public void setTimelineRange(float from, float to) {
        this.timelineFrom = from;
        this.timelineTo = to;
    }

    public float getTimelineFrom() {
        return timelineFrom;
    }
}

// Stand-in for the VECore video engine (not served by any registry): one photo or video clip with
// the ranges and layout the caller gives it. It keeps values only; nothing is decoded or drawn.
package com.vecore.models;

import android.graphics.RectF;

import com.vecore.exception.InvalidArgumentException;

public class MediaObject {
    private final String mediaPath;
    private final MediaInfo info;
    private float trimStart;
    private float trimEnd;
    private float timelineFrom;
    private float timelineTo;
    private RectF showRect;
    private AspectRatioFitMode fitMode = AspectRatioFitMode.KEEP_ASPECTRATIO;
    private boolean clearImageDefaultAnimation;
    private Object tag;
    private float speed = 1f;
    private RectF clipRect;

    /** Throws when the file is missing or its type, size or duration cannot be read. */
    public MediaObject(String mediaPath) throws InvalidArgumentException {
        this.mediaPath = mediaPath;
        this.info = MediaInfo.read(mediaPath);
        if (info.duration < 0) {
            throw new InvalidArgumentException("Unreadable media: " + mediaPath);
        }
        this.trimEnd = info.duration;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public MediaType getMediaType() {
        return info.type;
    }

    public int getWidth() {
        return info.width;
    }

    public int getHeight() {
        return info.height;
    }

    /** Seconds the file itself lasts (images: MediaInfo.IMAGE_DURATION). */
    public float getIntrinsicDuration() {
        return info.duration;
    }

    /** Seconds this clip plays: its trimmed range at its speed. */
    public float getDuration() {
        return (trimEnd - trimStart) / speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    /** The part of the frame shown, in media pixels; null or empty shows it all. */
    public void setClipRectF(RectF rect) {
        this.clipRect = rect;
    }

    public RectF getClipRectF() {
        return clipRect;
    }

    public void setTimeRange(float start, float end) {
        this.trimStart = start;
        this.trimEnd = end;
    }

    public void setTimelineRange(float from, float to) {
        this.timelineFrom = from;
        this.timelineTo = to;
    }

    public float getTimelineFrom() {
        return timelineFrom;
    }

    public float getTimelineTo() {
        return timelineTo;
    }

    public void setShowRectF(RectF rect) {
        this.showRect = rect;
    }

    public RectF getShowRectF() {
        return showRect;
    }

    public void setAspectRatioFitMode(AspectRatioFitMode mode) {
        this.fitMode = mode;
    }

    public void setClearImageDefaultAnimation(boolean clear) {
        this.clearImageDefaultAnimation = clear;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}

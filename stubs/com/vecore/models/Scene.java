// Stand-in for the VECore video engine (not served by any registry): one scene of a video, holding
// its media in order.
package com.vecore.models;

import com.vecore.exception.InvalidArgumentException;

import java.util.ArrayList;
import java.util.List;

public class Scene {
    private final List<MediaObject> media = new ArrayList<>();

    public MediaObject addMedia(String path) throws InvalidArgumentException {
        MediaObject mediaObject = new MediaObject(path);
        media.add(mediaObject);
        return mediaObject;
    }

    public void addMedia(MediaObject mediaObject) {
        if (mediaObject != null) {
            media.add(mediaObject);
        }
    }

    public List<MediaObject> getAllMedia() {
        return media;
    }

    /** Seconds: the longest of its media. */
    public float getDuration() {
        float duration = 0;
        for (MediaObject m : media) {
            duration = Math.max(duration, m.getDuration());
        }
        return duration;
    }
}

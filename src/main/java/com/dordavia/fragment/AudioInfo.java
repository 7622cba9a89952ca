package com.dordavia.fragment;

import com.vecore.Music;

/**
 * One voice-over recording: id a, from b to c in ms, mix factor d, file e, and the Music f made
 * from it.
 */
public class AudioInfo {
    public int a;
    public int b;
    public int c;
    public int d = 50;
    public String e;
    public Music f;

    public AudioInfo(int id, String path) {
        this.a = id;
        this.e = path;
    }

    public AudioInfo(AudioInfo other) {
        this.a = other.a;
        this.b = other.b;
        this.c = other.c;
        this.d = other.d;
        this.e = other.e;
        this.f = other.f;
    }

    /** The recording as a track placed from b to c with mix factor d. */
    public Music a() {
        f = new Music(e);
        f.setTimelineRange(b / 1000f, c / 1000f);
        f.setMixFactor(d);
        return f;
    }
}

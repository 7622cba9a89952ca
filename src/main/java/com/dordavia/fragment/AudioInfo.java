/*
 * Holds one voice-over clip's timing, level and file, and turns it into a Music track for the
 * video.
 */
package com.dordavia.fragment;

import com.vecore.Music;

/**
 * One voice-over recording: id a, from b to c in ms, its mix factor, file path, and the music
 * made from it.
 */
public class AudioInfo {
    public int a;
    public int b;
    public int c;
    public int mixFactor = 50;
    public String path;
    public Music music;

    public AudioInfo(int id, String path) {
        this.a = id;
        this.path = path;
    }

    /**
     * Copies every field; music is the same object as in other, not a new track.
     */
    public AudioInfo(AudioInfo other) {
        this.a = other.a;
        this.b = other.b;
        this.c = other.c;
        this.mixFactor = other.mixFactor;
        this.path = other.path;
        this.music = other.music;
    }

    /** The recording as a track placed from b to c with its mix factor. */
    public Music createMusic() {
        // Each call makes a new Music and replaces the stored one. Times are ms turned into
        // seconds, so b 2000 and c 5500 place the track from 2.0 to 5.5 s.
        music = new Music(path);
        music.setTimelineRange(b / 1000f, c / 1000f);
        music.setMixFactor(mixFactor);
        return music;
    }
}

/*
 * Holds sticker art and its time span. The copy constructor copies all three fields, so the copy
 * can be moved without changing the original.
 */
package com.dordavia.model;

/**
 * A sticker on the video: its art (asset path), shown from start to end in ms.
 */
public class StickerInfo {
    public String assetPath;
    public float start;
    public int end;

    public StickerInfo(String art) {
        this.assetPath = art;
    }

    public StickerInfo(StickerInfo other) {
        this.assetPath = other.assetPath;
        this.start = other.start;
        this.end = other.end;
    }
}

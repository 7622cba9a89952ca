package com.dordavia.model;

/**
 * A sticker on the video: its art b (asset path), shown from t to e in ms.
 */
public class StickerInfo {
    public String b;
    public float t;
    public int e;

    public StickerInfo(String art) {
        this.b = art;
    }

    public StickerInfo(StickerInfo other) {
        this.b = other.b;
        this.t = other.t;
        this.e = other.e;
    }
}

/*
 * Mutable timeline item; ThumbNailLine.moveItem changes its start and end in place.
 */
package com.dordavia.ui;

/**
 * One item on a ThumbNailLine: its id, from start to end in ms.
 */
public class SubInfo {
    public int id;
    public int start;
    public int end;

    public SubInfo(int start, int end, int id) {
        this.start = start;
        this.end = end;
        this.id = id;
    }
}

package com.dordavia.ui;

/**
 * One item on a ThumbNailLine: id a, from c to d in ms.
 */
public class SubInfo {
    public int a;
    public int c;
    public int d;

    public SubInfo(int start, int end, int id) {
        this.c = start;
        this.d = end;
        this.a = id;
    }
}

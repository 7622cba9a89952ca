package com.dordavia.ui;

/**
 * One item on a ThumbNailLine: id a, text b, from c to d in ms.
 */
public class SubInfo {
    public int a;
    public String b = "";
    public int c;
    public int d;

    public SubInfo(int start, int end, int id) {
        this.c = start;
        this.d = end;
        this.a = id;
    }
}

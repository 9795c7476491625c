/*
 * Plain holder of three independent counters, each starting at zero, read and written through
 * matching get and set pairs that apply no checks.
 */
package com.calbefen.view.pv;

public class PlayCount {
    private int type1Count = 0;
    private int type2Count = 0;
    private int type3Count = 0;

    public int get_1Count() {
        return type1Count;
    }

    public void set_1Count(int type1Count) {
        this.type1Count = type1Count;
    }

    public int get_2Count() {
        return type2Count;
    }

    public void set_2Count(int type2Count) {
        this.type2Count = type2Count;
    }

    public int get_3Count() {
        return type3Count;
    }

    public void set_3Count(int type3Count) {
        this.type3Count = type3Count;
    }
}

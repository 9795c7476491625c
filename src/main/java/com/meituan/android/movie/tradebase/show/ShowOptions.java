/*
 * Plain mutable holder; sortOrder and sourceType start at -1, the other numeric fields at zero.
 */
package com.meituan.android.movie.tradebase.show;

public class ShowOptions {
    public long startTime;
    public long endTime;
    public long interval;
    public long updateTime;
    public String label;
    public boolean selected;
    public int sortOrder = -1;
    public int sourceType = -1;
}

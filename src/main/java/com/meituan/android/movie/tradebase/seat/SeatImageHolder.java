/*
 * Mutable holder grouping a Bitmap, an android.graphics.Movie and a path string.
 */
package com.meituan.android.movie.tradebase.seat;

import android.graphics.Bitmap;
import android.graphics.Movie;

public class SeatImageHolder {
    public Bitmap bitmap;
    public Movie movie;
    public String path;
}

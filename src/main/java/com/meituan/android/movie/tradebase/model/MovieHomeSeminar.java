/*
 * Home page topic entry with display fields, sorted by its order field.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public final class MovieHomeSeminar implements Serializable, Comparable<MovieHomeSeminar> {
    public String[] color;
    public String icon;
    public String name;
    public int order;
    public String subTitle;
    public String title;
    public String url;

    public MovieHomeSeminar() {
    }

    @Override
    public int compareTo(MovieHomeSeminar another) {
        // Sorts in ascending order; for example, order 2 compared with order 5 gives -3, so 2
        // comes first.
        return this.order - another.order;
    }
}

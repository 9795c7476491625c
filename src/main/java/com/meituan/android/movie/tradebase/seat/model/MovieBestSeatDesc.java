/*
 * Serializable pair of strings, img and remind, describing a recommendation.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieBestSeatDesc implements Serializable {
    public String img;
    public String remind;
}

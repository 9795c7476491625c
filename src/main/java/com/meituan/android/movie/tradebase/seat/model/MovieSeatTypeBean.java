/*
 * Serializable pair of public strings for a seat legend: icon and name.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieSeatTypeBean implements Serializable {
    public String legendIcon;
    public String legendName;
}

/*
 * Serializable holder for one recommendation: its MovieBestSeatDesc and a list of MovieSeats.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieBest implements Serializable {
    public MovieBestSeatDesc seatDesc;
    public List<MovieSeats> seats;
}

package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The award node of a seat order; the order only keeps it and hands it on.
 */
@Keep
public class MovieAwardInfo implements Serializable {
}

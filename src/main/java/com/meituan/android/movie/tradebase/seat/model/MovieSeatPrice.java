/*
 * Holds a total price string plus one activity-and-price description per entry of desc.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieSeatPrice implements Serializable{
    public String totalPrice;
    public MovieSeatPriceDes[] desc;

    @Keep
    public static class MovieSeatPriceDes implements Serializable {
        public String activity;
        public String price;
    }
}

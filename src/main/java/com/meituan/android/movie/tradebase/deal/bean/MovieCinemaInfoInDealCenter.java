/*
 * Serializable holder for a cinema's id, name, location and phone, carried by
 * MovieDealList.cinemaInfo.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieCinemaInfoInDealCenter implements Serializable {
    public long cinemaId;
    public String cinemaLoc;
    public String cinemaName;
    public String cinemaPhone;
}

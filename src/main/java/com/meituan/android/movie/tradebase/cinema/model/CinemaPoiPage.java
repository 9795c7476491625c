/*
 * A serializable pairing of a PList with a poi id.
 */
package com.meituan.android.movie.tradebase.cinema.model;

import com.meituan.android.movie.tradebase.model.PList;

import java.io.Serializable;

public class CinemaPoiPage implements Serializable {
    public PList poiList;

    public long poiId;
}

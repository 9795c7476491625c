/*
 * Serializable data holder pairing cinema filter parameters with label, name, note and a numeric
 * sortKey.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import java.io.Serializable;

import com.meituan.android.movie.tradebase.cinema.CinemaFilterParams;

public class CinemaListEntry implements Serializable {
    public CinemaFilterParams cinema;
    public String label;
    public String name;
    public String note;
    public long sortKey;
}

/*
 * Serializable payload, retained by @Keep, carrying the single count markedCount returned by the
 * record count request in MovieShareService.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieRecordCount implements Serializable {
    public int markedCount;
}

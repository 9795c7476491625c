/*
 * Serializable data holder for one public int, cate; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieNodeUi implements Serializable{
    public int cate;
}

/*
 * Serializable result of a deal-order release call, holding a status code, an error message, a
 * success flag and an empty data body.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieDealOrderRelease implements Serializable {
    public int code;
    public Data data;
    public String errMsg;
    public boolean success;

    public static class Data implements Serializable {
    }
}

/*
 * Serializable data returned by applyPay in MovieVODService. @Keep keeps the class and its public
 * fields from being stripped or renamed by code shrinking.
 */
package com.meituan.android.movie.tradebase.vod;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieVODPayApply implements Serializable {

    public boolean success;
    public String payToken;
    public int fallBackStatus;
    public long orderId;
    public String alert;
    public String tradeNo;

    public MovieVODPayApply() {
    }
}

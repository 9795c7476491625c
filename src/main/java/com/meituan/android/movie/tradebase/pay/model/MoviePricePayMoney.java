/*
 * Pay-money fee line exposing a description and a fee description from ext; the fee description
 * can also be replaced after parsing.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MoviePricePayMoney
        extends MoviePrice<MoviePricePayMoney.MoviePricePayMoneyExt> {

    public MoviePricePayMoney() {
    }

    @Keep
    public static class MoviePricePayMoneyExt implements Serializable {
        public String desc;
        public String feeDesc;
    }

    public String getDesc() {
        return ext != null ? ext.desc : "";
    }

    public String getFeeDesc() {
        return ext != null ? ext.feeDesc : "";
    }

    /**
     * Only writes into an existing ext; on a price parsed without ext the value is dropped and
     * getFeeDesc keeps returning an empty string.
     */
    public void setFeeDesc(final String feeDesc) {
        if (ext != null) ext.feeDesc = feeDesc;
    }
}

/*
 * Fee line for a deal union promotion whose only ext field is a description, read through getDesc,
 * which returns an empty string when ext is missing.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MoviePriceDealUnionPromotion
        extends MoviePrice<MoviePriceDealUnionPromotion.MovieDealUnionPromotionExt> {

    public MoviePriceDealUnionPromotion() {
    }

    @Keep
    public static class MovieDealUnionPromotionExt implements Serializable {
        public String desc;
    }

    public String getDesc() {
        return ext != null ? ext.desc : "";
    }
}

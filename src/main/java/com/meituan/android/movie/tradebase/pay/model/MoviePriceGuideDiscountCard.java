/*
 * Guide discount-card fee line with three ext strings, each read through a getter that returns an
 * empty string when ext is absent. A present ext can still yield null for a field the JSON left
 * out.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MoviePriceGuideDiscountCard extends MoviePrice<MoviePriceGuideDiscountCard.MoviePriceGuideDiscountCardExt> {

    public MoviePriceGuideDiscountCard() {
    }

    @Keep
    public static class MoviePriceGuideDiscountCardExt implements Serializable {
        public String prefInfo;
        public String guideText;
        public String guideLink;
    }

    public String getPrefInfo() {
        return ext == null ? "" : ext.prefInfo;
    }

    public String getGuideText() {
        return ext == null ? "" : ext.guideText;
    }

    public String getGuideLink() {
        return ext == null ? "" : ext.guideLink;
    }
}

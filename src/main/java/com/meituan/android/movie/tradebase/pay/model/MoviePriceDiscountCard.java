/*
 * Discount-card fee line whose getters read ext and fall back to empty strings or false when ext
 * is absent. isGrey is the exception and treats a missing ext as greyed.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MoviePriceDiscountCard
        extends MoviePrice<MoviePriceDiscountCard.MoviePriceDiscountExt> {

    public MoviePriceDiscountCard() {
    }

    @Keep
    public static class MoviePriceDiscountExt implements Serializable {
        public String desc;
        public String name;
        public boolean grey;
        public String greyText;
        public boolean withDiscountCard;
    }

    public boolean isGrey() {
        // 没有 ext 时默认置灰
        return ext == null || ext.grey;
    }

    public String getGreyText() {
        return ext == null ? "" : ext.greyText;
    }

    /**
     * False both when ext is missing and when ext carries false.
     */
    public boolean isWithDiscountCard() {
        return ext != null && ext.withDiscountCard;
    }

    /**
     * Reads ext.name, not the inherited name field that holds the fee type.
     */
    public String getName() {
        return ext == null ? "" : ext.name;
    }

    public String getDesc() {
        return ext == null ? "" : ext.desc;
    }
}

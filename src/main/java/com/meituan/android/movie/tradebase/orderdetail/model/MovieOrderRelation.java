/*
 * Serializable pair of related items, each carrying a tips text and a jump URL.
 */
package com.meituan.android.movie.tradebase.orderdetail.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieOrderRelation implements Serializable {

    public MovieOrderRelationData relatedDeal;
    public MovieOrderRelationData relatedDiscountCard;

    @Keep
    public static class MovieOrderRelationData implements Serializable {
        public String tips;
        public String jumpUrl;
    }

}

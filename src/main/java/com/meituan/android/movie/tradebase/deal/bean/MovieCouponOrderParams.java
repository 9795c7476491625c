/*
 * Serializable group of deal id, quantity and promotion id, filled in one step by the constructor,
 * whose first argument id is stored as dealId.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieCouponOrderParams implements Serializable {
    public long dealId;
    public int quantity;
    public long promotionId;

    public MovieCouponOrderParams(long id, int quantity, long promotionId) {
        this.dealId = id;
        this.quantity = quantity;
        this.promotionId = promotionId;
    }
}

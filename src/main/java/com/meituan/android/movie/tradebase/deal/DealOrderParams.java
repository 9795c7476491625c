/*
 * A plain mutable holder of order inputs, such as the pre-order, a count, an id, flags, a message
 * and coupon lists, with no logic of its own, so every field starts at its Java default until set.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.deal.bean.MovieCouponOrderParams;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;

import java.util.List;

public class DealOrderParams {
    public MovieDealPreOrder preOrder;
    public int count;
    public long id;
    public boolean checked;
    public String message;
    public List<MovieCouponOrderParams> couponOrderParams;
    public String info;
    public List<MovieDrarevelCoupon> drarevelCoupons;
    public boolean selected;
}

/*
 * Serializable model of one cell in a deal's price breakdown, holding display strings, a cell
 * type, the coupons on offer and the vouchers already chosen.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import com.meituan.android.movie.tradebase.coupon.view.MovieCouponModel;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieDealPriceCellItemModel implements Serializable {
    public List<MovieCouponModel> availableList;
    public int cellType;
    public List<MovieDrarevelCoupon> chosenVoucher;
    public String desc;
    public String display;
    public String voucherReduce;
    public String voucherToast;
}

/*
 * Contract for the pay screen's view, combining intent streams for deal selection, discount cards,
 * data loading and reloading with coupon lists, plus HostClassProvider.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.pay.intent.DealSelectIntent;
import com.meituan.android.movie.tradebase.pay.intent.DiscountCardIntent;
import com.meituan.android.movie.tradebase.pay.intent.LoadDataIntent;
import com.meituan.android.movie.tradebase.pay.intent.ReloadIntent;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;

import java.util.List;

public interface PayView extends DealSelectIntent<Void>, DiscountCardIntent<Void>, LoadDataIntent<Boolean>, ReloadIntent<List<MovieDrarevelCoupon>>, HostClassProvider {
}

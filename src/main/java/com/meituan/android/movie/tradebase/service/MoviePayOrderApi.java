/*
 * Declares the payment-side endpoints: pricing, order creation, payment submission for single,
 * grouped and multi orders, coupon binding and the unpaid-order lookup. Each one is a form-encoded
 * POST whose body comes from a caller-supplied FieldMap, so the caller owns every key name and
 * value. Two endpoints also take a QueryMap, and responses return as RxJava Observables, some
 * wrapped in MovieResponseAdapter and some not.
 */
package com.meituan.android.movie.tradebase.service;

import com.drarevel.fluid.core.ExceptionIntercept;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.pay.model.MovieBindVoucher;
import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MovieSinglePayInfo;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

public interface MoviePayOrderApi {
    @FormUrlEncoded
    @POST("/createorder/v9/price.json")
    Observable<MovieResponseAdapter<MoviePayOrder>> getPayOrderPrice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/gprice/moviecalculateVerOne.json")
    Observable<MovieResponseAdapter<MoviePayOrderDealsPrice>> getSelectedDrareVelDealsPrice(@FieldMap Map<String, String> map, @QueryMap Map<String, String> queryMap);

    @ExceptionIntercept(false)
    @FormUrlEncoded
    @POST("/createorder/v9/create.json")
    Observable<MoviePayOrder> submitSeatOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/createorder/v2/submitpay.json")
    Observable<MovieSinglePayInfo> paySeatOrder(@FieldMap Map<String, String> map);

    /**
     * This returns MovieMultiPayInfo, the same type as payDrareVelMultiOrder, while paySeatOrder
     * returns MovieSinglePayInfo.
     */
    @FormUrlEncoded
    @POST("/trade/submitGroupOrder.json")
    Observable<MovieMultiPayInfo> paySeatSnackOrder(@FieldMap Map<String, String> map);

    /**
     * Takes both a form body and a query map, like getSelectedDrareVelDealsPrice. Keys placed in the
     * wrong map are sent in the wrong part of the request.
     */
    @FormUrlEncoded
    @POST("/trade/submitNewUnionPayV3.json")
    Observable<MovieMultiPayInfo> payDrareVelMultiOrder(@FieldMap Map<String, String> map, @QueryMap Map<String, String> queryMap);

    /**
     * bindVoucherCoupon and bindMineCoupon post to different paths but parse into the same
     * MovieBindVoucher type.
     */
    @FormUrlEncoded
    @POST("/createorder/v9/bindcoupon.json")
    Observable<MovieResponseAdapter<MovieBindVoucher>> bindVoucherCoupon(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/coupon/user/magiccards.json")
    Observable<MovieResponseAdapter<MovieBindVoucher>> bindMineCoupon(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/createorder/v9/unpaid.json")
    Observable<MovieResponseAdapter<MoviePayOrder>> getUnPaidOrder(@FieldMap Map<String, String> map);
}

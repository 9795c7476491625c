/*
 * Service-loader provider that maps each trade page to a host route in three forms. String methods
 * return a URI path, Intent methods build an intent from ids or URLs, and void methods start a
 * flow themselves from the given Activity. Callers pick the form that the method's return type
 * dictates.
 */
package com.meituan.android.movie.tradebase.bridge;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.route.Routable;
import com.meituan.android.movie.tradebase.route.RouteNavigator;

/**
 * The host app's routes (uri paths and intents) to the pages that the trade module opens.
 */
public interface MovieIRouterConfig extends IProvider {
    String movieMain();

    String movieCinemaList();

    String poiCinema();

    String selectSeat();

    String paySeat();

    String giftCard();

    String seatPayResult();

    String seatOrderDetail();

    String dealList();

    String dealDetail();

    String payDeal();

    String dealPayResult();

    String dealOrderDetail();

    String fansMeeting();

    String payDiscountCard();

    String discountCardPayResult();

    /**
     * Intent-returning methods leave starting the activity, and any request code or flags, to the
     * caller.
     */
    Intent cinemaDetailIntent(MovieCinema movieCinema);

    String hotList();

    String moreMerchantList();

    Intent trailerIntent(long movieId, long videoId);

    Intent orderListIntent(int type);

    Intent movieDetailIntent(long movieId, String movieName);

    void login(Activity activity, RouteNavigator routeNavigator);

    void cashier(Activity activity, String tradeNumber, String payToken, int requestCode);

    String capture();

    String riskVerify();

    void startRiskVerify(Activity activity, String requestCode, String responseCode, String riskLevel, Routable routable);

    Intent fansMeetingShare(String url);

    Intent vodPayResult(long orderId);

    Intent webPageIntent(String url);

    String webPageUrlParamKey();

    /**
     * jumpToMap starts the map itself from the Activity and takes the whole cinema rather than
     * coordinates.
     */
    void jumpToMap(Activity activity, MovieCinema movieCinema);

    Intent movieReview(long movieId);

    Intent movieWishShare(long movieId);
}

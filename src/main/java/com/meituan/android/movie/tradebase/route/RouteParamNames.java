/*
 * Maps page and presenter classes to a text spec of the query parameter names each accepts. The
 * table is built on the first lookup and reused after that. Names separated by '|' are
 * alternatives, and a parenthesised comma list is a group whose names must all be present. This is
 * the grammar that UriQueryUtils.containsParamGroup parses: it strips brackets and spaces, then
 * splits on '|' and on commas.
 */
package com.meituan.android.movie.tradebase.route;

import android.support.v4.util.ArrayMap;

import com.meituan.android.movie.tradebase.cinemalist.bymovie.ByMovieCinemaListPage;
import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.deal.CinemaDealPresenter;
import com.meituan.android.movie.tradebase.deal.indep.DealDetailPage;
import com.meituan.android.movie.tradebase.dealorder.indep.MovieDealOrderDetailPage;
import com.meituan.android.movie.tradebase.fansmeeting.FansMeetingPresenter;
import com.meituan.android.movie.tradebase.orderdetail.OrderDetailFragment;
import com.meituan.android.movie.tradebase.pay.MoviePayActivity;
import com.meituan.android.movie.tradebase.payresult.deal.PayResultPresenter;
import com.meituan.android.movie.tradebase.payresult.seat.SeatPayResultFragment;
import com.meituan.android.movie.tradebase.seat.SeatSelectFragment;
import com.meituan.android.movie.tradebase.show.MovieShowPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class RouteParamNames {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first getParamNames call fills it with the table from buildParamNames; never
     * rebuilt afterwards.
     */
    private static Map<Class<?>, String> routeParamMap;

    /**
     * Looks up the exact Class key, so a class not listed, including a subclass of a listed one,
     * gets null. For example, DealDetailPage.class returns "dealId | dealid | deal_id".
     */
    public static String getParamNames(Class<? extends HostClassProvider> clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, null, changeQuickRedirect, true, "6df51a018802f499ad39a944c561db09", 4611686018427387904L, new Class[]{Class.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{clazz}, null, changeQuickRedirect, true, "6df51a018802f499ad39a944c561db09", new Class[]{Class.class}, String.class);
        }
        if (routeParamMap == null) {
            routeParamMap = buildParamNames();
        }
        return routeParamMap.get(clazz);
    }

    private static Map<Class<?>, String> buildParamNames() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "31f9d7f094daa6cb137cef6704a11e8e", 4611686018427387904L, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "31f9d7f094daa6cb137cef6704a11e8e", new Class[0], Map.class);
        }
        // Keys are Class objects, so a second put for the same class would replace the earlier
        // spec.
        Map<Class<?>, String> map = new ArrayMap<>();
        // Each alternative is one spelling of the same id; a URI carrying only movie_id=5
        // satisfies this entry.
        map.put(ByMovieCinemaListPage.class, "movieId | movie_id | movieid");
        map.put(MovieShowPresenter.class, "cinemaId | poiId | shopId | cinema_id | cinemaid | poi_id | poiid | shopid");
        map.put(FansMeetingPresenter.class, "cinemaId | cinemaid");
        map.put(CinemaDealPresenter.class, "cinemaId | cinemaid | cinema_id");
        map.put(DealDetailPage.class, "dealId | dealid | deal_id");
        map.put(PayResultPresenter.class, "orderId | orderid | order_id");
        map.put(MovieDealOrderDetailPage.class, "orderId | orderid | order_id");
        map.put(SeatSelectFragment.class, "seqNo");
        map.put(MoviePayActivity.class, "orderId | order_id | orderid | orderID");
        map.put(SeatPayResultFragment.class, "orderId | orderid");
        map.put(OrderDetailFragment.class, "orderId | orderid | orderID | order_id");
        // Fully qualified because it shares a simple name with the imported PayResultPresenter.
        // This is the only grouped entry: once the parentheses are stripped, the comma makes
        // applyOrderId and ememberCardId one group, and both must be present.
        map.put(com.meituan.android.movie.tradebase.indep.emember.payresult.PayResultPresenter.class, "(applyOrderId, ememberCardId)");
        return map;
    }
}

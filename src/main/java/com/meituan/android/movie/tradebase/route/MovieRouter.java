/*
 * MovieRouter builds Android view Intents for the movie trade pages and sends a few actions
 * (login, cashier, map, risk checks) straight on to a MovieIRouterConfig. That config is loaded
 * once, through ServiceProviderLoader, by the nested ConfigHolder. Most Intent factories take a
 * base route string from the config, turn key/value pairs into query parameters through
 * buildIntent or routeIntent, and then call buildRouteIntent, which makes an ACTION_VIEW Intent
 * and adds inner=1 by default. Most results then pass through resolveCopywriterIntent, which can
 * replace the route with one looked up in CopyWriterManager by the query-less URI. Most methods
 * first give PatchProxy, using the shared static patchRedirect, the chance to take over the call.
 */
package com.meituan.android.movie.tradebase.route;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members and no per-call state; every route depends on the config that
 * ConfigHolder loads the first time routerConfig is called.
 */
public final class MovieRouter {

    /**
     * Passed as the redirect argument to every PatchProxy.isSupport and accessDispatch call in
     * this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 影片详情
     *
     * @param movieId 影片id
     * @param source  来源
     */
    public static Intent movieDetailIntent(long movieId, String source) {
        // When PatchProxy.isSupport reports a redirect for this method's signature, the boxed
        // arguments go to PatchProxy.accessDispatch and its result is returned without running the
        // body below; most methods here open with the same guard, each with its own signature
        // string and parameter classes.
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), source}, null,
                patchRedirect, true, "2a4bbb7b9e6ecbb92db9fd74140b6c91", 4611686018427387904L, new Class[]{long.class, String.class},
                Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(movieId), source}, null,
                    patchRedirect, true, "2a4bbb7b9e6ecbb92db9fd74140b6c91", new Class[]{long.class, String.class},
                    Intent.class);
        }
        // The config builds the whole Intent itself, so only the copywriter remapping is applied
        // here; this class adds no query parameters or inner flag.
        return resolveCopywriterIntent(
                routerConfig().movieDetailIntent(movieId, source)
        );
    }

    /**
     * 影院详情
     *
     * @param cinema 影院
     */
    public static Intent cinemaDetailIntent(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, null,
                patchRedirect, true, "ff5dc81c7a31106fc260e07213d6ca80", 4611686018427387904L, new Class[]{MovieCinema.class},
                Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{cinema}, null,
                    patchRedirect, true, "ff5dc81c7a31106fc260e07213d6ca80", new Class[]{MovieCinema.class},
                    Intent.class);
        }
        return resolveCopywriterIntent(
                routerConfig().cinemaDetailIntent(cinema)
        );
    }

    /**
     * 影院列表
     *
     * @param movieId 影片id
     */
    public static Intent cinemaListIntent(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, null,
                patchRedirect, true, "0abf24db36e167a0a18311c3f2ec084d", 4611686018427387904L, new Class[]{long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, null,
                    patchRedirect, true, "0abf24db36e167a0a18311c3f2ec084d", new Class[]{long.class}, Intent.class);
        }
        // The varargs pairs become movieId=<id> and inner=1, so movieId 123 gives a route whose
        // query holds movieId=123 and inner=1, in whatever order the HashMap yields them.
        return resolveCopywriterIntent(
                buildIntent(routerConfig().movieCinemaList(),
                        "movieId", movieId,
                        "inner", 1)
        );
    }

    /**
     * 影院列表
     *
     * @param movieId 影片id
     * @param lat     纬度
     * @param lng     经度
     */
    public static Intent cinemaListWithLocationIntent(long movieId, String lat, String lng) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), lat, lng}, null,
                patchRedirect, true, "b1018d390b491bf18b567d76db94879b", 4611686018427387904L,
                new Class[]{long.class, String.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(movieId), lat, lng}, null,
                    patchRedirect, true, "b1018d390b491bf18b567d76db94879b",
                    new Class[]{long.class, String.class, String.class}, Intent.class);
        }
        // Unlike cinemaListIntent, this result skips resolveCopywriterIntent, so a copywriter
        // mapping for the cinema list route does not apply here; a null lat or lng is written as
        // the text "null" because buildIntent uses String.valueOf.
        return buildIntent(routerConfig().movieCinemaList(),
                "movieId", movieId,
                "lat", lat,
                "lng", lng,
                "inner", 1);
    }

    /**
     * 片单
     */
    public static Intent hotListIntent() {
        if (PatchProxy.isSupport(new Object[0], null,
                patchRedirect, true, "78302b66d5eaef9e801fec87e576799f", 4611686018427387904L, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], null,
                    patchRedirect, true, "78302b66d5eaef9e801fec87e576799f", new Class[0], Intent.class);
        }
        // routeIntent passes an empty map, and buildRouteIntent clears the base query, so the
        // final URI carries only inner=1 whatever query the configured hotList string had.
        return resolveCopywriterIntent(
                routeIntent(routerConfig().hotList())
        );
    }

    /**
     * 电影首页
     */
    public static Intent movieMainIntent() {
        if (PatchProxy.isSupport(new Object[0], null,
                patchRedirect, true, "117f201bab68bb90f48eb98c4562ff9f", 4611686018427387904L, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], null,
                    patchRedirect, true, "117f201bab68bb90f48eb98c4562ff9f", new Class[0], Intent.class);
        }
        return resolveCopywriterIntent(
                routeIntent(routerConfig().movieMain())
        );
    }

    /**
     * poi影院页
     *
     * @return poi影院页
     */
    public static Intent poiCinemaIntent(long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId)}, null,
                patchRedirect, true, "90c434b77a502364372bf7e5675b7baf", 4611686018427387904L, new Class[]{long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId)}, null,
                    patchRedirect, true, "90c434b77a502364372bf7e5675b7baf", new Class[]{long.class}, Intent.class);
        }
        // Only cinemaId is added here; buildRouteIntent then adds inner=1 because the pair list
        // does not name it.
        return resolveCopywriterIntent(
                buildIntent(routerConfig().poiCinema(), "cinemaId", cinemaId)
        );
    }

    /**
     * 根据影院id和poiId打开poi影院页
     *
     * @param cinemaId 影院id
     * @param poiId    影院所属poiId
     */
    public static Intent cinemaPoiIntent(long cinemaId, long poiId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId), new Long(poiId)}, null,
                patchRedirect, true, "0154295e6591390943362632a2237cae", 4611686018427387904L, new Class[]{long.class, long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId), new Long(poiId)}, null,
                    patchRedirect, true, "0154295e6591390943362632a2237cae", new Class[]{long.class, long.class}, Intent.class);
        }
        // Uses the same poiCinema route as poiCinemaIntent but adds poiId, and it returns without
        // copywriter remapping.
        return buildIntent(
                routerConfig().poiCinema(), "cinemaId", cinemaId, "poiId", poiId
        );
    }

    /**
     * poi影院页
     *
     * @param cinemaId 影院id
     * @param movieId  影片id
     * @param date     日期
     * @return poi影院页
     */
    public static Intent cinemaMovieDateIntent(long cinemaId, long movieId, String date) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId), new Long(movieId), date}, null,
                patchRedirect, true, "cf5657f1f1db349c62af4aa04274f3aa", 4611686018427387904L, new Class[]{long.class, long.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId), new Long(movieId), date}, null,
                    patchRedirect, true, "cf5657f1f1db349c62af4aa04274f3aa", new Class[]{long.class, long.class, String.class}, Intent.class);
        }
        // inner is passed explicitly here, so buildRouteIntent finds it present and does not
        // append a second one.
        return resolveCopywriterIntent(
                buildIntent(routerConfig().poiCinema(), "cinemaId", cinemaId, "movieId", movieId, "date", date, "inner", 1)
        );
    }

    /**
     * 选座页
     *
     * @param seqNo    场次号
     * @param date     日期
     * @param cinemaId 影院id
     * @return 选座页
     */
    public static Intent selectSeatIntent(String seqNo, String date, long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{seqNo, date, new Long(cinemaId)}, null,
                patchRedirect, true, "85c2c6a5452debc39647f0a74738eb24", 4611686018427387904L, new Class[]{String.class, String.class, long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{seqNo, date, new Long(cinemaId)}, null,
                    patchRedirect, true, "85c2c6a5452debc39647f0a74738eb24", new Class[]{String.class, String.class, long.class}, Intent.class);
        }
        // sale is always the string "true"; a null seqNo or date is stored as null and written as
        // "null" by buildRouteIntent's String.valueOf.
        Map<String, String> params = new HashMap<>();
        params.put("seqNo", seqNo);
        params.put("date", date);
        params.put("sale", String.valueOf(true));
        params.put("cinemaId", String.valueOf(cinemaId));

        return resolveCopywriterIntent(
                buildRouteIntent(routerConfig().selectSeat(), params)
        );
    }

    /**
     * 选座页
     *
     * @param cinemaId 影院id
     * @param movie    影片
     * @param pList    场次
     * @return 选座页
     */
    public static Intent seatSelectionWithMovieIntent(long cinemaId, Movie movie, PList pList) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId), movie, pList}, null,
                patchRedirect, true, "9b0309a7f5fcd98bc882b0765cf28ab2", 4611686018427387904L, new Class[]{long.class, Movie.class, PList.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId), movie, pList}, null,
                    patchRedirect, true, "9b0309a7f5fcd98bc882b0765cf28ab2", new Class[]{long.class, Movie.class, PList.class}, Intent.class);
        }
        // pList must not be null because its seqNo and date are read; movie and pList are added as
        // extras after selectSeatIntent has resolved the route, and remapping only changes the
        // data URI, so these extras stay on the Intent.
        Intent selectSeatIntent = selectSeatIntent(pList.seqNo, pList.date, cinemaId);
        selectSeatIntent.putExtra("movie", movie);
        selectSeatIntent.putExtra("pList", pList);
        return selectSeatIntent;
    }

    /**
     * 选座订单支付页
     *
     * @param orderId 订单id
     * @return 支付页
     */
    public static Intent paySeatIntent(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, null,
                patchRedirect, true, "7c0712452ddb0a46789577d5a8cd438b", 4611686018427387904L, new Class[]{long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, null,
                    patchRedirect, true, "7c0712452ddb0a46789577d5a8cd438b", new Class[]{long.class}, Intent.class);
        }
        return resolveCopywriterIntent(
                buildIntent(routerConfig().paySeat(), "orderId", orderId)
        );
    }

    /**
     * 礼品卡支付页
     *
     * @param payOrder         支付订单
     * @param withActivity     附加参数 with_activity
     * @param withDiscountCard 附加参数 with_discount_card
     * @param payCellType      支付项类型
     * @param pointCardCode    会员卡code
     * @param dealParam        团购参数
     * @param title            标题
     * @return 礼品卡支付页
     */
    public static Intent giftCardIntent(MoviePayOrder payOrder, boolean withActivity, boolean withDiscountCard, String payCellType, String pointCardCode, String dealParam, String title) {
        if (PatchProxy.isSupport(new Object[]{payOrder, new Byte(withActivity ? (byte) 1 : (byte) 0), new Byte(withDiscountCard ? (byte) 1 : (byte) 0), payCellType, pointCardCode, dealParam, title}, null,
                patchRedirect, true, "2507f59937d3fe1e89fa63b13aa68a80", 4611686018427387904L, new Class[]{MoviePayOrder.class, boolean.class, boolean.class, String.class, String.class, String.class,
                String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{payOrder, new Byte(withActivity ? (byte) 1 : (byte) 0), new Byte(withDiscountCard ? (byte) 1 : (byte) 0), payCellType, pointCardCode, dealParam, title}, null,
                    patchRedirect, true, "2507f59937d3fe1e89fa63b13aa68a80", new Class[]{MoviePayOrder.class, boolean.class, boolean.class, String.class, String.class, String.class,
                    String.class}, Intent.class);
        }
        // The extras go on before resolveCopywriterIntent runs; that method changes only the data
        // URI of the same Intent object, so all seven extras remain.
        Intent intent = routeIntent(routerConfig().giftCard());
        intent.putExtra("payOrder", payOrder);
        intent.putExtra("with_activity", withActivity);
        intent.putExtra("with_discount_card", withDiscountCard);
        intent.putExtra("pay_cell_type", payCellType);
        intent.putExtra("point_card_code", pointCardCode);
        intent.putExtra("deal_param", dealParam);
        intent.putExtra("title", title);
        return resolveCopywriterIntent(intent);
    }

    /**
     * 选座订单支付结果页
     *
     * @param orderId 订单id
     * @return 支付结果页
     */
    public static Intent seatPayResultIntent(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, null,
                patchRedirect, true, "e893f439cf0d766007ba41996a227227", 4611686018427387904L, new Class[]{long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, null,
                    patchRedirect, true, "e893f439cf0d766007ba41996a227227", new Class[]{long.class}, Intent.class);
        }
        return resolveCopywriterIntent(
                buildIntent(routerConfig().seatPayResult(), "orderId", orderId)
        );
    }

    /**
     * 选座订单详情页
     *
     * @param orderId 订单id
     * @return 订单详情页
     */
    public static Intent seatOrderDetailIntent(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, null,
                patchRedirect, true, "5c74dce88392dcbca13598f7bcba77ca", 4611686018427387904L, new Class[]{long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, null,
                    patchRedirect, true, "5c74dce88392dcbca13598f7bcba77ca", new Class[]{long.class}, Intent.class);
        }
        return resolveCopywriterIntent(
                buildIntent(routerConfig().seatOrderDetail(), "orderId", orderId)
        );
    }

    /**
     * 优惠单列表页
     *
     * @param cinemaId 影院id
     * @return 优惠单列表页
     */
    public static Intent dealListIntent(long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId)}, null,
                patchRedirect, true, "50a6976d5ff8b5d5473bf0557f5ab594", 4611686018427387904L, new Class[]{long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId)}, null,
                    patchRedirect, true, "50a6976d5ff8b5d5473bf0557f5ab594", new Class[]{long.class}, Intent.class);
        }
        return resolveCopywriterIntent(
                buildIntent(routerConfig().dealList(), "cinemaId", cinemaId)
        );
    }

    /**
     * 优惠单详情页
     *
     * @param movieDeal 优惠单信息
     * @param cinemaId  影院id
     * @return 优惠单详情页
     */
    public static Intent dealDetailIntent(MovieDeal movieDeal, long cinemaId) {
        // movieDeal must not be null since its dealId is read; the query key is the lowercase
        // "dealid", and the whole deal object also travels as the movie_deal extra.
        Map<String, String> params = new HashMap<>();
        params.put("cinemaId", String.valueOf(cinemaId));
        params.put("dealid", String.valueOf(movieDeal.dealId));
        Intent intent = buildRouteIntent(routerConfig().dealDetail(), params);
        intent.putExtra("movie_deal", movieDeal);
        return resolveCopywriterIntent(intent);
    }

    /**
     * 优惠单支付页
     *
     * @param movieDeal 优惠单信息
     * @param cinemaId  影院id
     * @return 优惠单支付页
     */
    public static Intent dealPayIntent(MovieDeal movieDeal, long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{movieDeal, new Long(cinemaId)}, null,
                patchRedirect, true, "82e157d2d862b36f70dcaf86f9a2d21b", 4611686018427387904L, new Class[]{MovieDeal.class, long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{movieDeal, new Long(cinemaId)}, null,
                    patchRedirect, true, "82e157d2d862b36f70dcaf86f9a2d21b", new Class[]{MovieDeal.class, long.class}, Intent.class);
        }
        Map<String, String> params = new HashMap<>();
        params.put("cinemaId", String.valueOf(cinemaId));
        params.put("dealid", String.valueOf(movieDeal.dealId));
        // Builds the same parameter set as dealDetailIntent but on the payDeal route, so both
        // pages receive cinemaId, dealid and the movie_deal extra.
        Intent intent = buildRouteIntent(routerConfig().payDeal(), params);
        intent.putExtra("movie_deal", movieDeal);
        return resolveCopywriterIntent(intent);
    }

    /**
     * 优惠单支付结果页
     *
     * @param orderId 订单id
     * @return 支付结果页
     */
    public static Intent dealPayResultIntent(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, null,
                patchRedirect, true, "6a898e7a40274619cfc853f056b16dff", 4611686018427387904L, new Class[]{long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, null,
                    patchRedirect, true, "6a898e7a40274619cfc853f056b16dff", new Class[]{long.class}, Intent.class);
        }
        // orderId is the only added pair; inner=1 comes from buildRouteIntent.
        return resolveCopywriterIntent(
                buildIntent(routerConfig().dealPayResult(), "orderId", orderId)
        );
    }

    /**
     * 优惠单订单详情页
     *
     * @param orderId 订单id
     * @return 订单详情页
     */
    public static Intent dealOrderDetailIntent(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, null,
                patchRedirect, true, "450cd85e939c43524c76175a1ff1402f", 4611686018427387904L, new Class[]{long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, null,
                    patchRedirect, true, "450cd85e939c43524c76175a1ff1402f", new Class[]{long.class}, Intent.class);
        }
        return resolveCopywriterIntent(
                buildIntent(routerConfig().dealOrderDetail(), "orderId", orderId)
        );
    }

    /**
     * 粉丝见面会页
     *
     * @param cinemaId 影院id
     * @return 粉丝见面会页
     */
    public static Intent fansMeetingIntent(long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId)}, null,
                patchRedirect, true, "f633eaab202dc4c313a5545016dadad4", 4611686018427387904L, new Class[]{long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId)}, null,
                    patchRedirect, true, "f633eaab202dc4c313a5545016dadad4", new Class[]{long.class}, Intent.class);
        }
        // fansMeeting takes cinemaId as its only pair, following the same buildIntent path as
        // dealListIntent.
        return resolveCopywriterIntent(
                buildIntent(routerConfig().fansMeeting(), "cinemaId", cinemaId)
        );
    }

    /**
     * 更多商户列表页
     *
     * @param cinemas 影院列表
     */
    public static Intent moreMerchantListIntent(List<MovieCinema> cinemas) {
        if (PatchProxy.isSupport(new Object[]{cinemas}, null,
                patchRedirect, true, "35b2eee0d9a0fab3fa90aba2eedd6bca", 4611686018427387904L, new Class[]{List.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{cinemas}, null,
                    patchRedirect, true, "35b2eee0d9a0fab3fa90aba2eedd6bca", new Class[]{List.class}, Intent.class);
        }
        // The list is attached with a cast to Serializable; a List implementation that is not
        // Serializable makes this line throw ClassCastException.
        final Intent intent = routeIntent(routerConfig().moreMerchantList());
        intent.putExtra("merchants", (Serializable) cinemas);
        return resolveCopywriterIntent(
                intent
        );
    }

    /**
     * 查看预告片页面
     *
     * @param movieId  影片id
     * @param cinemaId 影院id
     * @return 预告片页面
     */
    public static Intent trailerIntent(long movieId, long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(cinemaId)}, null,
                patchRedirect, true, "a8f71786c2cda9f5749c8c6f50371976", 4611686018427387904L, new Class[]{long.class, long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(cinemaId)}, null,
                    patchRedirect, true, "a8f71786c2cda9f5749c8c6f50371976", new Class[]{long.class, long.class}, Intent.class);
        }
        // As with movieDetailIntent, the config builds the Intent from both ids, and only
        // copywriter remapping is applied afterwards.
        return resolveCopywriterIntent(
                routerConfig().trailerIntent(movieId, cinemaId)
        );
    }

    /**
     * 订单列表页(类型0)
     *
     * @return 订单列表页
     */
    public static Intent allOrdersIntent() {
        if (PatchProxy.isSupport(new Object[0], null,
                patchRedirect, true, "376b1c9543e5ccb615f425796e25989c", 4611686018427387904L, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], null,
                    patchRedirect, true, "376b1c9543e5ccb615f425796e25989c", new Class[0], Intent.class);
        }
        // The config receives 0 here and 1 in pendingOrdersIntent; these two methods differ only
        // in that value.
        return resolveCopywriterIntent(
                routerConfig().orderListIntent(0)
        );
    }

    /**
     * 订单列表页(类型1)
     *
     * @return 订单列表页
     */
    public static Intent pendingOrdersIntent() {
        if (PatchProxy.isSupport(new Object[0], null,
                patchRedirect, true, "0fcd7517ba4cc606671345d81ec25504", 4611686018427387904L, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], null,
                    patchRedirect, true, "0fcd7517ba4cc606671345d81ec25504", new Class[0], Intent.class);
        }
        return resolveCopywriterIntent(
                routerConfig().orderListIntent(1)
        );
    }

    /**
     * 查看电影影评页面
     *
     * @param movieId 影片id
     * @return 影评页面
     */
    public static Intent movieReviewIntent(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, null,
                patchRedirect, true, "68d2004a932e7e504f90128bd569b161", 4611686018427387904L, new Class[]{long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, null,
                    patchRedirect, true, "68d2004a932e7e504f90128bd569b161", new Class[]{long.class}, Intent.class);
        }
        // The config builds the review Intent, and only copywriter remapping is applied here.
        return resolveCopywriterIntent(
                routerConfig().movieReview(movieId)
        );
    }

    /**
     * 地图
     *
     * @param activity 当前页面
     * @param cinema   影院
     */
    public static void openMap(Activity activity, MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{activity, cinema}, null, patchRedirect, true,
                "f2a73006ab147131a74f324b6f62eec0", 4611686018427387904L, new Class[]{Activity.class, MovieCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, cinema}, null, patchRedirect, true,
                    "f2a73006ab147131a74f324b6f62eec0", new Class[]{Activity.class, MovieCinema.class}, void.class);
            return;
        }
        // No Intent is returned; opening the map is left wholly to the config's jumpToMap with the
        // given activity.
        routerConfig().jumpToMap(activity, cinema);
    }

    /**
     * 风控校验
     *
     * @return 风控校验结果
     */
    public static String riskVerifyToken() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true,
                "cd4fa1cf787f943c4c894e688e9f2bca", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true,
                    "cd4fa1cf787f943c4c894e688e9f2bca", new Class[0], String.class);
        }
        // The config's token is returned as is, with no processing in this class.
        return routerConfig().riskVerify();
    }

    /**
     * 风控时进行二次验证
     *
     * @param activity activity
     * @param title    title
     * @param message  message
     * @param token    token
     */
    public static void startRiskVerify(Activity activity, String title, String message, String token, Routable routable) {
        if (PatchProxy.isSupport(new Object[]{activity, title, message, token, routable}, null, patchRedirect, true,
                "957d044a349c13aaddec27eb6c44b61b", 4611686018427387904L, new Class[]{Activity.class, String.class, String.class, String.class,
                        Routable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, title, message, token, routable}, null, patchRedirect, true,
                    "957d044a349c13aaddec27eb6c44b61b", new Class[]{Activity.class, String.class, String.class, String.class,
                            Routable.class}, void.class);
            return;
        }
        // All five arguments, including the Routable, are passed unchanged to the config.
        routerConfig().startRiskVerify(activity, title, message, token, routable);
    }

    /**
     * 收藏影片分享
     * @param movieId 影片id
     */
    public static Intent wishShareIntent(long movieId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(movieId)}, null, patchRedirect, true,
                "bebfd558db88df9cbf5478178e3586ce", 4611686018427387904L, new Class[]{long.class},  Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{Long.valueOf(movieId)}, null, patchRedirect, true,
                    "bebfd558db88df9cbf5478178e3586ce", new Class[]{long.class}, Intent.class);
        }

        // The wish share Intent comes from the config, and copywriter remapping is the only step
        // added here.
        return resolveCopywriterIntent(routerConfig().movieWishShare(movieId));
    }

    /**
     * h5打开折扣包列表
     *
     * @param url 传入h5的地址
     * @param openDiscountCardPageId 折扣包页面id
     * @return 网页跳转Intent
     */
    public static Intent discountCardPageIntent(String url, int openDiscountCardPageId) {
        if (PatchProxy.isSupport(new Object[]{url, openDiscountCardPageId}, null, patchRedirect, true,
                "7dbe9e4475ed29bca1aa90782f5934e6", 4611686018427387904L, new Class[]{String.class, int.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{url, openDiscountCardPageId}, null, patchRedirect, true,
                    "7dbe9e4475ed29bca1aa90782f5934e6", new Class[]{String.class, int.class}, Intent.class);
        }
        // webPageIntent has already applied copywriter remapping once; the page id is then
        // injected either into the embedded page address or into the web route itself.
        Intent webIntent = webPageIntent(url);
        Uri originUri = webIntent.getData();
        // An empty url yields an Intent with no data from webPageIntent, and that Intent is
        // returned as is.
        if (originUri == null) {
            return webIntent;
        }
        Uri destUri;
        // The name of the query parameter that carries the embedded page address comes from the
        // config's webPageUrlParamKey; call that key K.
        String originParameter = originUri.getQueryParameter(routerConfig().webPageUrlParamKey());
        // TextUtils.isEmpty covers both a missing K parameter and an empty one, and either case
        // falls to the else branch.
        if (!TextUtils.isEmpty(originParameter)) {
            // The embedded address is parsed on its own, and openDiscountCardPageId is appended to
            // its query. For id 5, an embedded page with query a=1 becomes a page with query
            // a=1&openDiscountCardPageId=5.
            Uri docParameterUri = Uri.parse(originParameter);
            docParameterUri = docParameterUri.buildUpon()
                    .appendQueryParameter("openDiscountCardPageId", openDiscountCardPageId + "")
                    .build();

            String docUrlString = docParameterUri.toString();
            // clearQuery drops every other parameter of the outer web route, inner included, so
            // the result carries only K holding the rewritten embedded address, re-encoded by
            // appendQueryParameter.
            destUri = Uri.parse(originUri.toString()).buildUpon()
                    .clearQuery()
                    .appendQueryParameter(routerConfig().webPageUrlParamKey(), docUrlString)
                    .build();
        } else {
            // Without an embedded address, the id is appended to the outer route's own query, and
            // its existing parameters are kept.
            destUri = originUri.buildUpon()
                    .appendQueryParameter("openDiscountCardPageId", openDiscountCardPageId + "")
                    .build();
        }

        // setData replaces the data URI on the same Intent, so any extras set by the config's
        // webPageIntent are kept.
        webIntent.setData(destUri);
        // Copywriter mapping runs again on the rewritten URI, after webPageIntent has already
        // applied it once.
        return resolveCopywriterIntent(webIntent);
    }


    /**
     * h5打开超级会员列表
     *
     * @param url 传入h5的地址
     * @param openSuperVipCardPageId id
     * @param extKey 参数 key
     * @param extValue 参数 value
     * @return 网页跳转Intent
     */
    public static Intent superVipCardPageIntent(String url, int openSuperVipCardPageId, String extKey, String extValue) {
        if (PatchProxy.isSupport(new Object[]{url, openSuperVipCardPageId, extKey, extValue}, null, patchRedirect, true,
                "ba68a966c279f7a9b41de1a1e6dea583", 4611686018427387904L, new Class[]{String.class, int.class, String.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{url, openSuperVipCardPageId, extKey, extValue}, null, patchRedirect, true,
                    "ba68a966c279f7a9b41de1a1e6dea583", new Class[]{String.class, int.class, String.class, String.class}, Intent.class);
        }
        // Follows the same path as discountCardPageIntent, except that extKey=extValue is added
        // only when an embedded address exists and the result is not passed through
        // resolveCopywriterIntent again.
        Intent webIntent = webPageIntent(url);
        Uri originUri = webIntent.getData();
        if (originUri == null) {
            return webIntent;
        }
        Uri destUri;
        String originParameter = originUri.getQueryParameter(routerConfig().webPageUrlParamKey());
        if (!TextUtils.isEmpty(originParameter)) {
            // extKey is appended before openSuperVipCardPageId, so in the embedded query the
            // extension pair comes ahead of the page id.
            Uri docParameterUri = Uri.parse(originParameter);
            docParameterUri = docParameterUri.buildUpon()
                    .appendQueryParameter(extKey, extValue)
                    .appendQueryParameter("openSuperVipCardPageId", openSuperVipCardPageId + "")
                    .build();

            String docUrlString = docParameterUri.toString();
            destUri = Uri.parse(originUri.toString()).buildUpon()
                    .clearQuery()
                    .appendQueryParameter(routerConfig().webPageUrlParamKey(), docUrlString)
                    .build();
        } else {
            // With no embedded address, only openSuperVipCardPageId is added, and extKey and
            // extValue are not used.
            destUri = originUri.buildUpon()
                    .appendQueryParameter("openSuperVipCardPageId", openSuperVipCardPageId + "")
                    .build();
        }

        webIntent.setData(destUri);
        // The Intent returned here has been remapped only once, by webPageIntent, before the page
        // id was injected.
        return webIntent;
    }

    /**
     * 折扣卡支付结果页
     *
     * @param applyOrderId 申请折扣卡订单id
     * @param ememberCardId 折扣卡id
     * @param seatOrderId 选座订单id
     * @param openDiscountCardPageId 折扣包页面id
     * @return 支付结果页
     */
    public static Intent discountCardPayResultIntent(long applyOrderId, long ememberCardId, long seatOrderId, long openDiscountCardPageId) {
        if (PatchProxy.isSupport(new Object[]{applyOrderId, ememberCardId, seatOrderId, openDiscountCardPageId}, null, patchRedirect, true,
                "189bd8ee360e2a5624417ce6a610bf42", 4611686018427387904L, new Class[] {long.class, long.class, long.class, long.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{applyOrderId, ememberCardId, seatOrderId, openDiscountCardPageId}, null, patchRedirect, true,
                    "189bd8ee360e2a5624417ce6a610bf42", new Class[] {long.class, long.class, long.class, long.class}, Intent.class);
        }
        // All four long ids are turned into decimal strings; inner is not in the map, so
        // buildRouteIntent appends inner=1.
        final Map<String, String> params = new HashMap<>();
        params.put("applyOrderId", String.valueOf(applyOrderId));
        params.put("ememberCardId", String.valueOf(ememberCardId));
        params.put("seatOrderId", String.valueOf(seatOrderId));
        params.put("openDiscountCardPageId", String.valueOf(openDiscountCardPageId));
        Intent discountCardPayResultIntent = buildRouteIntent(routerConfig().discountCardPayResult(), params);
        return resolveCopywriterIntent(
                discountCardPayResultIntent
        );
    }

    /**
     * 二维码扫描uri
     * @return 扫码页
     */
    public static Intent captureIntent() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true,
                "0df1f667e9e35ec43336b544ad78e131", 4611686018427387904L, new Class[]{}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true,
                    "0df1f667e9e35ec43336b544ad78e131", new Class[]{}, Intent.class);
        }
        // key_type is the int 1, and scan_tips is a fixed tip string shown by the scan page; both
        // are extras and are not part of the route URI.
        final Intent intent = routeIntent(routerConfig().capture());
        intent.putExtra("key_type", 1);
        intent.putExtra("scan_tips", "请对准猫娱卡背面的二维码");
        return resolveCopywriterIntent(
                intent
        );
    }

    /**
     * Gives a route with no parameters of its own, so the result carries only inner=1 on the base
     * URI with its query cleared.
     */
    private static Intent routeIntent(String uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, patchRedirect, true,
                "793bd1c949d8cbd8a6d66f4b95c647e4", 4611686018427387904L, new Class[]{String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{uri}, null, patchRedirect, true,
                    "793bd1c949d8cbd8a6d66f4b95c647e4", new Class[]{String.class}, Intent.class);
        }
        return buildRouteIntent(uri, new HashMap<String, Object>());
    }

    /**
     * Reads params as alternating key and value, for example ("orderId", 42L) gives orderId=42.
     * Keys and values go through String.valueOf, so null becomes "null", and when a key repeats,
     * the later value wins in the map.
     */
    private static Intent buildIntent(String uri, Object... params) {
        if (PatchProxy.isSupport(new Object[]{uri, params}, null, patchRedirect, true,
                "961fa1f4f752cd27e4f5282d5b3db7eb", 4611686018427387904L, new Class[]{String.class, Object[].class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{uri, params}, null, patchRedirect, true,
                    "961fa1f4f752cd27e4f5282d5b3db7eb", new Class[]{String.class, Object[].class}, Intent.class);
        }
        int argsCount = params.length;

        // An odd count such as ("movieId", 1, "inner") has no value for the last key and throws
        // before any Intent is built.
        if (argsCount % 2 != 0) {
            throw new IllegalArgumentException("params size must be even number");
        } else {
            Map<String, Object> paramsMap = new HashMap<>();

            for (int i = 0; i < argsCount; i += 2) {
                String key = String.valueOf(params[i]);
                String value = String.valueOf(params[i + 1]);
                paramsMap.put(key, value);
            }

            return buildRouteIntent(uri, paramsMap);
        }
    }

    /**
     * Looks up the route, with its query removed, in CopyWriterManager. With no mapping, the
     * Intent is returned unchanged. A mapping with no template marker replaces the whole URI and
     * drops the old query. A mapping with <=name> placeholders keeps the old query and adds each
     * mapped parameter with the old value of name.
     */
    private static Intent resolveCopywriterIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, null, patchRedirect, true,
                "b1c4adacb857b05c7d51c37ac49612b8", 4611686018427387904L, new Class[]{Intent.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{intent}, null, patchRedirect, true,
                    "b1c4adacb857b05c7d51c37ac49612b8", new Class[]{Intent.class}, Intent.class);
        }
        // A request with no data URI has no route key to look up, so it is returned unchanged;
        // this is the case for the empty Intent that webPageIntent builds for an empty url.
        if (intent.getData() == null) {
            return intent;
        }
        Uri oldUri = intent.getData();
        // The lookup key is the data URI with scheme, host and path kept and the query removed, so
        // the same route maps the same way whatever ids it carries.
        String key = oldUri.buildUpon()
                .clearQuery()
                .build()
                .toString();
        String newKey = CopyWriterManager.getInstance().getCopyWriterString(key);
        // An empty or missing mapping means this route is not remapped.
        if (TextUtils.isEmpty(newKey)) {
            return intent;
        }
        // Every percent sign and space is removed from the mapped string before it is parsed.
        String newUriString = newKey.replaceAll("[% ]", "");
        try {
            // Template mode needs both "<=" and ">" in the mapped string; otherwise the else
            // branch replaces the URI outright.
            if (newUriString.contains("<=") && newUriString.contains(">")) {
                final Uri copyWriterUri = Uri.parse(newUriString);
                // The builder starts from the mapped scheme, host and path, with the old encoded
                // query copied verbatim, so every original parameter survives.
                final Uri.Builder builder = copyWriterUri
                        .buildUpon()
                        .clearQuery()
                        .encodedQuery(oldUri.getEncodedQuery());
                final Set<String> paramKeys = copyWriterUri.getQueryParameterNames();
                // The pattern captures the name between "<=" and the next ">", for example
                // cinemaId from the placeholder <=cinemaId>.
                final Pattern pattern = Pattern.compile("<=([^>]*)>");
                for (String paramKey : paramKeys) {
                    final String placeHolder = copyWriterUri.getQueryParameter(paramKey);
                    final Matcher matcher = pattern.matcher(placeHolder);
                    // Mapped parameters whose value has no placeholder are not copied, so literal
                    // values in the mapping are dropped.
                    if (!matcher.find()) {
                        continue;
                    }
                    final String keyName = matcher.group(1);
                    final String keyValue = oldUri.getQueryParameter(keyName);
                    // A parameter whose name matches its placeholder is skipped because the copied
                    // old query already holds it, and a missing or empty old value adds nothing.
                    // With old query cinemaId=7&inner=1 and mapping
                    // id=<=cinemaId>&cinemaId=<=cinemaId>, the result query is
                    // cinemaId=7&inner=1&id=7.
                    if (TextUtils.equals(paramKey, keyName) || TextUtils.isEmpty(keyValue)) {
                        continue;
                    }
                    builder.appendQueryParameter(paramKey, keyValue);
                }
                intent.setData(builder.build());
            } else {
                // Plain replacement: the old query, including ids and inner, is not carried over
                // to the mapped URI.
                intent.setData(Uri.parse(newUriString));
            }
        } catch (Exception ignored) {
        }
        // The same Intent instance is returned, whether changed or not. Any exception thrown
        // during remapping is swallowed before setData runs, so the Intent keeps its old data.
        return intent;
    }

    /**
     * Parses the base route, clears its query and appends each map entry through String.valueOf,
     * so the order follows the map's iteration order and null values become "null".
     */
    private static Intent buildRouteIntent(String uri, Map<String, ?> params) {
        if (PatchProxy.isSupport(new Object[]{uri, params}, null, patchRedirect, true,
                "8031cdf667f9bf123a786c69f99639da", 4611686018427387904L, new Class[]{String.class, Map.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{uri, params}, null, patchRedirect, true,
                    "8031cdf667f9bf123a786c69f99639da", new Class[]{String.class, Map.class}, Intent.class);
        }
        Uri.Builder builder = Uri.parse(uri).buildUpon().clearQuery();
        if (params != null) {
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, String.valueOf(params.get(key)));
            }
        }
        Uri routerUri = builder.build();
        // inner=1 is appended only when inner is missing or empty; an explicit value such as 1
        // from buildIntent is kept, and an empty inner gets a second inner=1 appended after it.
        if (TextUtils.isEmpty(routerUri.getQueryParameter("inner"))) {
            routerUri = builder.appendQueryParameter("inner", "1").build();
        }

        // The Intent is implicit, with ACTION_VIEW, the built URI and CATEGORY_DEFAULT, so
        // resolution depends on an activity declaring a matching filter.
        Intent intent = new Intent(Intent.ACTION_VIEW, routerUri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    /**
     * 启动登录
     *
     * @param callback 请求结果的回调
     */
    public static void login(Activity activity, RouteNavigator callback) {
        if (PatchProxy.isSupport(new Object[]{activity, callback}, null, patchRedirect, true,
                "1a683415d20caf35a675f0b5e07bef5b", 4611686018427387904L, new Class[]{Activity.class, RouteNavigator.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, callback}, null, patchRedirect, true,
                    "1a683415d20caf35a675f0b5e07bef5b", new Class[]{Activity.class, RouteNavigator.class},
                    void.class);
            return;
        }
        // The config carries out the login flow and reports the result through the given
        // RouteNavigator.
        routerConfig().login(activity, callback);
    }

    /**
     * 使用默认回调启动登录
     */
    public static void loginWithDefault(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true,
                "34b3c764f86d25e55836d900e85661ed", 4611686018427387904L, new Class[]{Activity.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true,
                    "34b3c764f86d25e55836d900e85661ed", new Class[]{Activity.class},
                    void.class);
            return;
        }
        // Uses the shared DefaultRouteNavigator instance as the callback instead of one supplied
        // by the caller.
        login(activity, DefaultRouteNavigator.getInstance());
    }

    /**
     * 启动收银台支付
     *
     * @param activity 当前页面
     * @param orderId  订单ID
     */
    public static void cashier(Activity activity, String orderId, String random, int scene) {
        if (PatchProxy.isSupport(new Object[]{activity, orderId, random, scene}, null, patchRedirect, true,
                "33033aea4acd118446f55c559baea20f", 4611686018427387904L, new Class[]{Activity.class, String.class, String.class, int.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, orderId, random, scene}, null, patchRedirect, true,
                    "33033aea4acd118446f55c559baea20f", new Class[]{Activity.class, String.class, String.class, int.class},
                    void.class);
            return;
        }
        // orderId, random and scene are passed unchanged to the config's cashier.
        routerConfig().cashier(activity, orderId, random, scene);
    }

    /**
     * 网页跳转,url为空时返回空Intent
     *
     * @param url 传入h5的地址
     * @return 网页跳转Intent
     */
    public static Intent webPageIntent(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, patchRedirect, true,
                "69ffad01f2ed67e4e9e4e76b1e94ccfb", 4611686018427387904L, new Class[]{String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{url}, null, patchRedirect, true,
                    "69ffad01f2ed67e4e9e4e76b1e94ccfb", new Class[]{String.class}, Intent.class);
        }
        // An empty or null url yields an Intent with no data, so resolveCopywriterIntent returns
        // it unchanged and callers see an Intent with no route.
        if (TextUtils.isEmpty(url)) {
            return resolveCopywriterIntent(
                    new Intent()
            );
        }

        // For a non-empty url the config builds the web Intent, and copywriter remapping then runs
        // on its data URI.
        return resolveCopywriterIntent(
                routerConfig().webPageIntent(url)
        );
    }

    /**
     * The JVM initializes this holder lazily and thread-safely on first access to config, so the
     * provider is loaded exactly once. The application context is read at that moment, and a
     * failure in getProvider fails class initialization for any later use.
     */
    public static class ConfigHolder {
        public static final MovieIRouterConfig config;

        static {
            config = ServiceProviderLoader.getProvider(ApplicationContextHolder.getContext(), MovieIRouterConfig.class);
        }
    }

    private static MovieIRouterConfig routerConfig() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true,
                "36aa3dcc8c8e600f2c0020424dcb1a8f", 4611686018427387904L, new Class[0], MovieIRouterConfig.class)) {
            return (MovieIRouterConfig) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true,
                    "36aa3dcc8c8e600f2c0020424dcb1a8f", new Class[0], MovieIRouterConfig.class);
        }
        // Reading ConfigHolder.config triggers the one-time provider load on the first call; later
        // calls return the same instance.
        return ConfigHolder.config;
    }

    /**
     * 无实际操作
     */
    public static void dispatchCode(int id) {
        // Apart from the PatchProxy guard, this method has no body, so without a redirect the call
        // does nothing.
        if (PatchProxy.isSupport(new Object[]{id}, null, patchRedirect, true,
                "eeb29eac8733ff17605d612bb740a011", 4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{id}, null, patchRedirect, true,
                    "eeb29eac8733ff17605d612bb740a011", new Class[]{int.class}, void.class);
            return;
        }
    }

    /**
     * 粉丝见面会详情分享uri
     * @param activityId 活动id
     * @return 粉丝见面会分享uri
     */
    public static Intent fansMeetingShareIntent(String activityId){
        if (PatchProxy.isSupport(new Object[]{activityId}, null, patchRedirect, true,
                "ea0bea44f41a8a37fcd22863ca953d74", 4611686018427387904L, new Class[]{String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{activityId}, null, patchRedirect, true,
                    "ea0bea44f41a8a37fcd22863ca953d74", new Class[]{String.class}, Intent.class);
        }
        // The config builds the fan meeting share Intent from the activity id, and only copywriter
        // remapping is applied here.
        return resolveCopywriterIntent(routerConfig().fansMeetingShare(activityId));
    }

}

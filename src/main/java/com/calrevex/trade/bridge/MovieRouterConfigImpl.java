/*
 * Answers the movie trade module's routing questions for this app. Most methods return fixed
 * calrevex deep-link strings. Most Intent builders append their arguments as query parameters to a
 * calrevex path and return a VIEW intent for the caller to start, while jumpToMap starts its
 * activity itself. login, cashier and the risk-verify methods hand off to UserAccount and
 * CashierLauncher. login keeps one live subscription in loginSubscription, so that account events
 * drive the given RouteNavigator. Each guarded method first checks PatchProxy against the shared
 * changeQuickRedirect and returns the redirected result when one applies.
 */
package com.calrevex.trade.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calrevex.base.UserAccount;
import com.drarevel.account.AccountManager.AccountEvent;
import com.drarevel.android.pay.cashier.CashierLauncher;
import com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.android.movie.tradebase.route.Routable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Subscription;

public class MovieRouterConfigImpl implements MovieIRouterConfig {
    /**
     * These are the page numbers that orderListIntent puts into the order-center intent:
     * SEAT_ORDER_LIST matches the page for type 0, and DEAL_ORDER_LIST matches the page for type
     * 1. That method writes the same numbers as literals rather than reading these fields, so the
     * two must be kept in step by hand.
     */
    public static final int DEAL_ORDER_LIST = 2;
    public static final int SEAT_ORDER_LIST = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the login-state subscription from the most recent login call on this instance. The old
     * one is unsubscribed before it is replaced.
     */
    private Subscription loginSubscription;

    public MovieRouterConfigImpl() {
        // With a registered redirect, the constructor's work is handed to PatchProxy. Otherwise
        // construction does nothing beyond creating the object.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61a2a3598cd8b99955520157ecc14a91", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61a2a3598cd8b99955520157ecc14a91", new Class[0], Void.TYPE);
        }
    }

    /**
     * This and the other route getters return one constant calrevex URI string each and do no
     * work. Their query parameters are returned exactly as written, and nothing in this class
     * substitutes values into them.
     */
    @Override
    public String movieMain() {
        return "calrevex://com.calrevex.movie/movietab";
    }

    @Override
    public String movieCinemaList() {
        return "calrevex://com.calrevex.movie/movie/movie_cinemalist?movieId=xxx";
    }

    @Override
    public String poiCinema() {
        return "calrevex://com.calrevex.movie/movie/poicinema?cinemaId=xxx";
    }

    @Override
    public String selectSeat() {
        return "calrevex://com.calrevex.movie/movie/select_seat?seqNo=xxx&date=xxx&cinemaId=xxx";
    }

    @Override
    public String paySeat() {
        return "calrevex://com.calrevex.movie/movie/submitorder?orderId=xxx";
    }

    @Override
    public String giftCard() {
        return "calrevex://com.calrevex.movie/movie/pay/point/card";
    }

    @Override
    public String seatPayResult() {
        return "calrevex://com.calrevex.movie/movie/seat_pay_result?orderId=xxx";
    }

    @Override
    public String seatOrderDetail() {
        return "calrevex://com.calrevex.movie/movie/order_detail?orderId=xxx";
    }

    @Override
    public String dealList() {
        return "calrevex://com.calrevex.movie/movie/cinema_deals_list?cinemaId=xxx";
    }

    @Override
    public String dealDetail() {
        return "calrevex://com.calrevex.movie/movie/deal/detail?dealId=xxx";
    }

    @Override
    public String payDeal() {
        return "calrevex://com.calrevex.movie/movie/deal/pay";
    }

    @Override
    public String dealPayResult() {
        return "calrevex://com.calrevex.movie/movie/deal/pay_result?orderId=xxx";
    }

    @Override
    public String dealOrderDetail() {
        return "calrevex://com.calrevex.movie/movie/deal_order_detail?orderId=xxx";
    }

    @Override
    public String fansMeeting() {
        return "calrevex://com.calrevex.movie/movie/fans_meeting?cinemaId=xxx";
    }

    @Override
    public void init(Context context) {
    }

    /**
     * Unlike most other route strings, this one and discountCardPayResult use xx rather than xxx
     * as their query values.
     */
    @Override
    public String payDiscountCard() {
        return "calrevex://com.calrevex.movie/movie/buydiscountcard?tradeno=xx&pay_token=xx&applyOrderId=xx&ememberCardId=xx";
    }

    @Override
    public String discountCardPayResult() {
        return "calrevex://com.calrevex.movie/movie/emember_card_status_result?applyOrderId=xx&ememberCardId=xx&openDiscountCardPageId=xx";
    }

    /**
     * Carries the cinema twice: its cinemaId as a query parameter on the cinema_detail path, and
     * the whole MovieCinema object as the movieCinema extra. A null movieCinema throws
     * NullPointerException when cinemaId is read, before any intent is returned.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public Intent cinemaDetailIntent(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, false, "b76c6e2b7eb0280987ef96d4fa218831", 4611686018427387904L, new Class[]{MovieCinema.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, false, "b76c6e2b7eb0280987ef96d4fa218831", new Class[]{MovieCinema.class}, Intent.class);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri build = Uri.parse("calrevex://com.calrevex.movie/movie/cinema_detail").buildUpon().appendQueryParameter("cinemaId", String.valueOf(movieCinema.cinemaId)).build();
        intent.putExtra("movieCinema", movieCinema);
        intent.setData(build);
        return intent;
    }

    @Override
    public String hotList() {
        return "calrevex://com.calrevex.movie/movie/movielist";
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public String moreMerchantList() {
        return "calrevex://com.calrevex.movie/movie/deal_merchants";
    }

    /**
     * Both ids are written as decimal strings. For example, movieId 7 and videoId 12 give the
     * trailer path with movieId=7&videoId=12; the returned intent carries no extras.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public Intent trailerIntent(long movieId, long videoId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(videoId)}, this, changeQuickRedirect, false, "bce3c62b86067fd5c81e065af962b25c", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(videoId)}, this, changeQuickRedirect, false, "bce3c62b86067fd5c81e065af962b25c", new Class[]{Long.TYPE, Long.TYPE}, Intent.class);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movieId", String.valueOf(movieId));
        hashMap.put("videoId", String.valueOf(videoId));
        return new Intent("android.intent.action.VIEW", Uri.parse("calrevex://com.calrevex.movie/movie/trailer").buildUpon().appendQueryParameter("movieId", String.valueOf(movieId)).appendQueryParameter("videoId", String.valueOf(videoId)).build());
    }

    /**
     * Maps the caller's list type onto the order center's page extra: type 0 gives page 0 and type
     * 1 gives page 2. Any other type, including negatives, returns the order_center intent with no
     * page extra at all.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public Intent orderListIntent(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "3a8db6af9767e1b5ebd3b5e10ecb0513", 4611686018427387904L, new Class[]{Integer.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "3a8db6af9767e1b5ebd3b5e10ecb0513", new Class[]{Integer.TYPE}, Intent.class);
        }
        // The base URI has no query, so the page, when set, travels only as an int extra.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("calrevex://com.calrevex.movie/order_center"));
        if (type == 0) {
            intent.putExtra("page", 0);
        } else if (type == 1) {
            intent.putExtra("page", 2);
        }
        return intent;
    }

    /**
     * Appends id and nm, and Uri.Builder percent-encodes the values. For example, movieId 42 with
     * the name A B yields id=42&nm=A%20B on the moviedetail path.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public Intent movieDetailIntent(long movieId, String movieName) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), movieName}, this, changeQuickRedirect, false, "e277689f9e13f0a3a0e5e7be60b69320", 4611686018427387904L, new Class[]{Long.TYPE, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(movieId), movieName}, this, changeQuickRedirect, false, "e277689f9e13f0a3a0e5e7be60b69320", new Class[]{Long.TYPE, String.class}, Intent.class);
        }
        return new Intent("android.intent.action.VIEW", Uri.parse("calrevex://com.calrevex.movie/movie/moviedetail").buildUpon().appendQueryParameter("id", String.valueOf(movieId)).appendQueryParameter("nm", movieName).build());
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public void login(Activity activity, RouteNavigator routeNavigator) {
        if (PatchProxy.isSupport(new Object[]{activity, routeNavigator}, this, changeQuickRedirect, false, "95a53356fab9e2ecd8c80da4367ced11", 4611686018427387904L, new Class[]{Activity.class, RouteNavigator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, routeNavigator}, this, changeQuickRedirect, false, "95a53356fab9e2ecd8c80da4367ced11", new Class[]{Activity.class, RouteNavigator.class}, Void.TYPE);
            // The return stops the subscription and login below from also running after a redirect
            // has handled the call.
            return;
        }
        // Subscribes before starting login so the result event cannot be missed. Callbacks arrive
        // on the main thread, because the navigator may touch the UI. The previous subscription is
        // unsubscribed when a new login starts.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        // Both lambdas capture this call's routeNavigator, so events from the new subscription go
        // to the navigator passed most recently.
        loginSubscription = UserAccount.getInstance().observeLoginState().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(event -> onLoginEvent(routeNavigator, event), error -> onLoginError(routeNavigator, error));
        UserAccount.getInstance().login(activity);
    }

    // Maps the account login result code to the navigation result.
    static void onLoginEvent(RouteNavigator routeNavigator, AccountEvent accountEvent) {
        if (PatchProxy.isSupport(new Object[]{routeNavigator, accountEvent}, null, changeQuickRedirect, true, "0f7826b0adfe598a38598846edc97f21", 4611686018427387904L, new Class[]{RouteNavigator.class, AccountEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{routeNavigator, accountEvent}, null, changeQuickRedirect, true, "0f7826b0adfe598a38598846edc97f21", new Class[]{RouteNavigator.class, AccountEvent.class}, Void.TYPE);
            return;
        }
        // Codes 10 and 13 both navigate with 1, code 11 with 2 and code 12 with 3. Any other code
        // returns without navigating, and the subscription stays open for later events.
        switch (accountEvent.code) {
            case 10:
                routeNavigator.navigate(1);
                return;
            case 11:
                routeNavigator.navigate(2);
                return;
            case 12:
                routeNavigator.navigate(3);
                return;
            case 13:
                routeNavigator.navigate(1);
                return;
            default:
                return;
        }
    }

    /**
     * A failed login-state stream navigates with 2, the same value onLoginEvent sends for code 11.
     * After onError the subscription has ended, so a later login call is needed to listen again.
     */
    static void onLoginError(RouteNavigator routeNavigator, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{routeNavigator, error}, null, changeQuickRedirect, true, "0bd9eb32ece55d55d8e852e483fb9da4", 4611686018427387904L, new Class[]{RouteNavigator.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{routeNavigator, error}, null, changeQuickRedirect, true, "0bd9eb32ece55d55d8e852e483fb9da4", new Class[]{RouteNavigator.class, Throwable.class}, Void.TYPE);
        } else {
            routeNavigator.navigate(2);
        }
    }

    /**
     * Forwards all four arguments unchanged, and in the same order, to CashierLauncher.launch. No
     * checking or conversion happens here, so the caller must supply values in the form the
     * launcher takes.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public void cashier(Activity activity, String str, String str2, int i) {
        if (PatchProxy.isSupport(new Object[]{activity, str, str2, new Integer(i)}, this, changeQuickRedirect, false, "13c5085b58bd6dda0b69239becb9557a", 4611686018427387904L, new Class[]{Activity.class, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, str, str2, new Integer(i)}, this, changeQuickRedirect, false, "13c5085b58bd6dda0b69239becb9557a", new Class[]{Activity.class, String.class, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            CashierLauncher.launch(activity, str, str2, i);
        }
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public String capture() {
        return "calrevex://com.calrevex.movie/movie/giftcapture";
    }

    /**
     * Unlike the route getters, this returns UserAccount's getResponseJson result, not a URI.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public String riskVerify() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b5427be9a12bcc04455e46a8b8cf997", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b5427be9a12bcc04455e46a8b8cf997", new Class[0], String.class);
        }
        return UserAccount.getInstance().getResponseJson();
    }

    /**
     * Passes message, left and right to UserAccount.openAccountPage in that order, together with
     * the calling activity.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public void startRiskVerify(Activity activity, String message, String left, String right, Routable routable) {
        if (PatchProxy.isSupport(new Object[]{activity, message, left, right, routable}, this, changeQuickRedirect, false, "3c77d61a357325130b6b48dc628239ac", 4611686018427387904L, new Class[]{Activity.class, String.class, String.class, String.class, Routable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, message, left, right, routable}, this, changeQuickRedirect, false, "3c77d61a357325130b6b48dc628239ac", new Class[]{Activity.class, String.class, String.class, String.class, Routable.class}, Void.TYPE);
        } else {
            UserAccount.getInstance().openAccountPage(activity, message, left, right);
        }
    }

    /**
     * Uses the merchant path rather than a movie one, and puts seqNo into the query as given.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public Intent fansMeetingShare(String seqNo) {
        if (PatchProxy.isSupport(new Object[]{seqNo}, this, changeQuickRedirect, false, "2d737e11750446e93db410f0dbd17e15", 4611686018427387904L, new Class[]{String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{seqNo}, this, changeQuickRedirect, false, "2d737e11750446e93db410f0dbd17e15", new Class[]{String.class}, Intent.class);
        }
        return new Intent("android.intent.action.VIEW", Uri.parse("calrevex://com.calrevex.movie/merchant/fans_meeting_share").buildUpon().appendQueryParameter("seqNo", seqNo).build());
    }

    /**
     * orderId is written in decimal, so order 1001 gives orderId=1001 on the vod/payresult path.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public Intent vodPayResult(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "c68fedbbc14dc5e8c215b567ed6a4403", 4611686018427387904L, new Class[]{Long.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "c68fedbbc14dc5e8c215b567ed6a4403", new Class[]{Long.TYPE}, Intent.class);
        }
        return new Intent("android.intent.action.VIEW", Uri.parse("calrevex://com.calrevex.movie/movie/vod/payresult").buildUpon().appendQueryParameter("orderId", String.valueOf(orderId)).build());
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public Intent webPageIntent(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "9b92a1b95ccede306fa23f38665abdf5", 4611686018427387904L, new Class[]{String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "9b92a1b95ccede306fa23f38665abdf5", new Class[]{String.class}, Intent.class);
        }
        // Links already in the calrevex scheme are opened directly. All other links are wrapped in
        // the in-app web page, and the original URL is passed under the "url" key.
        Uri uri = Uri.parse(url);
        // The scheme match is exact and case-sensitive. A URL with no scheme gives null here, so
        // relative links fall through to the wrapped web page.
        if (TextUtils.equals(uri.getScheme(), "calrevex")) {
            return new Intent("android.intent.action.VIEW", uri);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        String pagePath = "web";
        // A URL on the one authority checked here opens the exportweb page instead of web. The
        // authority must match exactly, including any port or user info it carries.
        if (TextUtils.equals(uri.getAuthority(), "s.ticketing.example")) {
            pagePath = "exportweb";
        }
        // The whole original URL, not just its path, goes into the url parameter, encoded by the
        // builder. For example, an https link on any other host becomes the web path on
        // com.calrevex.movie with url set to that full link.
        intent.setData(new Uri.Builder().scheme("calrevex").authority("com.calrevex.movie").path(pagePath).appendQueryParameter("url", url).build());
        return intent;
    }

    /**
     * Must stay equal to the key that webPageIntent writes, since both name the url query
     * parameter.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public String webPageUrlParamKey() {
        return "url";
    }

    /**
     * Unlike the Intent builders, this starts the activity itself. As in cinemaDetailIntent, the
     * cinema is sent both as cinemaId in the query and as the movieCinema extra. A null
     * movieCinema throws before anything starts.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public void jumpToMap(Activity activity, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{activity, movieCinema}, this, changeQuickRedirect, false, "4539826dbaa2bdfc8dbfc64af2fa8c6d", 4611686018427387904L, new Class[]{Activity.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, movieCinema}, this, changeQuickRedirect, false, "4539826dbaa2bdfc8dbfc64af2fa8c6d", new Class[]{Activity.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("calrevex://com.calrevex.movie/map").buildUpon().appendQueryParameter("cinemaId", String.valueOf(movieCinema.cinemaId)).build());
        intent.putExtra("movieCinema", movieCinema);
        activity.startActivity(intent);
    }

    /**
     * Adds from=1 on every call, alongside the decimal movieId, on the shortcomment/edit path.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public Intent movieReview(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "27c7c871382fda74c22e21158947e917", 4611686018427387904L, new Class[]{Long.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "27c7c871382fda74c22e21158947e917", new Class[]{Long.TYPE}, Intent.class);
        }
        return new Intent("android.intent.action.VIEW", Uri.parse("calrevex://com.calrevex.movie/movie/shortcomment/edit").buildUpon().appendQueryParameter("movieId", String.valueOf(movieId)).appendQueryParameter("from", "1").build());
    }

    /**
     * The movie goes under the key id here, whereas movieReview and trailerIntent use movieId.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig
    public Intent movieWishShare(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "f967fa88ca8a91f656874551e567ee3a", 4611686018427387904L, new Class[]{Long.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "f967fa88ca8a91f656874551e567ee3a", new Class[]{Long.TYPE}, Intent.class);
        }
        return new Intent("android.intent.action.VIEW", Uri.parse("calrevex://com.calrevex.movie/movie/moviewish/share").buildUpon().appendQueryParameter("id", String.valueOf(movieId)).build());
    }
}

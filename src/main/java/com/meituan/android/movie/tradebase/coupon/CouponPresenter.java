/*
 * Connects a CouponView to two request pipelines. Coupon codes from the view are checked as gift
 * cards through the seat service. Pay info from the view is priced through the pay-order service.
 * Each incoming value starts its own request, and small action objects route the result or error
 * back to the view through this class's static methods. Each method first asks PatchProxy whether
 * a redirect is installed; if one is, accessDispatch runs in its place and the body is skipped.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.service.MovieSeatService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponPresenter extends PresenterHolder<CouponView>{
    /**
     * Redirect slot passed to PatchProxy.isSupport at the start of each method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used in this class only by requestPrice, to fetch the pay order for a PayInfo.
     */
    public MoviePayOrderService orderService;
    /**
     * Used in this class only by queryCoupon, to check a gift card code.
     */
    public MovieSeatService seatService;

    /**
     * When a redirect handles construction, the early return leaves both service fields null.
     */
    public CouponPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f14df57ff3c863ccbebe90b182ab238d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f14df57ff3c863ccbebe90b182ab238d", new Class[0], Void.TYPE);
            return;
        }
        this.seatService = MovieSeatService.getInstance();
        this.orderService = MoviePayOrderService.getInstance();
    }

    /**
     * Attaches the view and starts its four streams; every subscription goes to addSubscription.
     */
    @Override
    public void setPresenter(CouponView t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "316a4c58feb4e946bca459ffacc29f94", 4611686018427387904L, new Class[]{CouponView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "316a4c58feb4e946bca459ffacc29f94", new Class[]{CouponView.class}, Void.TYPE);
            return;
        }
        // Must stay ahead of the two subscribe calls below, because they read this.presenter
        // rather than t.
        super.setPresenter(t);
        // Empty actions for value and error: each switch is ignored, and an error ends this
        // subscription without being reported.
        addSubscription(t.getSwitches().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        addSubscription(t.observeCancel().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        subscribePayIntent();
        subscribeCouponCode();
    }

    /**
     * retry() resubscribes whenever the code stream errors, so later codes still arrive; each code
     * goes through RequestCouponAction to requestCoupon.
     */
    private void subscribeCouponCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7fa7b060b2cb754c66ee82f9cd6077af", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7fa7b060b2cb754c66ee82f9cd6077af", new Class[0], Void.TYPE);
        } else {
            addSubscription(((CouponView) this.presenter).getCouponCodes().retry().subscribe(RequestCouponAction.create(this)));
        }
    }

    /**
     * One check per code: just wraps the code, flatMap turns it into queryCoupon's request, and
     * GiftDataMapper unwraps each GiftInfoResult before the RxSchedulers transformer is applied.
     * For example, one code entered yields one request whose data reaches view.showGiftInfo.
     */
    public static void requestCoupon(CouponPresenter couponPresenter, String code) {
        if (PatchProxy.isSupport(new Object[]{couponPresenter, code}, null, changeQuickRedirect, true, "e411efd6597671695706cc6842df5402", 4611686018427387904L, new Class[]{CouponPresenter.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponPresenter, code}, null, changeQuickRedirect, true, "e411efd6597671695706cc6842df5402", new Class[]{CouponPresenter.class, String.class}, Void.TYPE);
            return;
        }
        rx.Observable observable = rx.Observable.just((Object) code).flatMap(QueryCouponMapper.create(couponPresenter)).map(GiftDataMapper.getInstance()).compose(RxSchedulers.observableTransformer());
        // The view is read once here, so ShowGiftInfoAction keeps this reference; the error path
        // rereads the field later in onGiftCardError.
        CouponView view = couponPresenter.presenter;
        couponPresenter.addSubscription(observable.subscribe(new SafeActionSubscriber(ShowGiftInfoAction.create(view), GiftCardErrorAction.create(couponPresenter))));
    }

    /**
     * Reached through QueryCouponMapper inside requestCoupon's flatMap.
     */
    public static rx.Observable queryCoupon(CouponPresenter couponPresenter, String code) {
        return PatchProxy.isSupport(new Object[]{couponPresenter, code}, null, changeQuickRedirect, true, "cbfd645e3f48f7a30f6704250d836d8e", 4611686018427387904L, new Class[]{CouponPresenter.class, String.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{couponPresenter, code}, null, changeQuickRedirect, true, "cbfd645e3f48f7a30f6704250d836d8e", new Class[]{CouponPresenter.class, String.class}, rx.Observable.class) : couponPresenter.seatService.checkGiftCardCode(code);
    }

    /**
     * With a view attached, shows the failure and logs the error under the view's host class; with
     * none attached, the error is dropped.
     */
    public static void onGiftCardError(CouponPresenter couponPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{couponPresenter, error}, null, changeQuickRedirect, true, "8f044c84e1c4331c0123bfda52f9474e", 4611686018427387904L, new Class[]{CouponPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponPresenter, error}, null, changeQuickRedirect, true, "8f044c84e1c4331c0123bfda52f9474e", new Class[]{CouponPresenter.class, Throwable.class}, Void.TYPE);
        } else if (couponPresenter.presenter != null) {
            ((CouponView) couponPresenter.presenter).showFailure(error);
            CodeLogger.logError(((CouponView) couponPresenter.presenter).getHostClass(), "check gift card", error);
        }
    }

    /**
     * Same pattern as subscribeCouponCode: retry() keeps the pay stream alive across errors, and
     * each PayInfo goes through RequestPriceAction to requestPrice.
     */
    private void subscribePayIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf47e9eff17f7c407786b0e10cf1f1b6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf47e9eff17f7c407786b0e10cf1f1b6", new Class[0], Void.TYPE);
        } else {
            addSubscription(((CouponView) this.presenter).getPayIntents().retry().subscribe(RequestPriceAction.create(this)));
        }
    }

    /**
     * Sends the fetched order to view.showPayOrder and any error to onPriceError; the view is
     * captured at subscription time, as in requestCoupon.
     */
    public static void requestPrice(CouponPresenter couponPresenter, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{couponPresenter, payInfo}, null, changeQuickRedirect, true, "119118cea174516cfc4f6041ff202bdd", 4611686018427387904L, new Class[]{CouponPresenter.class, PayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponPresenter, payInfo}, null, changeQuickRedirect, true, "119118cea174516cfc4f6041ff202bdd", new Class[]{CouponPresenter.class, PayInfo.class}, Void.TYPE);
            return;
        }
        rx.Observable observable = couponPresenter.orderService.getPayOrder(payInfo).compose(RxSchedulers.observableTransformer());
        CouponView view = couponPresenter.presenter;
        couponPresenter.addSubscription(observable.subscribe(new SafeActionSubscriber(ShowPayOrderAction.create(view), PriceErrorAction.create(couponPresenter))));
    }

    /**
     * Differs from onGiftCardError only in calling showError instead of showFailure and in its log
     * tag.
     */
    public static void onPriceError(CouponPresenter couponPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{couponPresenter, error}, null, changeQuickRedirect, true, "8d8503cb52c4ad2c7e3f595db1f4d788", 4611686018427387904L, new Class[]{CouponPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponPresenter, error}, null, changeQuickRedirect, true, "8d8503cb52c4ad2c7e3f595db1f4d788", new Class[]{CouponPresenter.class, Throwable.class}, Void.TYPE);
        } else if (couponPresenter.presenter != null) {
            ((CouponView) couponPresenter.presenter).showError(error);
            CodeLogger.logError(((CouponView) couponPresenter.presenter).getHostClass(), "invoke price", error);
        }
    }
}

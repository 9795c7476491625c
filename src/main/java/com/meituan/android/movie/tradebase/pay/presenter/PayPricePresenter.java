/*
 * Drives the price display of a pay screen through two RxJava pipelines over a PayPriceView.
 * setPresenter attaches the view and then wires both pipelines: subscribeIntents routes PayInfo
 * values from the view's payCancel stream into intentSubject, where switchMap runs a price query
 * per value and ShowPriceAction or PriceErrorAction shows the result or the error. subscribeEvents
 * sends each PayInfo from getResultStream to loadPrice, which runs an independent query whose
 * outcome goes to SuccessHandler and ErrorHandler. The static methods are the targets of the small
 * Action1 and Func1 classes, each of which binds this presenter and delegates to one of them.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.pay.PayPriceView;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * PresenterHolder keeps the attached view in a field named presenter, and the static methods here
 * read that field on the PayPricePresenter passed in. Except for showConfirmError, they use it
 * without a null check, so they expect setPresenter to have run.
 */
public class PayPricePresenter extends PresenterHolder<PayPriceView> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * As a PublishSubject, it only delivers values pushed after subscribeIntents has subscribed,
     * so a dispatchIntent made before setPresenter is dropped.
     */
    public rx.subjects.PublishSubject<PayInfo> intentSubject;
    /**
     * Source of both price queries, taken from MoviePayOrderService.getInstance in the
     * constructor.
     */
    public MoviePayOrderService priceService;

    /**
     * Pairs a PayInfo with the price returned for it, so that one object can travel down a stream
     * and reach the view together.
     */
    public static class PriceHolder {
        public PayInfo intent;
        public MoviePayOrderDealsPrice price;

        PriceHolder(MoviePayOrderDealsPrice price, PayInfo payInfo) {
            this.price = price;
            this.intent = payInfo;
        }
    }

    public PayPricePresenter() {
        // A patch for the constructor returns early, leaving intentSubject and priceService null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70c5c9ec65b450487ffbd5f7e57478e6", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70c5c9ec65b450487ffbd5f7e57478e6", new Class[0], Void.TYPE);
            return;
        }
        this.intentSubject = rx.subjects.PublishSubject.create();
        this.priceService = MoviePayOrderService.getInstance();
    }

    @Override
    public void setPresenter(PayPriceView payPriceView) {
        if (PatchProxy.isSupport(new Object[]{payPriceView}, this, changeQuickRedirect, false, "e15d20889bc067bbfbe6053b059cd71a", 4611686018427387904L, new Class[]{PayPriceView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPriceView}, this, changeQuickRedirect, false, "e15d20889bc067bbfbe6053b059cd71a", new Class[]{PayPriceView.class}, Void.TYPE);
            return;
        }
        // super runs first so that the view is stored before either subscription reads it through
        // this.presenter.
        super.setPresenter(payPriceView);
        subscribeIntents();
        subscribeEvents();
    }

    public void subscribeIntents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df804a844b703dcf4b40b639c4c9e202", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df804a844b703dcf4b40b639c4c9e202", new Class[0], Void.TYPE);
        } else {
            ((PayPriceView) this.presenter).payCancel().subscribe(IntentForwarder.create(this));
            // switchMap unsubscribes from the pending query whenever a newer PayInfo arrives. For
            // example, if A is dispatched and B follows before A's price returns, only B's
            // PriceHolder reaches showPrice. An error from any query goes to PriceErrorAction and
            // terminates this subscription.
            addSubscription(this.intentSubject.switchMap(PriceQueryFunc.create(this)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(ShowPriceAction.create(this), PriceErrorAction.create(this))));
        }
    }

    /**
     * Called by IntentForwarder for each PayInfo from payCancel; it feeds the switchMap chain and
     * has no effect on the loadPrice path.
     */
    public static void dispatchIntent(PayPricePresenter payPricePresenter, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payPricePresenter, payInfo}, null, changeQuickRedirect, true, "c906a8de1a04950accaa76de077ec071", 4611686018427387904L, new Class[]{PayPricePresenter.class, PayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPricePresenter, payInfo}, null, changeQuickRedirect, true, "c906a8de1a04950accaa76de077ec071", new Class[]{PayPricePresenter.class, PayInfo.class}, Void.TYPE);
            return;
        }
        payPricePresenter.intentSubject.onNext(payInfo);
    }

    /**
     * Builds, but does not subscribe to, the inner observable for one PayInfo, and switchMap
     * subscribes to it. Its output must be a PriceHolder, because ShowPriceAction casts to that
     * type.
     */
    public static rx.Observable queryPrice(PayPricePresenter payPricePresenter, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payPricePresenter, payInfo}, null, changeQuickRedirect, true, "67b4dfcb104be6a9423d215d57a2d7ec", 4611686018427387904L, new Class[]{PayPricePresenter.class, PayInfo.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{payPricePresenter, payInfo}, null, changeQuickRedirect, true, "67b4dfcb104be6a9423d215d57a2d7ec", new Class[]{PayPricePresenter.class, PayInfo.class}, rx.Observable.class);
        }
        return payPricePresenter.priceService.getOrderDealsPrice(payInfo).map(PriceConfirmMapper.create(payInfo));
    }

    /**
     * payInfo comes first here but second in the PriceHolder constructor.
     */
    public static PriceHolder buildPriceHolder(PayInfo payInfo, MoviePayOrderDealsPrice moviePayOrderDealsPrice) {
        if (PatchProxy.isSupport(new Object[]{payInfo, moviePayOrderDealsPrice}, null, changeQuickRedirect, true, "62b1f70a2847c4a845f09d9ab5975d0c", 4611686018427387904L, new Class[]{PayInfo.class, MoviePayOrderDealsPrice.class}, PriceHolder.class)) {
            return (PriceHolder) PatchProxy.accessDispatch(new Object[]{payInfo, moviePayOrderDealsPrice}, null, changeQuickRedirect, true, "62b1f70a2847c4a845f09d9ab5975d0c", new Class[]{PayInfo.class, MoviePayOrderDealsPrice.class}, PriceHolder.class);
        }
        return new PriceHolder(moviePayOrderDealsPrice, payInfo);
    }

    /**
     * Unpacks the holder for showPayOrderDetail and takes createTime and expireTime from the
     * PayInfo itself, so a holder with a null intent throws NullPointerException here.
     */
    public static void showPrice(PayPricePresenter payPricePresenter, PriceHolder priceHolder) {
        if (PatchProxy.isSupport(new Object[]{payPricePresenter, priceHolder}, null, changeQuickRedirect, true, "1a405ba4a93da384e21d8e90952fbaa8", 4611686018427387904L, new Class[]{PayPricePresenter.class, PriceHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPricePresenter, priceHolder}, null, changeQuickRedirect, true, "1a405ba4a93da384e21d8e90952fbaa8", new Class[]{PayPricePresenter.class, PriceHolder.class}, Void.TYPE);
            return;
        }
        payPricePresenter.presenter.showPayOrderDetail(priceHolder.intent, priceHolder.price, priceHolder.intent.createTime, priceHolder.intent.expireTime);
    }

    /**
     * Reached through PriceErrorAction, the error action of the subscription built in
     * subscribeIntents. It shows the error on the view and logs it against the view's host class
     * before rebuilding the chain.
     */
    public static void handleError(PayPricePresenter payPricePresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{payPricePresenter, error}, null, changeQuickRedirect, true, "321e2f054465f292da82487c14bc32cb", 4611686018427387904L, new Class[]{PayPricePresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPricePresenter, error}, null, changeQuickRedirect, true, "321e2f054465f292da82487c14bc32cb", new Class[]{PayPricePresenter.class, Throwable.class}, Void.TYPE);
            return;
        }
        payPricePresenter.presenter.showPayError(error);
        CodeLogger.logError(payPricePresenter.presenter.getHostClass(), "invoke price", error);
        // the failed stream has ended, so subscribe to the intents again
        payPricePresenter.subscribeIntents();
    }

    /**
     * Each PayInfo from getResultStream gets its own loadPrice call, and unlike subscribeIntents,
     * this subscription is not set up again after a failed request.
     */
    public void subscribeEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8c8b00aaa5622d6bc855c2c5a3bdd46", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8c8b00aaa5622d6bc855c2c5a3bdd46", new Class[0], Void.TYPE);
        } else {
            ((PayPriceView) this.presenter).getResultStream().subscribe(LoadPriceAction.create(this));
        }
    }

    /**
     * Unlike the switchMap path, every call adds a new subscription and none replaces an earlier
     * one. Two quick PayInfo values therefore run two requests, and both results reach
     * SuccessHandler in whichever order they finish.
     */
    public static void loadPrice(PayPricePresenter payPricePresenter, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payPricePresenter, payInfo}, null, changeQuickRedirect, true, "84e90bd42188abd6a39bb7d24251f15f", 4611686018427387904L, new Class[]{PayPricePresenter.class, PayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPricePresenter, payInfo}, null, changeQuickRedirect, true, "84e90bd42188abd6a39bb7d24251f15f", new Class[]{PayPricePresenter.class, PayInfo.class}, Void.TYPE);
            return;
        }
        payPricePresenter.addSubscription(payPricePresenter.priceService.getOrderDealsPrice(payInfo).map(DealsPriceMapper.create(payInfo)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(SuccessHandler.create(payPricePresenter), ErrorHandler.create(payPricePresenter, payInfo))));
    }

    /**
     * Same construction as buildPriceHolder, with payInfo first and price second.
     */
    public static PriceHolder newPriceHolder(PayInfo payInfo, MoviePayOrderDealsPrice moviePayOrderDealsPrice) {
        if (PatchProxy.isSupport(new Object[]{payInfo, moviePayOrderDealsPrice}, null, changeQuickRedirect, true, "04b0529dd3c7dca2efd10d8c56cadb49", 4611686018427387904L, new Class[]{PayInfo.class, MoviePayOrderDealsPrice.class}, PriceHolder.class)) {
            return (PriceHolder) PatchProxy.accessDispatch(new Object[]{payInfo, moviePayOrderDealsPrice}, null, changeQuickRedirect, true, "04b0529dd3c7dca2efd10d8c56cadb49", new Class[]{PayInfo.class, MoviePayOrderDealsPrice.class}, PriceHolder.class);
        }
        return new PriceHolder(moviePayOrderDealsPrice, payInfo);
    }

    /**
     * Unlike showPrice, this passes only the PayInfo and price to showPayOrder, without createTime
     * and expireTime.
     */
    public static void showPriceResult(PayPricePresenter payPricePresenter, PriceHolder priceHolder) {
        if (PatchProxy.isSupport(new Object[]{payPricePresenter, priceHolder}, null, changeQuickRedirect, true, "d4b1d2129651ef9b1eb6089f0a0c3f2e", 4611686018427387904L, new Class[]{PayPricePresenter.class, PriceHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPricePresenter, priceHolder}, null, changeQuickRedirect, true, "d4b1d2129651ef9b1eb6089f0a0c3f2e", new Class[]{PayPricePresenter.class, PriceHolder.class}, Void.TYPE);
            return;
        }
        payPricePresenter.presenter.showPayOrder(priceHolder.intent, priceHolder.price);
    }

    /**
     * With no view attached, this neither shows nor logs the error. The log entry carries payInfo
     * as its value, which handleError's entry does not.
     */
    public static void showConfirmError(PayPricePresenter payPricePresenter, PayInfo payInfo, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{payPricePresenter, payInfo, error}, null, changeQuickRedirect, true, "f08e16d7e6ded0b95246d3d9e24a4e1c", 4611686018427387904L, new Class[]{PayPricePresenter.class, PayInfo.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPricePresenter, payInfo, error}, null, changeQuickRedirect, true, "f08e16d7e6ded0b95246d3d9e24a4e1c", new Class[]{PayPricePresenter.class, PayInfo.class, Throwable.class}, Void.TYPE);
        } else if (payPricePresenter.presenter != null) {
            payPricePresenter.presenter.showLoadError(error);
            CodeLogger.logErrorWithValue(payPricePresenter.presenter.getHostClass(), "invoke price(confirm)", payInfo, error);
        }
    }
}

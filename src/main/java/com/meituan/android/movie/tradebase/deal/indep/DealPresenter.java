/*
 * Drives a deal order screen by listening to streams exposed by the attached DealOrderView,
 * turning them into MovieDealService calls, and sending results and failures back to the view.
 * setPresenter must run first, because it stores the view and then wires the four subscribe
 * methods that read it. Price requests all pass through dealSubject: the emit methods push
 * DealOrderParams into it, switchMap calls requestPrice through PriceMapper, and results go to
 * PreOrderConsumer. Submission, pre-order refresh and order release follow the same shape, each
 * pairing a result consumer with an error helper that shows the failure on the view and logs it
 * through CodeLogger.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.deal.DealOrderParams;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds the view in PresenterHolder's presenter field. The static helpers take the instance as
 * their first argument so that the small consumer and mapper classes in this package can call back
 * into it.
 */
public class DealPresenter extends PresenterHolder<DealOrderView> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Entry point for every price request. A PublishSubject delivers only to current subscribers,
     * so params emitted before subscribeViews has subscribed produce no price.
     */
    public rx.subjects.PublishSubject<DealOrderParams> dealSubject;
    /**
     * Obtained from MovieDealService.getInstance and used for the price, pre-order, submit and
     * release calls.
     */
    private MovieDealService dealService;

    public DealPresenter() {
        // When PatchProxy.isSupport reports a redirect for a method, the call goes to
        // PatchProxy.accessDispatch and the normal body is skipped, and every method here follows
        // that pattern. If this constructor is redirected, dealSubject and dealService are left
        // unset by this body.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f1a5ace283cb375648c215c76ec3b3ee", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f1a5ace283cb375648c215c76ec3b3ee", new Class[0], Void.TYPE);
        } else {
            this.dealSubject = rx.subjects.PublishSubject.create();
            this.dealService = MovieDealService.getInstance();
        }
    }

    /**
     * Subscribes to the view's discount-card stream with no-op handlers, so its values are
     * consumed and cause no action here. retry() resubscribes to the source after an error.
     */
    private void subscribeCheckout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fa350ac30277ebce710792ea1da1f8b0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fa350ac30277ebce710792ea1da1f8b0", new Class[0], Void.TYPE);
        } else {
            ((DealOrderView) this.presenter).observeDiscountCard().retry().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty());
        }
    }

    @Override
    public void setPresenter(DealOrderView dealOrderView) {
        if (PatchProxy.isSupport(new Object[]{dealOrderView}, this, patchRedirect, false, "ddb0cb34156900c73f84c0f1416b8768", 4611686018427387904L, new Class[]{DealOrderView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderView}, this, patchRedirect, false, "ddb0cb34156900c73f84c0f1416b8768", new Class[]{DealOrderView.class}, Void.TYPE);
            return;
        }
        // Each of the four subscribe calls reads the view through this.presenter, so the base
        // class receives the view before any of them runs.
        super.setPresenter(dealOrderView);
        subscribeViews();
        subscribeDealAlert();
        subscribeSubmit();
        subscribeCheckout();
    }

    /**
     * Wires four view streams: the price pipeline on dealSubject, pointCard into DealDataConsumer,
     * payCancel into EmitDealUpdateConsumer, and activity into DealLoadConsumer. On the activity
     * stream, an error is replaced by a value from ErrorMapper and the stream then completes,
     * instead of delivering the error.
     */
    public void subscribeViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "85bb70dedc40ce9b6155b86847114fc1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "85bb70dedc40ce9b6155b86847114fc1", new Class[0], Void.TYPE);
            return;
        }
        // switchMap abandons a pending price call as soon as new params arrive. For example, if
        // params A are emitted and then B before A's price returns, only B's result reaches
        // PreOrderConsumer. The schedulers transformer is applied after switchMap, so it covers
        // the service call as well, and failures go to PriceFailureConsumer.
        addSubscription(this.dealSubject.switchMap(PriceMapper.create(this)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(PreOrderConsumer.create((DealOrderView) this.presenter), PriceFailureConsumer.create(this))));
        ((DealOrderView) this.presenter).pointCard().retry().subscribe(DealDataConsumer.create(this));
        ((DealOrderView) this.presenter).payCancel().retry().subscribe(EmitDealUpdateConsumer.create(this));
        ((DealOrderView) this.presenter).activity().onErrorReturn(ErrorMapper.getInstance()).subscribe(DealLoadConsumer.create(this));
    }

    /**
     * Called by PriceMapper for each params value. Returns the service's price Observable
     * unchanged, so the threading comes from the transformer in the caller's chain.
     */
    public static rx.Observable requestPrice(DealPresenter dealPresenter, DealOrderParams dealOrderParams) {
        return PatchProxy.isSupport(new Object[]{dealPresenter, dealOrderParams}, null, patchRedirect, true, "1d85da44c4c891310df859bb890cf895", 4611686018427387904L, new Class[]{DealPresenter.class, DealOrderParams.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{dealPresenter, dealOrderParams}, null, patchRedirect, true, "1d85da44c4c891310df859bb890cf895", new Class[]{DealPresenter.class, DealOrderParams.class}, rx.Observable.class) : dealPresenter.dealService.getBuyGoodsPrice(dealOrderParams);
    }

    /**
     * Does nothing when no view is attached. Otherwise it rebuilds the same chain as
     * subscribeViews, including the PriceFailureConsumer, before reporting the error.
     */
    public static void onPriceError(DealPresenter dealPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{dealPresenter, error}, null, patchRedirect, true, "3b13c07fcf861610b89cb4b82eafbd81", 4611686018427387904L, new Class[]{DealPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPresenter, error}, null, patchRedirect, true, "3b13c07fcf861610b89cb4b82eafbd81", new Class[]{DealPresenter.class, Throwable.class}, Void.TYPE);
        } else if (dealPresenter.presenter != null) {
            // The failed price stream has ended, so subscribe again
            dealPresenter.addSubscription(dealPresenter.dealSubject.switchMap(PriceMapper.create(dealPresenter)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(PreOrderConsumer.create((DealOrderView) dealPresenter.presenter), PriceFailureConsumer.create(dealPresenter))));
            // The failure is shown on the view as a pre-order error and logged under the host
            // class with the label "get deal price".
            dealPresenter.presenter.showPreOrderError(error);
            CodeLogger.logError(dealPresenter.presenter.getHostClass(), "get deal price", error);
        }
    }

    /**
     * Starts a price request only if subscribeViews or onPriceError has subscribed to dealSubject.
     * emitDealUpdate has an identical body.
     */
    public static void emitDealPrice(DealPresenter dealPresenter, DealOrderParams dealOrderParams) {
        if (PatchProxy.isSupport(new Object[]{dealPresenter, dealOrderParams}, null, patchRedirect, true, "7253cbca682dfbe4875ded679cc964be", 4611686018427387904L, new Class[]{DealPresenter.class, DealOrderParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPresenter, dealOrderParams}, null, patchRedirect, true, "7253cbca682dfbe4875ded679cc964be", new Class[]{DealPresenter.class, DealOrderParams.class}, Void.TYPE);
        } else {
            dealPresenter.dealSubject.onNext(dealOrderParams);
        }
    }

    public static void emitDealUpdate(DealPresenter dealPresenter, DealOrderParams dealOrderParams) {
        if (PatchProxy.isSupport(new Object[]{dealPresenter, dealOrderParams}, null, patchRedirect, true, "444d553a63d5fc9e79a8feece2d996df", 4611686018427387904L, new Class[]{DealPresenter.class, DealOrderParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPresenter, dealOrderParams}, null, patchRedirect, true, "444d553a63d5fc9e79a8feece2d996df", new Class[]{DealPresenter.class, DealOrderParams.class}, Void.TYPE);
        } else {
            dealPresenter.dealSubject.onNext(dealOrderParams);
        }
    }

    /**
     * Ignores the error's content and always returns null, so its result reaches the price flow
     * only through a consumer that accepts null.
     */
    public static DealOrderParams fallbackDeal(Throwable error) {
        return PatchProxy.isSupport(new Object[]{error}, null, patchRedirect, true, "c5d52c652d1e3c7018d4781dc0557fcd", 4611686018427387904L, new Class[]{Throwable.class}, DealOrderParams.class) ? (DealOrderParams) PatchProxy.accessDispatch(new Object[]{error}, null, patchRedirect, true, "c5d52c652d1e3c7018d4781dc0557fcd", new Class[]{Throwable.class}, DealOrderParams.class) : null;
    }

    /**
     * A null value, such as the one fallbackDeal returns, is dropped here instead of being pushed
     * into dealSubject.
     */
    public static void emitNonNullDeal(DealPresenter dealPresenter, DealOrderParams dealOrderParams) {
        if (PatchProxy.isSupport(new Object[]{dealPresenter, dealOrderParams}, null, patchRedirect, true, "df84e6ab631ba6b5f314029e9579a4e8", 4611686018427387904L, new Class[]{DealPresenter.class, DealOrderParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPresenter, dealOrderParams}, null, patchRedirect, true, "df84e6ab631ba6b5f314029e9579a4e8", new Class[]{DealPresenter.class, DealOrderParams.class}, Void.TYPE);
        } else if (dealOrderParams != null) {
            dealPresenter.dealSubject.onNext(dealOrderParams);
        }
    }

    /**
     * Reads preOrder, id, count and selected directly from the params, so the argument must be
     * non-null. The result goes to PreOrderResultConsumer and failures go to ErrorReportConsumer.
     */
    public void createPreOrder(DealOrderParams dealOrderParams) {
        if (PatchProxy.isSupport(new Object[]{dealOrderParams}, this, patchRedirect, false, "1b4c709c764770cc5e5f9f40d5ffe132", 4611686018427387904L, new Class[]{DealOrderParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealOrderParams}, this, patchRedirect, false, "1b4c709c764770cc5e5f9f40d5ffe132", new Class[]{DealOrderParams.class}, Void.TYPE);
        } else {
            addSubscription(this.dealService.getPreOrderPrice(dealOrderParams.preOrder, dealOrderParams.id, dealOrderParams.count, dealOrderParams.selected).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(PreOrderResultConsumer.create(this), ErrorReportConsumer.create(this))));
        }
    }

    /**
     * Calls the view without checking for null, so a view must be attached when a pre-order result
     * arrives.
     */
    public static void showPreOrder(DealPresenter dealPresenter, MovieDealPreOrder movieDealPreOrder) {
        if (PatchProxy.isSupport(new Object[]{dealPresenter, movieDealPreOrder}, null, patchRedirect, true, "ab87ad232f7d21168baa63ea1fc73c2e", 4611686018427387904L, new Class[]{DealPresenter.class, MovieDealPreOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPresenter, movieDealPreOrder}, null, patchRedirect, true, "ab87ad232f7d21168baa63ea1fc73c2e", new Class[]{DealPresenter.class, MovieDealPreOrder.class}, Void.TYPE);
        } else {
            dealPresenter.presenter.showPreOrder(movieDealPreOrder);
        }
    }

    /**
     * A pre-order refresh failure is shown through the view's submit error and logged as "refresh
     * pre order". With no view attached, the error is dropped without logging.
     */
    public static void showPreOrderError(DealPresenter dealPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{dealPresenter, error}, null, patchRedirect, true, "54702746a0353b4964941444c099b021", 4611686018427387904L, new Class[]{DealPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPresenter, error}, null, patchRedirect, true, "54702746a0353b4964941444c099b021", new Class[]{DealPresenter.class, Throwable.class}, Void.TYPE);
        } else if (dealPresenter.presenter != null) {
            dealPresenter.presenter.showSubmitError(error);
            CodeLogger.logError(dealPresenter.presenter.getHostClass(), "refresh pre order", error);
        }
    }

    /**
     * Each value from observeResult goes to DealConsumer, which submits the order. retry()
     * resubscribes after an upstream error, so one failure does not end later submissions.
     */
    public void subscribeDealAlert() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bc1fcb8e3afe9f85d321218f5db7deb1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bc1fcb8e3afe9f85d321218f5db7deb1", new Class[0], Void.TYPE);
        } else {
            ((DealOrderView) this.presenter).observeResult().retry().subscribe(DealConsumer.create(this));
        }
    }

    /**
     * Each call adds a new subscription, so two values arriving close together on observeResult
     * send two separate submissions. Success goes to SubmitResultConsumer on the view and failure
     * to LoadErrorConsumer.
     */
    public static void requestPreOrder(DealPresenter dealPresenter, DealOrderParams dealOrderParams) {
        if (PatchProxy.isSupport(new Object[]{dealPresenter, dealOrderParams}, null, patchRedirect, true, "1d4d4f27c146f8fe50707b46f5e8b68c", 4611686018427387904L, new Class[]{DealPresenter.class, DealOrderParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPresenter, dealOrderParams}, null, patchRedirect, true, "1d4d4f27c146f8fe50707b46f5e8b68c", new Class[]{DealPresenter.class, DealOrderParams.class}, Void.TYPE);
        } else {
            dealPresenter.addSubscription(dealPresenter.dealService.submitOrder(dealOrderParams).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(SubmitResultConsumer.create((DealOrderView) dealPresenter.presenter), LoadErrorConsumer.create(dealPresenter))));
        }
    }

    /**
     * A submission failure appears on the view as a pay error and is logged as "submit deal
     * order". Nothing happens when the view is gone.
     */
    public static void showSubmitError(DealPresenter dealPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{dealPresenter, error}, null, patchRedirect, true, "f33ca92be963f592da66b17aef7c0496", 4611686018427387904L, new Class[]{DealPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPresenter, error}, null, patchRedirect, true, "f33ca92be963f592da66b17aef7c0496", new Class[]{DealPresenter.class, Throwable.class}, Void.TYPE);
        } else if (dealPresenter.presenter != null) {
            dealPresenter.presenter.showPayError(error);
            CodeLogger.logError(dealPresenter.presenter.getHostClass(), "submit deal order", error);
        }
    }

    /**
     * Order ids from observeOrderId reach refreshPreOrder through IdConsumer. retry() keeps the
     * subscription alive after an upstream error.
     */
    public void subscribeSubmit() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dd63f31da58045119b232858bf21ee6f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dd63f31da58045119b232858bf21ee6f", new Class[0], Void.TYPE);
        } else {
            ((DealOrderView) this.presenter).observeOrderId().retry().subscribe(IdConsumer.create(this));
        }
    }

    /**
     * Wraps the id in a one-item Observable and flat-maps it through DealIdMapper. Success values
     * are discarded by the empty action, so only errors, handled by ErrorConsumer, have any
     * effect.
     */
    public static void refreshPreOrder(DealPresenter dealPresenter, Long l) {
        if (PatchProxy.isSupport(new Object[]{dealPresenter, l}, null, patchRedirect, true, "e64fa4a9808dc272aef13b3c3f295f3c", 4611686018427387904L, new Class[]{DealPresenter.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPresenter, l}, null, patchRedirect, true, "e64fa4a9808dc272aef13b3c3f295f3c", new Class[]{DealPresenter.class, Long.class}, Void.TYPE);
        } else {
            dealPresenter.addSubscription(rx.Observable.just(l).flatMap(DealIdMapper.create(dealPresenter)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(rx.functions.Actions.empty(), ErrorConsumer.create(dealPresenter))));
        }
    }

    /**
     * Releases the order with the given id through the service. Unboxing means a null id throws
     * NullPointerException before any request is made.
     */
    public static rx.Observable queryDeal(DealPresenter dealPresenter, Long l) {
        return PatchProxy.isSupport(new Object[]{dealPresenter, l}, null, patchRedirect, true, "409dc57c317eff527faaeee9c0d4c022", 4611686018427387904L, new Class[]{DealPresenter.class, Long.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{dealPresenter, l}, null, patchRedirect, true, "409dc57c317eff527faaeee9c0d4c022", new Class[]{DealPresenter.class, Long.class}, rx.Observable.class) : dealPresenter.dealService.releaseOrder(l.longValue());
    }

    /**
     * A release failure is only logged, with the label "release deal order", and is never shown on
     * the view. With no view attached it is dropped.
     */
    public static void logReleaseError(DealPresenter dealPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{dealPresenter, error}, null, patchRedirect, true, "a2311920156f57de8401f153686bd2ba", 4611686018427387904L, new Class[]{DealPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPresenter, error}, null, patchRedirect, true, "a2311920156f57de8401f153686bd2ba", new Class[]{DealPresenter.class, Throwable.class}, Void.TYPE);
        } else if (dealPresenter.presenter != null) {
            CodeLogger.logError(dealPresenter.presenter.getHostClass(), "release deal order", error);
        }
    }

    /**
     * Expects a MutablePair whose first element is a MovieDeal and whose second is a Long, and
     * other types fail the casts. It uses the shared MovieDealService instance rather than the
     * dealService field, and passes a fixed 1 as the last argument.
     */
    public static rx.Observable loadDeal(MutablePair pair2) {
        return PatchProxy.isSupport(new Object[]{pair2}, null, patchRedirect, true, "c40fc3b04ffbce8407d537af9993b59c", 4611686018427387904L, new Class[]{MutablePair.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{pair2}, null, patchRedirect, true, "c40fc3b04ffbce8407d537af9993b59c", new Class[]{MutablePair.class}, rx.Observable.class) : MovieDealService.getInstance().getPreOrder((MovieDeal) pair2.first, ((Long) pair2.second).longValue(), 1);
    }

    /**
     * Each item is flat-mapped through the IntentMapper singleton, and then the common schedulers
     * transformer is applied to the whole chain.
     */
    public static rx.Observable applySchedulers(rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{observable}, null, patchRedirect, true, "3de9b9d2b67f521d33666fa0b55566cf", 4611686018427387904L, new Class[]{rx.Observable.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, null, patchRedirect, true, "3de9b9d2b67f521d33666fa0b55566cf", new Class[]{rx.Observable.class}, rx.Observable.class) : observable.flatMap(IntentMapper.getInstance()).compose(RxSchedulers.observableTransformer());
    }

    /**
     * Returns the shared DealSourceMapper instance, typed as a transformer from a deal-and-id pair
     * to a pre-order response.
     */
    public static rx.Observable.Transformer<MutablePair<MovieDeal, Long>, MovieMmcsResponse<MovieDealPreOrder>> createDealMapper() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "a2bc136be2c640f20012e6b919bfc67c", 4611686018427387904L, new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "a2bc136be2c640f20012e6b919bfc67c", new Class[0], rx.Observable.Transformer.class) : DealSourceMapper.getInstance();
    }
}

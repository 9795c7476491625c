/*
 * Drives a deal-order screen from a DealOrderView. Once a view is attached, it subscribes to three
 * of the view's streams: payComplete, observeResult and observeIntent. Each of these turns emitted
 * values into MovieDealService requests, whose results or errors are pushed back to the view. The
 * static helpers take the presenter as an argument so the small Action1 and Func1 classes in this
 * package can call back into it; for example LoadOrderIdAction calls subscribeOrder and
 * PayErrorAction calls showPayError. Request chains are registered through addSubscription from
 * PresenterHolder. Every method first asks PatchProxy whether quickRedirect takes over the call.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Actions;

public class DealOrderPresenter extends PresenterHolder<DealOrderView> {

    /**
     * Shared by every method of the class: each passes it to PatchProxy.isSupport and, when that
     * reports true, hands the call to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Assigned only on the constructor's normal path; the fetch methods and scheduleRefresh read
     * it through the presenter they are given.
     */
    private MovieDealService dealService;

    public DealOrderPresenter() {
        // When the redirect handles construction, the constructor returns before dealService is
        // assigned, so the field stays null on that path.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "7e44ddb10d62e3390ff4351caa9029b6",
                6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "7e44ddb10d62e3390ff4351caa9029b6", new Class[0], Void.TYPE);
            return;
        }
        this.dealService = MovieDealService.getInstance();
    }

    /**
     * Stores the view through the base class before anything else, because loadOrder, refreshOrder
     * and loadPayment each read this.presenter and cast it to DealOrderView; running them first
     * would subscribe to the previous view or dereference null.
     */
    @Override
    public void setPresenter(final DealOrderView presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, this, quickRedirect, false,
                "c82c1f31343ca00bcaf32fd68b27d773",
                4611686018427387904L, new Class[]{DealOrderView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter}, this, quickRedirect, false,
                    "c82c1f31343ca00bcaf32fd68b27d773",
                    new Class[]{DealOrderView.class}, Void.TYPE);
            return;
        }
        super.setPresenter(presenter);
        this.loadOrder();
        this.refreshOrder();
        this.loadPayment();
    }

    /**
     * Subscribes LoadOrderIdAction to the view's payComplete stream; retry() resubscribes after
     * any error, so the stream keeps delivering ids and no error reaches the subscriber.
     */
    public void loadOrder() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "c4d5759cb81f151c1bebcf9b7929b803",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "c4d5759cb81f151c1bebcf9b7929b803", new Class[0], Void.TYPE);
            return;
        }
        ((DealOrderView) this.presenter).payComplete().retry().subscribe(LoadOrderIdAction.create(this));
    }

    /**
     * Wraps the id in a one-item Observable and switches to the inner stream LoadPageFunc builds
     * for this presenter, applies the shared RxSchedulers transformer, then lets
     * SafeActionSubscriber route the value to OnPageInfoLoaded and an error to OnLoadError;
     * addSubscription ties the request to the presenter.
     */
    public static void subscribeOrder(final DealOrderPresenter source, final Long id) {
        if (PatchProxy.isSupport(new Object[]{source, id}, null, quickRedirect, true,
                "cf3b4bc362c9157a051605144fe153c6",
                4611686018427387904L, new Class[]{DealOrderPresenter.class, Long.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{source, id}, null, quickRedirect, true,
                    "cf3b4bc362c9157a051605144fe153c6",
                    new Class[]{DealOrderPresenter.class, Long.class}, Void.TYPE);
            return;
        }
        source.addSubscription(Observable.just(id).switchMap(LoadPageFunc.create(source))
                .compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(OnPageInfoLoaded.create(source), OnLoadError.create(source))));
    }

    /**
     * Asks the deal service for the order detail with the boolean flag false; fetchRefresh differs
     * only in passing true.
     */
    public static Observable fetchOrder(final DealOrderPresenter dealOrderPresenter, final Long id) {
        return PatchProxy.isSupport(new Object[]{dealOrderPresenter, id}, null, quickRedirect, true,
                "494e19cce522cc06891467cc991241ba",
                4611686018427387904L, new Class[]{DealOrderPresenter.class, Long.class},
                Observable.class) ? (Observable) PatchProxy
                .accessDispatch(new Object[]{dealOrderPresenter, id}, null, quickRedirect, true,
                        "494e19cce522cc06891467cc991241ba",
                        new Class[]{DealOrderPresenter.class, Long.class}, Observable.class) : dealOrderPresenter.dealService.getDealOrderDetail(id, false);
    }

    /**
     * Forwards loaded page info to the view; the view is dereferenced without a null check, so it
     * must still be attached when the load completes.
     */
    public static void showPageInfo(final DealOrderPresenter presenter, final MovieDealOrderPageInfo pageInfo) {
        if (PatchProxy.isSupport(new Object[]{presenter, pageInfo}, null, quickRedirect, true,
                "c270f76eb99281309238591dab132548",
                4611686018427387904L,
                new Class[]{DealOrderPresenter.class, MovieDealOrderPageInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, pageInfo}, null, quickRedirect,
                    true, "c270f76eb99281309238591dab132548",
                    new Class[]{DealOrderPresenter.class, MovieDealOrderPageInfo.class},
                    Void.TYPE);
            return;
        }
        presenter.presenter.showPageInfo(pageInfo);
    }

    /**
     * Does nothing when the view is gone; otherwise it shows the error on the view and logs it
     * with the label "load deal order" against the view's host class.
     */
    public static void showLoadError(final DealOrderPresenter presenter, final Throwable error) {
        if (PatchProxy.isSupport(new Object[]{presenter, error}, null, quickRedirect, true, "a44ebcb7b6b95f1c61982b085b01d98a", 4611686018427387904L, new Class[]{DealOrderPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, error}, null, quickRedirect, true, "a44ebcb7b6b95f1c61982b085b01d98a", new Class[]{DealOrderPresenter.class, Throwable.class}, Void.TYPE);
        } else if (presenter.presenter != null) {
            presenter.presenter.showError(error);
            CodeLogger.logError(presenter.presenter.getHostClass(), "load deal order", error);
        }
    }

    /**
     * Works like loadOrder but on the view's observeResult stream: retry() keeps the subscription
     * alive across errors and each emitted value goes to OnRetryTick built for this presenter.
     */
    public void refreshOrder() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "46a83d6b720b542ae703e3f0949525ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "46a83d6b720b542ae703e3f0949525ae", new Class[0], Void.TYPE);
            return;
        }
        ((DealOrderView) this.presenter).observeResult().retry().subscribe(OnRetryTick.create(this));
    }

    /**
     * Has the same chain shape as subscribeOrder, with LoadMoreFunc producing the inner stream and
     * OnPageInfoRefreshed and OnRefreshError as the value and error actions.
     */
    public static void subscribeRefresh(final DealOrderPresenter presenter, final Long id) {
        if (PatchProxy.isSupport(new Object[]{presenter, id}, null, quickRedirect, true, "fc2af5066d35bcee5497f71ddde5edcf", 4611686018427387904L, new Class[]{DealOrderPresenter.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, id}, null, quickRedirect, true, "fc2af5066d35bcee5497f71ddde5edcf", new Class[]{DealOrderPresenter.class, Long.class}, Void.TYPE);
            return;
        }
        presenter.addSubscription(Observable.just(id).switchMap(LoadMoreFunc.create(presenter))
                .compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(OnPageInfoRefreshed.create(presenter), OnRefreshError.create(presenter))));
    }

    /**
     * Same service call as fetchOrder except that the second argument is true.
     */
    public static Observable fetchRefresh(final DealOrderPresenter presenter, final Long id) {
        return PatchProxy.isSupport(new Object[]{presenter, id}, null, quickRedirect, true, "5df1afac4a9a39916abd8100376f0549", 4611686018427387904L, new Class[]{DealOrderPresenter.class, Long.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{presenter, id}, null, quickRedirect, true, "5df1afac4a9a39916abd8100376f0549", new Class[]{DealOrderPresenter.class, Long.class}, Observable.class) : presenter.dealService.getDealOrderDetail(id, true);
    }

    /**
     * Refreshed info goes to the same showPageInfo view method as an initial load, and it also
     * expects the view to be attached.
     */
    public static void showRefreshInfo(final DealOrderPresenter presenter, final MovieDealOrderPageInfo pageInfo) {
        if (PatchProxy.isSupport(new Object[]{presenter, pageInfo}, null, quickRedirect, true, "6bbdd89a58d4c26b12d1c76672a077fb", 4611686018427387904L, new Class[]{DealOrderPresenter.class, MovieDealOrderPageInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, pageInfo}, null, quickRedirect, true, "6bbdd89a58d4c26b12d1c76672a077fb", new Class[]{DealOrderPresenter.class, MovieDealOrderPageInfo.class}, Void.TYPE);
            return;
        }
        presenter.presenter.showPageInfo(pageInfo);
    }

    /**
     * Null-checks the view, then reports through the view's showCancelError method and logs with
     * the label "refresh deal order".
     */
    public static void showRefreshError(final DealOrderPresenter presenter, final Throwable error) {
        if (PatchProxy.isSupport(new Object[]{presenter, error}, null, quickRedirect, true, "5fa58cfb53065edbb15b67f71e29da19", 4611686018427387904L, new Class[]{DealOrderPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, error}, null, quickRedirect, true, "5fa58cfb53065edbb15b67f71e29da19", new Class[]{DealOrderPresenter.class, Throwable.class}, Void.TYPE);
        } else if (presenter.presenter != null) {
            presenter.presenter.showCancelError(error);
            CodeLogger.logError(presenter.presenter.getHostClass(), "refresh deal order", error);
        }
    }


    /**
     * Emits id once after a five-second delay and hands it to OnLongValue; the empty error action
     * makes an error end the chain quietly instead of surfacing as an unhandled Rx error.
     */
    public void scheduleLoad(final long id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, quickRedirect, false, "84b86b48159a19084941e065b748f81f", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, quickRedirect, false, "84b86b48159a19084941e065b748f81f", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.addSubscription(Observable.just(id).delay(5L, TimeUnit.SECONDS)
                .subscribe(OnLongValue.create(this), Actions.empty()));
    }

    /**
     * PageInfoAction sees each result before the delay, so the view updates at once and the wait
     * follows. With repeat(20), a poll the predicate never stops makes 20 requests over about 100
     * seconds plus request time.
     */
    public void scheduleRefresh(final long id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, quickRedirect, false, "2074b10515f49dd6b77945e6f1152ed5", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, quickRedirect, false, "2074b10515f49dd6b77945e6f1152ed5", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // Polls page info: each result goes to PageInfoAction, the chain carries a 5-second
        // argument and a limit of 20, and PageInfoMapper ends it; a failure that ends the poll
        // goes to OnRefreshError, so it is shown rather than dropped.
        this.addSubscription(this.dealService.getDealOrderDetail(id, true).compose(RxSchedulers.observableTransformer()).doOnNext(PageInfoAction.create(this)).delay(5L, TimeUnit.SECONDS)
                .repeat(20L).takeUntil(PageInfoMapper.getInstance())
                .subscribe(Actions.empty(), OnRefreshError.create(this)));
    }

    /**
     * This is a third route into the view's showPageInfo, with the same requirement that a view be
     * attached.
     */
    public static void showInfo(final DealOrderPresenter presenter, final MovieDealOrderPageInfo pageInfo) {
        if (PatchProxy.isSupport(new Object[]{presenter, pageInfo}, null, quickRedirect, true, "09060ed54dea3478a203d33477c71e9f", 4611686018427387904L, new Class[]{DealOrderPresenter.class, MovieDealOrderPageInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, pageInfo}, null, quickRedirect, true, "09060ed54dea3478a203d33477c71e9f", new Class[]{DealOrderPresenter.class, MovieDealOrderPageInfo.class}, Void.TYPE);
            return;
        }
        presenter.presenter.showPageInfo(pageInfo);
    }

    /**
     * Returns true unless the order is both paid and coupon-generating: paid and generating gives
     * false, paid but not generating gives true, and unpaid gives true whatever the coupon state;
     * a null info or info.order throws NullPointerException.
     */
    public static Boolean isOrderPending(final MovieDealOrderPageInfo info) {
        return PatchProxy.isSupport(new Object[]{info}, null, quickRedirect, true, "dd7431f5bcdcdcfe950cca7ce6b10c99", 4611686018427387904L, new Class[]{MovieDealOrderPageInfo.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{info}, null, quickRedirect, true, "dd7431f5bcdcdcfe950cca7ce6b10c99", new Class[]{MovieDealOrderPageInfo.class}, Boolean.class) : Boolean.valueOf(!info.order.isPaid() || !info.order.isCouponGenerating());
    }

    /**
     * Subscribes DealOrderConsumer to the view's observeIntent stream after the scheduler
     * transformer; since retry() sits before subscribe and resubscribes on every error, upstream
     * errors never reach the empty error action.
     */
    public void loadPayment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "578acb2ba79ef252151db801a5e6c4da", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "578acb2ba79ef252151db801a5e6c4da", new Class[0], Void.TYPE);
            return;
        }
        ((DealOrderView) this.presenter).observeIntent().compose(RxSchedulers.observableTransformer()).retry().subscribe(DealOrderConsumer.create(this), Actions.empty());
    }

    /**
     * Maps the order with DealOrderMapper, then flat-maps the mapped value through
     * OrderIdConsumerMapper for this presenter. After the scheduler transformer, the submit result
     * goes to SubmitResultConsumer and any error goes to PayErrorAction, which ends in
     * showPayError.
     */
    public static void payOrder(final DealOrderPresenter presenter, final MovieDealOrder order) {
        if (PatchProxy.isSupport(new Object[]{presenter, order}, null, quickRedirect, true, "b6f3e72750bd5597233383bb3decdb87", 4611686018427387904L, new Class[]{DealOrderPresenter.class, MovieDealOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, order}, null, quickRedirect, true, "b6f3e72750bd5597233383bb3decdb87", new Class[]{DealOrderPresenter.class, MovieDealOrder.class}, Void.TYPE);
            return;
        }
        presenter.addSubscription(Observable.just(order).map(DealOrderMapper.getInstance()).flatMap(OrderIdConsumerMapper.create(presenter)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(SubmitResultConsumer.create(presenter), PayErrorAction.create(presenter))));
    }

    /**
     * Wraps order.id with Long.valueOf; a null order throws NullPointerException.
     */
    public static Long orderId(final MovieDealOrder order) {
        return PatchProxy.isSupport(new Object[]{order}, null, quickRedirect, true, "6e2911f29e6725fb8b5e0974e0b1cb6b", 4611686018427387904L, new Class[]{MovieDealOrder.class}, Long.class) ?
                (Long) PatchProxy.accessDispatch(new Object[]{order}, null, quickRedirect, true, "6e2911f29e6725fb8b5e0974e0b1cb6b", new Class[]{MovieDealOrder.class}, Long.class) : Long.valueOf(order.id);
    }

    /**
     * Reads dealService from the given presenter, so the presenter must have been built on the
     * constructor's normal path.
     */
    public static Observable fetchPaymentDetail(final DealOrderPresenter presenter, final Long orderId) {
        return PatchProxy.isSupport(new Object[]{presenter, orderId}, null, quickRedirect, true, "830492745167b4b3f2ea8a3fea9cc256", 4611686018427387904L, new Class[]{DealOrderPresenter.class, Long.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{presenter, orderId}, null, quickRedirect, true, "830492745167b4b3f2ea8a3fea9cc256", new Class[]{DealOrderPresenter.class, Long.class}, Observable.class) : presenter.dealService.requestPay(orderId);
    }

    /**
     * Hands the submit result to the view unchanged; like the other success handlers, it does not
     * check that a view is attached.
     */
    public static void showSubmitResult(final DealOrderPresenter presenter, final MovieDealOrderSubmitResult result) {
        if (PatchProxy.isSupport(new Object[]{presenter, result}, null, quickRedirect, true, "e0147d9219ec778db947a8647b4d5636", 4611686018427387904L, new Class[]{DealOrderPresenter.class, MovieDealOrderSubmitResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, result}, null, quickRedirect, true, "e0147d9219ec778db947a8647b4d5636", new Class[]{DealOrderPresenter.class, MovieDealOrderSubmitResult.class}, Void.TYPE);
            return;
        }
        presenter.presenter.showSubmitResult(result);
    }

    /**
     * Null-checks the view, then reports through its showRefreshError method and logs with the
     * label "pay deal"; payOrder reaches it through PayErrorAction.
     */
    public static void showPayError(final DealOrderPresenter presenter, final Throwable e) {
        if (PatchProxy.isSupport(new Object[]{presenter, e}, null, quickRedirect, true, "058dd20e548891262cb1884ea6cde5c6", 4611686018427387904L, new Class[]{DealOrderPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, e}, null, quickRedirect, true, "058dd20e548891262cb1884ea6cde5c6", new Class[]{DealOrderPresenter.class, Throwable.class}, Void.TYPE);
        } else if (presenter.presenter != null) {
            presenter.presenter.showRefreshError(e);
            CodeLogger.logError(presenter.presenter.getHostClass(), "pay deal", e);
        }
    }
}

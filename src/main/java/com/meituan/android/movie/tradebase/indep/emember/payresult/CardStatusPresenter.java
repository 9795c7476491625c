/*
 * Keeps one order id and one user id, and does its setup only once a view is attached through
 * setPresenter. At that point it subscribes to the view's streams in a fixed order and starts a
 * timed status poll, registering every subscription with addSubscription. All card status comes
 * from fetchCardStatus, which queries MovieEmemberCardService with the stored ids. The static
 * load, refresh and poll paths differ only in which action objects, built from this presenter,
 * receive the result and the error. The three status setters all end in showStatus. onStatusError
 * and onRefreshError show and log a failure only while a view is attached.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardPayResultParams;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

/**
 * Drives the e-member card pay result screen: wires view streams, polls card status and maps
 * results or errors back onto the view.
 */
public class CardStatusPresenter extends PresenterHolder<PayResultView> {
    /**
     * Passed to every PatchProxy check in this class, the static ones and the instance ones alike;
     * being static, one value serves all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Order and user ids are fixed at construction and sent with every card status query.
     */
    private long orderId;
    private long userId;

    public CardStatusPresenter(long orderId, long userId) {
        // Every method starts with this PatchProxy check so a hot patch can replace its body; the
        // real logic runs only in the else branch.
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), new Long(userId)}, this, changeQuickRedirect, false, "2be0bd66a237ab506ffac936b6de97fb", 6917529027641081856L, new Class[]{long.class, long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(orderId), new Long(userId)}, this, changeQuickRedirect, false, "2be0bd66a237ab506ffac936b6de97fb", new Class[]{long.class, long.class}, Void.TYPE);
        } else {
            // These are the only writes to the ids, so a presenter serves one order and user for
            // its whole life.
            this.orderId = orderId;
            this.userId = userId;
        }
    }

    /**
     * Each call adds a fresh set of view subscriptions and starts another poll; nothing here skips
     * work already done for an earlier view.
     */
    @Override // com.meituan.android.movie.tradebase.common.PresenterHolder
    public void setPresenter(PayResultView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "adbf79fb5579a020e849bd240f661f70", 4611686018427387904L, new Class[]{PayResultView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "adbf79fb5579a020e849bd240f661f70", new Class[]{PayResultView.class}, Void.TYPE);
            // Without this return the real setup would also run after the patched one.
            return;
        }
        // super.setPresenter must run first, because the subscribe methods below dereference
        // this.presenter and would otherwise hit a null view.
        super.setPresenter(view);
        subscribeCardParams();
        // Polling starts as soon as the view attaches, independent of whether the card or result
        // params have emitted yet.
        startPolling();
        subscribeResultParams();
        // The next five calls subscribe to view streams with empty actions, so those streams have
        // no effect on this presenter's state.
        subscribeDiscount();
        subscribeRights();
        subscribeMembership();
        subscribeCoupons();
        subscribeFooter();
    }

    /**
     * Subscribes with no-op handlers, so the stream is kept alive but its values and errors are
     * ignored.
     */
    private void subscribeFooter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e838fe3c9e13ebef4b2ed5832db44cc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e838fe3c9e13ebef4b2ed5832db44cc", new Class[0], Void.TYPE);
        } else {
            // An error on payFailObservable is swallowed by the empty error action and ends only
            // this subscription, without reaching the view.
            addSubscription(((PayResultView) this.presenter).payFailObservable().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        }
    }

    /**
     * Subscribes to the view's statusObservable, not to any coupon stream, and ignores both its
     * values and its errors.
     */
    private void subscribeCoupons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "719085ee9ce4a01bccb65ca48a0e8f39", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "719085ee9ce4a01bccb65ca48a0e8f39", new Class[0], Void.TYPE);
        } else {
            addSubscription(((PayResultView) this.presenter).statusObservable().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        }
    }

    /**
     * Holds the view's paySuccessObservable open with empty actions; success values are not acted
     * on here.
     */
    private void subscribeMembership() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "987eb332ae6d19a62d3385044fba620e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "987eb332ae6d19a62d3385044fba620e", new Class[0], Void.TYPE);
        } else {
            addSubscription(((PayResultView) this.presenter).paySuccessObservable().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        }
    }

    /**
     * Subscribes to the view's retryObservable; since both actions are empty, a retry emission
     * starts no new query from this subscription.
     */
    private void subscribeRights() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87c235409fcf04e72c538be3c6e385fd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87c235409fcf04e72c538be3c6e385fd", new Class[0], Void.TYPE);
        } else {
            addSubscription(((PayResultView) this.presenter).retryObservable().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        }
    }

    /**
     * The view's cardStatusObservable is consumed here only to keep it subscribed; its error ends
     * this subscription silently.
     */
    private void subscribeDiscount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b45296e0fa9a193ee689ac2d3345de26", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b45296e0fa9a193ee689ac2d3345de26", new Class[0], Void.TYPE);
        } else {
            addSubscription(((PayResultView) this.presenter).cardStatusObservable().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        }
    }

    /**
     * Each emission of card params triggers a fresh status load whose result goes to
     * RefreshStatusAction and whose error goes to PayErrorAction.
     */
    private void subscribeCardParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d2d0e3e1cc53be79bf15db5b2be0c25", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d2d0e3e1cc53be79bf15db5b2be0c25", new Class[0], Void.TYPE);
        } else {
            // retry() resubscribes to payComplete after any error, so a failure of the view stream
            // never ends this wiring; PayResultParamsLoader handles each emitted value.
            addSubscription(((PayResultView) this.presenter).payComplete().retry().subscribe(PayResultParamsLoader.create(this)));
        }
    }

    /**
     * Result params emissions trigger a refresh handled by ApplyStatusAction and ErrorAction
     * instead of the load handlers.
     */
    private void subscribeResultParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "004afb53d415345652054d3aee5c61fd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "004afb53d415345652054d3aee5c61fd", new Class[0], Void.TYPE);
        } else {
            // As in subscribeCardParams, retry() resubscribes to observeResult after every error,
            // here with PayResultParamsRefresher as the handler.
            addSubscription(((PayResultView) this.presenter).observeResult().retry().subscribe(PayResultParamsRefresher.create(this)));
        }
    }

    /**
     * The params argument is not read; every load queries by the stored orderId and userId.
     */
    public static void loadPayResult(CardStatusPresenter statusPresenter, MovieEmemberCardPayResultParams ememberCardPayResultParams) {
        // Being static, its PatchProxy check passes null as the target and true as the static
        // flag. Each call adds a new subscription beside any earlier one, so quick repeated
        // emissions can leave several queries in flight at once.
        if (PatchProxy.isSupport(new Object[]{statusPresenter, ememberCardPayResultParams}, null, changeQuickRedirect, true, "7c703ca245f60cf43a6e8f2645f6a283", 4611686018427387904L, new Class[]{CardStatusPresenter.class, MovieEmemberCardPayResultParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statusPresenter, ememberCardPayResultParams}, null, changeQuickRedirect, true, "7c703ca245f60cf43a6e8f2645f6a283", new Class[]{CardStatusPresenter.class, MovieEmemberCardPayResultParams.class}, Void.TYPE);
        } else {
            // Registering with addSubscription lets the holder cancel the request when the view
            // detaches; SafeActionSubscriber routes failures to the error action.
            statusPresenter.addSubscription(statusPresenter.fetchCardStatus().compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(RefreshStatusAction.create(statusPresenter), PayErrorAction.create(statusPresenter))));
        }
    }

    /**
     * Only the presenter argument is used. As with loadPayResult, every call adds one more
     * independent subscription.
     */
    public static void refreshPayResult(CardStatusPresenter statusPresenter, MovieEmemberCardPayResultParams ememberCardPayResultParams) {
        if (PatchProxy.isSupport(new Object[]{statusPresenter, ememberCardPayResultParams}, null, changeQuickRedirect, true, "7ea7c78785971f337664b36063cbcbe3", 4611686018427387904L, new Class[]{CardStatusPresenter.class, MovieEmemberCardPayResultParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statusPresenter, ememberCardPayResultParams}, null, changeQuickRedirect, true, "7ea7c78785971f337664b36063cbcbe3", new Class[]{CardStatusPresenter.class, MovieEmemberCardPayResultParams.class}, Void.TYPE);
        } else {
            // Same query as loadPayResult, but with different success and error handlers.
            statusPresenter.addSubscription(statusPresenter.fetchCardStatus().compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(ApplyStatusAction.create(statusPresenter), ErrorAction.create(statusPresenter))));
        }
    }

    /**
     * A single seed value is delayed, then queried and repeated; results are mapped and passed to
     * OpenStatusAction, and errors go to PayErrorAction.
     */
    private void startPolling() {
        // Example: with no early stop, repeat(20L) runs the delay-then-query chain 20 times, so
        // the last query starts after at least 20 × 5 = 100 seconds of delays plus the time the 19
        // earlier queries took. takeUntil with StatusInfoMapper can end the sequence sooner. A
        // failed query ends the whole poll, because repeat resubscribes only on completion; that
        // error goes to the error action.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b30d5b21ddab1588232d1755cf82f41", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b30d5b21ddab1588232d1755cf82f41", new Class[0], Void.TYPE);
        } else {
            // Example: the first query fires after 5 seconds, and a(20L) bounds the sequence
            // before StatusInfoMapper maps each result.
            addSubscription(rx.Observable.just("").delay(5L, TimeUnit.SECONDS).flatMap(CardQueryFunc.create(this)).repeat(20L).takeUntil(StatusInfoMapper.getInstance()).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(OpenStatusAction.create(this), PayErrorAction.create(this))));
        }
    }

    /**
     * The id argument is ignored; the query always uses the presenter's stored order and user ids.
     */
    public static rx.Observable fetchStatusObservable(CardStatusPresenter statusPresenter, String id) {
        // Returns a raw rx.Observable, so callers get no element type even though fetchCardStatus
        // yields MovieEmemberCardStatusInfo.
        return PatchProxy.isSupport(new Object[]{statusPresenter, id}, null, changeQuickRedirect, true, "8ad52d79edce49a1c8d0d80a39cf0ada", 4611686018427387904L, new Class[]{CardStatusPresenter.class, String.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{statusPresenter, id}, null, changeQuickRedirect, true, "8ad52d79edce49a1c8d0d80a39cf0ada", new Class[]{CardStatusPresenter.class, String.class}, rx.Observable.class) : statusPresenter.fetchCardStatus();
    }

    /**
     * loadPayResult, refreshPayResult and fetchStatusObservable all reach the service through
     * here, so the ids and the flag are set in one place.
     */
    private rx.Observable<MovieEmemberCardStatusInfo> fetchCardStatus() {
        // The trailing true is passed unchanged to queryEmemberCardStatus on every call.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7cac4ccb6e42c973d844a92f84fff97f", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7cac4ccb6e42c973d844a92f84fff97f", new Class[0], rx.Observable.class) : MovieEmemberCardService.getInstance().queryEmemberCardStatus(this.orderId, this.userId, true);
    }

    /**
     * Any apply status other than 5 counts as active, so a status of 5 is the only value that
     * yields false.
     */
    public static Boolean isApplyActive(MovieEmemberCardStatusInfo movieEmemberCardStatusInfo) {
        // Example: an apply status of 3 gives TRUE and 5 gives FALSE. A null argument throws
        // NullPointerException, because getApplyStatus is called on it directly.
        return PatchProxy.isSupport(new Object[]{movieEmemberCardStatusInfo}, null, changeQuickRedirect, true, "ee3ae1fd842eac45127a5d3ecb40e2ea", 4611686018427387904L, new Class[]{MovieEmemberCardStatusInfo.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{movieEmemberCardStatusInfo}, null, changeQuickRedirect, true, "ee3ae1fd842eac45127a5d3ecb40e2ea", new Class[]{MovieEmemberCardStatusInfo.class}, Boolean.class) : Boolean.valueOf(movieEmemberCardStatusInfo.getApplyStatus() != 5);
    }

    /**
     * applyStatus, updateStatus and displayStatus all do the same thing; they exist as separate
     * targets for different action adapters.
     */
    public static void applyStatus(CardStatusPresenter statusPresenter, MovieEmemberCardStatusInfo movieEmemberCardStatusInfo) {
        if (PatchProxy.isSupport(new Object[]{statusPresenter, movieEmemberCardStatusInfo}, null, changeQuickRedirect, true, "ac73794a26d6e660467fb528fc56223f", 4611686018427387904L, new Class[]{CardStatusPresenter.class, MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statusPresenter, movieEmemberCardStatusInfo}, null, changeQuickRedirect, true, "ac73794a26d6e660467fb528fc56223f", new Class[]{CardStatusPresenter.class, MovieEmemberCardStatusInfo.class}, Void.TYPE);
        } else {
            // No null check on the view here, unlike the error handlers, so the view must still be
            // attached when this runs.
            statusPresenter.presenter.showStatus(movieEmemberCardStatusInfo);
        }
    }

    /**
     * Same body as applyStatus, also without a view null check.
     */
    public static void updateStatus(CardStatusPresenter statusPresenter, MovieEmemberCardStatusInfo movieEmemberCardStatusInfo) {
        if (PatchProxy.isSupport(new Object[]{statusPresenter, movieEmemberCardStatusInfo}, null, changeQuickRedirect, true, "833e895c373de77c2216181ba957f638", 4611686018427387904L, new Class[]{CardStatusPresenter.class, MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statusPresenter, movieEmemberCardStatusInfo}, null, changeQuickRedirect, true, "833e895c373de77c2216181ba957f638", new Class[]{CardStatusPresenter.class, MovieEmemberCardStatusInfo.class}, Void.TYPE);
        } else {
            statusPresenter.presenter.showStatus(movieEmemberCardStatusInfo);
        }
    }

    public static void displayStatus(CardStatusPresenter statusPresenter, MovieEmemberCardStatusInfo movieEmemberCardStatusInfo) {
        if (PatchProxy.isSupport(new Object[]{statusPresenter, movieEmemberCardStatusInfo}, null, changeQuickRedirect, true, "af269ff69bd625bc7c765e3811c7de22", 4611686018427387904L, new Class[]{CardStatusPresenter.class, MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statusPresenter, movieEmemberCardStatusInfo}, null, changeQuickRedirect, true, "af269ff69bd625bc7c765e3811c7de22", new Class[]{CardStatusPresenter.class, MovieEmemberCardStatusInfo.class}, Void.TYPE);
        } else {
            statusPresenter.presenter.showStatus(movieEmemberCardStatusInfo);
        }
    }

    /**
     * When the view is already gone the error is dropped entirely, and no log entry is written
     * either.
     */
    public static void onStatusError(CardStatusPresenter statusPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{statusPresenter, error}, null, changeQuickRedirect, true, "7f2b4271e5d02a072c175d3e6189a4e2", 4611686018427387904L, new Class[]{CardStatusPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statusPresenter, error}, null, changeQuickRedirect, true, "7f2b4271e5d02a072c175d3e6189a4e2", new Class[]{CardStatusPresenter.class, Throwable.class}, Void.TYPE);
        } else if (statusPresenter.presenter != null) {
            // The view is updated first and the failure logged second, under a message naming the
            // status fetch.
            statusPresenter.presenter.showError(error);
            // getHostClass comes from the same view, so the log entry is filed under the attached
            // screen's class.
            CodeLogger.logError(statusPresenter.presenter.getHostClass(), "get discount card status", error);
        }
    }

    /**
     * Its log message differs from the one in onStatusError, so the two failure paths can be told
     * apart in the logs.
     */
    public static void onRefreshError(CardStatusPresenter statusPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{statusPresenter, error}, null, changeQuickRedirect, true, "2277bfae260967ab930c7d0a37e4848b", 4611686018427387904L, new Class[]{CardStatusPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statusPresenter, error}, null, changeQuickRedirect, true, "2277bfae260967ab930c7d0a37e4848b", new Class[]{CardStatusPresenter.class, Throwable.class}, Void.TYPE);
        } else if (statusPresenter.presenter != null) {
            // Refresh failures use showPayError rather than showError, so the view can show them
            // differently from load failures.
            statusPresenter.presenter.showPayError(error);
            CodeLogger.logError(statusPresenter.presenter.getHostClass(), "refresh discount card status", error);
        }
    }
}

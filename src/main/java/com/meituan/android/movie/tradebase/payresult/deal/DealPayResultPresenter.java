/*
 * Drives a deal pay-result screen. Once a view is attached, it subscribes to two of the view's
 * event streams and starts a background poll, and each path ends by asking the view to show a
 * MovieDealPayStatus. Each small Action1 or Func1 class in this package calls one static method
 * here, passing the presenter as its first argument, so these static methods are the real bodies
 * of the Rx callbacks. Every status request goes through the shared MovieDealService. setPresenter
 * must run before any static helper dereferences the held view.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.payresult.deal.model.DealPayInfo;
import com.meituan.android.movie.tradebase.payresult.deal.model.MovieDealPayStatus;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Actions;

public class DealPayResultPresenter extends PresenterHolder<PayResultView> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Service instance taken in the constructor. The polling, id-query and model-query paths all
     * call getDealPayStatus on it.
     */
    private MovieDealService dealService;
    /**
     * Fixed at construction and used only by the polling path that loadDealStatus starts. The
     * other two paths take their ids from the view's events.
     */
    private long dealId;


    public DealPayResultPresenter(long dealId) {
        // When PatchProxy.isSupport reports a redirect for this constructor, accessDispatch runs
        // it instead, and neither field is assigned here.
        if (PatchProxy.isSupport(new Object[]{new Long(dealId)}, this, patchRedirect, false, "8ff0332c26584820a75fad7f75f27e4b", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(dealId)}, this, patchRedirect, false, "8ff0332c26584820a75fad7f75f27e4b", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.dealId = dealId;
        this.dealService = MovieDealService.getInstance();
    }

    @Override
    public void setPresenter(PayResultView presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, this, patchRedirect, false, "24f1a9836212170eded9fba6aabb6df4", 4611686018427387904L, new Class[]{PayResultView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter}, this, patchRedirect, false, "24f1a9836212170eded9fba6aabb6df4", new Class[]{PayResultView.class}, Void.TYPE);
            return;
        }
        // Runs first because loadPayInfo and loadDealDetail immediately cast and dereference the
        // inherited presenter field.
        super.setPresenter(presenter);
        // Each load sets up its own independent chain, and none waits for another.
        loadPayInfo();
        loadDealStatus();
        loadDealDetail();
    }

    /**
     * Observable.just emits the stored dealId synchronously on subscribe, so DealPayPollAction
     * calls startPolling right away, still inside setPresenter.
     */
    private void loadDealStatus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c8de0671c285cfb80da07ccee30c89fd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c8de0671c285cfb80da07ccee30c89fd", new Class[0], Void.TYPE);
        } else {
            // Starts polling once for the stored dealId; the error action from Actions.empty() is passed so
            // an error does not reach an unhandled error path.
            Observable.just(Long.valueOf(this.dealId)).subscribe(DealPayPollAction.create(this), Actions.empty());
        }
    }

    public static void startPolling(final DealPayResultPresenter dealPayResultPresenter, Long dealId) {
        if (PatchProxy.isSupport(new Object[]{dealPayResultPresenter, dealId}, null, patchRedirect, true, "a3d9c6ac73d3eaaef7f100c9a58bbbe3", 4611686018427387904L, new Class[]{DealPayResultPresenter.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPayResultPresenter, dealId}, null, patchRedirect, true, "a3d9c6ac73d3eaaef7f100c9a58bbbe3", new Class[]{DealPayResultPresenter.class, Long.class}, Void.TYPE);
            return;
        }
        // Each round waits 5 seconds and then requests the status through switchMap. repeat(20)
        // resubscribes the whole chain, delay included, so there are at most 20 rounds: about 100
        // seconds plus request time. takeUntil passes every status to PayStatusResultAction and
        // completes right after the first one for which isPayFinished is true. For example, if
        // success is reported on round 3, there are three showStatus calls near 15 seconds and no
        // further requests. If no round finishes, the chain completes after the 20th status. An
        // error in any round ends the chain and is dropped by Actions.empty(), so the view
        // receives no error from polling.
        dealPayResultPresenter.addSubscription(Observable.just(dealId).delay(5L, TimeUnit.SECONDS).switchMap(DealPayQueryFunc.create(dealPayResultPresenter, dealId)).repeat(20L).takeUntil(IsPayFinishedFunc.getInstance()).compose(RxSchedulers.observableTransformer()).subscribe(PayStatusResultAction.create(dealPayResultPresenter), Actions.empty()));
    }

    public static Observable queryDealPayStatus(DealPayResultPresenter dealPayResultPresenter, Long dealId, Long emittedId) {
        if (PatchProxy.isSupport(new Object[]{dealPayResultPresenter, dealId, emittedId}, null, patchRedirect, true, "1fe1a9624d46cea3647c84fde2fa4e40", 4611686018427387904L, new Class[]{DealPayResultPresenter.class, Long.class, Long.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{dealPayResultPresenter, dealId, emittedId}, null, patchRedirect, true, "1fe1a9624d46cea3647c84fde2fa4e40", new Class[]{DealPayResultPresenter.class, Long.class, Long.class}, Observable.class);
        }
        // emittedId is the element from the polling chain but is not used, so every round queries
        // the same dealId.
        return dealPayResultPresenter.dealService.getDealPayStatus(dealId.longValue());
    }

    public static Boolean isPayFinished(MovieDealPayStatus movieDealPayStatus) {
        if (PatchProxy.isSupport(new Object[]{movieDealPayStatus}, null, patchRedirect, true, "0bf8161ec37e0f7390de6d80c6fc73c1", 4611686018427387904L, new Class[]{MovieDealPayStatus.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{movieDealPayStatus}, null, patchRedirect, true, "0bf8161ec37e0f7390de6d80c6fc73c1", new Class[]{MovieDealPayStatus.class}, Boolean.class);
        }
        // True for success or failure, which ends polling; any other state returns false and
        // polling continues. A null status throws NullPointerException, which ends the chain
        // through its empty error action.
        return movieDealPayStatus.isSuccess() || movieDealPayStatus.isFailed();
    }

    public static void notifyPayStatus(DealPayResultPresenter dealPayResultPresenter, MovieDealPayStatus dealPayStatus) {
        if (PatchProxy.isSupport(new Object[]{dealPayResultPresenter, dealPayStatus}, null, patchRedirect, true, "cb1e83c47c68546f3d5bc7a67df82b9f", 4611686018427387904L, new Class[]{DealPayResultPresenter.class, MovieDealPayStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPayResultPresenter, dealPayStatus}, null, patchRedirect, true, "cb1e83c47c68546f3d5bc7a67df82b9f", new Class[]{DealPayResultPresenter.class, MovieDealPayStatus.class}, Void.TYPE);
        } else {
            // Called for every polled status, not only the final one. Unlike onPayResultError, it
            // does not null-check the held view, so the view must still be set when a status
            // arrives.
            dealPayResultPresenter.presenter.showStatus(dealPayStatus);
        }
    }

    private void loadPayInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ac30b76d5eb92c47f010e440c6c705a8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ac30b76d5eb92c47f010e440c6c705a8", new Class[0], Void.TYPE);
        } else {
            ((PayResultView) this.presenter).payComplete().retry().subscribe(DealPayPollStartAction.create(this), Actions.empty());
        }
    }

    public static void queryPayInfo(DealPayResultPresenter dealPayResultPresenter, Long dealId) {
        if (PatchProxy.isSupport(new Object[]{dealPayResultPresenter, dealId}, null, patchRedirect, true, "dc615cd08efd10b72cda8a27f66e652c", 4611686018427387904L, new Class[]{DealPayResultPresenter.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPayResultPresenter, dealId}, null, patchRedirect, true, "dc615cd08efd10b72cda8a27f66e652c", new Class[]{DealPayResultPresenter.class, Long.class}, Void.TYPE);
            return;
        }
        // switchMap maps the id to the status Observable built by DealIdMapper.
        // SafeActionSubscriber sends results to PayStatusConsumer and errors to ErrorConsumer
        // rather than dropping them as the polling path does.
        dealPayResultPresenter.addSubscription(Observable.just(dealId).switchMap(DealIdMapper.create(dealPayResultPresenter)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(PayStatusConsumer.create(dealPayResultPresenter), ErrorConsumer.create(dealPayResultPresenter))));
    }

    public static Observable queryDealStatus(DealPayResultPresenter dealPayResultPresenter, Long dealId) {
        if (PatchProxy.isSupport(new Object[]{dealPayResultPresenter, dealId}, null, patchRedirect, true, "4c949e469d36701d23c146e60acb77f1", 4611686018427387904L, new Class[]{DealPayResultPresenter.class, Long.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{dealPayResultPresenter, dealId}, null, patchRedirect, true, "4c949e469d36701d23c146e60acb77f1", new Class[]{DealPayResultPresenter.class, Long.class}, Observable.class);
        }
        // One-shot status request for a caller-supplied id, using the same getDealPayStatus call
        // as the polling path.
        return dealPayResultPresenter.dealService.getDealPayStatus(dealId.longValue());
    }

    public static void updatePayStatus(DealPayResultPresenter dealPayResultPresenter, MovieDealPayStatus dealPayStatus) {
        if (PatchProxy.isSupport(new Object[]{dealPayResultPresenter, dealPayStatus}, null, patchRedirect, true, "12caaebd27bca43fda85621cb5c1052c", 4611686018427387904L, new Class[]{DealPayResultPresenter.class, MovieDealPayStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPayResultPresenter, dealPayStatus}, null, patchRedirect, true, "12caaebd27bca43fda85621cb5c1052c", new Class[]{DealPayResultPresenter.class, MovieDealPayStatus.class}, Void.TYPE);
        } else {
            // Forwards a single status to the view. No null check is made, so a view must be held.
            dealPayResultPresenter.presenter.showStatus(dealPayStatus);
        }
    }

    public static void onPayResultError(DealPayResultPresenter dealPayResultPresenter, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{dealPayResultPresenter, throwable}, null, patchRedirect, true, "6e4351e5d2ea90e772c63b8372451aab", 4611686018427387904L, new Class[]{DealPayResultPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPayResultPresenter, throwable}, null, patchRedirect, true, "6e4351e5d2ea90e772c63b8372451aab", new Class[]{DealPayResultPresenter.class, Throwable.class}, Void.TYPE);
        } else if (dealPayResultPresenter.presenter != null) {
            dealPayResultPresenter.presenter.showError(throwable);
            // Logged after the view has shown the error, tagged with the view's host class and a
            // fixed label.
            CodeLogger.logError(dealPayResultPresenter.presenter.getHostClass(), "get deal pay result", throwable);
        }
    }

    private void loadDealDetail() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "76588ff1582b0c37480c2b4c47433520", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "76588ff1582b0c37480c2b4c47433520", new Class[0], Void.TYPE);
        } else {
            ((PayResultView) this.presenter).observeResult().retry().subscribe(DealPayModelAction.create(this), Actions.empty());
        }
    }

    public static void queryPayModel(DealPayResultPresenter dealPayResultPresenter, DealPayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{dealPayResultPresenter, payInfo}, null, patchRedirect, true, "b8b71e34e46f39de4f6ecd209da44732", 4611686018427387904L, new Class[]{DealPayResultPresenter.class, DealPayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPayResultPresenter, payInfo}, null, patchRedirect, true, "b8b71e34e46f39de4f6ecd209da44732", new Class[]{DealPayResultPresenter.class, DealPayInfo.class}, Void.TYPE);
            return;
        }
        // A null payInfo is removed by the isValidModel filter, so the chain completes with no
        // request and no showStatus call. A non-null one is flat-mapped to the status request
        // built by PayInfoStatusMapper, and each result goes to PayStatusSubscriber. Errors reach
        // Actions.empty() and are dropped.
        dealPayResultPresenter.addSubscription(Observable.just(payInfo).filter(DealPayModelValidFunc.getInstance()).flatMap(PayInfoStatusMapper.create(dealPayResultPresenter, payInfo)).compose(RxSchedulers.observableTransformer()).subscribe(PayStatusSubscriber.create(dealPayResultPresenter), Actions.empty()));
    }

    public static Boolean isValidModel(DealPayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payInfo}, null, patchRedirect, true, "7a0f2acd967bd799f04ceaf5ffce4032", 4611686018427387904L, new Class[]{DealPayInfo.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{payInfo}, null, patchRedirect, true, "7a0f2acd967bd799f04ceaf5ffce4032", new Class[]{DealPayInfo.class}, Boolean.class);
        }
        // Only null is rejected. The fields of a non-null DealPayInfo, including dealId, are not
        // checked.
        return payInfo != null;
    }

    public static Observable queryModelStatus(DealPayResultPresenter dealPayResultPresenter, DealPayInfo payInfo, DealPayInfo emittedInfo) {
        if (PatchProxy.isSupport(new Object[]{dealPayResultPresenter, payInfo, emittedInfo}, null, patchRedirect, true, "8aefc32b0fcf803e4a060019a7ddeb75", 4611686018427387904L, new Class[]{DealPayResultPresenter.class, DealPayInfo.class, DealPayInfo.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{dealPayResultPresenter, payInfo, emittedInfo}, null, patchRedirect, true, "8aefc32b0fcf803e4a060019a7ddeb75", new Class[]{DealPayResultPresenter.class, DealPayInfo.class, DealPayInfo.class}, Observable.class);
        }
        // Reads dealId from the payInfo argument, not from emittedInfo, which is unused. payInfo
        // must be non-null or this throws NullPointerException.
        return dealPayResultPresenter.dealService.getDealPayStatus(payInfo.dealId);
    }

    public static void showPayStatus(DealPayResultPresenter dealPayResultPresenter, MovieDealPayStatus dealPayStatus) {
        if (PatchProxy.isSupport(new Object[]{dealPayResultPresenter, dealPayStatus}, null, patchRedirect, true, "49b8612df8e0afa5bfa818f0a41194ac", 4611686018427387904L, new Class[]{DealPayResultPresenter.class, MovieDealPayStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealPayResultPresenter, dealPayStatus}, null, patchRedirect, true, "49b8612df8e0afa5bfa818f0a41194ac", new Class[]{DealPayResultPresenter.class, MovieDealPayStatus.class}, Void.TYPE);
        } else {
            // Makes the same view call as notifyPayStatus and updatePayStatus, and likewise needs
            // a held view.
            dealPayResultPresenter.presenter.showStatus(dealPayStatus);
        }
    }
}

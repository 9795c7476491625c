/*
 * Wires a DealView's streams to MovieDealService.getDealsForOrder and sends the results and errors
 * back to that view. setPresenter must run first: it calls super.setPresenter and then
 * bindRefreshDeals and bindLoadDeals, which read the view from the inherited presenter field.
 * Requests from payComplete go through LoadDealsAction into loadDeals, which passes false to the
 * service; requests from observeResult go through RefreshDealsAction into refreshDeals, which
 * passes true. The worker methods are static and take the presenter explicitly so the small
 * Action1 classes can call them, and each fetch is registered with addSubscription.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Actions;

public class MovieDealPresenter extends PresenterHolder<DealView> {
    /**
     * Static hook that PatchProxy checks at the start of every method here; a dispatched patch
     * replaces that method's normal body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once in the constructor from MovieDealService.getInstance() and shared by loadDeals and
     * refreshDeals.
     */
    private MovieDealService dealService;

    /**
     * Immutable input for loadDeals and refreshDeals; dealId becomes the first argument of
     * getDealsForOrder.
     */
    public static final class DealLoadRequest {
        public final long dealId;
        public final boolean forceRefresh;

        public DealLoadRequest(long dealId, boolean forceRefresh) {
            this.dealId = dealId;
            this.forceRefresh = forceRefresh;
        }
    }

    public MovieDealPresenter() {
        // Without a patch, the service is looked up here, so it is in place before any request can
        // arrive.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3e76f9e14023940ac3bb08cbc3c82538", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3e76f9e14023940ac3bb08cbc3c82538", new Class[0], Void.TYPE);
        } else {
            this.dealService = MovieDealService.getInstance();
        }
    }

    @Override
    public void setPresenter(DealView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "b40238ff6270444405b4c33acb9c86ba", 4611686018427387904L, new Class[]{DealView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "b40238ff6270444405b4c33acb9c86ba", new Class[]{DealView.class}, Void.TYPE);
            return;
        }
        // Must come before the bind calls below, which dereference the inherited presenter field
        // as a DealView.
        super.setPresenter(view);
        // retry() resubscribes to observeCinemaSelection after every error with no limit, and the
        // empty actions discard both items and errors, so the emitted values are ignored here.
        view.observeCinemaSelection().retry().subscribe(Actions.empty(), Actions.empty());
        // onErrorReturn turns an error into one item from ErrorToDealFunc (null without a patch)
        // and then ends the stream; the empty actions ignore every item.
        view.observeData().onErrorReturn(ErrorToDealFunc.getInstance()).subscribe(Actions.empty(), Actions.empty());
        // Both binds cast the inherited field to DealView and call a method on it, so a null view
        // would throw at this point.
        bindRefreshDeals();
        bindLoadDeals();
    }

    /**
     * Subscribes payComplete to LoadDealsAction, so each request there goes to loadDeals. It
     * needs a non-null view.
     */
    public void bindRefreshDeals() {
        // When a patch handles the call, payComplete is not subscribed here at all.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bda7a309ee4ddea3e176843e8a74ca83", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bda7a309ee4ddea3e176843e8a74ca83", new Class[0], Void.TYPE);
        } else {
            ((DealView) this.presenter).payComplete().subscribe(LoadDealsAction.create(this), Actions.empty());
        }
    }

    /**
     * Fetches deals for the request's dealId with false as the second argument, runs the work
     * through RxSchedulers.observableTransformer(), and subscribes LoadedDealListAction for the
     * current view and LoadDealsErrorAction for this presenter. The view is captured now, so a
     * later change of view does not redirect this result.
     */
    public static void loadDeals(MovieDealPresenter presenter, DealLoadRequest dealLoadRequest) {
        if (PatchProxy.isSupport(new Object[]{presenter, dealLoadRequest}, null, quickRedirect, true, "adfdac9e480a0ad68c6ab93531216a60", 4611686018427387904L, new Class[]{MovieDealPresenter.class, DealLoadRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, dealLoadRequest}, null, quickRedirect, true, "adfdac9e480a0ad68c6ab93531216a60", new Class[]{MovieDealPresenter.class, DealLoadRequest.class}, Void.TYPE);
        } else {
            presenter.addSubscription(presenter.dealService.getDealsForOrder(dealLoadRequest.dealId, false).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(LoadedDealListAction.create((DealView) presenter.presenter), LoadDealsErrorAction.create(presenter))));
        }
    }

    /**
     * If no view is held when the error arrives, both showLoadError and the log call are skipped;
     * otherwise the view is told first and the error is then logged with the view's host class and
     * the tag load deals.
     */
    public static void onLoadDealsError(MovieDealPresenter presenter, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{presenter, tr}, null, quickRedirect, true, "48ca1ba07fa98cb38aec76c44894d3d0", 4611686018427387904L, new Class[]{MovieDealPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, tr}, null, quickRedirect, true, "48ca1ba07fa98cb38aec76c44894d3d0", new Class[]{MovieDealPresenter.class, Throwable.class}, Void.TYPE);
        } else if (presenter.presenter != null) {
            ((DealView) presenter.presenter).showLoadError(tr);
            CodeLogger.logError(((DealView) presenter.presenter).getHostClass(), "load deals", tr);
        }
    }

    /**
     * Subscribes observeResult to RefreshDealsAction, so each request there goes to
     * refreshDeals.
     */
    public void bindLoadDeals() {
        // When a patch handles the call, observeResult is not subscribed here at all.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b6eed6214042219e818127e04c0d3e7b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b6eed6214042219e818127e04c0d3e7b", new Class[0], Void.TYPE);
        } else {
            ((DealView) this.presenter).observeResult().subscribe(RefreshDealsAction.create(this), Actions.empty());
        }
    }

    /**
     * Same shape as loadDeals, except that true is passed to getDealsForOrder, results go to
     * DealListAction (showDeals on the view), and errors go to DealErrorAction, which calls
     * onRefreshDealsError.
     */
    public static void refreshDeals(MovieDealPresenter presenter, DealLoadRequest dealLoadRequest) {
        if (PatchProxy.isSupport(new Object[]{presenter, dealLoadRequest}, null, quickRedirect, true, "4af3a770e65270a6c2968e6599c331de", 4611686018427387904L, new Class[]{MovieDealPresenter.class, DealLoadRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, dealLoadRequest}, null, quickRedirect, true, "4af3a770e65270a6c2968e6599c331de", new Class[]{MovieDealPresenter.class, DealLoadRequest.class}, Void.TYPE);
        } else {
            presenter.addSubscription(presenter.dealService.getDealsForOrder(dealLoadRequest.dealId, true).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(DealListAction.create((DealView) presenter.presenter), DealErrorAction.create(presenter))));
        }
    }

    /**
     * Mirrors onLoadDealsError but calls showError and logs with the tag refresh deals; the null
     * check skips both steps when no view is held.
     */
    public static void onRefreshDealsError(MovieDealPresenter presenter, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{presenter, tr}, null, quickRedirect, true, "cdda822e165299bf8c56fc1df877c8fe", 4611686018427387904L, new Class[]{MovieDealPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, tr}, null, quickRedirect, true, "cdda822e165299bf8c56fc1df877c8fe", new Class[]{MovieDealPresenter.class, Throwable.class}, Void.TYPE);
        } else if (presenter.presenter != null) {
            ((DealView) presenter.presenter).showError(tr);
            CodeLogger.logError(((DealView) presenter.presenter).getHostClass(), "refresh deals", tr);
        }
    }

    // Errors on the deal stream are replaced by a null deal.
    public static MovieDeal fallbackDeal(Throwable throwable) {
        // The throwable is not inspected; every error maps to the same null value unless a patch
        // returns something else.
        return PatchProxy.isSupport(new Object[]{throwable}, null, quickRedirect, true, "7f6fec2945ea7f0a86f567a97d2ec175", 4611686018427387904L, new Class[]{Throwable.class}, MovieDeal.class) ? (MovieDeal) PatchProxy.accessDispatch(new Object[]{throwable}, null, quickRedirect, true, "7f6fec2945ea7f0a86f567a97d2ec175", new Class[]{Throwable.class}, MovieDeal.class) : null;
    }
}

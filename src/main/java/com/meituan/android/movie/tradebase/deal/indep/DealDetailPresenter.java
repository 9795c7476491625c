/*
 * Connects a DealDetailView's event streams to MovieDealService requests and sends results or
 * errors back to the view. setPresenter stores the view and wires the flows: payComplete values
 * reach loadDealDetail through LoadDealDetailAction, and observeResult values reach
 * refreshDealDetail through RefreshDealDetailAction, whose fetch always calls getDealDetail with
 * useCache true. The observeData, payment, cancel and order-refresh streams get empty handlers.
 * Each load or refresh builds its own Rx chain, applies RxSchedulers.observableTransformer, ends
 * in a SafeActionSubscriber and is registered through addSubscription. The static helpers take the
 * presenter as their first argument so the small action and function classes can call back into
 * it.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DealDetailPresenter extends PresenterHolder<DealDetailView> {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Obtained once in the constructor; requestDealDetail is the only method here that uses it.
     */
    private MovieDealService dealService;

    /**
     * Request parameters carried through the load and refresh chains. A non-null detail lets
     * resolveDealDetail emit it directly without a request; otherwise dealId and cinemaId are what
     * requestDealDetail sends to getDealDetail.
     */
    public static class DealLoadParams {
        public MovieDealDetail detail;
        public MovieDeal deal;
        public long dealId;
        public long cinemaId;
    }

    public DealDetailPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "83ab3518fbb3f4306c8cd32a6a76d707", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "83ab3518fbb3f4306c8cd32a6a76d707", new Class[0], Void.TYPE);
        } else {
            this.dealService = MovieDealService.getInstance();
        }
    }

    @Override
    public void setPresenter(DealDetailView dealDetailView) {
        if (PatchProxy.isSupport(new Object[]{dealDetailView}, this, changeRedirect, false, "428d40392efa7569c21acc813f825af2", 4611686018427387904L, new Class[]{DealDetailView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealDetailView}, this, changeRedirect, false, "428d40392efa7569c21acc813f825af2", new Class[]{DealDetailView.class}, Void.TYPE);
            return;
        }
        // The bind methods read this.presenter rather than the parameter, so they come after
        // super.setPresenter; the three later subscriptions use the parameter directly.
        super.setPresenter(dealDetailView);
        bindLoadEvents();
        bindRefreshEvents();
        bindDefaultEvents();
        // Deal, cinema and cinema-list events are subscribed with the empty actions from
        // rx.functions.Actions; the subscriptions are kept through addSubscription.
        addSubscription(dealDetailView.observePayment().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        addSubscription(dealDetailView.observeCancel().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        addSubscription(dealDetailView.observeOrderRefresh().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
    }

    public void bindLoadEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "a1b33efd90ca9c47fe3f1d3e0a154bd1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "a1b33efd90ca9c47fe3f1d3e0a154bd1", new Class[0], Void.TYPE);
        } else {
            // retry() resubscribes to payComplete after an error with no limit, so a failing
            // emission does not end the stream; each value then starts a load through
            // LoadDealDetailAction.
            addSubscription(((DealDetailView) this.presenter).payComplete().retry().subscribe(LoadDealDetailAction.create(this)));
        }
    }

    public static void loadDealDetail(DealDetailPresenter dealDetailPresenter, DealLoadParams dealLoadParams) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPresenter, dealLoadParams}, null, changeRedirect, true, "973531f01821c0682af5b9c02a89bf38", 4611686018427387904L, new Class[]{DealDetailPresenter.class, DealLoadParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealDetailPresenter, dealLoadParams}, null, changeRedirect, true, "973531f01821c0682af5b9c02a89bf38", new Class[]{DealDetailPresenter.class, DealLoadParams.class}, Void.TYPE);
        } else {
            // Each call wraps its params in a new Observable and adds a new subscription, so two
            // payComplete values give two independent loads. SafeActionSubscriber sends results to
            // PriceDetailAction and errors to PriceErrorAction.
            dealDetailPresenter.addSubscription(rx.Observable.just(dealLoadParams).flatMap(DealResultMapper.create(dealDetailPresenter)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(PriceDetailAction.create(dealDetailPresenter), PriceErrorAction.create(dealDetailPresenter))));
        }
    }

    public static rx.Observable resolveDealDetail(DealDetailPresenter dealDetailPresenter, DealLoadParams dealLoadParams) {
        // Example: params with detail already set emit that detail once and make no service call;
        // with detail null, requestDealDetail runs with useCache false. A redirected call returns
        // accessDispatch's Observable instead.
        return PatchProxy.isSupport(new Object[]{dealDetailPresenter, dealLoadParams}, null, changeRedirect, true, "27b5b71efc2c2d62e5801a01f2443bd0", 4611686018427387904L, new Class[]{DealDetailPresenter.class, DealLoadParams.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{dealDetailPresenter, dealLoadParams}, null, changeRedirect, true, "27b5b71efc2c2d62e5801a01f2443bd0", new Class[]{DealDetailPresenter.class, DealLoadParams.class}, rx.Observable.class) : dealLoadParams.detail != null ? rx.Observable.just(dealLoadParams.detail) : dealDetailPresenter.requestDealDetail(dealLoadParams, false);
    }

    public static void showDealDetail(DealDetailPresenter dealDetailPresenter, MovieDealDetail movieDealDetail) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPresenter, movieDealDetail}, null, changeRedirect, true, "69fbec404fd94ebafe73fd871df88b74", 4611686018427387904L, new Class[]{DealDetailPresenter.class, MovieDealDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealDetailPresenter, movieDealDetail}, null, changeRedirect, true, "69fbec404fd94ebafe73fd871df88b74", new Class[]{DealDetailPresenter.class, MovieDealDetail.class}, Void.TYPE);
        } else {
            // Assumes a view is attached: unlike the two error handlers, this method has no null
            // check on the presenter field.
            dealDetailPresenter.presenter.showDealDetail(movieDealDetail);
        }
    }

    public static void showLoadError(DealDetailPresenter dealDetailPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPresenter, error}, null, changeRedirect, true, "2b041557e21571c3e835f976ffc82415", 4611686018427387904L, new Class[]{DealDetailPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealDetailPresenter, error}, null, changeRedirect, true, "2b041557e21571c3e835f976ffc82415", new Class[]{DealDetailPresenter.class, Throwable.class}, Void.TYPE);
        } else if (dealDetailPresenter.presenter != null) {
            dealDetailPresenter.presenter.showDetailError(error);
            // The tag "load deal detail" separates these errors from refresh failures in the log.
            CodeLogger.logError(dealDetailPresenter.presenter.getHostClass(), "load deal detail", error);
        }
    }

    public void bindRefreshEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "ff8cdeb3e473dbdf83b51dd10a2eefdf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "ff8cdeb3e473dbdf83b51dd10a2eefdf", new Class[0], Void.TYPE);
        } else {
            // retry() keeps the observeResult subscription alive across upstream errors; values go
            // to RefreshDealDetailAction, and the second argument is an empty error handler.
            addSubscription(((DealDetailView) this.presenter).observeResult().retry().subscribe(RefreshDealDetailAction.create(this), rx.functions.Actions.empty()));
        }
    }

    public static void refreshDealDetail(DealDetailPresenter dealDetailPresenter, DealLoadParams dealLoadParams) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPresenter, dealLoadParams}, null, changeRedirect, true, "7ac026fab721bf54b86a1afe97ee3fe2", 4611686018427387904L, new Class[]{DealDetailPresenter.class, DealLoadParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealDetailPresenter, dealLoadParams}, null, changeRedirect, true, "7ac026fab721bf54b86a1afe97ee3fe2", new Class[]{DealDetailPresenter.class, DealLoadParams.class}, Void.TYPE);
        } else {
            // Same shape as loadDealDetail, but the flatMap goes through
            // FetchDealDetailTransformer, whose call reaches fetchDealDetail; DealDetailAction and
            // DealErrorAction receive the outcome.
            dealDetailPresenter.addSubscription(rx.Observable.just(dealLoadParams).flatMap(FetchDealDetailTransformer.create(dealDetailPresenter)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(DealDetailAction.create(dealDetailPresenter), DealErrorAction.create(dealDetailPresenter))));
        }
    }

    public static rx.Observable fetchDealDetail(DealDetailPresenter dealDetailPresenter, DealLoadParams dealLoadParams) {
        // Unlike resolveDealDetail, this ignores any detail already in the params and always makes
        // a service request, with useCache true.
        return PatchProxy.isSupport(new Object[]{dealDetailPresenter, dealLoadParams}, null, changeRedirect, true, "b24a8ad3c322d3f2d6b9f00e73403fae", 4611686018427387904L, new Class[]{DealDetailPresenter.class, DealLoadParams.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{dealDetailPresenter, dealLoadParams}, null, changeRedirect, true, "b24a8ad3c322d3f2d6b9f00e73403fae", new Class[]{DealDetailPresenter.class, DealLoadParams.class}, rx.Observable.class) : dealDetailPresenter.requestDealDetail(dealLoadParams, true);
    }

    public static void showRefreshedDealDetail(DealDetailPresenter dealDetailPresenter, MovieDealDetail movieDealDetail) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPresenter, movieDealDetail}, null, changeRedirect, true, "e3e5c365d97b5fd78ed3e2bdf6a2e7a4", 4611686018427387904L, new Class[]{DealDetailPresenter.class, MovieDealDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealDetailPresenter, movieDealDetail}, null, changeRedirect, true, "e3e5c365d97b5fd78ed3e2bdf6a2e7a4", new Class[]{DealDetailPresenter.class, MovieDealDetail.class}, Void.TYPE);
        } else {
            // Same view call as showDealDetail, and likewise without a null check on the presenter
            // field.
            dealDetailPresenter.presenter.showDealDetail(movieDealDetail);
        }
    }

    public static void showRefreshError(DealDetailPresenter dealDetailPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPresenter, error}, null, changeRedirect, true, "af97792b022702bffe9b48f86d33f941", 4611686018427387904L, new Class[]{DealDetailPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealDetailPresenter, error}, null, changeRedirect, true, "af97792b022702bffe9b48f86d33f941", new Class[]{DealDetailPresenter.class, Throwable.class}, Void.TYPE);
        } else if (dealDetailPresenter.presenter != null) {
            // Refresh failures go to the view's showLoadError, while load failures in
            // showLoadError above go to showDetailError; each path is logged with its own tag.
            dealDetailPresenter.presenter.showLoadError(error);
            CodeLogger.logError(dealDetailPresenter.presenter.getHostClass(), "refresh deal detail", error);
        }
    }

    private void bindDefaultEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "3b6abb21b14444f0c0768e1c26cde58e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "3b6abb21b14444f0c0768e1c26cde58e", new Class[0], Void.TYPE);
        } else {
            // Keeps an observeData subscription whose value and error handlers both do nothing;
            // retry() resubscribes after any upstream error.
            addSubscription(((DealDetailView) this.presenter).observeData().retry().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        }
    }

    private rx.Observable<MovieDealDetail> requestDealDetail(DealLoadParams dealLoadParams, boolean useCache) {
        // The boolean reaches PatchProxy as a Byte, 1 for true and 0 for false, while the
        // signature array lists Boolean.TYPE. Without a redirect, dealId, cinemaId and useCache go
        // straight to getDealDetail, and its Observable is returned as is.
        return PatchProxy.isSupport(new Object[]{dealLoadParams, new Byte(useCache ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "d67d908852c6f4948dc715c1944a0936", 4611686018427387904L, new Class[]{DealLoadParams.class, Boolean.TYPE}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{dealLoadParams, new Byte(useCache ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "d67d908852c6f4948dc715c1944a0936", new Class[]{DealLoadParams.class, Boolean.TYPE}, rx.Observable.class) : this.dealService.getDealDetail(dealLoadParams.dealId, dealLoadParams.cinemaId, useCache);
    }
}

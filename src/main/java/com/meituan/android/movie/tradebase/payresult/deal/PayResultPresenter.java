/*
 * Activity delegate for the deal payment result screen that links a payment query to status views
 * through two Rx subjects. initRouteParams builds the layout, reads the order id from the intent
 * URI, hands itself to a DealPayResultPresenter and subscribes to viewSubject. payComplete emits
 * the order id at start and again on every error click or restart. showStatus either moves on to
 * order detail on success, or pushes a new DealPayStatusView into viewSubject, whose error, deal
 * and result streams feed routeToDefault, PayStatusCallback and observeResult. The small Rx helper
 * classes in this package reach private state through the static methods here.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.payresult.deal.model.DealPayInfo;
import com.meituan.android.movie.tradebase.payresult.deal.model.MovieDealPayStatus;
import com.meituan.android.movie.tradebase.payresult.deal.view.DealPayStatusView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** Shows the result of a deal payment and routes on from it. */

public class PayResultPresenter extends ActivityDelegate<MovieBaseView> implements PayResultView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Emits the order id again on each retry click or restart, and payComplete puts the initial id
     * in front of it. As a PublishSubject it delivers only to subscribers present at the moment of
     * onNext; nothing is replayed.
     */
    private rx.subjects.PublishSubject<Long> payTrigger;
    /**
     * Carries every DealPayStatusView built by showStatus. The subscriptions from initRouteParams
     * and any observeResult subscriber must exist before showStatus runs, because a PublishSubject
     * drops items nobody is subscribed to.
     */
    private rx.subjects.PublishSubject<DealPayStatusView> viewSubject;
    /**
     * Holds 0 until initRouteParams reads it from the URI. It is copied into each DealPayInfo as
     * dealId and passed to the order detail route.
     */
    private long orderId;
    private MovieLoadingLayoutBase loadingLayout;
    private DealPayResultPresenter payPoller;
    private MovieImageLoader imageLoader;

    /**
     * The subjects and the image loader are created here so that they exist before initRouteParams
     * subscribes to viewSubject and before showStatus builds views.
     */
    public PayResultPresenter(FragmentActivity activity) {
        super(activity, null);
        if (PatchProxy.isSupport(new Object[] { activity }, this, changeQuickRedirect, false,
                "29ec2ce0e4a4687c9769b19b6c759777", 6917529027641081856L,
                new Class[] { FragmentActivity.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { activity }, this, changeQuickRedirect, false,
                    "29ec2ce0e4a4687c9769b19b6c759777", new Class[] { FragmentActivity.class },
                    Void.TYPE);
        } else {
            this.payTrigger = rx.subjects.PublishSubject.create();
            this.viewSubject = rx.subjects.PublishSubject.create();
            this.imageLoader = MovieImageLoaderHolder.getLoader();
        }
    }

    /**
     * Inflated without a parent; initRouteParams attaches it inside the loading layout.
     */
    private View createPayResultView() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8cb468aff5f69c63dd2eb28873bdcfd0",
                4611686018427387904L, new Class[0],
                View.class) ? (View) PatchProxy
                        .accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                "8cb468aff5f69c63dd2eb28873bdcfd0", new Class[0], View.class)
                        : View.inflate(this.activity, R.layout.movie_activity_movie_deal_pay_result, null);
    }

    @Override
    public void initRouteParams(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[] { bundle }, this, changeQuickRedirect, false,
                "936cad1d5fd0cbd7d258c11c561d70cb", 4611686018427387904L,
                new Class[] { Bundle.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { bundle }, this, changeQuickRedirect, false,
                    "936cad1d5fd0cbd7d258c11c561d70cb", new Class[] { Bundle.class }, Void.TYPE);
        } else {
            super.initRouteParams(bundle);
            // The result view is nested inside the loading layout, and the loading layout becomes
            // the content view. Later lookups such as findViewById for pay_result_block in
            // showStatus therefore search through it.
            this.loadingLayout = new MovieLoadingLayoutBase(this.getActivity());
            this.loadingLayout.addView(this.createPayResultView());
            this.loadingLayout.setOnErrorLayoutClickListener(ErrorRetryListener.create(this));
            this.setContentView(this.loadingLayout);
            Uri data = this.getIntent().getData();
            // Three spellings of the order key are passed in this order, with 0L as the fallback
            // value. orderId is set before payPoller is built because DealPayResultPresenter
            // receives the long by value and would otherwise keep 0.
            String[] orderIdArray = new String[] { "orderId", "orderid", "order_id" };
            this.orderId = UriParamUtils.getLongParamFromKeys(data, orderIdArray, 0L);
            this.payPoller = new DealPayResultPresenter(this.orderId);
            this.payPoller.setPresenter(this);
            // Both subscriptions are made only after loadingLayout and orderId are set. Status
            // views pushed before this point would be lost.
            this.subscribeViews();
            this.subscribeStatusRoute();
        }
    }

    /**
     * Static so that ErrorRetryListener, a separate class, can reach the private payTrigger.
     */
    public static void retryPay(PayResultPresenter presenter, MovieLoadingLayoutBase loadingLayout) {
        if (PatchProxy.isSupport(new Object[] { presenter, loadingLayout }, null, changeQuickRedirect, true,
                "9bccb2061772ee5dceaefc2b93cb0630", 4611686018427387904L,
                new Class[] { PayResultPresenter.class, MovieLoadingLayoutBase.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { presenter, loadingLayout }, null, changeQuickRedirect, true,
                    "9bccb2061772ee5dceaefc2b93cb0630",
                    new Class[] { PayResultPresenter.class, MovieLoadingLayoutBase.class }, Void.TYPE);
        } else {
            // Re-emits the current orderId, so every payComplete subscriber sees the same id
            // again, with the loading reset running first.
            presenter.payTrigger.onNext(presenter.orderId);
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "04c0a3139d40371eba8fe4a3b1c36890",
                4611686018427387904L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "04c0a3139d40371eba8fe4a3b1c36890", new Class[0], Void.TYPE);
        } else {
            super.onRestart();
            // Returning to the activity repeats the query in the same way an error click does.
            this.payTrigger.onNext(this.orderId);
        }
    }

    /**
     * Static entry point for LoadingResetAction. loadingLayout must already exist, so an emission
     * before initRouteParams would throw NullPointerException.
     */
    public static void resetLoadingState(PayResultPresenter presenter, Long id) {
        if (PatchProxy.isSupport(new Object[] { presenter, id }, null, changeQuickRedirect, true,
                "564353a01f610fde6fd6ce7a5f601c20", 4611686018427387904L,
                new Class[] { PayResultPresenter.class, Long.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { presenter, id }, null, changeQuickRedirect, true,
                    "564353a01f610fde6fd6ce7a5f601c20", new Class[] { PayResultPresenter.class, Long.class },
                    Void.TYPE);
        } else {
            presenter.loadingLayout.setState(0);
        }
    }

    @Override
    public rx.Observable<Long> payComplete() {
        // Long.valueOf(orderId) is evaluated when this method is called, so a call before
        // initRouteParams would start the stream with 0. Example: with orderId 42, a subscriber
        // receives 42 at once, then 42 again on each retry or restart, and each time
        // LoadingResetAction runs before the subscriber does.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a7e8d5b9da5628b0b4947ad7656fd03",
                4611686018427387904L, new Class[0],
                rx.Observable.class) ? (rx.Observable) PatchProxy
                        .accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                "8a7e8d5b9da5628b0b4947ad7656fd03", new Class[0], rx.Observable.class)
                        : payTrigger.startWith(Long.valueOf(orderId)).doOnNext(LoadingResetAction.create(this));
    }

    @Override
    public rx.Observable<DealPayInfo> observeResult() {
        // flatMap merges the result streams of every status view pushed so far, unlike the
        // switchMap subscriptions, which follow only the newest view. Each item is then wrapped
        // into a DealPayInfo by StatusToModelMapper.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4710c11acfc780ed67d4dfecd36c23a8",
                4611686018427387904L, new Class[0],
                rx.Observable.class) ? (rx.Observable) PatchProxy
                        .accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                "4710c11acfc780ed67d4dfecd36c23a8", new Class[0], rx.Observable.class)
                        : viewSubject.flatMap(ViewModelMapper.getInstance())
                                .map(StatusToModelMapper.create(this));
    }

    /**
     * Static so StatusToModelMapper can read the private orderId. The id is read at call time; for
     * example, status s with orderId 42 gives a DealPayInfo whose payStatus is s and dealId is 42.
     */
    public static DealPayInfo toPayResultModel(PayResultPresenter presenter,
            MovieDealPayStatus payStatus) {
        DealPayInfo payInfo;
        if (PatchProxy.isSupport(new Object[] { presenter, payStatus }, null, changeQuickRedirect, true,
                "c9397147f3da1674c71d8936ea3f1bb7", 4611686018427387904L,
                new Class[] { PayResultPresenter.class, MovieDealPayStatus.class },
                DealPayInfo.class)) {
            payInfo = (DealPayInfo) PatchProxy.accessDispatch(new Object[] { presenter, payStatus },
                    null, changeQuickRedirect, true, "c9397147f3da1674c71d8936ea3f1bb7",
                    new Class[] { PayResultPresenter.class, MovieDealPayStatus.class },
                    DealPayInfo.class);
        } else {
            payInfo = new DealPayInfo();
            payInfo.payStatus = payStatus;
            payInfo.dealId = presenter.orderId;
        }
        return payInfo;
    }

    @Override
    public void showStatus(MovieDealPayStatus payStatus) {
        if (PatchProxy.isSupport(new Object[] { payStatus }, this, changeQuickRedirect, false,
                "95ea4d7f998eb5fab36211b3328c2608", 4611686018427387904L,
                new Class[] { MovieDealPayStatus.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { payStatus }, this, changeQuickRedirect, false,
                    "95ea4d7f998eb5fab36211b3328c2608", new Class[] { MovieDealPayStatus.class }, Void.TYPE);
        } else if (payStatus.isSuccess()) {
            // On success the user is taken to the order detail for this orderId and the screen
            // finishes, so no status view is built. A null payStatus would already have thrown at
            // isSuccess.
            ToastUtils.showToast(this.getActivity(),
                    CopyWriterManager.getInstance().getString(R.string.movie_buy_success));
            this.startActivity(MovieRouter.dealOrderDetailIntent(this.orderId));
            this.finish();
        } else {
            // Every non-success status builds a fresh view. Pushing it into viewSubject makes both
            // switchMap subscriptions drop the previous view's streams and follow this one, while
            // observeResult adds it to its merge.
            DealPayStatusView statusView = new DealPayStatusView(this.activity);
            statusView.setImageLoader(this.imageLoader);
            statusView.setData(payStatus);
            this.viewSubject.onNext(statusView);
            // The new view takes the place of the pay_result_block stub found inside the loading
            // layout.
            View blockView = super.findViewById(R.id.pay_result_block);
            LayoutUtils.replaceViewStub(blockView, statusView);
            this.loadingLayout.setState(1);
        }
    }

    @Override
    public void showError(Throwable e) {
        if (PatchProxy.isSupport(new Object[] { e }, this, changeQuickRedirect, false, "86147448578cdd2e6819e4917314c238",
                4611686018427387904L, new Class[] { Throwable.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { e }, this, changeQuickRedirect, false,
                    "86147448578cdd2e6819e4917314c238", new Class[] { Throwable.class }, Void.TYPE);
        } else {
            // An error only changes the layout state; a click on the error layout then retries
            // through ErrorRetryListener.
            this.loadingLayout.setState(3);
        }
    }

    private void subscribeViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8bb2acde396da4beddae0330163e5fe7",
                4611686018427387904L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "8bb2acde396da4beddae0330163e5fe7", new Class[0], Void.TYPE);
        } else {
            // switchMap follows only the newest status view's observeError stream, and each item
            // goes to StatusRouteAction. retry() resubscribes to viewSubject after any error, and
            // views pushed before the resubscription are not replayed.
            this.viewSubject.switchMap(ViewDataMapper.getInstance()).retry().subscribe(StatusRouteAction.create(this),
                    rx.functions.Actions.empty());
        }
    }

    /**
     * The status argument is not read: every emission opens the pending orders screen and finishes
     * this one.
     */
    public static void routeToDefault(PayResultPresenter presenter, MovieDealPayStatus ignore) {
        if (PatchProxy.isSupport(new Object[] { presenter, ignore }, null, changeQuickRedirect, true,
                "11bcc9683d39b160646bbd181df92a19", 4611686018427387904L,
                new Class[] { PayResultPresenter.class, MovieDealPayStatus.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { presenter, ignore }, null, changeQuickRedirect, true,
                    "11bcc9683d39b160646bbd181df92a19",
                    new Class[] { PayResultPresenter.class, MovieDealPayStatus.class }, Void.TYPE);
        } else {
            Intent intent = MovieRouter.pendingOrdersIntent();
            presenter.startActivity(intent);
            presenter.finish();
        }
    }

    private void subscribeStatusRoute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bfd465b74927f2d5daae21d2a09accdc",
                4611686018427387904L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "bfd465b74927f2d5daae21d2a09accdc", new Class[0], Void.TYPE);
        } else {
            // Same switching and retry pattern as subscribeViews, but over observeDeals of the
            // newest view, with items handed to PayStatusCallback.
            this.viewSubject.switchMap(ViewActionMapper.getInstance()).retry()
                    .subscribe(PayStatusCallback.create(this), rx.functions.Actions.empty());
        }
    }

    /**
     * Static so helper classes outside this one can close the screen; it finishes whatever
     * payStatus holds.
     */
    public static void finishActivity(PayResultPresenter presenter, MovieDealPayStatus payStatus) {
        if (PatchProxy.isSupport(new Object[] { presenter, payStatus }, null, changeQuickRedirect, true,
                "7b8e74e21e543cb11ec635d6ae3a59da", 4611686018427387904L,
                new Class[] { PayResultPresenter.class, MovieDealPayStatus.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { presenter, payStatus }, null, changeQuickRedirect, true,
                    "7b8e74e21e543cb11ec635d6ae3a59da",
                    new Class[] { PayResultPresenter.class, MovieDealPayStatus.class }, Void.TYPE);
        } else {
            presenter.finish();
        }
    }
}

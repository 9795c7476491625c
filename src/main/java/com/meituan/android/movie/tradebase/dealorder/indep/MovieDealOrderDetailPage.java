/*
 * Shows the detail of one deal order inside a pull-to-refresh scroll view wrapped in a loading
 * layout, and drives a DealOrderPresenter through Rx streams. initRouteParams reads the order id
 * from the launching URI and finishes the page when the id is not positive. Otherwise it attaches
 * the presenter, subscribes the page's own streams, schedules the load and emits the id on
 * refreshSubject. When showPageInfo runs, each section view is built, swapped into its stub and,
 * for several sections, pushed into a PublishSubject. The observe and get-stream methods flatMap
 * those subjects into the streams that subscribeStreams and the DealOrderView methods expose.
 * Activity results with request code 10000 or 10001 feed back into a refresh or into the result
 * stream.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewStub;

import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieCompatPullToRefreshView;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.android.movie.tradebase.deal.indep.view.CouponGenerateFailedView;
import com.meituan.android.movie.tradebase.deal.indep.view.CouponGeneratingView;
import com.meituan.android.movie.tradebase.deal.indep.view.DealCinemasView;
import com.meituan.android.movie.tradebase.deal.indep.view.DealOrderCouponsView;
import com.meituan.android.movie.tradebase.deal.indep.view.DealOrderHeaderView;
import com.meituan.android.movie.tradebase.deal.indep.view.DealOrderInfoView;
import com.meituan.android.movie.tradebase.deal.indep.view.NoticeView;
import com.meituan.android.movie.tradebase.deal.indep.view.PayView;
import com.meituan.android.movie.tradebase.deal.indep.view.TermsView;
import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.PhoneUtils;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * The page hands itself to the presenter as its DealOrderView in initRouteParams, so the show and
 * observe overrides below are what the presenter is given.
 */
public class MovieDealOrderDetailPage extends ActivityDelegate<MovieBaseView> implements DealOrderView {
    /**
     * Static hook read by the PatchProxy.isSupport check that opens most methods here; when
     * isSupport answers true, the call goes to PatchProxy.accessDispatch and the method returns
     * without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Found only after the ViewStub is inflated; its refresh events feed observeResult, and
     * hideRefreshView ends a pull by subscribing it to a single false.
     */
    private MovieCompatPullToRefreshView ptrNestedScrollView;

    /**
     * Created in initRouteParams before the order id is checked, so onDestroy can release it even
     * after an early finish.
     */
    private DealOrderPresenter presenter;
    /**
     * Read once from the launch URI with 0 passed as the fallback; retryLoading, mapToOrderId and
     * onActivityResult all re-read this field rather than keeping their own copy.
     */
    private long orderId;
    private MovieLoadingLayoutBase movieLoadingLayoutBase;

    /**
     * Copied from the order on every showPageInfo; trackRefundClick reads it, and it stays 0 until
     * the first load arrives.
     */
    private int refundStatus; // 用来记录当前页面的退款状态

    /**
     * Carries the id to load; fed once in initRouteParams and again by retryLoading, and exposed
     * to the presenter through payComplete.
     */
    private rx.subjects.PublishSubject<Long> refreshSubject;
    /**
     * Emits the order id whenever a request-code 10001 result returns, and is merged into
     * observeResult next to pull-to-refresh events.
     */
    private rx.subjects.PublishSubject<Long> refundResultSubject;
    /**
     * These subjects receive a freshly built view on each showPageInfo; as PublishSubjects, they
     * reach only subscribers present at the moment of emission.
     */
    private rx.subjects.PublishSubject<DealOrderHeaderView> headerSubject;
    /**
     * The only source of observeIntent.
     */
    private rx.subjects.PublishSubject<PayView> paySubject;
    /**
     * Feeds getStateStream together with couponFailedSubject.
     */
    private rx.subjects.PublishSubject<DealOrderCouponsView> couponSubject;
    /**
     * Source of three streams: getCinemasStream, observePayment and observeCancel.
     */
    private rx.subjects.PublishSubject<DealCinemasView> merchantSubject;
    /**
     * Emits only when showCouponState finds a paid order whose coupon generation failed.
     */
    private rx.subjects.PublishSubject<CouponGenerateFailedView> couponFailedSubject;

    /**
     * All seven subjects are created here, before initRouteParams subscribes anything to them.
     */
    public MovieDealOrderDetailPage(FragmentActivity activity) {
        super(activity, null);
        // When this dispatch path is taken, none of the subjects are created; the same guard
        // pattern opens every other method in this class except onDestroy.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "553c4631ea17a85a5f8c5e30338c5698", 6917529027641081856L, new Class[]{FragmentActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "553c4631ea17a85a5f8c5e30338c5698", new Class[]{FragmentActivity.class}, Void.TYPE);
            return;
        }
        // 初始化 页面请求事件流
        refreshSubject = rx.subjects.PublishSubject.create();
        refundResultSubject = rx.subjects.PublishSubject.create();
        headerSubject = rx.subjects.PublishSubject.create();
        paySubject = rx.subjects.PublishSubject.create();
        couponSubject = rx.subjects.PublishSubject.create();
        merchantSubject = rx.subjects.PublishSubject.create();
        couponFailedSubject = rx.subjects.PublishSubject.create();
    }

    @Override
    public void initRouteParams(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, "31755ae42880920d71e850c0d69f4e94", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, "31755ae42880920d71e850c0d69f4e94", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.initRouteParams(args);
        // The layout holds the loading layout and a ViewStub; the stub must be inflated before
        // inflated_id can be found and its NestedScrollView filled.
        setContentView(R.layout.movie_pulltorefresh_nestedscrollview_in_loadlayout);
        movieLoadingLayoutBase = (MovieLoadingLayoutBase) findViewById(R.id.loading_layout);
        movieLoadingLayoutBase.setOnErrorLayoutClickListener(LoadingLayoutListener.create(this));
        ViewStub stub = (ViewStub) findViewById(R.id.stub_id);
        stub.inflate();
        this.ptrNestedScrollView = (MovieCompatPullToRefreshView) findViewById(R.id.inflated_id);
        NestedScrollView nestedScrollView = (NestedScrollView) this.ptrNestedScrollView.getRefreshableView();
        // Inflated with a null parent, so the content takes default layout params from the
        // NestedScrollView when it is added.
        View content = getLayoutInflater().inflate(R.layout.movie_activity_deal_order_detail, null);
        nestedScrollView.addView(content);
        // 解析orderid
        Uri data = this.getIntent().getData();
        // The id may arrive under any of three key spellings; with none present, the 0 fallback
        // sends the page down the finish branch.
        orderId = UriParamUtils.getLongParamFromKeys(data, new String[]{"orderId", "orderid", "order_id"}, 0);
        // 创建presenter，并初始化
        presenter = new DealOrderPresenter();
        // A zero or negative id ends the page without subscribing or loading anything.
        if (orderId <= 0) {
            finish();
        } else {
            presenter.setPresenter(this);
            subscribeStreams();
            // setPresenter and scheduleLoad run before the onNext that follows; refreshSubject is
            // a PublishSubject and drops values emitted while it has no subscriber, so any
            // subscription made during these calls must already exist.
            presenter.scheduleLoad(orderId);
            // 请求订单详情
            refreshSubject.onNext(orderId);
        }
    }

    // 重试
    public static void retryLoading(MovieDealOrderDetailPage page, MovieLoadingLayoutBase loadingLayout) {
        if (PatchProxy.isSupport(new Object[]{page, loadingLayout}, null, changeQuickRedirect, true, "e4ada1fca73f7e41d7b87d46cfca87ac", 4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class, MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, loadingLayout}, null, changeQuickRedirect, true, "e4ada1fca73f7e41d7b87d46cfca87ac", new Class[]{MovieDealOrderDetailPage.class, MovieLoadingLayoutBase.class}, Void.TYPE);
            return;
        }
        // Re-emits the current id on the same subject as the first load, so a retry follows the
        // initial load path.
        page.refreshSubject.onNext(page.orderId);
    }

    /**
     * Subscribes four streams, each with delivery moved to the main thread and with retry(), so an
     * error resubscribes the chain instead of ending it; the subjects behind them stay hot, so
     * views emitted later still arrive.
     */
    private void subscribeStreams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d205cc0b43c18310b5ddbf88f5aef77", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d205cc0b43c18310b5ddbf88f5aef77", new Class[0], Void.TYPE);
            return;
        }
        getStateStream().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).retry().subscribe(StringErrorConsumer.create(this));
        observeCancel().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).retry().subscribe(CinemaErrorConsumer.create(this));
        observePayment().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).retry().subscribe(CinemaConsumer.create(this));
        getCinemasStream().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).retry().subscribe(OrderListAction.create(this));
    }

    /**
     * Opens the URI as a web page under request code 10001; whatever result code comes back,
     * onActivityResult then emits the order id on refundResultSubject.
     */
    public static void openRouteForResult(MovieDealOrderDetailPage page, String uri) {
        if (PatchProxy.isSupport(new Object[]{page, uri}, null, changeQuickRedirect, true, "38554101ee5c034bbf981f8c97c49db0", 4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, uri}, null, changeQuickRedirect, true, "38554101ee5c034bbf981f8c97c49db0", new Class[]{MovieDealOrderDetailPage.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = MovieRouter.webPageIntent(uri);
        page.startActivityForResult(intent, 10001);
    }

    public static void callCinema(MovieDealOrderDetailPage page, MovieCinema item) {
        if (PatchProxy.isSupport(new Object[]{page, item}, null, changeQuickRedirect, true, "74bde93d2a7144dc6ac22b1cc4ec9004", 4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, item}, null, changeQuickRedirect, true, "74bde93d2a7144dc6ac22b1cc4ec9004", new Class[]{MovieDealOrderDetailPage.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        // Dials the cinema's tel field; item must be non-null.
        PhoneUtils.dialPhoneNumber(page.getActivity(), item.tel);
    }

    public static void openCinemaDetail(MovieDealOrderDetailPage page, MovieCinema item) {
        if (PatchProxy.isSupport(new Object[]{page, item}, null, changeQuickRedirect, true, "4729a2f2817c32a7758b03e7a6525f30", 4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, item}, null, changeQuickRedirect, true, "4729a2f2817c32a7758b03e7a6525f30", new Class[]{MovieDealOrderDetailPage.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        // Only the cinemaId of the item is used to build the route.
        Intent intent = MovieRouter.poiCinemaIntent(item.cinemaId);
        page.startActivity(intent);
    }

    public static void openCinemaList(MovieDealOrderDetailPage page, List list) {
        if (PatchProxy.isSupport(new Object[]{page, list}, null, changeQuickRedirect, true, "4d3c137efb10e8f89b61bf1961a2808a", 4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, list}, null, changeQuickRedirect, true, "4d3c137efb10e8f89b61bf1961a2808a", new Class[]{MovieDealOrderDetailPage.class, List.class}, Void.TYPE);
            return;
        }
        // The raw list is passed to the router unchanged.
        Intent intent = MovieRouter.moreMerchantListIntent(list);
        page.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "c974a9456ff2c9b2c8b18c0a0135693f", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "c974a9456ff2c9b2c8b18c0a0135693f", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the cashier request from showSubmitResult, and -1 equals Activity.RESULT_OK, so
        // only a completed payment schedules a refresh; 10001 is the web page from
        // openRouteForResult, and any result there re-emits the id.
        if (requestCode == 10000 && resultCode == -1) {
            presenter.scheduleRefresh(orderId);
        } else if (requestCode == 10001) {
            refundResultSubject.onNext(orderId);
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cbcb44c159cd918fc66a0669b5dd2804", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cbcb44c159cd918fc66a0669b5dd2804", new Class[0], Void.TYPE);
            return;
        }
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        // The presenter's work stops when the page is destroyed, not when it restarts.
        presenter.release();
        // The presenter is released before the delegate's own teardown in super.onDestroy.
        super.onDestroy();
    }


    @Override
    public void showPageInfo(MovieDealOrderPageInfo pageInfo) {
        if (PatchProxy.isSupport(new Object[]{pageInfo}, this, changeQuickRedirect, false, "341ec23ca8601be3cefa404c3c634a57", 4611686018427387904L, new Class[]{MovieDealOrderPageInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageInfo}, this, changeQuickRedirect, false, "341ec23ca8601be3cefa404c3c634a57", new Class[]{MovieDealOrderPageInfo.class}, Void.TYPE);
            return;
        }
        // The pull-to-refresh spinner is stopped first, even when the page is finishing and
        // nothing else gets drawn.
        hideRefreshView();
        if (isFinishing()) {
            return;
        }
        // 公告
        NoticeView noticeView = new NoticeView(activity);
        noticeView.setData(pageInfo.noticeInfo);
        // Each section follows the same pattern: build a view, fill it, then replace the stub with
        // that id through LayoutUtils.replaceViewStub.
        LayoutUtils.replaceViewStub(findViewById(R.id.notice), noticeView);
        // 头部
        DealOrderHeaderView headerView = new DealOrderHeaderView(activity);
        headerView.setData(pageInfo);
        // Subscribers of headerSubject receive the view after setData but before it is placed in
        // the layout.
        headerSubject.onNext(headerView);
        LayoutUtils.replaceViewStub(findViewById(R.id.deal_order_header), headerView);
        // 更新券的状态
        showCouponState(pageInfo.order);
        // 支付
        PayView payView = new PayView(activity);
        // Refreshed from the order on every load, which is the value trackRefundClick checks.
        refundStatus = pageInfo.order.refundStatus;
        payView.setData(pageInfo.order);
        paySubject.onNext(payView);
        LayoutUtils.replaceViewStub(findViewById(R.id.deal_order_pay), payView);
        // 券
        DealOrderCouponsView couponsView = new DealOrderCouponsView(activity);
        couponsView.setData(pageInfo);
        // Each coupon view emitted here is flatMapped by getStateStream.
        couponSubject.onNext(couponsView);
        LayoutUtils.replaceViewStub(findViewById(R.id.deal_order_coupon), couponsView);
        // Terms
        TermsView termsView = new TermsView(activity);
        termsView.setData(pageInfo.terms);
        LayoutUtils.replaceViewStub(findViewById(R.id.deal_order_terms), termsView);
        // 订单信息
        DealOrderInfoView infoView = new DealOrderInfoView(activity);
        infoView.setData(pageInfo.order);
        LayoutUtils.replaceViewStub(findViewById(R.id.deal_order_info), infoView);
        // 商家信息
        DealCinemasView merchantView = new DealCinemasView(activity);
        // Unlike the other sections, the merchant view goes out on merchantSubject before setData
        // is called.
        merchantSubject.onNext(merchantView);
        merchantView.setData(pageInfo.cinemas);
        LayoutUtils.replaceViewStub(findViewById(R.id.deal_order_merchant), merchantView);
        // State 1 is set only after every section is in place; showError and showRefreshError use
        // 3, and resetLoadingState uses 0.
        movieLoadingLayoutBase.setState(1);
    }

    /**
     * 显示券生成中
     * 显示券生成失败
     */
    private void showCouponState(MovieDealOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "75f1eba83600574fdca13a27a8c1ef29", 4611686018427387904L, new Class[]{MovieDealOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "75f1eba83600574fdca13a27a8c1ef29", new Class[]{MovieDealOrder.class}, Void.TYPE);
            return;
        }
        // The banner shows only for a non-null, paid order whose coupons are not yet generated
        // successfully, and any other case hides it; paid and failed shows the failed view and
        // emits it, paid and generating shows the generating view, and paid with neither flag only
        // makes the stub visible.
        if (null != order && order.isPaid() && !order.isCouponGenerateSuccess()) {
            findViewById(R.id.coupon_generate_state).setVisibility(View.VISIBLE);
            if (order.isCouponGenerateFailed()) {
                CouponGenerateFailedView failedView = new CouponGenerateFailedView(activity);
                failedView.setData(order);
                couponFailedSubject.onNext(failedView);
                LayoutUtils.replaceViewStub(findViewById(R.id.coupon_generate_state), failedView);
            } else if (order.isCouponGenerating()) {
                CouponGeneratingView generatingView = new CouponGeneratingView(activity);
                generatingView.setData(order);
                LayoutUtils.replaceViewStub(findViewById(R.id.coupon_generate_state), generatingView);
            }
        } else {
            findViewById(R.id.coupon_generate_state).setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "5a411987967a5bd59f9b1d6016104e33", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "5a411987967a5bd59f9b1d6016104e33", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // Unlike showCancelError, this switches the whole page to loading state 3 and shows no
        // toast.
        hideRefreshView();
        if (isFinishing()) {
            return;
        }
        movieLoadingLayoutBase.setState(3);
    }

    @Override
    public void showCancelError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "8dd69089e4b40b22e1e86a4ad380e70a", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "8dd69089e4b40b22e1e86a4ad380e70a", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        hideRefreshView();
        // The toast uses the network-error copy from CopyWriterManager; the throwable is not
        // inspected, and the loading state is left as it is.
        String tip = CopyWriterManager.getInstance().getString(R.string.movie_net_error_tips);
        ToastUtils.showToast(getActivity(), tip);
    }

    @Override
    public void showSubmitResult(MovieDealOrderSubmitResult submitResult) {
        if (PatchProxy.isSupport(new Object[]{submitResult}, this, changeQuickRedirect, false, "f6669095d55ef7292a0edcecb302b753", 4611686018427387904L, new Class[]{MovieDealOrderSubmitResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{submitResult}, this, changeQuickRedirect, false, "f6669095d55ef7292a0edcecb302b753", new Class[]{MovieDealOrderSubmitResult.class}, Void.TYPE);
            return;
        }
        if (isFinishing() || null == submitResult || !submitResult.success) return;
        // A successful result with paymentInfo opens the cashier with its tradeNo and payToken
        // under request code 10000, and a RESULT_OK return from it schedules a refresh in
        // onActivityResult; a result without paymentInfo schedules the refresh at once.
        if (null != submitResult.paymentInfo) {
            MovieRouter.cashier(getActivity(), submitResult.paymentInfo.tradeNo, submitResult.paymentInfo.payToken, 10000);
        } else {
            presenter.scheduleRefresh(orderId);
        }
    }

    @Override
    public void showRefreshError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "fcdfe03790bc5ed502bf405e504f2f1e", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "fcdfe03790bc5ed502bf405e504f2f1e", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        if (isFinishing()) return;
        // Same page state as showError, plus a toast with the message ErrorUtils builds from the
        // throwable.
        movieLoadingLayoutBase.setState(3);
        String text = ErrorUtils.getNetworkErrorMessage(activity, throwable);
        ToastUtils.showToast(activity, text);
    }

    @Override
    public rx.Observable<Long> payComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb38c73c6a9c2c76fbd2b49cce8e4f82", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb38c73c6a9c2c76fbd2b49cce8e4f82", new Class[0], rx.Observable.class);
        }
        // Each id emitted on refreshSubject runs a page action before subscribers see it; because
        // doOnNext wraps the subject, every subscriber triggers that action separately.
        return refreshSubject.doOnNext(OrderIdAction.create(this));
    }

    @Override
    public rx.Observable<Long> observeResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d6e75659281ffb1a9f06bbebbcc6b73", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d6e75659281ffb1a9f06bbebbcc6b73", new Class[0], rx.Observable.class);
        }
        // Pull-to-refresh events pass through OrderMapper and are merged with refundResultSubject,
        // so a manual pull and a 10001 activity result feed one stream.
        return ptrNestedScrollView.getRefreshEvents().map(OrderMapper.create(this)).mergeWith(refundResultSubject);
    }

    public rx.Observable<String> getStateStream() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "187967702937475cd1ef9b59c3f1ba1c", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "187967702937475cd1ef9b59c3f1ba1c", new Class[0], rx.Observable.class);
        }
        // Merges strings flatMapped from failed-coupon views and from coupon views, then runs a
        // page action on each string; subscribeStreams subscribes it, so only views emitted after
        // that point contribute.
        return rx.Observable.merge(
                couponFailedSubject.flatMap(OrderCountMapper.getInstance()),
                couponSubject.flatMap(OrderTotalMapper.getInstance())).doOnNext(StringConsumer.create(this));
    }

    public rx.Observable<List<MovieCinema>> getCinemasStream() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a46c9c8e56f8753242833080df09a59", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a46c9c8e56f8753242833080df09a59", new Class[0], rx.Observable.class);
        }
        // Each merchant view becomes a stream of cinema lists through ViewResultExtractor; flatMap
        // keeps inner streams from earlier views subscribed, so after several loads older views
        // can still emit.
        return merchantSubject.flatMap(ViewResultExtractor.getInstance());
    }

    public static void resetLoadingState(MovieDealOrderDetailPage page, Long id) {
        if (PatchProxy.isSupport(new Object[]{page, id}, null, changeQuickRedirect, true, "8448587a546557553d249ec4af899395", 4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, id}, null, changeQuickRedirect, true, "8448587a546557553d249ec4af899395", new Class[]{MovieDealOrderDetailPage.class, Long.class}, Void.TYPE);
        } else if (null != page.movieLoadingLayoutBase) {
            page.movieLoadingLayoutBase.setState(0);
        }
    }

    // 下拉刷新事件转换为当前订单id
    public static Object mapToOrderId(MovieDealOrderDetailPage page, Object event) {
        if (PatchProxy.isSupport(new Object[]{page, event}, null, changeQuickRedirect, true, "cc05c6f43e12add40921917c8e1371a6", 4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class, Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{page, event}, null, changeQuickRedirect, true, "cc05c6f43e12add40921917c8e1371a6", new Class[]{MovieDealOrderDetailPage.class, Object.class}, Object.class);
        }
        // The event's content plays no part; with orderId 42, any event becomes Long 42.
        return Long.valueOf(page.orderId);
    }

    @Override
    public rx.Observable<MovieCinema> observePayment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f7d521a63f8eb9021f35423be2b2a931", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f7d521a63f8eb9021f35423be2b2a931", new Class[0], rx.Observable.class);
        }
        // Same merchantSubject as getCinemasStream, but through ItemViewMapper, giving single
        // MovieCinema values that subscribeStreams hands to CinemaConsumer.
        return merchantSubject.flatMap(ItemViewMapper.getInstance());
    }

    @Override
    public rx.Observable<MovieCinema> observeCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f6b586520a72ca8ece0a1814b353a9d", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f6b586520a72ca8ece0a1814b353a9d", new Class[0], rx.Observable.class);
        }
        // A third flatMap over merchantSubject, through ItemTitleMapper; subscribeStreams hands
        // its cinemas to CinemaErrorConsumer.
        return merchantSubject.flatMap(ItemTitleMapper.getInstance());
    }

    @Override
    public rx.Observable<MovieDealOrder> observeIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2df9750e4cacdd806a7c3c82eb1e8601", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2df9750e4cacdd806a7c3c82eb1e8601", new Class[0], rx.Observable.class);
        }
        // Built on paySubject, so it yields nothing until showPageInfo has emitted a PayView.
        return paySubject.flatMap(ViewItemExtractor.getInstance());
    }

    /**
     * Does nothing until initRouteParams has found the scroll view; after that, it subscribes the
     * view to a one-item stream of false.
     */
    private void hideRefreshView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6289cbdfea005e758469c699c1c7bf6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6289cbdfea005e758469c699c1c7bf6", new Class[0], Void.TYPE);
            return;
        }
        // 结束下拉刷新
        if (ptrNestedScrollView != null) ptrNestedScrollView.subscribe(rx.Observable.just(false));
    }

    // 退款监控
    public static void trackRefundClick(MovieDealOrderDetailPage page, String s) {
        if (PatchProxy.isSupport(new Object[]{page, s}, null, changeQuickRedirect, true, "943ac51c8f47fb16e1513fc7709304e4", 4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, s}, null, changeQuickRedirect, true, "943ac51c8f47fb16e1513fc7709304e4", new Class[]{MovieDealOrderDetailPage.class, String.class}, Void.TYPE);
            return;
        }
        // The string argument is unused; status 3 and status 1 each send their own click event,
        // and any other status, including the initial 0, sends nothing.
        if (page.refundStatus == 3) {
            MovieStatistics.sendClick(MovieStatistics.getText(page.getContext(), "BID_DEAL_ORDER_DETAIL_CLICK_REFUND_STATUS"));
        } else if (page.refundStatus == 1) {
            MovieStatistics.sendClick(MovieStatistics.getText(page.getContext(), "BID_DEAL_ORDER_DETAIL_CLICK_REFUND_TIEM"));
        }
    }
}

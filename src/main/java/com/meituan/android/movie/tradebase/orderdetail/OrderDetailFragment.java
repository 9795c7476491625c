package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.common.RxView;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.DataEnvelopeAdapter;
import com.meituan.android.movie.tradebase.ErrorCodeException;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieCompatPullToRefreshView;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.EnvironmentHolder;
import com.meituan.android.movie.tradebase.bridge.holder.LocationHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieContextHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.log.MovieLogger;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieOrderQuestion;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.orderdetail.intent.CouponDataSource;
import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.orderdetail.intent.PriceDataSource;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.android.movie.tradebase.orderdetail.view.DealRecommendView;
import com.meituan.android.movie.tradebase.orderdetail.view.DerivativeAdapter;
import com.meituan.android.movie.tradebase.orderdetail.view.EndorseDescDialog;
import com.meituan.android.movie.tradebase.orderdetail.view.ExhibitionBannerView;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieDownloadDrareVelBlock;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderAreaBlock;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderReviewBlock;
import com.meituan.android.movie.tradebase.orderdetail.view.OrderDetailView;
import com.meituan.android.movie.tradebase.orderdetail.view.OrderInfoBlock;
import com.meituan.android.movie.tradebase.orderdetail.view.OrderInfoBlockFactory;
import com.meituan.android.movie.tradebase.orderdetail.view.OrderNoQuestionView;
import com.meituan.android.movie.tradebase.orderdetail.view.OrderQuestionView;
import com.meituan.android.movie.tradebase.orderdetail.view.OrderRelationView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.android.movie.tradebase.seat.model.SimpleMigrate;
import com.meituan.android.movie.tradebase.seatorder.MovieScrollView;
import com.meituan.android.movie.tradebase.seatorder.OrderStatus;
import com.meituan.android.movie.tradebase.seatorder.RecommendFadeController;
import com.meituan.android.movie.tradebase.seatorder.SeatOrderUtils;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMovie;
import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;
import com.meituan.android.movie.tradebase.seatorder.model.RedEnvelopFloat;
import com.meituan.android.movie.tradebase.seatorder.model.RedEnvelopWindowCount;
import com.meituan.android.movie.tradebase.share.ShareImageHelper;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.ImageStoreUtils;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.PhoneUtils;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.android.movie.tradebase.util.StringUtils;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.android.movie.tradebase.view.MovieCircleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OrderDetailFragment extends ActivityDelegate<RedEnvelopFloatListener>
        implements MovieOrderDetailView {

    /**
     * Static redirect handed to every PatchProxy.isSupport and accessDispatch pair in this class.
     * Instance methods pass this with false, and the static handlers pass null with true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Spellings of the order-id query parameter that UriParamUtils.getLongParamFromKeys looks up
     * on the launch Uri. applyRouteData falls back to 0 when none is present and
     * parseOrderFromIntent falls back to -1, so a missing id is never a positive value.
     */
    public static final String[] orderIdKeys = {"orderId", "orderID", "orderid", "order_id", "oid"};

    private MovieDownloadDrareVelBlock downloadBlock;

    private MovieOrderAreaBlock orderAreaBlock;

    private MovieOrderReviewBlock reviewBlock;

    private MovieOrderBaseDialog successDialog;

    private DealListBlock dealBlock;

    private MovieLoadingLayoutBase loadingLayout;

    private MovieCompatPullToRefreshView pullToRefreshView;

    private FrameLayout contentLayout;

    private MovieScrollView scrollView;

    private OrderQuestionHelper questionHelper;

    private ExhibitionBannerView bannerView;

    private android.support.v7.app.AlertDialog redEnvelopDialog;

    /**
     * The loaded order. It is null until the launch intent carries a serialized "seatOrder" extra
     * or showSeatOrder receives data. bindOrderDetail, bindSeatOrderViews, requestDealRecommend
     * and onDealClick check it for null before use, while several static click handlers read it
     * directly and expect an order to be present.
     */
    public MovieSeatOrder seatOrder;

    public EndorseDescDialog endorseDialog;

    public OrderRelationView relationBlock;

    /**
     * Extra distance subtracted when recommendBuyListener scrolls to the deal list. The field is
     * public and is only read in this class.
     */
    public int recommendOffset;

    public ImageView redPacketShareView;

    public DealRecommendView dealRecommendView;

    public RecommendFadeController scrollHandler;

    /**
     * Whether the floating deal recommendation may appear. parseOrderFromIntent and applyRouteData
     * set it from isDealNotShown. The close and buy listeners and onRecommendHidden clear it.
     * showDialogState shows the recommendation only while it is true.
     */
    public boolean recommendShown;

    /**
     * Holds the result of shouldShowRequestPermissionRationale, taken in onPermissionError just
     * before the storage permission is requested. onRequestPermissionsResult compares it with the
     * value after the denial to decide whether to send the user to the settings screen.
     */
    public boolean writePermissionRationale;

    public MovieImageLoader imageLoader;

    /**
     * The order being shown. It is 0 or -1 when the Uri has no id. It is sent with the presenter
     * requests, matched against dialog events in onOrderDialogEvent, and used as the key in the
     * deal and red-envelope records.
     */
    private long orderId;

    private OrderDetailView orderInfoBlock;

    private OrderInfoBlock refundBlock;

    /** If Bundle state is restored, do not display dialog */
    private boolean bundleRestored;

    /**
     * Set once a success dialog template is shown, and never cleared in this class. After that,
     * showSuccessDialog opens no other dialog and showSeatOrder no longer asks the presenter for
     * one.
     */
    private boolean successDialogShown;

    /** Opened from the pay result page */
    private boolean fromPayResult;

    /**
     * Emits the current order id after each successful load in showSeatOrder, and is exposed
     * through countdown().
     */
    public rx.subjects.PublishSubject<Long> orderIdSubject;

    /**
     * Login service looked up with the MovieContextHolder context. It is used only for isLogin
     * checks. loginSession below is a second lookup of the same service type and supplies the
     * token, user name and avatar.
     */
    public ILoginSession appLoginSession;

    /**
     * Serializes the list of red-envelope popup records for PreferenceUtils. If it is null,
     * getRedEnvelopWindows returns null and no records are read.
     */
    private Gson gson;

    /**
     * Holds the dialog-event subscription made in initContent. onRestart unsubscribes it and then
     * creates a new container, because an RxJava CompositeSubscription that has been unsubscribed
     * immediately unsubscribes anything added to it later.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;

    private DealRecommendView.OnCloseClickListener recommendCloseListener;

    private DealRecommendView.OnBuyClickListener recommendBuyListener;

    /**
     * Source of every data load. It is created in the constructor and again in onRestart, and each
     * time setPresenter(this) follows so that its results reach the show* callbacks of this
     * fragment.
     */
    public OrderDetailPresenter orderPresenter;

    /**
     * Constructor flag. When it is false, bindOrderDetail skips both the download block and the
     * review block.
     */
    private boolean showReviewBlock;

    /**
     * True until the first showSeatOrder completes, and set again by applyRouteData. onResume uses
     * it to choose refreshOrderDetail over reloadSeatOrder, and refresh() reports it as
     * needRefresh.
     */
    private boolean firstLoad;

    public ILoginSession loginSession;

    /**
     * Constructor value that initSeatOrderView passes to OrderQuestionHelper as its defaultUrl.
     * The fallback question view receives it only when it is non-empty.
     */
    private String sourceFrom;

    public OrderDetailFragment(FragmentActivity activity, boolean showReviewBlock, String sourceFrom) {
        super(activity);
        // Guard used throughout the class. The arguments are boxed into an Object array, with a
        // boolean sent as a Byte of 1 or 0. When isSupport returns true they go to accessDispatch
        // and the constructor body below is skipped.
        if (PatchProxy.isSupport(new Object[]{activity, new Byte(showReviewBlock ? (byte) 1 : (byte) 0), sourceFrom}, this, changeQuickRedirect, false,
                "d35670dd16aac53055fc8024b092e9d8", 6917529027641081856L,
                new Class[]{FragmentActivity.class, boolean.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Byte(showReviewBlock ? (byte) 1 : (byte) 0), sourceFrom}, this, changeQuickRedirect, false,
                    "d35670dd16aac53055fc8024b092e9d8",
                    new Class[]{FragmentActivity.class, boolean.class, String.class}, void.class);
        } else {
            this.bundleRestored = false;
            this.successDialogShown = false;
            this.fromPayResult = false;
            // Created before setPresenter below, so the presenter can subscribe to countdown()
            // as soon as it is attached.
            this.orderIdSubject = rx.subjects.PublishSubject.create();
            // Looked up through MovieContextHolder because the delegate's own context is used for
            // the second lookup, loginSession, further down.
            this.appLoginSession = (ILoginSession) ServiceProviderLoader.getProvider(MovieContextHolder.getContext(),
                    ILoginSession.class);
            this.gson = new Gson();
            this.subscriptions = new rx.subscriptions.CompositeSubscription();
            // Closing the recommendation hides it, clears recommendShown and records this order
            // through markDealShown. After that, isDealNotShown returns false for the order, so
            // parseOrderFromIntent keeps the recommendation off on later loads. A close view event
            // is then logged.
            this.recommendCloseListener = new DealRecommendView.OnCloseClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCloseClick(int i) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false,
                            "a3959611129780f11095496efa1838c9", 4611686018427387904L, new Class[]{int.class},
                            void.class)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false,
                                "a3959611129780f11095496efa1838c9", new Class[]{int.class}, void.class);
                    } else {
                        OrderDetailFragment.this.scrollHandler.hideRecommend();
                        OrderDetailFragment.this.recommendShown = false;
                        OrderDetailFragment.this.markDealShown();
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("act_type", "close");
                        MovieStatistics.sendView(MovieStatistics.getText(OrderDetailFragment.this.getContext(),
                                "BID_ORDER_DETAIL_CLICK_DEAL_RECOMMEN_CLOSE"), hashMap);
                    }
                }
            };
            // Buying from the recommendation scrolls the page so the deal list comes near the top.
            // getDealListY gives the list's y in window coordinates, and the visible frame's top
            // and recommendOffset are subtracted from it. Example: list at 1500, rect.top 60,
            // offset 0 gives a scroll of 1440. A y of 0 means no list exists, so no scroll
            // happens.
            this.recommendBuyListener = new DealRecommendView.OnBuyClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onBuyClick(int i) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false,
                            "de1562c3e4f3bbf59f43f2b9543e5d1d", 4611686018427387904L, new Class[]{int.class},
                            void.class)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false,
                                "de1562c3e4f3bbf59f43f2b9543e5d1d", new Class[]{int.class}, void.class);
                    } else {
                        OrderDetailFragment.this.recommendShown = false;
                        OrderDetailFragment.this.scrollHandler.hideRecommend();
                        if (OrderDetailFragment.this.getDealListY() > 0) {
                            Rect rect = new Rect();
                            OrderDetailFragment.this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                            OrderDetailFragment.this.scrollView.scrollByClamped(OrderDetailFragment.this.getDealListY()
                                    - OrderDetailFragment.this.recommendOffset - rect.top);
                        }
                        HashMap<String, Object> hashMap = new HashMap<>();
                        MovieStatistics.sendView(MovieStatistics.getText(OrderDetailFragment.this.getContext(),
                                "BID_ORDER_DETAIL_CLICK_DEAL_RECOMMEN_JUMP"), hashMap);
                    }
                }
            };
            // The delegate is typed on RedEnvelopFloatListener, and claimRedEnvelop calls
            // showRedEnvelopFloat on host. An activity that does not implement the interface
            // therefore fails construction with IllegalArgumentException.
            if (!(activity instanceof RedEnvelopFloatListener)) {
                throw new IllegalArgumentException();
            }
            this.orderPresenter = new OrderDetailPresenter();
            this.showReviewBlock = showReviewBlock;
            this.firstLoad = true;
            this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
            this.sourceFrom = sourceFrom;
            // Called after all fields are assigned, so any callback the presenter makes while
            // attaching finds them initialized.
            this.orderPresenter.setPresenter(this);
        }
    }

    /**
     * Route entry point. A logged-in user goes straight to initContent. Otherwise the login route
     * runs and its navigator code decides the outcome: 1 or 4 continues into initContent with the
     * same bundle, and any other code finishes the screen.
     */
    @Override
    public void initRouteParams(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "0cc4962ff152349b893d0f1636787e80",
                4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "0cc4962ff152349b893d0f1636787e80",
                    new Class[]{Bundle.class}, void.class);
        } else {
            super.initRouteParams(bundle);
            if (!this.appLoginSession.isLogin()) {
                MovieRouter.login(getActivity(), new RouteNavigator() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void navigate(int i) {
                        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false,
                                "f333b9402dafb5595a93b946393a0281", 4611686018427387904L, new Class[]{int.class},
                                void.class)) {
                            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false,
                                    "f333b9402dafb5595a93b946393a0281", new Class[]{int.class}, void.class);
                        } else if (i != 4 && i != 1) {
                            OrderDetailFragment.this.finish();
                        } else {
                            OrderDetailFragment.this.initContent(bundle);
                        }
                    }
                });
            } else {
                initContent(bundle);
            }
        }
    }

    /**
     * Builds the screen, and the order of steps matters. The layout and stub must be inflated
     * before the findViewById calls. scrollView must exist before initSeatOrderView adds the
     * detail layout to it. parseOrderFromIntent must set orderId and seatOrder before
     * initSeatOrderView hands orderId to OrderQuestionHelper and before bindOrderDetail runs;
     * bindOrderDetail binds nothing unless the intent carried a seatOrder.
     */
    public void initContent(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "58d79c2a6affa08c2253c58f38c9bd14",
                4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "58d79c2a6affa08c2253c58f38c9bd14",
                    new Class[]{Bundle.class}, void.class);
        } else {
            super.initRouteParams(bundle);
            setContentView(R.layout.movie_compat_layout_order_detail);
            ((ViewStub) findViewById(R.id.stub_id)).inflate();
            this.loadingLayout = (MovieLoadingLayoutBase) findViewById(R.id.loading_layout);
            // State 0 is set before any load. onErrorRetry sets it again, showSeatOrder later sets
            // 1 and showError sets 3.
            this.loadingLayout.setState(0);
            this.loadingLayout.setOnErrorLayoutClickListener(LoadingLayoutListener.create(this));
            this.pullToRefreshView = (MovieCompatPullToRefreshView) findViewById(R.id.inflated_id);
            this.contentLayout = (FrameLayout) findViewById(R.id.content_order_detail);
            this.scrollView = (MovieScrollView) ((MovieCompatPullToRefreshView) findViewById(R.id.inflated_id)).getRefreshableView();
            this.imageLoader = MovieImageLoaderHolder.getLoader();
            // A non-null bundle marks a restored state. parseOrderFromIntent reads this flag, so
            // it must be set first; on a restore, fromPayResult then stays false and the
            // pay-success dialog is not requested again.
            this.bundleRestored = bundle != null;
            parseOrderFromIntent();
            initSeatOrderView();
            this.pullToRefreshView.getRefreshEvents().subscribe(DetailObjectForwarder.create(this));
            bindOrderDetail(getRootView());
            // Subscribes to the shared OrderDialogManager stream and stores the subscription so
            // onRestart can drop it. Actions.empty() as the error action means a failing stream
            // ends quietly instead of throwing.
            this.subscriptions.add(OrderDialogManager.getInstance().observeDialog().subscribe(ShowDialogAction.create(this), rx.functions.Actions.empty()));
        }
    }

    /**
     * Puts the loading layout back to state 0, clearing the error state set by showError, then
     * requests the order again.
     */
    public static void onErrorRetry(OrderDetailFragment orderDetailFragment, MovieLoadingLayoutBase loadingLayoutBase) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, loadingLayoutBase}, null, changeQuickRedirect, true, "78ff6248ee5efaf6ef2a17575e5b9b66",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, MovieLoadingLayoutBase.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, loadingLayoutBase}, null, changeQuickRedirect, true, "78ff6248ee5efaf6ef2a17575e5b9b66",
                    new Class[]{OrderDetailFragment.class, MovieLoadingLayoutBase.class}, void.class);
        } else {
            orderDetailFragment.loadingLayout.setState(0);
            orderDetailFragment.reloadSeatOrder();
        }
    }

    /**
     * Reloads the order and the questions for any pull-to-refresh event. The event value itself is
     * not read.
     */
    public static void onPullRefresh(OrderDetailFragment orderDetailFragment, Object event) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, event}, null, changeQuickRedirect, true, "e74531b7b76dfb0df727c2cf2aa5a178",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, event}, null, changeQuickRedirect, true, "e74531b7b76dfb0df727c2cf2aa5a178",
                    new Class[]{OrderDetailFragment.class, Object.class}, void.class);
        } else {
            orderDetailFragment.reloadSeatOrder();
        }
    }

    /**
     * Dialog events from the shared manager can belong to any order. Only an event whose
     * movieOrderId equals this screen's orderId opens a MovieOrderSuccessDialog.
     */
    public static void onOrderDialogEvent(OrderDetailFragment orderDetailFragment, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, movieOrderDialogData}, null, changeQuickRedirect, true, "c79daf28c30e5ee2d191a480d941b1f3",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, MovieOrderDialogWrapper.MovieOrderDialogData.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, movieOrderDialogData}, null, changeQuickRedirect, true, "c79daf28c30e5ee2d191a480d941b1f3",
                    new Class[]{OrderDetailFragment.class, MovieOrderDialogWrapper.MovieOrderDialogData.class}, void.class);
        } else if (movieOrderDialogData.movieOrderId == orderDetailFragment.orderId) {
            MovieOrderSuccessDialog.newInstance(orderDetailFragment.getActivity(), movieOrderDialogData).show();
        }
    }

    /**
     * 初始化订单和卖品相关的view
     */
    private void initSeatOrderView() {
        // Puts the detail layout inside the scroll view and adds a hidden DealRecommendView at the
        // bottom of the content frame, on top of the scrolling content. It then wires the
        // RecommendFadeController to the scroll view and inflates the red-packet share button into
        // the same frame.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dcf9d9a334f0afb3e431c1d90f6444ae",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dcf9d9a334f0afb3e431c1d90f6444ae", new Class[0],
                    void.class);
        } else {
            View inflate = getLayoutInflater().inflate(R.layout.movie_fragment_seatorder_detail_new, null);
            this.scrollView.addView(inflate);
            this.dealRecommendView = new DealRecommendView(getActivity());
            // 8 is View.GONE. showDialogState later makes the view visible with 0 when
            // recommendation data qualifies.
            this.dealRecommendView.setVisibility(8);
            // -2 is WRAP_CONTENT and gravity 80 is Gravity.BOTTOM, so the recommendation sits on
            // the bottom edge of the frame.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 80;
            this.contentLayout.addView(this.dealRecommendView, layoutParams);
            this.scrollHandler = new RecommendFadeController(this.dealRecommendView);
            this.scrollHandler.setHiddenListener(RefreshAction.create(this));
            // The same controller receives both scroll-change and touch events from the scroll
            // view. The hidden listener registered just above also talks to this fragment.
            this.scrollView.setOnScrollChangeListener(this.scrollHandler);
            this.scrollView.setOnScrollTouchListener(this.scrollHandler);
            this.dealRecommendView.setOnClickBuyListener(this.recommendBuyListener);
            this.dealRecommendView.setOnClickCloseListener(this.recommendCloseListener);
            getLayoutInflater().inflate(R.layout.movie_seat_order_layout_red_packet, this.contentLayout);
            this.redPacketShareView = (ImageView) super.findViewById(R.id.share_red_packet);
            View findViewById = inflate.findViewById(R.id.movie_order_question_block);
            // getVisibility() of 0 is VISIBLE. The helper is created only when the inflated layout
            // shows the question block, and refreshOrderDetail and reloadSeatOrder request
            // questions only when the helper exists. orderId here is the value
            // parseOrderFromIntent has just set.
            if (findViewById != null && findViewById.getVisibility() == 0) {
                this.questionHelper = new OrderQuestionHelper(getActivity(), findViewById, this.orderId, this.sourceFrom);
            }
        }
    }

    /**
     * Clears recommendShown without writing to SharedPreferences, unlike the close listener. A
     * later parseOrderFromIntent or applyRouteData may therefore turn the recommendation back on
     * for this order.
     */
    public static void onRecommendHidden(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "ba7383d3c102c367e85f2cb66ab7ba38",
                4611686018427387904L, new Class[]{OrderDetailFragment.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "ba7383d3c102c367e85f2cb66ab7ba38",
                    new Class[]{OrderDetailFragment.class}, void.class);
        } else {
            orderDetailFragment.recommendShown = false;
        }
    }

    /**
     * Reads the "order_deal_id" text that markDealShown appends ids to. The result is true when
     * nothing is stored or when the text does not contain orderId's decimal digits. Example:
     * stored text containing 123 with orderId 123 gives false.
     */
    private Boolean isDealNotShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b548b84c296643af361d9b6490986da",
                4611686018427387904L, new Class[0], Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "3b548b84c296643af361d9b6490986da", new Class[0], Boolean.class);
        }
        String string = this.activity.getSharedPreferences("movie_order_deal", 0).getString("order_deal_id", null);
        return Boolean.valueOf(TextUtils.isEmpty(string) || !string.contains(String.valueOf(this.orderId)));
    }

    /**
     * Appends orderId to the stored text with no separator and saves it with apply(), which writes
     * to disk asynchronously and does not block the UI thread.
     */
    private void markDealShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6bc4a25fb8015118153a30b261f09c62",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6bc4a25fb8015118153a30b261f09c62", new Class[0],
                    void.class);
        } else {
            SharedPreferences sharedPreferences = this.activity.getSharedPreferences("movie_order_deal", 0);
            sharedPreferences.edit().putString("order_deal_id", sharedPreferences.getString("order_deal_id", null) + this.orderId).apply();
        }
    }

    /**
     * Handles a new route intent for a screen that already exists. The id is re-read with default
     * 0. When it changes, the page scrolls to the top (33 is View.FOCUS_UP) and recommendShown is
     * recomputed for the new id. Resetting bundleRestored and firstLoad makes the intent count as
     * fresh: parseOrderFromIntent may set fromPayResult again, and onResume takes the
     * refreshOrderDetail path.
     */
    @Override
    public void applyRouteData(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "88f6c74ef8a5670db5c31ac951c6f1f2",
                4611686018427387904L, new Class[]{Intent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "88f6c74ef8a5670db5c31ac951c6f1f2",
                    new Class[]{Intent.class}, void.class);
            return;
        }
        super.applyRouteData(intent);
        long parseLongParam = UriParamUtils.getLongParamFromKeys(intent.getData(), orderIdKeys, 0L);
        if (this.orderId != parseLongParam) {
            this.orderId = parseLongParam;
            this.pullToRefreshView.getRefreshableView().scrollTo(0, 0);
            this.scrollView.fullScroll(33);
            this.recommendShown = isDealNotShown().booleanValue();
        }
        this.bundleRestored = false;
        this.firstLoad = true;
        parseOrderFromIntent();
    }

    /**
     * Request code 1 is the code showPermissionDialog uses when it opens the app settings screen.
     * If storage permission is now granted, the share image is saved. For any request code, the
     * order is reloaded afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false,
                "cc220d29cc7d2752888814ca41657a60", 4611686018427387904L,
                new Class[]{int.class, int.class, Intent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false,
                    "cc220d29cc7d2752888814ca41657a60", new Class[]{int.class, int.class, Intent.class}, void.class);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
                if (hasStoragePermission()) {
                    saveShareImage();
                }
                break;
            default:
                break;
        }
        reloadSeatOrder();
    }

    /**
     * Reads the order id from the current intent's Uri with default -1. The pay-result flag and
     * the serialized "seatOrder" extra are taken only when a Uri exists and the id is positive;
     * otherwise both keep their previous values. recommendShown is recomputed on every call.
     */
    private void parseOrderFromIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c33cb3edc5a53c436215b0191adbb16",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c33cb3edc5a53c436215b0191adbb16", new Class[0],
                    void.class);
            return;
        }
        Uri data = getIntent().getData();
        long parseLongParam = UriParamUtils.getLongParamFromKeys(data, orderIdKeys, -1L);
        if (parseLongParam != this.orderId) {
            this.orderId = parseLongParam;
        }
        if (data != null && this.orderId > 0) {
            // Ignored on a restored state, so the success dialog is not requested again after the
            // screen is recreated.
            this.fromPayResult = getIntent().getBooleanExtra("from_movie_pay_result", false) && !this.bundleRestored;
            this.seatOrder = (MovieSeatOrder) getIntent().getSerializableExtra("seatOrder");
        }
        this.recommendShown = isDealNotShown().booleanValue();
    }

    /**
     * Looks up R.id.root on each call instead of caching it.
     */
    private View getRootView() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a148b81042ff1211b511f2d67418f6d",
                4611686018427387904L, new Class[0], View.class)
                ? (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a148b81042ff1211b511f2d67418f6d",
                new Class[0], View.class) : findViewById(R.id.root);
    }

    /**
     * Binds the order blocks only when both the root view and seatOrder exist. It runs from
     * initContent, using the order from the intent if there is one, and again on every
     * showSeatOrder, creating new block objects each time. The download and review blocks depend
     * on showReviewBlock.
     */
    private void bindOrderDetail(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c5e3de638d9e7b744a4f7f7c40f59299",
                4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c5e3de638d9e7b744a4f7f7c40f59299",
                    new Class[]{View.class}, void.class);
        } else if (view != null && this.seatOrder != null) {
            bindOrderInfo(view);
            bindRefundBlock(view);
            bindOrderArea(view);
            if (this.showReviewBlock) {
                bindDownloadBlock();
                bindReviewBlock(view);
            }
        }
    }

    /**
     * Creates the info view for the current order, puts it in place of its stub, binds the order,
     * then subscribes to the view's event streams. Each stream ends in retry(), so an error in a
     * handler resubscribes to the source instead of ending the subscription.
     */
    private void bindOrderInfo(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "10cf05c48cdbe5d7890a05f9aba3fd8c",
                4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "10cf05c48cdbe5d7890a05f9aba3fd8c",
                    new Class[]{View.class}, void.class);
            return;
        }
        this.orderInfoBlock = OrderDetailView.create(getActivity(), this.seatOrder);
        LayoutUtils.replaceViewStub(view.findViewById(R.id.movie_order_detail_info_block), this.orderInfoBlock);
        this.orderInfoBlock.bindOrder(this.seatOrder);
        // 粉丝见面会
        if (!TextUtils.isEmpty(this.seatOrder.getShow().getFansMeeting())) {
            // The fans-meeting view event is logged only when the show's fan-meeting text is
            // non-empty.
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("module_name", "fan_meeting");
            MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_ORDER_DETAIL_VIEW_FANNS_MEETING"), hashMap);
        }
        // Turns a cinema node into an OrderIds that holds the cinema id in orderId and its poi id
        // in dealId. A null node becomes an empty Observable, so nothing reaches doOnNext.
        // onCinemaInfoClick reads the same two fields when it builds the cinema intent.
        this.orderInfoBlock.observe().flatMap(new rx.functions.Func1<NodeCinema, rx.Observable<OrderDetailPresenter.OrderIds>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public rx.Observable<OrderDetailPresenter.OrderIds> call(NodeCinema nodeCinema) {
                rx.Observable<OrderDetailPresenter.OrderIds> result;
                if (PatchProxy.isSupport(new Object[]{nodeCinema}, this, changeQuickRedirect, false, "a6aeb160c94c80392c64ffb6b716d1c4",
                        4611686018427387904L, new Class[]{NodeCinema.class}, rx.Observable.class)) {
                    result = (rx.Observable) PatchProxy.accessDispatch(new Object[]{nodeCinema}, this, changeQuickRedirect, false,
                            "a6aeb160c94c80392c64ffb6b716d1c4", new Class[]{NodeCinema.class}, rx.Observable.class);
                } else if (nodeCinema != null) {
                    OrderDetailPresenter.OrderIds orderIds = new OrderDetailPresenter.OrderIds();
                    orderIds.orderId = nodeCinema.getId();
                    orderIds.dealId = nodeCinema.getPoiId();
                    result = rx.Observable.just(orderIds);
                } else {
                    result = rx.Observable.empty();
                }
                return result;
            }
        }).doOnNext(IntentEventAction.create(this)).retry().subscribe();
        // The refund stream goes through getLoadTransformer before its handler, the same
        // transformer that saveShareImage applies.
        this.orderInfoBlock.fetchRefund().compose(getLoadTransformer()).doOnNext(BitmapCallbackC.create(this)).retry().subscribe();
        this.orderInfoBlock.load().doOnNext(BitmapCallbackB.create(this)).retry().subscribe();
        // Movie-node events run NodeMovieAction first and are then mapped to an OrderIds that
        // carries only the movie id. A null node maps to an empty Observable.
        this.orderInfoBlock.reload().doOnNext(NodeMovieAction.create(this))
                .flatMap(new rx.functions.Func1<NodeMovie, rx.Observable<OrderDetailPresenter.OrderIds>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public rx.Observable<OrderDetailPresenter.OrderIds> call(NodeMovie nodeMovie) {
                rx.Observable<OrderDetailPresenter.OrderIds> result;
                if (PatchProxy.isSupport(new Object[]{nodeMovie}, this, changeQuickRedirect, false, "86a39fcf6884fcf362655b89c80fa392",
                        4611686018427387904L, new Class[]{NodeMovie.class}, rx.Observable.class)) {
                    result = (rx.Observable) PatchProxy.accessDispatch(new Object[]{nodeMovie}, this, changeQuickRedirect, false,
                            "86a39fcf6884fcf362655b89c80fa392", new Class[]{NodeMovie.class}, rx.Observable.class);
                } else if (nodeMovie != null) {
                    OrderDetailPresenter.OrderIds orderIds = new OrderDetailPresenter.OrderIds();
                    orderIds.orderId = nodeMovie.getId();
                    result = rx.Observable.just(orderIds);
                } else {
                    result = rx.Observable.empty();
                }
                return result;
            }
        }).retry().subscribe();
        this.orderInfoBlock.fetchOrder().doOnNext(VoidAction.create(this)).retry().subscribe();
        this.orderInfoBlock.getRefreshObservable().doOnNext(PresenterVoidAction.create(this)).retry().subscribe();
        MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_ORDER_DETAIL_VIEW_ORDER_INFO"));
    }

    /**
     * Logs the cinema-info click, then opens the cinema page from orderIds.orderId and
     * orderIds.dealId. bindOrderInfo fills these with the cinema id and its poi id.
     */
    public static void onCinemaInfoClick(OrderDetailFragment orderDetailFragment, OrderDetailPresenter.OrderIds orderIds) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, orderIds}, null, changeQuickRedirect, true, "355a43c5f7e6fee2b049106009cb1327",
                4611686018427387904L,
                new Class[]{OrderDetailFragment.class, OrderDetailPresenter.OrderIds.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, orderIds}, null, changeQuickRedirect, true, "355a43c5f7e6fee2b049106009cb1327",
                    new Class[]{OrderDetailFragment.class, OrderDetailPresenter.OrderIds.class}, void.class);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "cinema");
        MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_CINEMA_INFO"), hashMap);
        orderDetailFragment.startActivity(MovieRouter.cinemaPoiIntent(orderIds.orderId, orderIds.dealId));
    }

    /**
     * Writes the given bitmap through ImageStoreUtils. No permission check happens in this method.
     */
    public static void onSaveTicketImage(OrderDetailFragment orderDetailFragment, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, bitmap}, null, changeQuickRedirect, true, "1b2e24760c098234ceb4eaa3ca8519fb",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, Bitmap.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, bitmap}, null, changeQuickRedirect, true, "1b2e24760c098234ceb4eaa3ca8519fb",
                    new Class[]{OrderDetailFragment.class, Bitmap.class}, void.class);
        } else {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("module_name", "save_pic");
            ImageStoreUtils.saveImage(orderDetailFragment.getActivity(), bitmap);
        }
    }

    /**
     * Builds the share caption from fixed text with the seat count in the middle. getSeatCount
     * returns 0 when no order is loaded. The bitmap is then shared through ShareImageHelper and
     * the share click is logged.
     */
    public static void onShareTicketImage(OrderDetailFragment orderDetailFragment, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, bitmap}, null, changeQuickRedirect, true, "1d618a3573c389f32e4064b9b7f7bc7e",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, Bitmap.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, bitmap}, null, changeQuickRedirect, true, "1d618a3573c389f32e4064b9b7f7bc7e",
                    new Class[]{OrderDetailFragment.class, Bitmap.class}, void.class);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("\u9001\u4f60").append(orderDetailFragment.getSeatCount())
                    .append("\u5f20\u7535\u5f71\u7968\uff0c\u53d6\u7968\u7801\u8981\u4fdd\u7ba1\u597d\u54e6");
            ShareImageHelper.shareImageToChannels(orderDetailFragment.getActivity(), sb.toString(), bitmap);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("module_name", "share");
            MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_ORDER_SHARE"), hashMap);
        }
    }

    public static void onMovieClick(OrderDetailFragment orderDetailFragment, NodeMovie nodeMovie) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, nodeMovie}, null, changeQuickRedirect, true, "6a5c041aa4dda1bea8087e35f074de2c",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, NodeMovie.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, nodeMovie}, null, changeQuickRedirect, true, "6a5c041aa4dda1bea8087e35f074de2c",
                    new Class[]{OrderDetailFragment.class, NodeMovie.class}, void.class);
        } else {
            orderDetailFragment.startActivity(MovieRouter.movieDetailIntent(nodeMovie.getId(), nodeMovie.getName()));
        }
    }

    /**
     * Opens the QR code dialog with the loaded order's exchange qrcode, then logs the click.
     * seatOrder and its exchange are read directly.
     */
    public static void onQrCodeClick(OrderDetailFragment orderDetailFragment, Void v) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, v}, null, changeQuickRedirect, true, "c0543723630416f604254d7c8ee0f164",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, Void.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, v}, null, changeQuickRedirect, true, "c0543723630416f604254d7c8ee0f164",
                    new Class[]{OrderDetailFragment.class, Void.class}, void.class);
            return;
        }
        new QrCodeDialog(orderDetailFragment.activity, orderDetailFragment.seatOrder.getExchange().qrcode).show();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "qr_code");
        MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_ORDER_QRCODE"), hashMap);
    }

    /**
     * Only logs the fans-meeting click; no navigation happens here.
     */
    public static void onFansMeetingClick(OrderDetailFragment orderDetailFragment, Void v) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, v}, null, changeQuickRedirect, true, "42ea1074e759b929cccfd105f4ca865e",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, Void.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, v}, null, changeQuickRedirect, true, "42ea1074e759b929cccfd105f4ca865e",
                    new Class[]{OrderDetailFragment.class, Void.class}, void.class);
        } else {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("module_name", "fan_meeting");
            MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_FANNS_MEETING"), hashMap);
        }
    }

    /**
     * OrderInfoBlockFactory builds the block from the activity and the order, and it replaces the
     * stub. Because fetchSeats and fetchPayment read this refundBlock, they need this method to
     * have run. The presenter then loads the page data, and the block's action subject is
     * subscribed with errors swallowed.
     */
    private void bindRefundBlock(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9c9aa55f2f55cad72ebcd6e119add52f",
                4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9c9aa55f2f55cad72ebcd6e119add52f",
                    new Class[]{View.class}, void.class);
            return;
        }
        View findViewById = view.findViewById(R.id.movie_order_info_block);
        this.refundBlock = OrderInfoBlockFactory.create(getActivity(), this.seatOrder);
        LayoutUtils.replaceViewStub(findViewById, this.refundBlock);
        this.orderPresenter.loadOrderPageData();
        this.refundBlock.getActionSubject().subscribe(SeatOrderAction.create(this), rx.functions.Actions.empty());
        MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_ORDER_DETAIL_VIEW_REFUND_MIGRATE"));
    }

    /**
     * Opens the pay-seat page for the id of the order that the refund block emitted.
     */
    public static void onRefundBlockAction(OrderDetailFragment orderDetailFragment, MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, movieSeatOrder}, null, changeQuickRedirect, true, "7c5fb85e9e297e25176f8c6fba2fbaa2",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, MovieSeatOrder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, movieSeatOrder}, null, changeQuickRedirect, true, "7c5fb85e9e297e25176f8c6fba2fbaa2",
                    new Class[]{OrderDetailFragment.class, MovieSeatOrder.class}, void.class);
        } else {
            orderDetailFragment.startActivity(MovieRouter.paySeatIntent(movieSeatOrder.getId()));
        }
    }

    /**
     * Shows the download block only when the order has user data. It tells the block, through
     * bindSeatOrder, whether the named package is installed on the device, then subscribes to the
     * block's clicks with retry().
     */
    private void bindDownloadBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b47baf73de6faa843e720888dbac258c",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b47baf73de6faa843e720888dbac258c", new Class[0],
                    void.class);
            return;
        }
        if (getRootView() != null && this.seatOrder != null) {
            ViewUtils.setVisible(getRootView().findViewById(R.id.order_detail_download_drarevel_block), this.seatOrder.getUser() != null);
            this.downloadBlock = (MovieDownloadDrareVelBlock) getRootView().findViewById(R.id.order_detail_download_drarevel_block);
            boolean installed = TradeUtils.isPackageInstalled(getActivity(), "com.sankuai.movie");
            this.downloadBlock.bindSeatOrder(this.seatOrder, installed);
            this.downloadBlock.observeClicks().doOnNext(PresenterTitleAction.create(this)).retry().subscribe();
        }
    }

    /**
     * An empty or null url is ignored. Any other value opens as a web page.
     */
    public static void onDownloadClick(OrderDetailFragment orderDetailFragment, String url) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, url}, null, changeQuickRedirect, true, "8e459b536727e87492c8be5c8391f228",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, url}, null, changeQuickRedirect, true, "8e459b536727e87492c8be5c8391f228",
                    new Class[]{OrderDetailFragment.class, String.class}, void.class);
        } else if (!TextUtils.isEmpty(url)) {
            orderDetailFragment.startActivity(MovieRouter.webPageIntent(url));
        }
    }

    /**
     * Binds the address block to the current order. Its init stream and its phone-click stream are
     * both subscribed with retry(), so a failing handler does not end them.
     */
    private void bindOrderArea(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "660f17b18a2fb9787a50d6ae2e442c43",
                4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "660f17b18a2fb9787a50d6ae2e442c43",
                    new Class[]{View.class}, void.class);
            return;
        }
        this.orderAreaBlock = (MovieOrderAreaBlock) view.findViewById(R.id.movie_order_area_block);
        this.orderAreaBlock.setData(this.seatOrder);
        this.orderAreaBlock.init().doOnNext(PresenterNodeCinemaAction.create(this)).retry().subscribe();
        this.orderAreaBlock.observePhoneClicks().doOnNext(PresenterLabelAction.create(this)).retry().subscribe();
        MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_ORDER_DETAIL_VIEW_ADDRESS"));
    }

    /**
     * Logs the address click and opens the cinema page for the node's id.
     */
    public static void onCinemaAddressClick(OrderDetailFragment orderDetailFragment, NodeCinema nodeCinema) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, nodeCinema}, null, changeQuickRedirect, true, "89f31aff55f61da4fe8e2944eade7181",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, NodeCinema.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, nodeCinema}, null, changeQuickRedirect, true, "89f31aff55f61da4fe8e2944eade7181",
                    new Class[]{OrderDetailFragment.class, NodeCinema.class}, void.class);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "address");
        MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_CINEMA_ADRESS"), hashMap);
        orderDetailFragment.startActivity(MovieRouter.poiCinemaIntent(nodeCinema.getId()));
    }

    /**
     * Logs the phone click and dials the given number through PhoneUtils.
     */
    public static void onCinemaPhoneClick(OrderDetailFragment orderDetailFragment, String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, phoneNumber}, null, changeQuickRedirect, true, "9b8e0fc6f422f4b1522e52de6b56309b",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, phoneNumber}, null, changeQuickRedirect, true, "9b8e0fc6f422f4b1522e52de6b56309b",
                    new Class[]{OrderDetailFragment.class, String.class}, void.class);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "phone");
        MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_CINEMA_PHONE"), hashMap);
        PhoneUtils.dialPhoneNumber(orderDetailFragment.getActivity(), phoneNumber);
    }

    /**
     * Unlike the other block streams, the review init stream has no retry(), so an error ends it.
     */
    private void bindReviewBlock(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f5e5f9b962d0356c6eb78506ca1754f6",
                4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f5e5f9b962d0356c6eb78506ca1754f6",
                    new Class[]{View.class}, void.class);
            return;
        }
        this.reviewBlock = (MovieOrderReviewBlock) view.findViewById(R.id.movie_order_review_block);
        this.reviewBlock.setSeatOrder(this.seatOrder);
        this.reviewBlock.init().doOnNext(PresenterLongAction.create(this)).subscribe();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "score");
        MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_ORDER_DETAIL_VIEW_MOVIE_REVIEW"), hashMap);
    }

    /**
     * Logs the review click and opens the review page for the id carried in l.
     */
    public static void onMovieReviewClick(OrderDetailFragment orderDetailFragment, Long l) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, l}, null, changeQuickRedirect, true, "215aeb85bd149c99c2423a9b566f55bc",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, Long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, l}, null, changeQuickRedirect, true, "215aeb85bd149c99c2423a9b566f55bc",
                    new Class[]{OrderDetailFragment.class, Long.class}, void.class);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "score");
        MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_MOVIE_REVIEW"), hashMap);
        orderDetailFragment.startActivity(MovieRouter.movieReviewIntent(l.longValue()));
    }

    /**
     * Builds the tracking arrays first: positions start at 1 and ids follow the list order. A
     * three-item list gives index [1,2,3] and its three ids, both sent as JSON text. A one-item
     * list uses a CartoonItemView and a longer list uses a DerivativeBlockView with a
     * DerivativeAdapter. Either one replaces the derivative stub, and the two click streams are
     * wired afterwards.
     */
    private void bindCartoonList(MovieCartoonListBean movieCartoonListBean) {
        if (PatchProxy.isSupport(new Object[]{movieCartoonListBean}, this, changeQuickRedirect, false, "c01f9d234c3c3de4705fe3d69f3165cd",
                4611686018427387904L, new Class[]{MovieCartoonListBean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{movieCartoonListBean}, this, changeQuickRedirect, false, "c01f9d234c3c3de4705fe3d69f3165cd",
                    new Class[]{MovieCartoonListBean.class}, void.class);
            return;
        }
        if (getRootView() != null && !CollectionUtils.isEmpty(movieCartoonListBean.getCartoonList())) {
            int[] iArr = new int[movieCartoonListBean.getCartoonList().size()];
            String[] strArr = new String[movieCartoonListBean.getCartoonList().size()];
            for (int i = 0; i < movieCartoonListBean.getCartoonList().size(); i++) {
                iArr[i] = i + 1;
                strArr[i] = ((MovieCartoonBean) movieCartoonListBean.getCartoonList().get(i)).id;
            }
            rx.Observable<Void> moreClicks;
            rx.Observable itemClicks;
            // The single-item branch maps item clicks with CartoonListMapper after its handler.
            // The multi-item branch maps with IntentEventMapper before forwarding. Both leave
            // title clicks in moreClicks.
            if (movieCartoonListBean.getCartoonList().size() == 1) {
                CartoonItemView cartoonItemView = new CartoonItemView(getActivity(), this.imageLoader);
                itemClicks = cartoonItemView.getItemClicks().doOnNext(PresenterDialogAction.create(this)).map(CartoonListMapper.create(movieCartoonListBean));
                moreClicks = cartoonItemView.getTitleClicks();
                cartoonItemView.setData((MovieCartoonBean) movieCartoonListBean.getCartoonList().get(0));
                LayoutUtils.replaceViewStub(getRootView().findViewById(R.id.derivative_block), cartoonItemView);
            } else {
                DerivativeBlockView derivativeBlockView = new DerivativeBlockView(getActivity());
                LayoutUtils.replaceViewStub(getRootView().findViewById(R.id.derivative_block), derivativeBlockView);
                derivativeBlockView.bindData(movieCartoonListBean, new DerivativeAdapter(getActivity(), movieCartoonListBean, this.imageLoader));
                itemClicks = derivativeBlockView.getItemClicks().map(IntentEventMapper.getInstance()).doOnNext(DetailIntentForwarder.create(this));
                moreClicks = derivativeBlockView.getTitleClicks();
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("index", DataEnvelopeAdapter.gson.toJson(iArr));
            hashMap.put("shop_id", DataEnvelopeAdapter.gson.toJson(strArr));
            MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_ORDER_DETAIL_VIEW_DERIVATIVE_LIST"), hashMap);
            // Item clicks are subscribed without retry(), so an error stops further item handling.
            // Title clicks below use retry() and go through CartoonListFunc, created with the same
            // list, before DetailStringHandler.
            itemClicks.doOnNext(DetailIntentHandler.create(this)).subscribe();
            moreClicks.doOnNext(DetailVoidHandler.create(this)).map(CartoonListFunc.create(movieCartoonListBean)).retry().subscribe(DetailStringHandler.create(this));
        }
    }

    /**
     * Logs index cartoonCount + 2 with the cartoon id. onSingleCartoonClick logs cartoonCount + 1
     * for the same key, so a cartoonCount of 0 gives 2 here and 1 there.
     */
    public static void onCartoonListItemClick(OrderDetailFragment orderDetailFragment, OrderDetailPresenter.CartoonListHolder cartoonListHolder) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, cartoonListHolder}, null, changeQuickRedirect, true, "1b1aebe4dea2471953fe40997d56b790",
                4611686018427387904L,
                new Class[]{OrderDetailFragment.class, OrderDetailPresenter.CartoonListHolder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, cartoonListHolder}, null, changeQuickRedirect, true, "1b1aebe4dea2471953fe40997d56b790",
                    new Class[]{OrderDetailFragment.class, OrderDetailPresenter.CartoonListHolder.class}, void.class);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("index", cartoonListHolder.cartoonCount + 2);
        hashMap.put("shop_id", cartoonListHolder.cartoon.id);
        MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_DERIVATIVE_LIST"), hashMap);
    }

    /**
     * Stores the first cartoon's redirectUrl in cartoonTitle and sets hasMore. openCartoon later
     * opens cartoonTitle as a web page, so despite its name the field carries a url. The holder is
     * changed in place and returned.
     */
    public static OrderDetailPresenter.CartoonListHolder mapSingleCartoon(MovieCartoonListBean movieCartoonListBean,
            OrderDetailPresenter.CartoonListHolder cartoonListHolder) {
        if (PatchProxy.isSupport(new Object[]{movieCartoonListBean, cartoonListHolder}, null, changeQuickRedirect, true, "4b57d9b409d273b99c75ffa0c24319e9",
                4611686018427387904L,
                new Class[]{MovieCartoonListBean.class, OrderDetailPresenter.CartoonListHolder.class},
                OrderDetailPresenter.CartoonListHolder.class)) {
            return (OrderDetailPresenter.CartoonListHolder) PatchProxy.accessDispatch(new Object[]{movieCartoonListBean, cartoonListHolder},
                    null, changeQuickRedirect, true, "4b57d9b409d273b99c75ffa0c24319e9",
                    new Class[]{MovieCartoonListBean.class, OrderDetailPresenter.CartoonListHolder.class},
                    OrderDetailPresenter.CartoonListHolder.class);
        }
        cartoonListHolder.cartoonTitle = ((MovieCartoonBean) movieCartoonListBean.getCartoonList().get(0)).redirectUrl;
        cartoonListHolder.hasMore = true;
        return cartoonListHolder;
    }

    /**
     * Clears hasMore on the same holder and returns it unchanged otherwise.
     */
    public static OrderDetailPresenter.CartoonListHolder mapCartoonListItem(OrderDetailPresenter.CartoonListHolder cartoonListHolder) {
        if (PatchProxy.isSupport(new Object[]{cartoonListHolder}, null, changeQuickRedirect, true, "ed8e6adacf286505a75e52787c7e4d60",
                4611686018427387904L, new Class[]{OrderDetailPresenter.CartoonListHolder.class},
                OrderDetailPresenter.CartoonListHolder.class)) {
            return (OrderDetailPresenter.CartoonListHolder) PatchProxy.accessDispatch(new Object[]{cartoonListHolder},
                    null, changeQuickRedirect, true, "ed8e6adacf286505a75e52787c7e4d60",
                    new Class[]{OrderDetailPresenter.CartoonListHolder.class},
                    OrderDetailPresenter.CartoonListHolder.class);
        }
        cartoonListHolder.hasMore = false;
        return cartoonListHolder;
    }

    /**
     * Logs a deal_item click with index cartoonCount + 1 and the cartoon id under deal_id.
     */
    public static void onSingleCartoonClick(OrderDetailFragment orderDetailFragment, OrderDetailPresenter.CartoonListHolder cartoonListHolder) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, cartoonListHolder}, null, changeQuickRedirect, true, "2d3f764ff06a908891227e504aee00fc",
                4611686018427387904L,
                new Class[]{OrderDetailFragment.class, OrderDetailPresenter.CartoonListHolder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, cartoonListHolder}, null, changeQuickRedirect, true, "2d3f764ff06a908891227e504aee00fc",
                    new Class[]{OrderDetailFragment.class, OrderDetailPresenter.CartoonListHolder.class}, void.class);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "deal_item");
        hashMap.put("index", cartoonListHolder.cartoonCount + 1);
        hashMap.put("deal_id", cartoonListHolder.cartoon.id);
        MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_DERIVATIVE_LIST"), hashMap);
    }

    /**
     * Opens cartoonTitle, which mapSingleCartoon fills with a redirect url, as a web page.
     */
    public static void openCartoon(OrderDetailFragment orderDetailFragment, OrderDetailPresenter.CartoonListHolder cartoonListHolder) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, cartoonListHolder}, null, changeQuickRedirect, true, "4edd350b74b3b09435c1b20d7df9707b",
                4611686018427387904L,
                new Class[]{OrderDetailFragment.class, OrderDetailPresenter.CartoonListHolder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, cartoonListHolder}, null, changeQuickRedirect, true, "4edd350b74b3b09435c1b20d7df9707b",
                    new Class[]{OrderDetailFragment.class, OrderDetailPresenter.CartoonListHolder.class}, void.class);
        } else {
            orderDetailFragment.startActivity(MovieRouter.webPageIntent(cartoonListHolder.cartoonTitle));
        }
    }

    /**
     * Only logs the more-derivatives click. The url comes from getCartoonMoreUrl.
     */
    public static void onCartoonMoreClick(OrderDetailFragment orderDetailFragment, Void v) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, v}, null, changeQuickRedirect, true, "ca070a0c7f6fe49437690e480290bc11",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, Void.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, v}, null, changeQuickRedirect, true, "ca070a0c7f6fe49437690e480290bc11",
                    new Class[]{OrderDetailFragment.class, Void.class}, void.class);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "more_deal_btn");
        MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_DERIVATIVE_FOR_MORE"), hashMap);
    }

    /**
     * Ignores the click value and returns the list's data.redirectUrl.
     */
    public static String getCartoonMoreUrl(MovieCartoonListBean movieCartoonListBean, Void v) {
        return PatchProxy.isSupport(new Object[]{movieCartoonListBean, v}, null, changeQuickRedirect, true, "6949f51738faf6273cbd3e7729592307",
                4611686018427387904L, new Class[]{MovieCartoonListBean.class, Void.class}, String.class)
                ? (String) PatchProxy.accessDispatch(new Object[]{movieCartoonListBean, v}, null, changeQuickRedirect, true,
                "6949f51738faf6273cbd3e7729592307", new Class[]{MovieCartoonListBean.class, Void.class}, String.class)
                : movieCartoonListBean.data.redirectUrl;
    }

    /**
     * Opens the url as a web page without checking whether it is empty.
     */
    public static void openUrl(OrderDetailFragment orderDetailFragment, String url) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, url}, null, changeQuickRedirect, true, "68b6913a6f6200c00b73e519add2a11c",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, url}, null, changeQuickRedirect, true, "68b6913a6f6200c00b73e519add2a11c",
                    new Class[]{OrderDetailFragment.class, String.class}, void.class);
        } else {
            orderDetailFragment.startActivity(MovieRouter.webPageIntent(url));
        }
    }

    /**
     * Creates a new DealListBlock on every call and puts it in place of the cinema_sell stub.
     * getDealListY measures this latest block, so the recommendation check and the buy scroll use
     * it. The more-deals stream is subscribed without retry().
     */
    private void bindDealList(List<MovieDeal> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "30777078db63d950c17097eaeb451286",
                4611686018427387904L, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "30777078db63d950c17097eaeb451286",
                    new Class[]{List.class}, void.class);
        } else {
            this.dealBlock = new DealListBlock(this.activity);
            LayoutUtils.replaceViewStub(getRootView().findViewById(R.id.cinema_sell), this.dealBlock);
            this.dealBlock.setBuyDealClickListener(DealActionB.create(this));
            this.dealBlock.setDealItemClickListener(DealActionA.create(this));
            this.dealBlock.setData(list);
            this.dealBlock.setMovieSeatOrder(this.seatOrder);
            this.dealBlock.moreClicks().doOnNext(DetailIdHandler.create(this)).subscribe();
        }
    }

    /**
     * Shares onDealClick with onDealItemClick; only the module name and the statistics key differ.
     */
    public static void onDealBuyClick(OrderDetailFragment orderDetailFragment, MovieDeal movieDeal, int i) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, movieDeal, new Integer(i)}, null, changeQuickRedirect, true,
                "06d21ffc4a3ce21e88b2df1c68daad98", 4611686018427387904L,
                new Class[]{OrderDetailFragment.class, MovieDeal.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, movieDeal, new Integer(i)}, null, changeQuickRedirect, true,
                    "06d21ffc4a3ce21e88b2df1c68daad98", new Class[]{OrderDetailFragment.class, MovieDeal.class, int.class}, void.class);
        } else {
            orderDetailFragment.onDealClick(movieDeal, i, "buy_btn",
                    MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_DEAL_BUY"));
        }
    }

    public static void onDealItemClick(OrderDetailFragment orderDetailFragment, MovieDeal movieDeal, int i) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, movieDeal, new Integer(i)}, null, changeQuickRedirect, true,
                "8008a0c74ef473ef316bd4af40116080", 4611686018427387904L,
                new Class[]{OrderDetailFragment.class, MovieDeal.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, movieDeal, new Integer(i)}, null, changeQuickRedirect, true,
                    "8008a0c74ef473ef316bd4af40116080", new Class[]{OrderDetailFragment.class, MovieDeal.class, int.class}, void.class);
        } else {
            orderDetailFragment.onDealClick(movieDeal, i, "deal_item",
                    MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_DEAL_LIST"));
        }
    }

    /**
     * A null id still logs the click but opens no page.
     */
    public static void onDealMoreClick(OrderDetailFragment orderDetailFragment, Long l) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, l}, null, changeQuickRedirect, true, "b31ea9561c423713890885cf09aa3510",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, Long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, l}, null, changeQuickRedirect, true, "b31ea9561c423713890885cf09aa3510",
                    new Class[]{OrderDetailFragment.class, Long.class}, void.class);
        } else {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("module_name", "more_deal_btn");
            MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_DEAL_FOR_MORE"), hashMap);
            if (l != null) {
                orderDetailFragment.startActivity(MovieRouter.dealListIntent(l.longValue()));
            }
        }
    }

    /**
     * Does nothing without an order and its cinema, because the deal page needs the cinema id.
     * Otherwise it starts the deal page first, then logs the deal id and the position i under the
     * given module name and bid.
     */
    private void onDealClick(MovieDeal movieDeal, int i, String moduleName, String bid) {
        if (PatchProxy.isSupport(new Object[]{movieDeal, new Integer(i), moduleName, bid}, this, changeQuickRedirect, false,
                "d2e75f56c24b6e5c4b4dbc87b2b561ee", 4611686018427387904L,
                new Class[]{MovieDeal.class, int.class, String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{movieDeal, new Integer(i), moduleName, bid}, this, changeQuickRedirect, false,
                    "d2e75f56c24b6e5c4b4dbc87b2b561ee",
                    new Class[]{MovieDeal.class, int.class, String.class, String.class}, void.class);
        } else if (this.seatOrder != null && this.seatOrder.getCinema() != null) {
            startActivity(MovieRouter.dealDetailIntent(movieDeal, this.seatOrder.getCinema().getId()));
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("module_name", moduleName);
            hashMap.put("index", i);
            hashMap.put("deal_id", movieDeal.dealId);
            MovieStatistics.sendClick(bid, hashMap);
        }
    }

    /**
     * Builds the dialog only once and keeps it in redEnvelopDialog. Later calls just show it again
     * if it is hidden, so its images and click handler stay bound to the first RedEnvelopFloat.
     * Back and outside touches do not cancel it. Its window is 342 by 472 dp; at a density of 3
     * that is 1026 by 1416 px.
     */
    private void showRedEnvelopDialog(RedEnvelopFloat redEnvelopFloat) {
        if (PatchProxy.isSupport(new Object[]{redEnvelopFloat}, this, changeQuickRedirect, false, "1407487bfa9eb69a9fd485375f09bd9d",
                4611686018427387904L, new Class[]{RedEnvelopFloat.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{redEnvelopFloat}, this, changeQuickRedirect, false, "1407487bfa9eb69a9fd485375f09bd9d",
                    new Class[]{RedEnvelopFloat.class}, void.class);
        } else if (this.redEnvelopDialog == null) {
            View view = this.activity.getLayoutInflater().inflate(R.layout.movie_order_detail_redenvelop_block, null);
            this.redEnvelopDialog = new android.support.v7.app.AlertDialog.Builder(this.activity).setView(view).setCancelable(false).create();
            this.redEnvelopDialog.setCanceledOnTouchOutside(false);
            // Color 0 is fully transparent, and the padding is removed so the inflated view fills
            // the dialog window edge to edge.
            this.redEnvelopDialog.getWindow().getDecorView().setBackgroundColor(0);
            this.redEnvelopDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            this.redEnvelopDialog.getWindow().setLayout(ViewUtils.dpToPx(this.activity, 342.0F),
                    ViewUtils.dpToPx(this.activity, 472.0F));
            View closeView = view.findViewById(R.id.movie_order_redenvelop_close);
            ImageView envelopView = (ImageView) view.findViewById(R.id.movie_order_redenvelop_view);
            MovieCircleImageView avatarView = (MovieCircleImageView) view.findViewById(R.id.movie_order_redenvelop_usericon);
            MovieImageLoaderHolder.getLoader().loadImage(this.activity, redEnvelopFloat.themeInfo.popupImgUrl, envelopView);
            MovieImageLoaderHolder.getLoader().loadImage(this.activity, this.loginSession.getAvatarUrl(), "/140.140/",
                    R.drawable.movie_drarevel_redenvelop_icon, avatarView);
            closeView.setOnClickListener(DetailClickListener.create(this));
            // throttleFirst lets the first click through and drops any others within the next 400
            // ms, so a quick double tap triggers the claim once.
            RxView.clicks(envelopView).throttleFirst(400L, TimeUnit.MILLISECONDS)
                    .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(RedEnvelopHandler.create(this, redEnvelopFloat));
            this.redEnvelopDialog.show();
            // Logs one view event and one click event under fixed ids. trackStat(false, ...) is a
            // view and trackStat(true, ...) is a click.
            trackStat(false, "b_ku78ewip");
            trackStat(true, "b_noojkm51");
        } else if (!this.redEnvelopDialog.isShowing()) {
            this.redEnvelopDialog.show();
        }
    }

    /**
     * Dismisses the popup and logs a close click. It expects the dialog to exist already.
     */
    public static void onRedEnvelopClose(OrderDetailFragment orderDetailFragment, View view) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, view}, null, changeQuickRedirect, true, "805943b1334a9d390c0daad363b3352c",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, view}, null, changeQuickRedirect, true, "805943b1334a9d390c0daad363b3352c",
                    new Class[]{OrderDetailFragment.class, View.class}, void.class);
        } else {
            orderDetailFragment.redEnvelopDialog.dismiss();
            orderDetailFragment.trackStat(true, "b_kdwb00ky");
        }
    }

    /**
     * Claims the envelope before dismissing the popup, so the host receives the request even
     * though the dialog closes.
     */
    public static void onRedEnvelopOpen(OrderDetailFragment orderDetailFragment, RedEnvelopFloat redEnvelopFloat, Void v) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, redEnvelopFloat, v}, null, changeQuickRedirect, true, "e207d5d9b1f2e6be25457564fff6de14",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, RedEnvelopFloat.class, Void.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, redEnvelopFloat, v}, null, changeQuickRedirect, true, "e207d5d9b1f2e6be25457564fff6de14",
                    new Class[]{OrderDetailFragment.class, RedEnvelopFloat.class, Void.class}, void.class);
        } else {
            orderDetailFragment.claimRedEnvelop(redEnvelopFloat);
            orderDetailFragment.redEnvelopDialog.dismiss();
        }
    }

    /**
     * Fills a SeatOrderRequest whose fields carry other data: phone holds the login token,
     * callbackUrl the user name, remark the avatar url, sourceTag the bonus code and tradeType the
     * bonus id. channelId is cast to int. The host receives the request together with the float;
     * this method only packages the data and logs the click.
     */
    private void claimRedEnvelop(RedEnvelopFloat redEnvelopFloat) {
        if (PatchProxy.isSupport(new Object[]{redEnvelopFloat}, this, changeQuickRedirect, false, "b3508fe679b57cbc96433791181b985b",
                4611686018427387904L, new Class[]{RedEnvelopFloat.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{redEnvelopFloat}, this, changeQuickRedirect, false, "b3508fe679b57cbc96433791181b985b",
                    new Class[]{RedEnvelopFloat.class}, void.class);
            return;
        }
        OrderDetailPresenter.SeatOrderRequest seatOrderRequest = new OrderDetailPresenter.SeatOrderRequest();
        seatOrderRequest.phone = this.loginSession.getToken();
        seatOrderRequest.channelId = (int) EnvironmentHolder.getEnvironment().getChannelId();
        seatOrderRequest.sourceTag = redEnvelopFloat.bonusCode;
        seatOrderRequest.tradeType = redEnvelopFloat.bonusId;
        seatOrderRequest.callbackUrl = this.loginSession.getUserName();
        seatOrderRequest.remark = this.loginSession.getAvatarUrl();
        this.host.showRedEnvelopFloat(redEnvelopFloat, seatOrderRequest);
        trackStat(true, "b_g1zgkm2m");
    }

    /**
     * Sends a click when isClick is true and a view otherwise, using the raw bid without a getText
     * lookup.
     */
    private void trackStat(boolean isClick, String bid) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isClick ? (byte) 1 : (byte) 0), bid}, this, changeQuickRedirect, false,
                "10fdb15219c37a44bb55e5a7a6c7b2e2", 4611686018427387904L, new Class[]{boolean.class, String.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isClick ? (byte) 1 : (byte) 0), bid}, this, changeQuickRedirect, false,
                    "10fdb15219c37a44bb55e5a7a6c7b2e2", new Class[]{boolean.class, String.class}, void.class);
        } else if (isClick) {
            MovieStatistics.sendClick(bid);
        } else {
            MovieStatistics.sendView(bid);
        }
    }

    /**
     * Uses the order status to decide which extra sections to load. It is called from
     * showSeatOrder after the blocks are bound.
     */
    private void bindSeatOrderViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2a005a273286a867d0c098f4758c2e6",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2a005a273286a867d0c098f4758c2e6", new Class[0],
                    void.class);
        } else if (this.seatOrder != null) {
            OrderStatus orderStatus = SeatOrderUtils.getOrderStatus(this.seatOrder);
            // && binds tighter than ||, so derivatives are requested only when the block is shown
            // and the order is unused and multi-pay, or used, or unpaid and multi-pay; otherwise
            // the block is hidden. Example: a used order that is not multi-pay still gets
            // derivatives if the block is shown.
            if (findViewById(R.id.derivative_block).isShown() && (orderStatus == OrderStatus.UNUSED && this.seatOrder.isMultiPay()
                    || orderStatus == OrderStatus.USED || this.seatOrder.isUnpaid() && this.seatOrder.isMultiPay())) {
                this.orderPresenter.requestRecommendDeals(this.seatOrder.getMovie().getId());
            } else {
                hideView(R.id.derivative_block);
            }
            // Deal recommendations are requested only for orders that are not multi-pay and are
            // either unused or unpaid without a timeout. In the other cases an existing deal list
            // is hidden with 8 (GONE).
            if (!this.seatOrder.isMultiPay() && (orderStatus == OrderStatus.UNUSED
                    || this.seatOrder.isUnpaid() && orderStatus != OrderStatus.UNPAY_TIMEOUT)) {
                requestDealRecommend();
            } else if (this.dealBlock != null) {
                this.dealBlock.setVisibility(8);
            }
        }
    }

    /**
     * Gets the block's position in window coordinates from getLocationInWindow. Without a block
     * the array stays {0,0}, so 0 means there is no list; recommendBuyListener checks for a value
     * above 0.
     */
    public int getDealListY() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83910fddcf9b068c7b25c4ef1b726785",
                4611686018427387904L, new Class[0], int.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "83910fddcf9b068c7b25c4ef1b726785", new Class[0], int.class);
        }
        int[] iArr = new int[2];
        if (this.dealBlock != null) {
            this.dealBlock.getLocationInWindow(iArr);
        }
        return iArr[1];
    }

    /**
     * Packs location and order data into a RefundRequest whose fields carry other values:
     * couponAmount holds the longitude, redPacketAmount the latitude, dealId the order id,
     * refundAmount the current package's amount to pay (0.0 without price info) and sessionId the
     * show start time (0 without a show). The presenter's checkRefundInfo receives it. Without an
     * order or cinema nothing is requested.
     */
    private void requestDealRecommend() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0258531d29e1a93b937d0ee1f722eb95",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0258531d29e1a93b937d0ee1f722eb95", new Class[0],
                    void.class);
        } else if (this.seatOrder != null && this.seatOrder.getCinema() != null) {
            OrderDetailPresenter.RefundRequest dealListRequest = new OrderDetailPresenter.RefundRequest();
            dealListRequest.couponAmount = LocationHolder.getProvider().getLng();
            dealListRequest.redPacketAmount = LocationHolder.getProvider().getLat();
            dealListRequest.dealId = this.orderId;
            dealListRequest.seatOrder = this.seatOrder;
            dealListRequest.refundAmount = this.seatOrder.getCurrentPackagePriceInfo() != null
                    ? this.seatOrder.getCurrentPackagePriceInfo().getNeedPayMoney() : 0.0;
            dealListRequest.sessionId = this.seatOrder.getShow() != null ? this.seatOrder.getShow().getStartTime() : 0L;
            this.orderPresenter.checkRefundInfo(dealListRequest);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "488b05e4aab5707454816b31ae149cfc",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "488b05e4aab5707454816b31ae149cfc", new Class[0],
                    void.class);
            return;
        }
        super.onResume();
        // On the first load, or while the order status is SEATING, only exhibitions and questions
        // are refreshed. In every other case the full order is requested again through
        // reloadSeatOrder.
        if (this.firstLoad || (this.seatOrder != null && SeatOrderUtils.getOrderStatus(this.seatOrder) == OrderStatus.SEATING)) {
            refreshOrderDetail();
        } else {
            reloadSeatOrder();
        }
    }

    /**
     * Loads the exhibition banner data. Questions are requested only when questionHelper exists,
     * because showQuestion and showExhibitionError forward only to it.
     */
    public void refreshOrderDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f22f80f2b8d77cc2ec83a97c78612c89",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f22f80f2b8d77cc2ec83a97c78612c89", new Class[0],
                    void.class);
            return;
        }
        this.orderPresenter.loadExhibitionsData();
        if (this.questionHelper != null) {
            this.orderPresenter.requestOrderQuestion(this.orderId);
        }
    }

    /**
     * Requests the order detail again, plus the questions when questionHelper exists. The result
     * comes back through showSeatOrder or showError.
     */
    public void reloadSeatOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f7698f9dae88f4fd774a5e47488da85",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f7698f9dae88f4fd774a5e47488da85", new Class[0],
                    void.class);
            return;
        }
        this.orderPresenter.requestOrderDetail(this.orderId);
        if (this.questionHelper != null) {
            this.orderPresenter.requestOrderQuestion(this.orderId);
        }
    }

    /**
     * Shows at most one success dialog per instance of this fragment. templateNo 1 uses the base
     * dialog; 2 and 3 use their own dialogs with the image loader and also get confirm-click
     * handling. Any other number shows nothing and leaves successDialogShown unset, so a later
     * call may still show a dialog. Null data is ignored.
     */
    private void showSuccessDialog(MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        if (PatchProxy.isSupport(new Object[]{movieOrderDialogData}, this, changeQuickRedirect, false, "49a92aa8c0b29e3b33d900c28815325e",
                4611686018427387904L, new Class[]{MovieOrderDialogWrapper.MovieOrderDialogData.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{movieOrderDialogData}, this, changeQuickRedirect, false, "49a92aa8c0b29e3b33d900c28815325e",
                    new Class[]{MovieOrderDialogWrapper.MovieOrderDialogData.class}, void.class);
        } else if ((this.successDialog == null || !this.successDialogShown) && movieOrderDialogData != null) {
            switch (movieOrderDialogData.templateNo) {
                case 1:
                    this.successDialog = new MovieOrderBaseDialog(getActivity(), R.style.movie_order_success_dialog, movieOrderDialogData);
                    this.successDialog.show();
                    bindSuccessDialogEvents(false, movieOrderDialogData);
                    this.successDialogShown = true;
                    break;
                case 2:
                    this.successDialog = new MovieOrderEmemberDialog(getActivity(), R.style.movie_order_success_dialog,
                            movieOrderDialogData, this.imageLoader);
                    this.successDialog.show();
                    bindSuccessDialogEvents(true, movieOrderDialogData);
                    this.successDialogShown = true;
                    break;
                case 3:
                    this.successDialog = new PaySuccessDialog(getActivity(), R.style.movie_order_success_dialog,
                            movieOrderDialogData, this.imageLoader);
                    this.successDialog.show();
                    bindSuccessDialogEvents(true, movieOrderDialogData);
                    this.successDialogShown = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Subscribes to the dialog's data stream, its data subject and its action clicks, each with
     * handlers bound to this fragment and the same dialog data. Confirm clicks are wired only when
     * hasLinks is true, after TitleMapper filters them.
     */
    private void bindSuccessDialogEvents(boolean hasLinks, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasLinks ? (byte) 1 : (byte) 0), movieOrderDialogData}, this, changeQuickRedirect, false,
                "17f5d8e0140383c1faa96f7a2aeb327d", 4611686018427387904L,
                new Class[]{boolean.class, MovieOrderDialogWrapper.MovieOrderDialogData.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasLinks ? (byte) 1 : (byte) 0), movieOrderDialogData}, this, changeQuickRedirect, false,
                    "17f5d8e0140383c1faa96f7a2aeb327d",
                    new Class[]{boolean.class, MovieOrderDialogWrapper.MovieOrderDialogData.class}, void.class);
        } else {
            this.successDialog.dataStream().doOnNext(OrderDialogHandler.create(this, movieOrderDialogData)).subscribe();
            this.successDialog.getDataSubject().doOnNext(DialogDataAction.create(this)).subscribe();
            this.successDialog.actionClicks().doOnNext(DialogTextAction.create(this, movieOrderDialogData)).subscribe();
            if (hasLinks) {
                this.successDialog.confirmClicks().filter(TitleMapper.getInstance()).doOnNext(DialogTextHandler.create(this, movieOrderDialogData)).subscribe();
            }
        }
    }

    /**
     * Prefers the server-supplied viewBid and sends it through logAnalyse. Without reportedData or
     * a viewBid it falls back to the fixed statistics key with the order id, which reads seatOrder
     * directly.
     */
    public static void onSuccessDialogShow(OrderDetailFragment orderDetailFragment, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData,
            MovieOrderDialogWrapper.MovieOrderDialogData shownData) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, movieOrderDialogData, shownData}, null, changeQuickRedirect, true, "415c971435ab4c1e8d8ffe7fc1071ed6",
                4611686018427387904L,
                new Class[]{OrderDetailFragment.class, MovieOrderDialogWrapper.MovieOrderDialogData.class,
                MovieOrderDialogWrapper.MovieOrderDialogData.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, movieOrderDialogData, shownData}, null, changeQuickRedirect, true,
                    "415c971435ab4c1e8d8ffe7fc1071ed6",
                    new Class[]{OrderDetailFragment.class, MovieOrderDialogWrapper.MovieOrderDialogData.class,
                    MovieOrderDialogWrapper.MovieOrderDialogData.class}, void.class);
        } else if (movieOrderDialogData.reportedData != null && !TextUtils.isEmpty(movieOrderDialogData.reportedData.viewBid)) {
            orderDetailFragment.logAnalyse("view", movieOrderDialogData.reportedData.viewBid, movieOrderDialogData);
        } else {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("order_id", orderDetailFragment.seatOrder.getId());
            MovieStatistics.sendView(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_VIEW_SUCCESS_DIALOG"), hashMap);
        }
    }

    /**
     * Logs the close click with the loaded order's id under the fixed statistics key.
     */
    public static void onSuccessDialogClose(OrderDetailFragment orderDetailFragment, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, movieOrderDialogData}, null, changeQuickRedirect, true, "c9cdecd93bce37a3aeffc317e2934bc0",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, MovieOrderDialogWrapper.MovieOrderDialogData.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, movieOrderDialogData}, null, changeQuickRedirect, true, "c9cdecd93bce37a3aeffc317e2934bc0",
                    new Class[]{OrderDetailFragment.class, MovieOrderDialogWrapper.MovieOrderDialogData.class}, void.class);
        } else {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("order_id", orderDetailFragment.seatOrder.getId());
            MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_SUCCESS_DIALOG_CLOSE"), hashMap);
        }
    }

    /**
     * Tracks with the server clickBid when one is present, or with the fixed key and the order id
     * otherwise. The url opens only when it is non-empty.
     */
    public static void onSuccessDialogJump(OrderDetailFragment orderDetailFragment, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData, String url) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, movieOrderDialogData, url}, null, changeQuickRedirect, true, "f2ecb1fa18799089364cb7bb65548bbc",
                4611686018427387904L,
                new Class[]{OrderDetailFragment.class, MovieOrderDialogWrapper.MovieOrderDialogData.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, movieOrderDialogData, url}, null, changeQuickRedirect, true, "f2ecb1fa18799089364cb7bb65548bbc",
                    new Class[]{OrderDetailFragment.class, MovieOrderDialogWrapper.MovieOrderDialogData.class, String.class}, void.class);
        } else {
            if (movieOrderDialogData.reportedData != null && !TextUtils.isEmpty(movieOrderDialogData.reportedData.clickBid)) {
                orderDetailFragment.logAnalyse("click", movieOrderDialogData.reportedData.clickBid, movieOrderDialogData);
            } else {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("order_id", orderDetailFragment.seatOrder.getId());
                MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(),
                        "BID_ORDER_DETAIL_CLICK_SUCCESS_DIALOG_JUMP"), hashMap);
            }
            if (!TextUtils.isEmpty(url)) {
                orderDetailFragment.startActivity(MovieRouter.webPageIntent(url));
            }
        }
    }

    /**
     * Boxed not-empty test; both null and "" give false.
     */
    public static Boolean isNotEmpty(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, "05e9121affbb58c60cc8067a96d4319c",
                4611686018427387904L, new Class[]{String.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true,
                    "05e9121affbb58c60cc8067a96d4319c", new Class[]{String.class}, Boolean.class);
        }
        return Boolean.valueOf(!TextUtils.isEmpty(text));
    }

    /**
     * Unlike onSuccessDialogJump, it sends no fallback event when clickBid is missing and opens
     * the url without checking whether it is empty.
     */
    public static void onSuccessDialogLink(OrderDetailFragment orderDetailFragment, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData, String url) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, movieOrderDialogData, url}, null, changeQuickRedirect, true, "1ea502a0133f2082065eed010dfd7123",
                4611686018427387904L,
                new Class[]{OrderDetailFragment.class, MovieOrderDialogWrapper.MovieOrderDialogData.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, movieOrderDialogData, url}, null, changeQuickRedirect, true, "1ea502a0133f2082065eed010dfd7123",
                    new Class[]{OrderDetailFragment.class, MovieOrderDialogWrapper.MovieOrderDialogData.class, String.class}, void.class);
            return;
        }
        // 点击事件监控
        if (movieOrderDialogData.reportedData != null && !TextUtils.isEmpty(movieOrderDialogData.reportedData.clickBid)) {
            orderDetailFragment.logAnalyse("click", movieOrderDialogData.reportedData.clickBid, movieOrderDialogData);
        }
        orderDetailFragment.startActivity(MovieRouter.webPageIntent(url));
    }

    /**
     * Callers have already checked that reportedData is non-null. valLab entries are copied into
     * the parameter map, which is attached only when it has at least one entry. cid becomes the
     * category, bid the label and eventType ("view" or "click") the action. The analytics client
     * from ServiceProviderLoader then sends the event.
     */
    private void logAnalyse(String eventType, String bid, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        if (PatchProxy.isSupport(new Object[]{eventType, bid, movieOrderDialogData}, this, changeQuickRedirect, false, "85a6b78f59b46dc57faecf4a018a057b",
                4611686018427387904L,
                new Class[]{String.class, String.class, MovieOrderDialogWrapper.MovieOrderDialogData.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{eventType, bid, movieOrderDialogData}, this, changeQuickRedirect, false, "85a6b78f59b46dc57faecf4a018a057b",
                    new Class[]{String.class, String.class, MovieOrderDialogWrapper.MovieOrderDialogData.class},
                    void.class);
        } else {
            HashMap<String, Object> hashMap = new HashMap<>();
            if (movieOrderDialogData.reportedData.valLab != null) {
                hashMap.putAll(movieOrderDialogData.reportedData.valLab);
            }
            IAnalyseClient.LogEventBuilder builder = new IAnalyseClient.LogEventBuilder();
            builder.setCategory(movieOrderDialogData.reportedData.cid);
            builder.setLabel(bid);
            builder.setAction(eventType);
            if (hashMap.size() > 0) {
                builder.setParams(hashMap);
            }
            ((IAnalyseClient) ServiceProviderLoader.getProvider(getContext(), IAnalyseClient.class)).advancedLogMge(builder.build());
        }
    }

    /**
     * Does nothing when the root view is missing. Otherwise it hides the child with the given id
     * through ViewUtils.setVisible.
     */
    private void hideView(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "3ab9e4057470a4fe1e0086b5b0f7de8d",
                4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false,
                    "3ab9e4057470a4fe1e0086b5b0f7de8d", new Class[]{int.class}, void.class);
        } else if (getRootView() != null) {
            ViewUtils.setVisible(getRootView().findViewById(id), false);
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82e6ea379968ac75c3e486723ce61917",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82e6ea379968ac75c3e486723ce61917", new Class[0],
                    void.class);
            return;
        }
        // Hides any progress and clears the banner before the presenter and the subscriptions are
        // reset.
        super.onRestart();
        hideProgress();
        hideBanner(this.bannerView);
        // Releases the presenter and all tracked subscriptions when the activity restarts, then
        // attaches a fresh presenter and subscribes to dialog events again.
        this.orderPresenter.release();
        this.subscriptions.unsubscribe();
        this.orderPresenter = new OrderDetailPresenter();
        this.orderPresenter.setPresenter(this);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        // loadingLayout is set only in initContent. Before it exists the dialog stream is not
        // subscribed here, because initContent subscribes it itself.
        if (this.loadingLayout != null) {
            this.subscriptions.add(OrderDialogManager.getInstance().observeDialog().subscribe(ShowDialogAction.create(this), rx.functions.Actions.empty()));
        }
    }

    /**
     * Emits one event that takes firstLoad and orderId at the moment of the call. Later changes to
     * either field are not reflected in an Observable already returned.
     */
    @Override
    public rx.Observable<OrderDetailPresenter.OrderRefreshEvent> refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2fd2658880c5332ad488d03c2b9a3a89",
                4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2fd2658880c5332ad488d03c2b9a3a89",
                    new Class[0], rx.Observable.class);
        }
        OrderDetailPresenter.OrderRefreshEvent orderRefreshEvent = new OrderDetailPresenter.OrderRefreshEvent();
        orderRefreshEvent.needRefresh = this.firstLoad;
        orderRefreshEvent.orderId = this.orderId;
        return rx.Observable.just(orderRefreshEvent);
    }

    /**
     * Checks the storage permission before the stream goes on.
     */
    public <T> rx.Observable.Transformer<T, T> getLoadTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94fb7fee813dc5232a28a9a24017fee5",
                4611686018427387904L, new Class[0], rx.Observable.Transformer.class)
                ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "94fb7fee813dc5232a28a9a24017fee5", new Class[0], rx.Observable.Transformer.class) : ResultMapper.create(this);
    }

    /**
     * Adds a doOnNext and a doOnError built from factories bound to the fragment.
     * checkStoragePermission below throws ErrorCodeException code 1 when the permission is
     * missing, and onPermissionError reacts only to that code.
     */
    public static rx.Observable applyPermissionCheck(OrderDetailFragment orderDetailFragment, rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{orderDetailFragment, observable}, null, changeQuickRedirect, true, "4a30db9cfdf968dfbcd2c506ad156d48",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, rx.Observable.class}, rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{orderDetailFragment, observable}, null, changeQuickRedirect, true,
                "4a30db9cfdf968dfbcd2c506ad156d48", new Class[]{OrderDetailFragment.class, rx.Observable.class}, rx.Observable.class)
                : observable.doOnNext(ResultAction.create(orderDetailFragment)).doOnError(ErrorAction.create(orderDetailFragment));
    }

    /**
     * When this runs inside an Rx operator, the exception becomes the stream's error, so the value
     * goes no further downstream.
     */
    public static void checkStoragePermission(OrderDetailFragment orderDetailFragment, Object event) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, event}, null, changeQuickRedirect, true, "cfa0744acabb38a2a7b2c0487e3305ff",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, event}, null, changeQuickRedirect, true, "cfa0744acabb38a2a7b2c0487e3305ff",
                    new Class[]{OrderDetailFragment.class, Object.class}, void.class);
        } else if (!orderDetailFragment.hasStoragePermission()) {
            throw new ErrorCodeException("permission failed", 1);
        }
    }

    /**
     * Records whether the rationale should be shown before asking, then requests
     * WRITE_EXTERNAL_STORAGE with request code 1, which onRequestPermissionsResult handles. Any
     * other error is ignored here.
     */
    public static void onPermissionError(OrderDetailFragment orderDetailFragment, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, error}, null, changeQuickRedirect, true, "4b4b3a4159e603ecafb9a360e6e0f995",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, error}, null, changeQuickRedirect, true, "4b4b3a4159e603ecafb9a360e6e0f995",
                    new Class[]{OrderDetailFragment.class, Throwable.class}, void.class);
        } else if (error instanceof ErrorCodeException && ((ErrorCodeException) error).getErrorCode() == 1) {
            orderDetailFragment.writePermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(orderDetailFragment.activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            ActivityCompat.requestPermissions(orderDetailFragment.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }

    /**
     * Reads refundBlock, which bindRefundBlock sets only once an order has been bound.
     */
    @Override
    public rx.Observable<MovieSeatOrder> fetchSeats() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11de590fb2b0454a486218f645143470",
                4611686018427387904L, new Class[0], rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11de590fb2b0454a486218f645143470",
                new Class[0], rx.Observable.class) : this.refundBlock.fetchSeats().doOnNext(PresenterSeatOrderAction.create(this));
    }

    /**
     * Shows a progress message and logs the migrate click. showTicketEndorsement and showSeatError
     * both call hideProgress later.
     */
    public static void onMigrateClick(OrderDetailFragment orderDetailFragment, MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, movieSeatOrder}, null, changeQuickRedirect, true, "0b193844ded33ca868de8823149a652f",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, MovieSeatOrder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, movieSeatOrder}, null, changeQuickRedirect, true, "0b193844ded33ca868de8823149a652f",
                    new Class[]{OrderDetailFragment.class, MovieSeatOrder.class}, void.class);
        } else {
            orderDetailFragment.showProgress(CopyWriterManager.getInstance().getString(R.string.movie_order_endorse_wait_a_minute));
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("module_name", "to_change");
            MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_MIGRATE"), hashMap);
        }
    }

    /**
     * Like fetchSeats, this reads refundBlock from bindRefundBlock and adds a handler bound to
     * this fragment.
     */
    @Override
    public rx.Observable<MovieSeatOrder> fetchPayment() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff7349a6178f2ad3362185ba2b4358aa",
                4611686018427387904L, new Class[0], rx.Observable.class)
                ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff7349a6178f2ad3362185ba2b4358aa",
                new Class[0], rx.Observable.class) : this.refundBlock.fetchPayment().doOnNext(SeatOrderLoadAction.create(this));
    }

    /**
     * The statistics key depends on the loaded order: an unused order logs a refund click, and any
     * other status logs a refund-progress click.
     */
    public static void onRefundClick(OrderDetailFragment orderDetailFragment, MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, movieSeatOrder}, null, changeQuickRedirect, true, "896f947426607a37c387a1f756bcfaa3",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, MovieSeatOrder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, movieSeatOrder}, null, changeQuickRedirect, true, "896f947426607a37c387a1f756bcfaa3",
                    new Class[]{OrderDetailFragment.class, MovieSeatOrder.class}, void.class);
        } else if (SeatOrderUtils.getOrderStatus(orderDetailFragment.seatOrder) == OrderStatus.UNUSED) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("module_name", "to_refund");
            MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_REFUND"), hashMap);
        } else {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("module_name", "refund_info");
            MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_REFUND_PROGRESS"), hashMap);
        }
    }

    @Override
    public void showSeatOrder(MovieSeatOrderWrapper movieSeatOrderWrapper) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrderWrapper}, this, changeQuickRedirect, false, "1890cb4c13b86d8e689e3e7795582dda",
                4611686018427387904L, new Class[]{MovieSeatOrderWrapper.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrderWrapper}, this, changeQuickRedirect, false, "1890cb4c13b86d8e689e3e7795582dda",
                    new Class[]{MovieSeatOrderWrapper.class}, void.class);
            return;
        }
        // A null wrapper is ignored. Otherwise the order is stored and the blocks are rebound,
        // then the dialog request and the extra sections are decided, the relation block is
        // rebuilt, and finally orderId is published to countdown() subscribers.
        if (movieSeatOrderWrapper != null) {
            // Pushes false into the pull-to-refresh view, the same call showError makes, and sets
            // the loading layout to state 1.
            this.pullToRefreshView.subscribe(rx.Observable.just(Boolean.valueOf(false)));
            this.loadingLayout.setState(1);
            this.seatOrder = movieSeatOrderWrapper.getData();
            // Rebuilds the activity's options menu now that a new order is loaded.
            this.activity.invalidateOptionsMenu();
            bindOrderDetail(getRootView());
            // Asks for the success dialog only for an unused order that was opened from the pay
            // result, is not a restored state, and has shown no dialog yet.
            boolean showDialog = SeatOrderUtils.getOrderStatus(this.seatOrder) == OrderStatus.UNUSED && this.fromPayResult && !this.successDialogShown;
            // hasRedPacket is true only when the order's uniqueStatus is 9 and its fixStatus is 1.
            // When it is false the share button is hidden further down.
            boolean hasRedPacket = this.seatOrder != null && this.seatOrder.getOrder() != null
                    && this.seatOrder.getOrder().getUniqueStatus() == 9 && this.seatOrder.getOrder().getFixStatus() == 1;
            this.orderPresenter.requestOrderDialog(this.seatOrder, showDialog, hasRedPacket, this.orderId, this.loginSession.getToken());
            bindSeatOrderViews();
            if (this.seatOrder != null && !this.seatOrder.isMultiPay() && this.relationBlock != null) {
                this.relationBlock.setVisibility(8);
            }
            // A new relation view takes the place of the stub on each load. The visibility change
            // just above applies to the previous instance.
            this.relationBlock = new OrderRelationView(getActivity());
            LayoutUtils.replaceViewStub(getRootView().findViewById(R.id.movie_order_relation_block), this.relationBlock);
            this.relationBlock.setData(this.seatOrder.relation);
            this.relationBlock.observeRelations().doOnNext(StringAction.create(this)).subscribe();
            this.firstLoad = false;
            // Published after firstLoad is cleared, so a subscriber that calls refresh() in
            // response sees needRefresh as false.
            this.orderIdSubject.onNext(this.orderId);
            if (this.redPacketShareView != null && !hasRedPacket) {
                this.redPacketShareView.setVisibility(8);
            }
            // Stale popup records are pruned after each successful load.
            cleanRedEnvelopWindows();
        }
    }

    /**
     * An empty or null url hides the relation block. Otherwise the block is shown, the click is
     * logged, and the url opens with the "from_order" extra set to true.
     */
    public static void onRelationClick(OrderDetailFragment orderDetailFragment, String url) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, url}, null, changeQuickRedirect, true, "bac15b70cc4fc27ef16edc16c2447490",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, url}, null, changeQuickRedirect, true, "bac15b70cc4fc27ef16edc16c2447490",
                    new Class[]{OrderDetailFragment.class, String.class}, void.class);
        } else if (StringUtils.isEmptyOrNullString(url)) {
            orderDetailFragment.relationBlock.setVisibility(8);
        } else {
            orderDetailFragment.relationBlock.setVisibility(0);
            MovieStatistics.sendClick(MovieStatistics.getText(orderDetailFragment.getContext(), "BID_ORDER_DETAIL_CLICK_UNION_DEAL"));
            Intent webPageIntent2 = MovieRouter.webPageIntent(url);
            webPageIntent2.putExtra("from_order", true);
            orderDetailFragment.startActivity(webPageIntent2);
        }
    }

    /**
     * The null checks let this run even when the views have not been looked up yet. State 3 is the
     * loading layout's error state; its error click runs onErrorRetry.
     */
    @Override
    public void showError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "99dc08b8c673c87c3c0b255cf44d91fa",
                4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "99dc08b8c673c87c3c0b255cf44d91fa",
                    new Class[]{Throwable.class}, void.class);
        } else {
            if (this.pullToRefreshView != null) {
                this.pullToRefreshView.subscribe(rx.Observable.just(Boolean.valueOf(false)));
            }
            if (this.loadingLayout != null) {
                this.loadingLayout.setState(3);
            }
        }
    }

    @Override
    public void showRedEnvelop(boolean onlyDialog, RedEnvelopFloat redEnvelopFloat) {
        if (PatchProxy.isSupport(new Object[]{new Byte(onlyDialog ? (byte) 1 : (byte) 0), redEnvelopFloat}, this, changeQuickRedirect, false,
                "b4df469c2eb78f4e2aa1836684a770ee", 4611686018427387904L,
                new Class[]{boolean.class, RedEnvelopFloat.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(onlyDialog ? (byte) 1 : (byte) 0), redEnvelopFloat}, this, changeQuickRedirect, false,
                    "b4df469c2eb78f4e2aa1836684a770ee", new Class[]{boolean.class, RedEnvelopFloat.class}, void.class);
            return;
        }
        // Nothing happens without the share button. A missing float or one with no bonus hides the
        // button and returns early. Otherwise the button is shown and its clicks are throttled to
        // one per 400 ms and bound to this float. The popup opens only when onlyDialog is set and
        // shouldShowRedEnvelop is true, and the record saved afterwards keeps it from opening
        // again for this order.
        if (this.redPacketShareView != null) {
            if (redEnvelopFloat == null || !redEnvelopFloat.hasBonus) {
                this.redPacketShareView.setVisibility(8);
                return;
            }
            this.redPacketShareView.setImageResource(R.drawable.movie_floating_redenvelop_send);
            this.redPacketShareView.setVisibility(0);
            trackStat(false, "b_fqx4eg1l");
            RxView.clicks(this.redPacketShareView).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(RedEnvelopAction.create(this, redEnvelopFloat));
            if (onlyDialog && shouldShowRedEnvelop()) {
                showRedEnvelopDialog(redEnvelopFloat);
            }
            saveRedEnvelopWindow();
        }
    }

    /**
     * Claims the envelope straight from the floating button; the popup dialog is not involved.
     */
    public static void onRedEnvelopFloatClick(OrderDetailFragment orderDetailFragment, RedEnvelopFloat redEnvelopFloat, Void v) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, redEnvelopFloat, v}, null, changeQuickRedirect, true, "7a7ae33084f8887a14785a0319af6557",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, RedEnvelopFloat.class, Void.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, redEnvelopFloat, v}, null, changeQuickRedirect, true, "7a7ae33084f8887a14785a0319af6557",
                    new Class[]{OrderDetailFragment.class, RedEnvelopFloat.class, Void.class}, void.class);
        } else {
            orderDetailFragment.claimRedEnvelop(redEnvelopFloat);
        }
    }

    /**
     * A failed dialog request hides the red-packet share button.
     */
    @Override
    public void showDialogError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "81002b5475b47867b2d3c70b690945e2",
                4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "81002b5475b47867b2d3c70b690945e2",
                    new Class[]{Throwable.class}, void.class);
        } else if (this.redPacketShareView != null) {
            this.redPacketShareView.setVisibility(8);
        }
    }

    /**
     * Delegates to appLoginSession, the same session initRouteParams checks.
     */
    @Override
    public boolean isLogin() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2897d203a67a5945eb3153891b0cfdac",
                4611686018427387904L, new Class[0], boolean.class)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "2897d203a67a5945eb3153891b0cfdac", new Class[0], boolean.class)).booleanValue() : this.appLoginSession.isLogin();
    }

    /**
     * Forwards the result to questionHelper. If the question block was not visible, no helper
     * exists and the result is dropped.
     */
    @Override
    public void showQuestion(MovieOrderQuestion movieOrderQuestion) {
        if (PatchProxy.isSupport(new Object[]{movieOrderQuestion}, this, changeQuickRedirect, false, "340fa0e9b8e0b10f727c3b1539054484",
                4611686018427387904L, new Class[]{MovieOrderQuestion.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{movieOrderQuestion}, this, changeQuickRedirect, false, "340fa0e9b8e0b10f727c3b1539054484",
                    new Class[]{MovieOrderQuestion.class}, void.class);
        } else if (this.questionHelper != null) {
            this.questionHelper.onQuestionLoaded(movieOrderQuestion);
        }
    }

    /**
     * Forwards the error to the question helper, which then shows its fallback view.
     */
    @Override
    public void showExhibitionError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "a66bbc168970424cdb3febbf15c4bef6",
                4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "a66bbc168970424cdb3febbf15c4bef6",
                    new Class[]{Throwable.class}, void.class);
        } else if (this.questionHelper != null) {
            this.questionHelper.onQuestionFailed(error);
        }
    }

    /**
     * Hides the progress first. A denied endorsement shows the deny reason and reloads the order.
     * An allowed one opens EndorseDescDialog with the current order and handles its agree clicks.
     */
    @Override
    public void showTicketEndorsement(MovieTicketEndorsementDesc movieTicketEndorsementDesc) {
        if (PatchProxy.isSupport(new Object[]{movieTicketEndorsementDesc}, this, changeQuickRedirect, false, "996f8602d6b4e242da0967f2c2e8362d",
                4611686018427387904L, new Class[]{MovieTicketEndorsementDesc.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{movieTicketEndorsementDesc}, this, changeQuickRedirect, false, "996f8602d6b4e242da0967f2c2e8362d",
                    new Class[]{MovieTicketEndorsementDesc.class}, void.class);
        } else {
            hideProgress();
            if (!movieTicketEndorsementDesc.isAllow()) {
                TradeUtils.showAlertDialog(getActivity(), "", movieTicketEndorsementDesc.getDenyReason(),
                        CopyWriterManager.getInstance().getString(R.string.movie_order_endorse_success_close));
            }
            if (movieTicketEndorsementDesc.isAllow()) {
                this.endorseDialog = new EndorseDescDialog(getActivity(), R.style.movie_order_success_dialog);
                this.endorseDialog.setEndorsementDesc(movieTicketEndorsementDesc);
                this.endorseDialog.setSeatOrder(this.seatOrder);
                this.endorseDialog.show();
                this.endorseDialog.agreeClicks().doOnNext(SeatOrderUpdateAction.create(this)).subscribe();
            } else {
                reloadSeatOrder();
            }
        }
    }

    /**
     * Dismisses the endorsement dialog if it is showing. A non-null order then opens the cinema
     * page, with a SimpleMigrate extra under "simpleMigrate" that carries the seat count and this
     * order's id as the source order.
     */
    public static void onEndorseConfirm(OrderDetailFragment orderDetailFragment, MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, movieSeatOrder}, null, changeQuickRedirect, true, "c245ecfcd2495bde122a7fbbcc34e03b",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, MovieSeatOrder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, movieSeatOrder}, null, changeQuickRedirect, true, "c245ecfcd2495bde122a7fbbcc34e03b",
                    new Class[]{OrderDetailFragment.class, MovieSeatOrder.class}, void.class);
        } else {
            if (orderDetailFragment.endorseDialog.isShowing()) {
                orderDetailFragment.endorseDialog.dismiss();
            }
            if (movieSeatOrder != null) {
                Intent intent = MovieRouter.poiCinemaIntent(movieSeatOrder.getCinema().getId());
                SimpleMigrate simpleMigrate = new SimpleMigrate();
                simpleMigrate.setSeatCount(movieSeatOrder.getSeats().getCount());
                simpleMigrate.setSourceOrderId(movieSeatOrder.getId());
                intent.putExtra("simpleMigrate", simpleMigrate);
                orderDetailFragment.startActivity(intent);
            }
        }
    }

    /**
     * Hides the progress and shows a toast with the endorsement error text.
     */
    @Override
    public void showSeatError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "3215c924bf1828ed374dd8c8e1d66c45",
                4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "3215c924bf1828ed374dd8c8e1d66c45",
                    new Class[]{Throwable.class}, void.class);
        } else {
            hideProgress();
            ToastUtils.showToast(getActivity(), CopyWriterManager.getInstance().getString(R.string.movie_order_endorse_error_text));
        }
    }

    @Override
    public void showSeatOrderRefresh(MovieSeatOrderWrapper movieSeatOrderWrapper) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrderWrapper}, this, changeQuickRedirect, false, "342ec400636e5fc7d42a9b615303e398",
                4611686018427387904L, new Class[]{MovieSeatOrderWrapper.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrderWrapper}, this, changeQuickRedirect, false, "342ec400636e5fc7d42a9b615303e398",
                    new Class[]{MovieSeatOrderWrapper.class}, void.class);
            return;
        }
        // Without refund data nothing happens. Refund not allowed, shouldDisplayRefund 0 and a
        // non-empty reason together show a tip and rebind the order through showSeatOrder.
        // Otherwise the refund detail url opens when present.
        MovieSeatOrder data = movieSeatOrderWrapper.getData();
        if (data != null && data.getRefund() != null) {
            NodeRefund refund = data.getRefund();
            if (refund != null) {
                if (!refund.isAllowRefund() && refund.getShouldDisplayRefund() == 0
                        && !TextUtils.isEmpty(refund.getNotAllowRefundReason())) {
                    TradeUtils.showTipDialog(this.activity, refund.getNotAllowRefundReason(), false);
                    showSeatOrder(movieSeatOrderWrapper);
                } else if (!TextUtils.isEmpty(refund.getRefundDetailUrl())) {
                    startActivity(MovieRouter.webPageIntent(refund.getRefundDetailUrl()));
                }
            }
        }
    }

    /**
     * Errors from the red-envelope load are ignored, so the share button keeps whatever state it
     * had.
     */
    @Override
    public void showRedEnvelopError(Throwable error) {}

    @Override
    public void showExhibitions(MovieExhibitionsBean.DataBean dataBean) {
        if (PatchProxy.isSupport(new Object[]{dataBean}, this, changeQuickRedirect, false, "1b856f2f7ce02f5cc0be7344b2393d3e",
                4611686018427387904L, new Class[]{MovieExhibitionsBean.DataBean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dataBean}, this, changeQuickRedirect, false, "1b856f2f7ce02f5cc0be7344b2393d3e",
                    new Class[]{MovieExhibitionsBean.DataBean.class}, void.class);
        } else {
            // Finds the banner stub on each call. A non-empty contentList creates a new banner
            // view; a null or empty one hides the stub with 8 (GONE).
            View view = findViewById(R.id.banner);
            if (dataBean != null && dataBean.contentList != null && dataBean.contentList.size() != 0) {
                view.setVisibility(0);
                int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
                // The height is the screen width times 0.234375, truncated: 1080 px wide gives 253
                // px. The width is MATCH_PARENT (-1).
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, (int) (widthPixels * 0.234375F));
                this.bannerView = new ExhibitionBannerView(this.activity, layoutParams);
                LayoutUtils.replaceViewStub(getRootView().findViewById(R.id.banner), this.bannerView);
                this.bannerView.setOnItemClickListener(ExhibitionClickAction.create(this));
                this.bannerView.setOnAdViewDisplayListener(ExhibitionShowAction.create(this));
                this.bannerView.setExhibitions(dataBean.contentList);
            } else {
                view.setVisibility(8);
            }
        }
    }

    /**
     * Logs the click with the item's globalType and position, then opens its jumpUrl as a web
     * page.
     */
    public static void onBannerItemClick(OrderDetailFragment orderDetailFragment, int i, MovieExhibitionsBean.DataBean.ContentListBean contentListBean) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, new Integer(i), contentListBean}, null, changeQuickRedirect, true,
                "f205d85827785914b103084dd9bd38cc", 4611686018427387904L,
                new Class[]{OrderDetailFragment.class, int.class, MovieExhibitionsBean.DataBean.ContentListBean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, new Integer(i), contentListBean}, null, changeQuickRedirect, true,
                    "f205d85827785914b103084dd9bd38cc",
                    new Class[]{OrderDetailFragment.class, int.class, MovieExhibitionsBean.DataBean.ContentListBean.class}, void.class);
        } else {
            orderDetailFragment.trackBannerClick(contentListBean.globalType, i);
            orderDetailFragment.startActivity(MovieRouter.webPageIntent(contentListBean.jumpUrl));
        }
    }

    /**
     * Logs a banner view for the displayed item's globalType and position.
     */
    public static void onBannerDisplay(OrderDetailFragment orderDetailFragment, int i, MovieExhibitionsBean.DataBean.ContentListBean contentListBean) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, new Integer(i), contentListBean}, null, changeQuickRedirect, true,
                "43a5879adbfb2bba8496071dac80df4a", 4611686018427387904L,
                new Class[]{OrderDetailFragment.class, int.class, MovieExhibitionsBean.DataBean.ContentListBean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, new Integer(i), contentListBean}, null, changeQuickRedirect, true,
                    "43a5879adbfb2bba8496071dac80df4a",
                    new Class[]{OrderDetailFragment.class, int.class, MovieExhibitionsBean.DataBean.ContentListBean.class}, void.class);
        } else {
            orderDetailFragment.trackBannerShow(contentListBean.globalType, i);
        }
    }

    /**
     * i is zero-based, so the logged index is i + 1: the first banner is sent as 1.
     */
    private void trackBannerShow(String type, int i) {
        if (PatchProxy.isSupport(new Object[]{type, new Integer(i)}, this, changeQuickRedirect, false,
                "578370e9d72ec373d5fc99341412b04f", 4611686018427387904L, new Class[]{String.class, int.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{type, new Integer(i)}, this, changeQuickRedirect, false,
                    "578370e9d72ec373d5fc99341412b04f", new Class[]{String.class, int.class}, void.class);
        } else {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("type", type);
            hashMap.put("index", i + 1);
            MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_DEAL_ORDER_DETAIL_VIEW_BANNER_SHOW"), hashMap);
        }
    }

    /**
     * Uses the same one-based index as trackBannerShow, under the banner-click key.
     */
    private void trackBannerClick(String type, int i) {
        if (PatchProxy.isSupport(new Object[]{type, new Integer(i)}, this, changeQuickRedirect, false,
                "1ef32c205ec2072b67f37beedc59947c", 4611686018427387904L, new Class[]{String.class, int.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{type, new Integer(i)}, this, changeQuickRedirect, false,
                    "1ef32c205ec2072b67f37beedc59947c", new Class[]{String.class, int.class}, void.class);
        } else {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("type", type);
            hashMap.put("index", i + 1);
            MovieStatistics.sendClick(MovieStatistics.getText(getContext(), "BID_DEAL_ORDER_DETAIL_CLICK_BANNER_ITEM"), hashMap);
        }
    }

    /**
     * Accepts null. onRestart passes the current banner, which is null until showExhibitions
     * builds one.
     */
    public void hideBanner(ExhibitionBannerView exhibitionBannerView) {
        if (PatchProxy.isSupport(new Object[]{exhibitionBannerView}, this, changeQuickRedirect, false, "7b68ba7a9e4e3d14fa6788f942f6fb08",
                4611686018427387904L, new Class[]{ExhibitionBannerView.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{exhibitionBannerView}, this, changeQuickRedirect, false, "7b68ba7a9e4e3d14fa6788f942f6fb08",
                    new Class[]{ExhibitionBannerView.class}, void.class);
        } else if (exhibitionBannerView != null) {
            exhibitionBannerView.setVisibility(8);
            exhibitionBannerView.clear();
        }
    }

    /**
     * Passes the wrapper's data to showSuccessDialog, which ignores null data and enforces the
     * one-dialog rule.
     */
    @Override
    public void showOrderDialog(MovieOrderDialogWrapper movieOrderDialogWrapper) {
        if (PatchProxy.isSupport(new Object[]{movieOrderDialogWrapper}, this, changeQuickRedirect, false, "6d52b6302c8a65073a136d3ae3a67a5d",
                4611686018427387904L, new Class[]{MovieOrderDialogWrapper.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{movieOrderDialogWrapper}, this, changeQuickRedirect, false, "6d52b6302c8a65073a136d3ae3a67a5d",
                    new Class[]{MovieOrderDialogWrapper.class}, void.class);
        } else {
            showSuccessDialog(movieOrderDialogWrapper.data);
        }
    }

    @Override
    public void showCartoonError(Throwable error) {}

    /**
     * A failed endorsement-related load hides both the deal list and the derivative block.
     */
    @Override
    public void showendorsementError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "49e02538add2c657670dcf62806f8eb2",
                4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "49e02538add2c657670dcf62806f8eb2",
                    new Class[]{Throwable.class}, void.class);
        } else {
            hideView(R.id.cinema_sell);
            hideView(R.id.derivative_block);
        }
    }

    @Override
    public void showCartoonList(MovieCartoonListBean movieCartoonListBean) {
        if (PatchProxy.isSupport(new Object[]{movieCartoonListBean}, this, changeQuickRedirect, false, "3f9e47e5575ec36426bc8e47126019f8",
                4611686018427387904L, new Class[]{MovieCartoonListBean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{movieCartoonListBean}, this, changeQuickRedirect, false, "3f9e47e5575ec36426bc8e47126019f8",
                    new Class[]{MovieCartoonListBean.class}, void.class);
        } else {
            // The deal list is hidden whenever cartoon data arrives. The derivative block is
            // filled only for a non-empty list and hidden otherwise.
            hideView(R.id.cinema_sell);
            if (movieCartoonListBean != null && movieCartoonListBean.getCartoonList().size() != 0) {
                bindCartoonList(movieCartoonListBean);
            } else {
                hideView(R.id.derivative_block);
            }
        }
    }

    @Override
    public void showQuestionError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "c3560b32fe097ee539f9ca00f832357f",
                4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "c3560b32fe097ee539f9ca00f832357f",
                    new Class[]{Throwable.class}, void.class);
        } else {
            // Hides the same two sections as showendorsementError.
            hideView(R.id.cinema_sell);
            hideView(R.id.derivative_block);
        }
    }

    @Override
    public void showDialogState(OrderDetailPresenter.DealListResult dealListResult) {
        if (PatchProxy.isSupport(new Object[]{dealListResult}, this, changeQuickRedirect, false, "9621f45cd9abecb0c010f6a02064e09e",
                4611686018427387904L, new Class[]{OrderDetailPresenter.DealListResult.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{dealListResult}, this, changeQuickRedirect, false, "9621f45cd9abecb0c010f6a02064e09e",
                    new Class[]{OrderDetailPresenter.DealListResult.class}, void.class);
            return;
        }
        // Derivatives are hidden, and the deal list is bound when snacks exist. The floating
        // recommendation appears only when recommend data exists, recommendShown is true, and the
        // list's top lies below the screen height minus the recommendation height. Example: screen
        // 1920 and recommendation 200 show it for a list at 1800 but not at 1600.
        hideView(R.id.derivative_block);
        if (!CollectionUtils.isEmpty(dealListResult.snacks)) {
            bindDealList(dealListResult.snacks);
            if (dealListResult.recommend != null && this.recommendShown
                    && getDealListY() > this.activity.getWindowManager().getDefaultDisplay().getHeight() - this.dealRecommendView.getRecommendHeight()) {
                this.dealRecommendView.setData(dealListResult.recommend);
                // Resets the translation and alpha so any earlier change to the view's position or
                // transparency is undone before it becomes visible.
                this.dealRecommendView.setTranslationY(0.0f);
                this.dealRecommendView.setAlpha(1.0f);
                this.dealRecommendView.setVisibility(0);
                MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_ORDER_DETAIL_VIEW_DEAL_RECOMMEND"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false,
                "8ded7bd6ed1998f699817cbb97841f0a", 4611686018427387904L,
                new Class[]{int.class, String[].class, int[].class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false,
                    "8ded7bd6ed1998f699817cbb97841f0a", new Class[]{int.class, String[].class, int[].class}, void.class);
        } else {
            switch (i) {
                case 1: {
                    if (hasStoragePermission()) {
                        saveShareImage();
                        break;
                    }
                    // Both flags false means the rationale was not offered before the request and
                    // is not offered after the denial. On a first request the second flag becomes
                    // true after a plain denial, so both false indicates that further requests
                    // will not show a prompt.
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this.activity,
                            "android.permission.WRITE_EXTERNAL_STORAGE");
                    // denied for good: point the user to the app settings
                    if (!this.writePermissionRationale && !showRationale) {
                        showPermissionDialog();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Returns 0 when no order is loaded; otherwise the seat count from the order's seats.
     */
    public int getSeatCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a92045e05d6b1a05eb8ac49e150cab3",
                4611686018427387904L, new Class[0], int.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "9a92045e05d6b1a05eb8ac49e150cab3", new Class[0], int.class);
        }
        if (this.seatOrder != null) {
            return this.seatOrder.getSeats().getCount();
        }
        return 0;
    }

    private void saveShareImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0ef97984ce55016ffd6d9a55acbdccd",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0ef97984ce55016ffd6d9a55acbdccd", new Class[0],
                    void.class);
        } else {
            // The share bitmap goes through the permission transformer and then
            // BitmapLoadedAction. Errors are handed to MovieLogger's error action tagged "save
            // image" through SafeActionSubscriber.
            this.orderInfoBlock.getShareBitmap().compose(getLoadTransformer()).doOnNext(BitmapLoadedAction.create(this))
                    .subscribe(new SafeActionSubscriber(rx.functions.Actions.empty(), MovieLogger.instance.errorAction("save image", getClass())));
        }
    }

    /**
     * Writes the bitmap through ImageStoreUtils, the same call onSaveTicketImage makes.
     */
    public static void onShareBitmapSaved(OrderDetailFragment orderDetailFragment, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment, bitmap}, null, changeQuickRedirect, true, "9c21691a633b4654696e515ec5b092a7",
                4611686018427387904L, new Class[]{OrderDetailFragment.class, Bitmap.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailFragment, bitmap}, null, changeQuickRedirect, true, "9c21691a633b4654696e515ec5b092a7",
                    new Class[]{OrderDetailFragment.class, Bitmap.class}, void.class);
        } else {
            ImageStoreUtils.saveImage(orderDetailFragment.getActivity(), bitmap);
        }
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED.
     */
    private boolean hasStoragePermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7feb72a13059165d501f9d79058338ea",
                4611686018427387904L, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "7feb72a13059165d501f9d79058338ea", new Class[0], boolean.class);
        }
        return ActivityCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    /**
     * A non-cancelable dialog. Its positive button opens this app's details settings through a
     * "package" Uri with request code 1, which onActivityResult treats as the return from that
     * screen. Its negative button adds nothing beyond the dialog's default dismissal.
     */
    private void showPermissionDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5747762f88967a40c452f680ea30e709",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5747762f88967a40c452f680ea30e709", new Class[0],
                    void.class);
        } else {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.activity);
            builder.setCancelable(false);
            builder.setMessage(CopyWriterManager.getInstance().getString(R.string.movie_permission_sdcard_message));
            builder.setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_permission_btn_ok),
                    new DialogInterface.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false,
                            "95cc5abec1e98e8fde85173934ac2dee", 4611686018427387904L,
                            new Class[]{DialogInterface.class, int.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false,
                                "95cc5abec1e98e8fde85173934ac2dee", new Class[]{DialogInterface.class, int.class},
                                void.class);
                    } else {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", OrderDetailFragment.this.activity.getPackageName(), null));
                        OrderDetailFragment.this.activity.startActivityForResult(intent, 1);
                    }
                }
            });
            builder.setNegativeButton(CopyWriterManager.getInstance().getString(R.string.movie_permission_btn_cancel),
                    new DialogInterface.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false,
                            "f7afd1c2f98cddd100ef5901c31e0be8", 4611686018427387904L,
                            new Class[]{DialogInterface.class, int.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false,
                                "f7afd1c2f98cddd100ef5901c31e0be8", new Class[]{DialogInterface.class, int.class},
                                void.class);
                    }
                }
            });
            builder.create().show();
        }
    }

    /**
     * Returns the subject itself. A PublishSubject does not replay, so subscribers receive only
     * the ids published after they subscribe.
     */
    @Override
    public rx.Observable<Long> countdown() {
        return this.orderIdSubject;
    }

    /**
     * Records that the red envelope popup was shown for this order.
     */
    public void saveRedEnvelopWindow() {
        // Adds a record with orderId and the order's getShowTime() value, but only if no stored
        // record has the same id. The whole list is then written back as JSON. The try around the
        // scan catches failures such as a record without an orderId, and in that case the new
        // record is added.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31dd4ad293a30171e28dd9ef896750d9",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31dd4ad293a30171e28dd9ef896750d9", new Class[0],
                    void.class);
        } else if (this.seatOrder != null && this.seatOrder.getOrder() != null) {
            RedEnvelopWindowCount windowCount = new RedEnvelopWindowCount();
            windowCount.orderId = this.orderId;
            windowCount.showTime = this.seatOrder.getShowTime();
            List<RedEnvelopWindowCount> list = getRedEnvelopWindows();
            if (list == null) {
                list = new ArrayList<>();
            }
            boolean found = false;
            try {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).orderId.longValue() == windowCount.orderId.longValue()) {
                        found = true;
                        break;
                    }
                }
            } catch (Exception e) {}
            if (!found) {
                list.add(windowCount);
                PreferenceUtils.getInstance().put(this.activity, PreferenceUtils.Keys.RED_ENVELOP_WINDOW, this.gson.toJson(list));
            }
        }
    }

    /**
     * The popup is shown only once per order.
     */
    public boolean shouldShowRedEnvelop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa28c04fd4fd61bbcd61f2fbed4ec307",
                4611686018427387904L, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "fa28c04fd4fd61bbcd61f2fbed4ec307", new Class[0], boolean.class);
        }
        // Returns true without an order. With one, it returns true when no records are stored or
        // when none matches orderId, and false at the first match.
        if (this.seatOrder != null && this.seatOrder.getOrder() != null) {
            List<RedEnvelopWindowCount> list = getRedEnvelopWindows();
            if (list == null || list.size() == 0) {
                return true;
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).orderId.longValue() == this.orderId) {
                    return false;
                }
            }
        }
        return true;
    }

    public List<RedEnvelopWindowCount> getRedEnvelopWindows() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "995b718aec4e936cb3cf25b986211ab1",
                4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "995b718aec4e936cb3cf25b986211ab1",
                    new Class[0], List.class);
        }
        // Returns null for a missing or empty stored string, a null gson, or any parsing failure,
        // so callers treat null as "no records". The anonymous TypeToken keeps the List element
        // type for Gson.
        List<RedEnvelopWindowCount> list = null;
        try {
            if (this.gson != null) {
                String json = PreferenceUtils.getInstance().get(this.activity, PreferenceUtils.Keys.RED_ENVELOP_WINDOW);
                list = TextUtils.isEmpty(json) ? null
                        : this.gson.fromJson(json, new TypeToken<List<RedEnvelopWindowCount>>() {}.getType());
            }
        } catch (Exception e) {}
        return list;
    }

    /**
     * Drops the first stored popup record older than four hours.
     */
    public void cleanRedEnvelopWindows() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9935ebae3f592f126f8d3a169b2adc38",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9935ebae3f592f126f8d3a169b2adc38", new Class[0],
                    void.class);
            return;
        }
        // 14400000 ms is 4 × 3,600,000. Each record's showTime is the order show time saved by
        // saveRedEnvelopWindow. Example: a record whose showTime is five hours back is removed and
        // the list rewritten. One record is removed per call, so each successful load trims at
        // most one; errors are swallowed.
        try {
            if (this.seatOrder != null && this.seatOrder.getOrder() != null) {
                List<RedEnvelopWindowCount> list = getRedEnvelopWindows();
                if (list != null && list.size() > 0) {
                    int expiredIndex = -1;
                    for (int i = 0; i < list.size(); i++) {
                        RedEnvelopWindowCount windowCount = list.get(i);
                        if (System.currentTimeMillis() - windowCount.showTime > 14400000L) {
                            expiredIndex = i;
                            break;
                        }
                    }
                    if (expiredIndex != -1) {
                        list.remove(expiredIndex);
                        PreferenceUtils.getInstance().put(this.activity, PreferenceUtils.Keys.RED_ENVELOP_WINDOW, this.gson.toJson(list));
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Owns the question area. anchorView starts as the layout's question block. It is replaced by
     * an OrderQuestionView when usable question data loads, or by an OrderNoQuestionView on
     * failure or empty data. After each swap anchorView points to the new view, so the next swap
     * targets it.
     */
    public static final class OrderQuestionHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Context context;

        private View anchorView;

        private long orderId;

        /**
         * The fragment's sourceFrom value. The fallback view receives it only when it is
         * non-empty.
         */
        private String defaultUrl;

        public OrderQuestionHelper(Context context, View view, long orderId, String defaultUrl) {
            if (PatchProxy.isSupport(new Object[]{context, view, new Long(orderId), defaultUrl}, this, changeQuickRedirect, false,
                    "bdc2911dfd99d99491e6d9a12c459617", 6917529027641081856L,
                    new Class[]{Context.class, View.class, long.class, String.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{context, view, new Long(orderId), defaultUrl}, this, changeQuickRedirect, false,
                        "bdc2911dfd99d99491e6d9a12c459617",
                        new Class[]{Context.class, View.class, long.class, String.class}, void.class);
            } else {
                this.context = context;
                this.anchorView = view;
                this.orderId = orderId;
                this.defaultUrl = defaultUrl;
            }
        }

        /**
         * The question view is passed both as a CouponDataSource and as a PriceDataSource, so its
         * submit and result streams are wired before it takes the anchor's place.
         */
        private void showQuestionBlock(MovieOrderQuestion movieOrderQuestion) {
            if (PatchProxy.isSupport(new Object[]{movieOrderQuestion}, this, changeQuickRedirect, false, "d0aefe6b1f2a25257e1617fd6c9771d5",
                    4611686018427387904L, new Class[]{MovieOrderQuestion.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{movieOrderQuestion}, this, changeQuickRedirect, false, "d0aefe6b1f2a25257e1617fd6c9771d5",
                        new Class[]{MovieOrderQuestion.class}, void.class);
                return;
            }
            OrderQuestionView orderQuestionView = new OrderQuestionView(this.context);
            orderQuestionView.setData(movieOrderQuestion);
            bindQuestionSubmit(orderQuestionView);
            bindQuestionResult(orderQuestionView);
            LayoutUtils.replaceViewStub(this.anchorView, orderQuestionView);
            this.anchorView = orderQuestionView;
        }

        /**
         * Subscribes to fetch() with ServiceClickAction bound to this helper. retry() resubscribes
         * after an error.
         */
        private void bindQuestionSubmit(CouponDataSource<String> couponDataSource) {
            if (PatchProxy.isSupport(new Object[]{couponDataSource}, this, changeQuickRedirect, false, "68558d062622f164749e5b9a1aab48f7",
                    4611686018427387904L, new Class[]{CouponDataSource.class},
                    void.class)) {
                PatchProxy.accessDispatch(new Object[]{couponDataSource}, this, changeQuickRedirect, false, "68558d062622f164749e5b9a1aab48f7",
                        new Class[]{CouponDataSource.class}, void.class);
            } else {
                couponDataSource.fetch().doOnNext(ServiceClickAction.create(this)).retry().subscribe();
            }
        }

        /**
         * Logs an online-service click, then opens the url only when it is non-empty.
         */
        public static void onServiceClick(OrderQuestionHelper orderQuestionHelper, String url) {
            if (PatchProxy.isSupport(new Object[]{orderQuestionHelper, url}, null, changeQuickRedirect, true, "edb05197f4b2e5398d71d9cd6d87a41a",
                    4611686018427387904L, new Class[]{OrderQuestionHelper.class, String.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{orderQuestionHelper, url}, null, changeQuickRedirect, true, "edb05197f4b2e5398d71d9cd6d87a41a",
                        new Class[]{OrderQuestionHelper.class, String.class}, void.class);
                return;
            }
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("module_name", "service");
            MovieStatistics.sendClick(MovieStatistics.getText(orderQuestionHelper.context, "BID_ORDER_DETAIL_CLICK_SERVICE_ONLINE"), hashMap);
            if (!TextUtils.isEmpty(url)) {
                orderQuestionHelper.context.startActivity(MovieRouter.webPageIntent(url));
            }
        }

        /**
         * Subscribes to the source's init() stream with MoreServiceClickAction. retry()
         * resubscribes after errors.
         */
        private void bindQuestionResult(PriceDataSource<String> priceDataSource) {
            if (PatchProxy.isSupport(new Object[]{priceDataSource}, this, changeQuickRedirect, false, "67438547b078bdb111dae242bcb3bb12",
                    4611686018427387904L, new Class[]{PriceDataSource.class},
                    void.class)) {
                PatchProxy.accessDispatch(new Object[]{priceDataSource}, this, changeQuickRedirect, false, "67438547b078bdb111dae242bcb3bb12",
                        new Class[]{PriceDataSource.class}, void.class);
            } else {
                priceDataSource.init().doOnNext(MoreServiceClickAction.create(this)).retry().subscribe();
            }
        }

        /**
         * Logs the more-service click and opens the url without checking whether it is empty.
         */
        public static void onMoreServiceClick(OrderQuestionHelper orderQuestionHelper, String url) {
            if (PatchProxy.isSupport(new Object[]{orderQuestionHelper, url}, null, changeQuickRedirect, true, "1ec072d7451303930423e2cf0bee3108",
                    4611686018427387904L, new Class[]{OrderQuestionHelper.class, String.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{orderQuestionHelper, url}, null, changeQuickRedirect, true, "1ec072d7451303930423e2cf0bee3108",
                        new Class[]{OrderQuestionHelper.class, String.class}, void.class);
                return;
            }
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("module_name", "more_service");
            MovieStatistics.sendClick(MovieStatistics.getText(orderQuestionHelper.context, "BID_ORDER_DETAIL_CLICK_SERVICE_ONLINE_FOR_MORE"), hashMap);
            orderQuestionHelper.context.startActivity(MovieRouter.webPageIntent(url));
        }

        /**
         * Any failure switches to the fallback block; the error itself is not inspected.
         */
        public void onQuestionFailed(Throwable error) {
            if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "08581ec59bbee535bad8035459433277",
                    4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "08581ec59bbee535bad8035459433277",
                        new Class[]{Throwable.class}, void.class);
                return;
            }
            showFallbackBlock();
        }

        /**
         * A null result, null data, an empty question list or success false leads to the fallback
         * block. Only a usable result shows questions and logs a view.
         */
        public void onQuestionLoaded(MovieOrderQuestion movieOrderQuestion) {
            if (PatchProxy.isSupport(new Object[]{movieOrderQuestion}, this, changeQuickRedirect, false, "e10c58cf3af61750762298ea564631f3",
                    4611686018427387904L, new Class[]{MovieOrderQuestion.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{movieOrderQuestion}, this, changeQuickRedirect, false, "e10c58cf3af61750762298ea564631f3",
                        new Class[]{MovieOrderQuestion.class}, void.class);
            } else if (movieOrderQuestion == null || movieOrderQuestion.data == null || CollectionUtils.isEmpty(movieOrderQuestion.data.questions) || !movieOrderQuestion.success) {
                showFallbackBlock();
            } else {
                showQuestionBlock(movieOrderQuestion);
                MovieStatistics.sendView(MovieStatistics.getText(this.context, "BID_ORDER_DETAIL_VIEW_SERVICE_ONLINE"));
            }
        }

        /**
         * Builds the fallback view with the order id and, when present, defaultUrl. Only the
         * submit stream is bound, then the view takes the anchor's place.
         */
        private void showFallbackBlock() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a7dd7a16ac00d88adb9a6a0196b5c0f4",
                    4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7dd7a16ac00d88adb9a6a0196b5c0f4",
                        new Class[0], void.class);
                return;
            }
            OrderNoQuestionView orderNoQuestionView = new OrderNoQuestionView(this.context);
            orderNoQuestionView.setOrderId(this.orderId);
            if (!TextUtils.isEmpty(this.defaultUrl)) {
                orderNoQuestionView.setDefaultUrl(this.defaultUrl);
            }
            bindQuestionSubmit(orderNoQuestionView);
            LayoutUtils.replaceViewStub(this.anchorView, orderNoQuestionView);
            this.anchorView = orderNoQuestionView;
        }
    }
}

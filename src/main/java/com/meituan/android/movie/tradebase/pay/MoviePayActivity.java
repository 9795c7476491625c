package com.meituan.android.movie.tradebase.pay;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.drarevel.fluid.core.PendingBlocker;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.coupon.view.CouponListDialog;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.model.PromotionPriceSelector;
import com.meituan.android.movie.tradebase.pay.intent.ConfirmIntent;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.presenter.PayPresenter2;
import com.meituan.android.movie.tradebase.pay.view.DiscountCardUnionPayView;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderPriceBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderRefundMigrateBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderSubmitBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderTicketInfoBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePaySeatDealsBlock;
import com.meituan.android.movie.tradebase.pay.view.PriceListView;
import com.meituan.android.movie.tradebase.pay.view.SuperVipCardPayView;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.show.intent.Pair2;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.PopupPrefs;
import com.meituan.android.movie.tradebase.util.PopupPrefs.PopupPrefsKeys;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MoviePayActivity extends ActivityDelegate<MovieBaseView> implements PayView3,
        ConfirmIntent<MoviePayOrderService.MoviePayParams>, DealSelectionDialog.Listener {
    public AppCompatActivity activity2;
    public int backgroundColor;
    public Drawable backgroundDrawable;
    public int countDownIconColorExpand;
    public int countDownIconColorCollapse;
    public int homeIconColorExpand;
    public int homeIconColorCollapse;
    public int ticketStartColor;
    public int initialTitleColor;
    public int maxHeight;
    public int minHeight;
    public int maxTicketCount;
    public NestedScrollView scrollView;
    public int scrollOffset;
    public TextView countDownView;
    public View discountCardMarginView;
    public LinearLayout container;
    public SuperVipCardPayView payOrderHeader;
    private PriceListView discountCardBlock;
    private String pointCardCode;
    private boolean withDiscountCard;

    public MoviePhoneInputItem phoneInput;
    public MoviePaySeatDealsBlock seatDealsBlock;
    public MoviePayOrderSubmitBlock submitBlock;
    public MoviePayOrderTicketInfoBlock ticketInfoBlock;
    public MovieDealList dealList;

    public boolean isFirst;
    private PopupWindow countDownPopup;
    private boolean countDownShown;
    private CountDownHelper countDownHelper;

    public long orderId;
    public String orderId2;
    public boolean isDiscountApplied;
    public double payAmount;
    public double discountAmount;

    public MoviePayOrder payOrder;
    public long cinemaId;
    public long currentCinemaId;
    public MoviePayInfoBase payInfo;
    /**
     * Starts at zero amounts, so price reads before any deals are priced see 0 rather than null.
     */
    public MoviePayOrderDealsPrice dealsPrice = new MoviePayOrderDealsPrice(0.0F, 0.0F);

    public DealContract couponDialog;
    private float dealTotal = 0.0F;
    private boolean dealsSelected = false;
    public CouponListDialog couponBlock;

    // Observables used to observe changes in presenter
    public rx.subjects.b<MoviePayOrderService.MoviePayParams> seatInfoSubject = rx.subjects.b.q();

    public rx.subjects.c<PayPresenter2.OrderRequest> dealSelectSubject = rx.subjects.c.q();

    public rx.subjects.b<Void> refreshSubject3 = rx.subjects.b.q();

    public rx.subjects.b<Void> refreshSubject = rx.subjects.b.q();

    public rx.subjects.b<Pair2<Throwable, Integer>> errorSubject = rx.subjects.b.q();

    private rx.subjects.b<Boolean> boolSubject = rx.subjects.b.q();

    public PayPresenter2 presenter;

    //页面主布局
    private MovieLoadingLayoutBase loadingLayout;

    private LinearLayout orderInfoRoot;

    public rx.subscriptions.b subscriptions = new rx.subscriptions.b();

    /**
     * Zero means no pay deadline has been set or restored.
     */
    private long stopPayTimeInFuture = 0L;

    private long countdownStart = 0L;

    public rx.j<Long> countDownSubscriber = new rx.j<Long>() {
        @Override
        public void onCompleted() {
            // When the count-down completes, the prompt is dismissed and the preference is
            // cleared, so the count-down prompt is not shown again.
            countDownPopup.dismiss();
            countDownShown = false;
            PopupPrefs.getInstance().setBoolean(MoviePayActivity.this.activity2,
                    PopupPrefsKeys.PAYSEAT_NEED_POPUP_COUNTDOWN_PROMPT, false);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Long aLong) {
            updateCountDown(aLong);
        }

        public void updateCountDown(Long l) {
        }
    };

    private HashMap<Long, PromotionPriceSelector> promotionInfoCache = new HashMap<>();

    public PendingBlocker fluidController = new PendingBlocker() {
        @Override
        public void dismiss() {
            MoviePayActivity.this.finish2();
        }

        @Override
        public void cancel() {
            // Cancelling the blocker resends the current order request, so the page reloads rather
            // than closing.
            MoviePayActivity.this.dealSelectSubject.onNext(buildPayState());
        }

        @Override
        public boolean isDone() {
            // The blocker counts as done once the hosting activity is finishing.
            return MoviePayActivity.this.getActivity().isFinishing();
        }
    };

    private rx.subjects.b<DiscountCardUnionPayView> blockSubject = rx.subjects.b.q();

    private rx.subjects.b<PayInfo> payIntentSubject = rx.subjects.b.q();

    public rx.subjects.b<rx.functions.b<MovieDealOrderRelease>> releaseSubject = rx.subjects.b.q();

    public rx.functions.b<MovieDealOrderRelease> releaseAction = ReleaseCallAction.create(this);

    public rx.subjects.b<Void> refreshSubject2 = rx.subjects.b.q();

    public rx.subjects.b<List<MovieDrarevelCoupon>> couponsSubject = rx.subjects.b.q();

    private rx.functions.b<PayPresenter2.OrderPriceInfo> dealChosenCallback = PayResultAction.create(this);

    public MoviePayActivity(FragmentActivity activity) {
        super(activity, null);
    }

    @Override
    public void initRouteParams(Bundle savedInstanceState) {
        super.initRouteParams(savedInstanceState);
        loadThemeColors();
        loadingLayout = new MovieLoadingLayoutBase(getActivity());
        getLayoutInflater2().inflate(R.layout.movie_activity_payseat, loadingLayout);
        setContentView(loadingLayout);
        activity.findViewById(R.id.scroll).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                // The view is looked up again each time, so the listener holds no view reference
                // of its own.
                MoviePayActivity.this.activity.findViewById(R.id.scroll).getLocationInWindow(location);
                // The space left below the scroll view's top edge, in pixels. The scroll handler
                // subtracts it from the content bottom to judge whether the content can scroll far
                // enough. The value is recomputed on every layout pass.
                MoviePayActivity.this.scrollOffset = getResources2().getDisplayMetrics().heightPixels - location[1];
            }
        });
        scrollView = (NestedScrollView) findViewById3(R.id.scroll);
        ticketInfoBlock = (MoviePayOrderTicketInfoBlock) findViewById3(R.id.pay_order_ticket_root);
        Toolbar toolbar = (Toolbar) findViewById3(R.id.toolbar);
        toolbar.setTitleTextColor(initialTitleColor);
        activity2 = (AppCompatActivity) activity;
        activity2.setSupportActionBar(toolbar);
        activity2.getSupportActionBar().d(true);
        activity2.getSupportActionBar().c(true);
        activity2.getSupportActionBar().b(true);
        activity2.getSupportActionBar().f(true);
        android.support.v4.graphics.drawable.a.a(backgroundDrawable, android.support.v4.content.res.b.b(getResources2(), R.color.movie_color_ffffff, null));
        toolbar.setNavigationIcon(backgroundDrawable);
        toolbar.setNavigationOnClickListener(PayViewClickListener.create(this));
        activity2.getSupportActionBar().a(backgroundDrawable);

        // Bad route arguments do not crash the page. State 3 is passed to the loading layout
        // instead.
        try {
            parseOrderArguments();
        } catch (IllegalArgumentException e) {
            loadingLayout.setState(3);
        }

        //保存的参数
        if (savedInstanceState != null) {
            // -1 marks a missing order id.
            orderId = savedInstanceState.getLong("pay_order_id", -1L);
            payOrder = (MoviePayOrder) savedInstanceState.getSerializable("pay_order");
            payInfo = (MoviePayInfoBase) savedInstanceState.getSerializable("moviePayInfo");
            isFirst = savedInstanceState.getBoolean("first");
            pointCardCode = savedInstanceState.getString("point_card_code");
            dealList = (MovieDealList) savedInstanceState.getSerializable("selected_deal_list");
            dealTotal = savedInstanceState.getFloat("deal_total", 0.0F);
            // Restores the pay deadline so the count-down survives recreation.
            stopPayTimeInFuture = savedInstanceState.getLong("stop_pay_time_in_future", 0L);
        }

        payOrderHeader = new SuperVipCardPayView(activity);
        container = (LinearLayout) findViewById3(R.id.ll_super_vip_and_discount_card_layout);
        discountCardMarginView = super.findViewById3(R.id.discount_card_union_pay_block_margin);
        seatDealsBlock = (MoviePaySeatDealsBlock) findViewById3(R.id.movie_pay_order_deals_block);
        submitBlock = (MoviePayOrderSubmitBlock) findViewById3(R.id.movie_pay_order_submit_block);
        LinearLayout scrollRoot = (LinearLayout) findViewById3(R.id.movie_pay_order_scroll_root);
        MoviePayOrderRefundMigrateBlock refundMigrate = (MoviePayOrderRefundMigrateBlock) findViewById3(R.id.refund_migrate_bottom);
        MoviePayOrderPriceBlock priceDetail = (MoviePayOrderPriceBlock) findViewById3(R.id.price_detail_bottom);

        // Seeds the submit block with the initial status bar color, before any scroll has blended
        // it.
        submitBlock.statusBarColor = maxHeight;
        submitBlock.setWindow(this.getActivity().getWindow());
        submitBlock.setSheetBlocks(refundMigrate, priceDetail);
        submitBlock.setOutSideView(findViewById3(R.id.outside));

        // 解决bottomsheet padding问题: pad the content by the submit block's height once it is measured
        submitBlock.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removes itself on the first call, so the padding is set only once, after
                        // the submit block has its measured height.
                        submitBlock.getViewTreeObserver().removeOnPreDrawListener(this);
                        // The bottom submit block sits over the content, so the scroll root and
                        // both bottom sheets are padded by its height to keep their last rows
                        // visible.
                        scrollRoot.setPadding(0, 0, 0, submitBlock.getHeight());
                        refundMigrate.setPadding(0, 0, 0, submitBlock.getHeight());
                        priceDetail.setPadding(0, 0, 0, submitBlock.getHeight());
                        // Returning false cancels this one frame, so it is redrawn with the new
                        // padding.
                        return false;
                    }
                });

        submitBlock.setOnBottomClickListener(new MoviePayOrderSubmitBlock.OnBottomClickListener() {
            @Override
            public void onRefundMigrateClick() {
                Map<String,Object> valMapTem = new HashMap<>();
                valMapTem.put("cinema_id",payOrder.getCinemaId());
                valMapTem.put("module_name","refund_change");
                MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_PAY_SEAT_CLICK_REFUND_MIGRATE_INFO"), valMapTem);
            }

            @Override
            public void onPriceClick() {
                Map<String,Object> valMapTem = new HashMap<>();
                valMapTem.put("cinema_id",payOrder.getCinemaId());
                valMapTem.put("module_name","price_detail");
                MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_PAY_SEAT_CLICK_PRICE_DETAIL"), valMapTem);
            }
        });

        // The presenter must be bound before the first emission below. Otherwise the initial order
        // request would have no subscriber.
        presenter = new PayPresenter2();
        presenter.bindView(this);

        // Sends the first order request built from the current state. This starts loading the
        // page.
        dealSelectSubject.onNext(buildPayState());

        loadingLayout.setOnErrorLayoutClickListener(PayLoadingListener.create(this));

        orderInfoRoot = (LinearLayout) findViewById3(R.id.pay_order_info_root);

        // Blend toolbar, ticket block, status bar and count-down colors by scroll progress
        scrollView.setOnScrollChangeListener(new NestedScrollView.b() {
            @Override
            public void a(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll callbacks can still arrive while the page is closing, so views are left
                // alone once it is finishing.
                if (isFinishing2()) {
                    return;
                }
                int h = ticketInfoBlock.getHeight();
                View child = scrollView.getChildAt(scrollView.getChildCount() - 1);
                int scrollHeight = child != null ? child.getBottom() - scrollOffset : h;
                // make sure scroll visible to make values are positive
                if (scrollHeight < ticketInfoBlock.getHeight()) {
                    return;
                }
                // Clamps scrollY to the ticket block height, so the ratio never passes 1 once the
                // block has scrolled out of view.
                float mScrollLess = Math.min(scrollY, h);
                // Maps the clamped scroll through a quarter sine, so colors change fast at first
                // and settle near the end. Example: scrolled half of h gives sin(pi/4), about
                // 0.707, and a full h or more gives 1.
                double ratio = Math.sin((mScrollLess / h) * Math.PI / 2);
                // Weight for the collapsed color. The two weights always add to 1, so each blend
                // is a weighted mix of the expanded and collapsed colors.
                double remainder = 1 - ratio;
                // mutate() gives these drawables their own state, so tinting them leaves other
                // users of the same resource untouched.
                Drawable countDownIcon = android.support.v4.graphics.drawable.a.g(android.support.v4.content.res.b.a(getResources2(), R.drawable.movie_ic_countdown_gray, null)).mutate();
                Drawable homeIcon = android.support.v4.graphics.drawable.a.g(backgroundDrawable).mutate();

                android.support.v4.graphics.drawable.a.a(homeIcon, blendColor(ratio, homeIconColorExpand, remainder, homeIconColorCollapse));
                int color = blendColor(ratio, ticketStartColor, remainder, backgroundColor);
                toolbar.setBackgroundColor(color);
                ticketInfoBlock.setBackgroundColor(color);
                // Despite their names, maxHeight and minHeight are used here as the two status bar
                // colors. The blended value is also stored on submitBlock so the block can reuse
                // it.
                int statuColor = blendColor(ratio, maxHeight, remainder, minHeight);
                submitBlock.statusBarColor = statuColor;
                TradeUtils.setStatusBarColor(activity2.getWindow(), statuColor);

                // The title fades in with the scroll: alpha 0 at the top and 255 once the ticket
                // block has fully scrolled past.
                toolbar.setTitleTextColor(android.support.v4.graphics.a.b(maxTicketCount, (int) (ratio * 255)));
                activity2.getSupportActionBar().a(homeIcon);
                if (countDownView != null) {
                    int textColor = blendColor(ratio, countDownIconColorExpand, remainder, countDownIconColorCollapse);
                    android.support.v4.graphics.drawable.a.a(countDownIcon, textColor);
                    countDownView.setCompoundDrawablesWithIntrinsicBounds(countDownIcon, null, null, null);
                    countDownView.setTextColor(textColor);
                    // The count-down background fades out as the title fades in. Example: a ratio
                    // of 0.707 gives an alpha of (int)(0.293 * 255) = 74.
                    countDownView.getBackground().setAlpha((int) (remainder * 255));
                }

            }
        });

        countDownShown = PopupPrefs.getInstance().getBoolean(activity2, PopupPrefsKeys.PAYSEAT_NEED_POPUP_COUNTDOWN_PROMPT);
        // Errors are delayed by 400 ms before they are handled. They are observed only from the
        // point this subscription is made.
        errorSubject.d(400L, TimeUnit.MILLISECONDS).c(ShowIntentAction.create(this));
        subscribeDiscountCard();
    }

    public static void closeActivity(MoviePayActivity host, View view) {
        host.activity2.finish();
    }
}

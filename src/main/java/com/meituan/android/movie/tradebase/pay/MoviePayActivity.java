/*
 * Runs the seat-order payment screen inside the FragmentActivity passed to the constructor.
 * initRouteParams inflates the page, reads the order id from saved state, extras or the launch
 * URI, ties the toolbar tint to scrolling and creates a SeatOrderPayPresenter. User actions leave
 * through overridden observable methods, which turn refreshSubject ticks, card views and coupon
 * dialogs into PayInfo intents. Results come back through the show methods, which rebuild the
 * order blocks, reprice deals and route the user to the cashier or a result page. Each order
 * received goes through updateOrder, which rebuilds every block and re-emits the refresh ticks
 * that let the streams attach to the new rows. A pay deadline kept in elapsed-realtime
 * milliseconds survives instance-state saves and drives CountDownHelper, whose timeout dialog
 * finishes the screen once it is dismissed.
 */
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
import com.meituan.android.movie.tradebase.pay.presenter.SeatOrderPayPresenter;
import com.meituan.android.movie.tradebase.pay.view.DiscountCardUnionPayView;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderPriceBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderRefundMigrateBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderSubmitBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderTicketInfoBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePaySeatDealsBlock;
import com.meituan.android.movie.tradebase.pay.view.PriceListView;
import com.meituan.android.movie.tradebase.pay.view.SuperVipCardPayView;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.PopupPrefs;
import com.meituan.android.movie.tradebase.util.PopupPrefs.PopupPrefsKeys;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import android.support.v7.app.AlertDialog;
import com.meituan.android.movie.tradebase.ErrorCodeException;
import com.meituan.android.movie.tradebase.ServerException;
import com.meituan.android.movie.tradebase.coupon.GiftCardActivity;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams;
import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.StringUtils;
import java.util.ArrayList;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import android.app.Dialog;
import android.net.Uri;
import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.drarevel.fluid.core.BlockingDialogHolder;
import java.math.BigDecimal;
import java.math.RoundingMode;
import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.pay.model.MovieSuperVipCardPay;
import com.meituan.android.movie.tradebase.pay.model.NodePayMigrate;
import com.meituan.android.movie.tradebase.pay.view.ShowEndorseView;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import android.app.Activity;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Extends PayPresenter and only holds the host activity, so every findViewById, startActivity and
 * finish call below is routed through that host rather than through an Activity of its own.
 */
public class MoviePayActivity extends PayPresenter implements SeatOrderPayView,
        ConfirmIntent<MoviePayOrderService.MoviePayParams>, DealSelectionDialog.Listener {
    /**
     * The host activity cast to AppCompatActivity in initRouteParams. It is null before that call,
     * and the action bar, window and popup prefs all depend on it.
     */
    public AppCompatActivity activity2;
    /**
     * Collapsed end of the toolbar and ticket-block background blend that the scroll listener
     * computes.
     */
    public int backgroundColor;
    /**
     * Navigation icon from the theme's movieHomeAsUpIndicator, wrapped and mutated in
     * loadThemeColors and tinted white in initRouteParams. Each scroll event re-tints a wrapped
     * copy of it. onDestroy sets it to null, so it must not be read after destroy.
     */
    public Drawable backgroundDrawable;
    /**
     * Home icon tint while the ticket block is fully visible. It comes from the
     * movieHomeIconColorExpand theme attribute, index 4 in loadThemeColors.
     */
    public int homeIconColorExpand;
    /**
     * Home icon tint once the ticket block has scrolled away. It comes from theme attribute index
     * 5.
     */
    public int homeIconColorCollapse;
    /**
     * Expanded end of the toolbar and ticket-block background blend. At scrollY 0 the background
     * is exactly this color.
     */
    public int ticketStartColor;
    /**
     * Toolbar title color applied before any scroll event. The scroll listener then replaces it
     * with maxTicketCount at a scroll-dependent alpha.
     */
    public int initialTitleColor;
    /**
     * Used as a color, not as a count: the toolbar title takes this value with its alpha set to
     * ratio times 255 on each scroll.
     */
    public int maxTicketCount;
    /**
     * Screen height minus the scroll view's top in the window, recomputed on every global layout.
     * Example: a 1920 px screen with the scroll view at y 300 gives 1620, which the scroll
     * listener subtracts from the last child's bottom.
     */
    public int scrollOffset;
    /**
     * Count-down text view that onCreateOptionsMenu inflates into the menu. It stays null until
     * the menu exists, which is why the scroll listener checks it.
     */
    public TextView countDownView;
    /**
     * Spacer above the union pay block. refreshCardBlocks shows it only when the order has no city
     * card.
     */
    public View discountCardMarginView;
    /**
     * Super VIP card view, created once in initRouteParams and reused each time
     * initSuperVipCardTip puts it into its stub. superVipCard() reads its click stream.
     */
    public SuperVipCardPayView payOrderHeader;
    /**
     * Price list rebuilt by initOrderInfo on every refresh. The coupon, discount card and
     * guide-row streams read whichever instance is current when a refresh tick arrives.
     */
    PriceListView discountCardBlock;
    /**
     * Point card code returned by activity results 3 and 4 and kept across instance-state saves.
     * It is sent only when the order has a "pointCard" price cell.
     */
    private String pointCardCode;

    /**
     * Its height is the scroll distance over which all toolbar, status bar and count-down colors
     * blend.
     */
    public MoviePayOrderTicketInfoBlock ticketInfoBlock;

    /**
     * Count-down prompt popup, created only in showCountDownPopup. onDestroy dismisses it if it is
     * still showing.
     */
    private PopupWindow countDownPopup;
    /**
     * Loaded from the PAYSEAT_NEED_POPUP_COUNTDOWN_PROMPT pref in initRouteParams. When true,
     * onCreateOptionsMenu shows the prompt popup.
     */
    private boolean countDownShown;
    /**
     * Created lazily by updateCountDown, bound to the countDownView that exists at that moment.
     */
    private CountDownHelper countDownHelper;

    /**
     * When true, confirm() fails with error code 1 and showPayInfo stops right after hiding
     * progress.
     */
    public boolean isDiscountApplied;
    /**
     * Sent as the payMoney string in buildPayRequest and copied into every OrderRequest.
     */
    public double payAmount;
    public double discountAmount;

    /**
     * Cinema of the loaded order, refreshed in updateOrder. It is sent as cinemaId and also
     * written into PayInfo.userId by fillCommonParams.
     */
    public long currentCinemaId;
    /**
     * Last pay info delivered to showPayInfo, saved in instance state. couponUse only lets a
     * release through while it holds a non-empty sell order id list.
     */
    public MoviePayInfoBase payInfo;

    /**
     * Read from the "from_seat" extra. When true, applyRouteData sends the user back through seat
     * selection instead of routing directly.
     */
    private boolean dealsSelected = false;

    // Observables used to observe changes in presenter
    public rx.subjects.PublishSubject<MoviePayOrderService.MoviePayParams> seatInfoSubject = rx.subjects.PublishSubject.create();

    /**
     * A ReplaySubject, so a subscriber that arrives after initRouteParams still receives the first
     * OrderRequest pushed there, plus every retry and blocking-dialog cancel that follows.
     */
    public rx.subjects.ReplaySubject<SeatOrderPayPresenter.OrderRequest> dealSelectSubject = rx.subjects.ReplaySubject.create();


    /**
     * Null-valued ticks sent after the rows are rebuilt. couponSelect, discountCard and
     * errorMessage filter these ticks and then subscribe to the current discountCardBlock rows.
     */
    public rx.subjects.PublishSubject<Void> refreshSubject = rx.subjects.PublishSubject.create();

    /**
     * Pairs of an error and a code, 101 for load and submit failures and 102 for intent failures.
     * initRouteParams throttles them to one per 400 ms before ShowIntentAction handles them.
     */
    public rx.subjects.PublishSubject<MutablePair<Throwable, Integer>> errorSubject = rx.subjects.PublishSubject.create();

    /**
     * Discount card results: true when coming back from the discount card result page, false for
     * request code 5. subscribeDiscountCard turns them into pay requests.
     */
    private rx.subjects.PublishSubject<Boolean> boolSubject = rx.subjects.PublishSubject.create();


    //页面主布局
    private MovieLoadingLayoutBase loadingLayout;

    private LinearLayout orderInfoRoot;

    /**
     * Holds the five-second popup timer. onRestart unsubscribes it.
     */
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Pay deadline in SystemClock.elapsedRealtime milliseconds; 0 means not set yet. It is saved
     * and restored so a recreated screen resumes the same countdown instead of restarting it.
     */
    private long stopPayTimeInFuture = 0L;

    /**
     * Holds the id of the order the deadline was computed for, not a time. updateOrder compares it
     * with each incoming order's id.
     */
    private long countdownStart = 0L;

    /**
     * Subscribed to the five-second interval in showCountDownPopup. onCompleted closes the prompt
     * and stores false in the prompt pref, so later visits skip the popup.
     */
    public rx.Subscriber<Long> countDownSubscriber = new rx.Subscriber<Long>() {
        @Override
        public void onCompleted() {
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

        // The timer's onNext calls this method of the anonymous subscriber itself, not the
        // activity's updateCountDown.
        public void updateCountDown(Long l) {
        }
    };

    /**
     * One PromotionPriceSelector per first deal id, kept for the screen's lifetime. Repeated price
     * results for the same deal therefore reuse the selector's state when it chooses a toast text.
     */
    private HashMap<Long, PromotionPriceSelector> promotionInfoCache = new HashMap<>();

    /**
     * Registered with BlockingDialogHolder while a deal selection is loading. dismiss finishes the
     * screen, cancel re-sends the current pay state, and isDone reports whether the host is
     * finishing.
     */
    public PendingBlocker fluidController = new PendingBlocker() {
        @Override
        public void dismiss() {
            MoviePayActivity.this.finish();
        }

        @Override
        public void cancel() {
            MoviePayActivity.this.dealSelectSubject.onNext(buildPayState());
        }

        @Override
        public boolean isDone() {
            return MoviePayActivity.this.getActivity().isFinishing();
        }
    };

    /**
     * Receives each DiscountCardUnionPayView built by initDiscountCardUnionPay. payCancel and
     * errorMessage flatMap over these views, so every union pay view shown gets subscribed.
     */
    private rx.subjects.PublishSubject<DiscountCardUnionPayView> blockSubject = rx.subjects.PublishSubject.create();


    /**
     * Carries release callbacks. couponUse throttles them to one per 400 ms. handlePayError pushes
     * null and activity result 2 pushes an empty action.
     */
    public rx.subjects.PublishSubject<rx.functions.Action1<MovieDealOrderRelease>> releaseSubject = rx.subjects.PublishSubject.create();

    /**
     * The callback releaseOrder pushes when the user cancels the price-change dialog.
     */
    public rx.functions.Action1<MovieDealOrderRelease> releaseAction = ReleaseCallAction.create(this);



    /**
     * Runs first in showPayResult with each price result, before the promotion toast and the price
     * display update.
     */
    private rx.functions.Action1<SeatOrderPayPresenter.OrderPriceInfo> dealChosenCallback = PayResultAction.create(this);

    /**
     * The second superclass argument is null. All view setup waits for initRouteParams.
     */
    public MoviePayActivity(FragmentActivity activity) {
        super(activity, null);
    }

    /**
     * Setup order matters: theme colors load before the icon is tinted, arguments are parsed
     * before saved state can override them, and the presenter exists before the first OrderRequest
     * and the subscriptions.
     */
    @Override
    public void initRouteParams(Bundle savedInstanceState) {
        super.initRouteParams(savedInstanceState);
        loadThemeColors();
        // The loading layout wraps the inflated page, so setState on it switches between loading,
        // content and error views.
        loadingLayout = new MovieLoadingLayoutBase(getActivity());
        getLayoutInflater().inflate(R.layout.movie_activity_payseat, loadingLayout);
        setContentView(loadingLayout);
        // The listener is never removed, so scrollOffset is recomputed after every layout pass,
        // for example after the bottom sheet padding changes.
        activity.findViewById(R.id.scroll).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                MoviePayActivity.this.activity.findViewById(R.id.scroll).getLocationInWindow(location);
                MoviePayActivity.this.scrollOffset = getResources().getDisplayMetrics().heightPixels - location[1];
            }
        });
        scrollView = (NestedScrollView) findViewById(R.id.scroll);
        ticketInfoBlock = (MoviePayOrderTicketInfoBlock) findViewById(R.id.pay_order_ticket_root);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(initialTitleColor);
        activity2 = (AppCompatActivity) activity;
        activity2.setSupportActionBar(toolbar);
        activity2.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity2.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity2.getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity2.getSupportActionBar().setHomeButtonEnabled(true);
        android.support.v4.graphics.drawable.DrawableCompat.setTintList(backgroundDrawable, android.support.v4.content.res.ResourcesCompat.getColorStateList(getResources(), R.color.movie_color_ffffff, null));
        toolbar.setNavigationIcon(backgroundDrawable);
        toolbar.setNavigationOnClickListener(PayViewClickListener.create(this));
        activity2.getSupportActionBar().setHomeAsUpIndicator(backgroundDrawable);

        // An order id that cannot be found leaves the loading layout in state 3, the error view,
        // but the rest of the setup still runs so that a retry can work.
        try {
            parseOrderArguments();
        } catch (IllegalArgumentException e) {
            loadingLayout.setState(3);
        }

        //保存的参数
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getLong("pay_order_id", -1L);
            payOrder = (MoviePayOrder) savedInstanceState.getSerializable("pay_order");
            payInfo = (MoviePayInfoBase) savedInstanceState.getSerializable("moviePayInfo");
            isFirst = savedInstanceState.getBoolean("first");
            pointCardCode = savedInstanceState.getString("point_card_code");
            dealList = (MovieDealList) savedInstanceState.getSerializable("selected_deal_list");
            dealTotal = savedInstanceState.getFloat("deal_total", 0.0F);
            stopPayTimeInFuture = savedInstanceState.getLong("stop_pay_time_in_future", 0L);
        }

        payOrderHeader = new SuperVipCardPayView(activity);
        container = (LinearLayout) findViewById(R.id.ll_super_vip_and_discount_card_layout);
        discountCardMarginView = super.findViewById(R.id.discount_card_union_pay_block_margin);
        seatDealsBlock = (MoviePaySeatDealsBlock) findViewById(R.id.movie_pay_order_deals_block);
        submitBlock = (MoviePayOrderSubmitBlock) findViewById(R.id.movie_pay_order_submit_block);
        LinearLayout scrollRoot = (LinearLayout) findViewById(R.id.movie_pay_order_scroll_root);
        MoviePayOrderRefundMigrateBlock refundMigrate = (MoviePayOrderRefundMigrateBlock) findViewById(R.id.refund_migrate_bottom);
        MoviePayOrderPriceBlock priceDetail = (MoviePayOrderPriceBlock) findViewById(R.id.price_detail_bottom);

        // maxHeight is used as a color here. It is the expanded status bar color, which the scroll
        // listener replaces as the page moves.
        submitBlock.statusBarColor = maxHeight;
        submitBlock.setWindow(this.getActivity().getWindow());
        submitBlock.setSheetBlocks(refundMigrate, priceDetail);
        submitBlock.setOutSideView(findViewById(R.id.outside));

        // 解决bottomsheet padding问题: pad the content by the submit block's height once it is measured
        submitBlock.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself so the padding is applied once. Returning
                        // false cancels this frame, so the next frame is drawn with the padding in
                        // place.
                        submitBlock.getViewTreeObserver().removeOnPreDrawListener(this);
                        // The scroll content and both bottom sheets are padded by the submit
                        // block's height so that their last rows are not hidden behind it.
                        scrollRoot.setPadding(0, 0, 0, submitBlock.getHeight());
                        refundMigrate.setPadding(0, 0, 0, submitBlock.getHeight());
                        priceDetail.setPadding(0, 0, 0, submitBlock.getHeight());
                        return false;
                    }
                });

        // Both callbacks only send statistics with the order's cinema id. The sheets are opened by
        // the submit block itself.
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

        // The presenter is created and linked before the first OrderRequest is pushed.
        // dealSelectSubject replays that request to later subscribers.
        presenter = new SeatOrderPayPresenter();
        presenter.setPresenter(this);

        dealSelectSubject.onNext(buildPayState());

        // A tap on the error view retries through PayLoadingListener.
        loadingLayout.setOnErrorLayoutClickListener(PayLoadingListener.create(this));

        orderInfoRoot = (LinearLayout) findViewById(R.id.pay_order_info_root);

        // Blend toolbar, ticket block, status bar and count-down colors by scroll progress
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll events that arrive while the host is finishing are ignored.
                if (isFinishing()) {
                    return;
                }
                int h = ticketInfoBlock.getHeight();
                View child = scrollView.getChildAt(scrollView.getChildCount() - 1);
                // Without a child, the ticket height is used, so the guard below lets the event
                // through.
                int scrollHeight = child != null ? child.getBottom() - scrollOffset : h;
                // make sure scroll visible to make values are positive
                if (scrollHeight < ticketInfoBlock.getHeight()) {
                    return;
                }
                // Scrolling is capped at the ticket height and eased with a sine curve. Example: h
                // 400 and scrollY 200 give sin(0.5 × π/2) ≈ 0.707 and remainder ≈ 0.293; any
                // scrollY of 400 or more gives ratio 1.
                float mScrollLess = Math.min(scrollY, h);
                double ratio = Math.sin((mScrollLess / h) * Math.PI / 2);
                double remainder = 1 - ratio;
                // A fresh mutated drawable is made on every event, so tinting it does not change
                // the shared gray count-down resource.
                Drawable countDownIcon = android.support.v4.graphics.drawable.DrawableCompat.wrap(android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.movie_ic_countdown_gray, null)).mutate();
                Drawable homeIcon = android.support.v4.graphics.drawable.DrawableCompat.wrap(backgroundDrawable).mutate();

                // At ratio 0 the icon is exactly homeIconColorExpand and at ratio 1 it is
                // homeIconColorCollapse; see blendColors.
                android.support.v4.graphics.drawable.DrawableCompat.setTint(homeIcon, blendColors(ratio, homeIconColorExpand, remainder, homeIconColorCollapse));
                int color = blendColors(ratio, ticketStartColor, remainder, backgroundColor);
                toolbar.setBackgroundColor(color);
                ticketInfoBlock.setBackgroundColor(color);
                // The status bar blends between maxHeight and minHeight, both used as colors. The
                // value is also stored on the submit block, which gets it as statusBarColor.
                int statuColor = blendColors(ratio, maxHeight, remainder, minHeight);
                submitBlock.statusBarColor = statuColor;
                TradeUtils.setStatusBarColor(activity2.getWindow(), statuColor);

                // The title fades in as the ticket block scrolls away: alpha 0 at the top, about
                // 180 at ratio 0.707, and 255 at full scroll.
                toolbar.setTitleTextColor(android.support.v4.graphics.ColorUtils.setAlphaComponent(maxTicketCount, (int) (ratio * 255)));
                activity2.getSupportActionBar().setHomeAsUpIndicator(homeIcon);
                if (countDownView != null) {
                    int textColor = blendColors(ratio, countDownIconColorExpand, remainder, countDownIconColorCollapse);
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(countDownIcon, textColor);
                    countDownView.setCompoundDrawablesWithIntrinsicBounds(countDownIcon, null, null, null);
                    countDownView.setTextColor(textColor);
                    // The count-down chip's background fades out as its text and icon take the
                    // collapsed tint.
                    countDownView.getBackground().setAlpha((int) (remainder * 255));
                }

            }
        });

        // Must be read before the menu is built, since onCreateOptionsMenu checks it.
        countDownShown = PopupPrefs.getInstance().getBoolean(activity2, PopupPrefsKeys.PAYSEAT_NEED_POPUP_COUNTDOWN_PROMPT);
        // throttleFirst keeps only the first error in each 400 ms window, so one failure reported
        // by several paths shows a single message.
        errorSubject.throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe(ShowIntentAction.create(this));
        // boolSubject is a PublishSubject, so results pushed before this subscription are lost.
        subscribeDiscountCard();
    }

    /**
     * Navigation-click target. It finishes the host activity; the view is ignored.
     */
    public static void closeActivity(MoviePayActivity host, View view) {
        host.activity2.finish();
    }
    /**
     * Redirect slot read by the guard at the top of most methods that follow.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This and the color fields below are filled by loadThemeColors from the theme and its
     * fallbacks.
     */
    public int titleTextColorExpand;
    public int titleTextColorCollapse;
    public int statusBarColorExpand;
    public int statusBarColorCollapse;
    public int toolbarColorExpand;
    public int toolbarColorCollapse;
    public Drawable homeAsUpDrawable;
    public MoviePhoneInputItem phoneInputItem;
    public String extraText;
    public rx.subjects.ReplaySubject<SeatOrderPayPresenter.OrderRequest> orderRequestSubject;

    public static void onRetry(MoviePayActivity payActivity, MovieLoadingLayoutBase loadingLayout) {
        // When PatchProxy.isSupport reports a redirect registered in the static redirect field,
        // accessDispatch runs in place of the body and the method returns. The same guard opens
        // most of the methods below.
        if (PatchProxy.isSupport(new Object[]{payActivity, loadingLayout}, null, changeQuickRedirect, true, "644517a95f81e4d8721c2b1c3cad9a6b", 4611686018427387904L, new Class[]{MoviePayActivity.class, MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, loadingLayout}, null, changeQuickRedirect, true, "644517a95f81e4d8721c2b1c3cad9a6b", new Class[]{MoviePayActivity.class, MovieLoadingLayoutBase.class}, Void.TYPE);
            return;
        }
        // A retry re-sends the current state through dealSelectSubject, the same path as any
        // other order request.
        payActivity.dealSelectSubject.onNext(payActivity.buildPayState());
    }

    public static void onPayError(MoviePayActivity payActivity, MutablePair errorPair) {
        if (PatchProxy.isSupport(new Object[]{payActivity, errorPair}, null, changeQuickRedirect, true, "613285b1282c422f0f25bf60fcc4bbcb", 4611686018427387904L, new Class[]{MoviePayActivity.class, MutablePair.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, errorPair}, null, changeQuickRedirect, true, "613285b1282c422f0f25bf60fcc4bbcb", new Class[]{MoviePayActivity.class, MutablePair.class}, Void.TYPE);
            return;
        }
        // MutablePair carries the Throwable first and an Integer code second. Other types would fail on
        // the casts.
        payActivity.handlePayError((Throwable) errorPair.first, ((Integer) errorPair.second).intValue());
    }

    /**
     * Called once, at the end of initRouteParams.
     */
    private void subscribeDiscountCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "345ddbe8b4cc9ae22b3d276c0ee7d686", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "345ddbe8b4cc9ae22b3d276c0ee7d686", new Class[0], Void.TYPE);
            return;
        }
        // Each emission first updates the sticky withDiscountCard flag. The debounce then keeps
        // only the last value from a 200 ms burst, so quick successive results send one pay
        // request instead of several. The result is delivered on the Android main thread because
        // requestPay touches the UI. Errors go to a handler from rx.functions.Actions.empty(), so the
        // subscription does not rely on a missing onError.
        this.boolSubject.map(fromResult -> resolveWithDiscountCard(this, fromResult)).debounce(200L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(withCard -> onDiscountCardChanged(this, withCard), rx.functions.Actions.empty());
    }

    /**
     * Runs inside the map step of subscribeDiscountCard. Trace: flag false and result false reads
     * payOrder.isWithDiscountCard(); result true sets the flag to true for good. payOrder must
     * therefore be loaded whenever a false result arrives.
     */
    public static Boolean resolveWithDiscountCard(MoviePayActivity payActivity, Boolean fromResult) {
        if (PatchProxy.isSupport(new Object[]{payActivity, fromResult}, null, changeQuickRedirect, true, "370b08e4ef6bd731dac746cc69987820", 4611686018427387904L, new Class[]{MoviePayActivity.class, Boolean.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{payActivity, fromResult}, null, changeQuickRedirect, true, "370b08e4ef6bd731dac746cc69987820", new Class[]{MoviePayActivity.class, Boolean.class}, Boolean.class);
        }
        // Once the discount card has been chosen it stays chosen
        if (fromResult) {
            payActivity.withDiscountCard = true;
        } else if (!payActivity.withDiscountCard) {
            payActivity.withDiscountCard = payActivity.payOrder.isWithDiscountCard();
        }
        return payActivity.withDiscountCard;
    }

    /**
     * Called on the main thread after the debounce. Statistic value 0 marks the discount card
     * path.
     */
    public static void onDiscountCardChanged(MoviePayActivity payActivity, Boolean withCard) {
        if (PatchProxy.isSupport(new Object[]{payActivity, withCard}, null, changeQuickRedirect, true, "5502724d099cd37f23e11980aff35708", 4611686018427387904L, new Class[]{MoviePayActivity.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, withCard}, null, changeQuickRedirect, true, "5502724d099cd37f23e11980aff35708", new Class[]{MoviePayActivity.class, Boolean.class}, Void.TYPE);
            return;
        }
        payActivity.requestPay(withCard.booleanValue(), 0);
    }

    /**
     * Rebuilt whenever updateOrder invalidates the options menu, so a later order gets a fresh
     * count-down view.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "2e12bd4e2548091e8364c76eb79f88bd", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "2e12bd4e2548091e8364c76eb79f88bd", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        // Returning false hides the menu until an order is loaded.
        if (this.payOrder == null) {
            return false;
        }
        this.activity.getMenuInflater().inflate(R.menu.movie_pay_order, menu);
        MenuItem findItem = menu.findItem(R.id.count_down);
        this.countDownView = (TextView) LayoutInflater.from(this.activity).inflate(R.layout.movie_menu_countdown, null);
        findItem.setActionView(this.countDownView);
        long payLeftSecond;
        // A saved deadline takes priority over the order's own seconds. Example: a deadline
        // 120,500 ms ahead gives 120 seconds, because the integer division truncates.
        if (this.stopPayTimeInFuture > 0) {
            payLeftSecond = (this.stopPayTimeInFuture - SystemClock.elapsedRealtime()) / 1000;
        } else {
            // No deadline yet: the order's remaining seconds are used, and the deadline is fixed
            // from them. For example, 900 seconds places it 900,000 ms past the current elapsed
            // time.
            payLeftSecond = this.payOrder.getOrder().getPayLeftSecond();
            this.stopPayTimeInFuture = SystemClock.elapsedRealtime() + (1000 * payLeftSecond);
        }
        updateCountDown(payLeftSecond);
        // Both branches return true, so the menu is shown whether or not the prompt popup is.
        if (isCountDownShown()) {
            showCountDownPopup();
            return true;
        }
        return true;
    }

    /**
     * The helper is built once, bound to the countDownView present on the first call. Each later
     * call only restarts its countdown from the given seconds.
     */
    private void updateCountDown(long remainingSeconds) {
        if (PatchProxy.isSupport(new Object[]{new Long(remainingSeconds)}, this, changeQuickRedirect, false, "2b62eadda78e820fa28afee7b495ad35", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(remainingSeconds)}, this, changeQuickRedirect, false, "2b62eadda78e820fa28afee7b495ad35", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        if (this.countDownHelper == null) {
            this.countDownHelper = new CountDownHelper(this.countDownView);
        }
        this.countDownHelper.startCountDown(remainingSeconds);
    }

    /**
     * The getColor indexes follow the order of the attribute array: 0 is colorPrimary, 1 the home
     * indicator, and 2 to 6 the count-down, home icon and title colors. Each falls back to a fixed
     * color when the theme leaves it unset.
     */
    private void loadThemeColors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db159857c3be1606f4088a2461d5dc81", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db159857c3be1606f4088a2461d5dc81", new Class[0], Void.TYPE);
            return;
        }
        TypedArray obtainStyledAttributes = this.activity.getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary, R.attr.movieHomeAsUpIndicator, R.attr.movieCountDownIconColorExpand, R.attr.movieCountDownIconColorCollapse, R.attr.movieHomeIconColorExpand, R.attr.movieHomeIconColorCollapse, R.attr.movieTitleTextColorCollapse});
        int primaryColor = obtainStyledAttributes.getColor(0, ContextCompat.getColor(this.activity, R.color.movie_color_fff5f5f5));
        // The expanded status bar, toolbar and title colors all share one fixed value, regardless
        // of theme.
        this.statusBarColorExpand = Color.parseColor("#779db1");
        this.toolbarColorExpand = this.statusBarColorExpand;
        this.titleTextColorExpand = this.statusBarColorExpand;
        this.toolbarColorCollapse = primaryColor;
        int c = ContextCompat.getColor(this.activity, R.color.movie_color_ff757575);
        this.countDownIconColorExpand = obtainStyledAttributes.getColor(2, c);
        this.countDownIconColorCollapse = obtainStyledAttributes.getColor(3, c);
        this.homeIconColorExpand = obtainStyledAttributes.getColor(4, c);
        this.homeIconColorCollapse = obtainStyledAttributes.getColor(5, c);
        this.titleTextColorCollapse = obtainStyledAttributes.getColor(6, c);
        // The platform statusBarColor attribute is only read on API 21 and later; older versions
        // use the fixed fallback.
        if (Build.VERSION.SDK_INT >= 21) {
            TypedArray obtainStyledAttributes2 = this.activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.statusBarColor});
            this.statusBarColorCollapse = obtainStyledAttributes2.getColor(0, -16777216);
            obtainStyledAttributes2.recycle();
        } else {
            this.statusBarColorCollapse = -16777216;
        }
        // Wrapped and mutated so that later tints change only this screen's copy of the theme
        // drawable.
        this.backgroundDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(obtainStyledAttributes.getDrawable(1)).mutate();
        // recycle() returns the TypedArray once every index has been read.
        obtainStyledAttributes.recycle();
    }

    private boolean isCountDownShown() {
        return this.countDownShown;
    }

    /**
     * The popup's vertical offset is the top of the visible frame plus the action bar height, less
     * 8 px. Its horizontal offset is 5 dp.
     */
    private void showCountDownPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc02a90c981d2e44f5cff71f053169c5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc02a90c981d2e44f5cff71f053169c5", new Class[0], Void.TYPE);
            return;
        }
        Rect rect = new Rect();
        this.activity2.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int dpToPx = TradeUtils.dpToPx(this.activity, 5.0f);
        int b = ((rect.top + this.activity2.getSupportActionBar().getHeight()) - 4) - 4;
        this.countDownPopup = new PopupWindow(-2, -2);
        this.countDownPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        this.countDownPopup.setContentView(View.inflate(this.activity2, R.layout.movie_popup_countdown, null));
        this.countDownPopup.setBackgroundDrawable(new BitmapDrawable());
        // The popup is built in any case but shown only while the host is alive, because showing a
        // window for a finishing activity fails.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        this.countDownPopup.showAtLocation(findViewById(android.R.id.content), 53, dpToPx, b);
        // The five-second timer goes into subscriptions, so onRestart's unsubscribe also stops it.
        this.subscriptions.add(rx.Observable.interval(5L, TimeUnit.SECONDS).compose(RxSchedulers.observableTransformer()).subscribe(this.countDownSubscriber));
    }

    // Composites the two colors, each faded to its own fraction of full opacity
    private int blendColors(double bottomAlpha, int topColor, double topAlpha, int bottomColor) {
        // Worked example from the scroll listener: ratio 0 gives the collapse color alpha 0 and
        // the expand color alpha 255, so the result is the expand color; ratio 1 gives the expand
        // color alpha 0 over a fully opaque collapse color, so the result is the collapse color.
        if (PatchProxy.isSupport(new Object[]{new Double(bottomAlpha), new Integer(topColor), new Double(topAlpha), new Integer(bottomColor)}, this, changeQuickRedirect, false, "fbc479fcf9cacc2794fee9358e765db8", 4611686018427387904L, new Class[]{Double.TYPE, Integer.TYPE, Double.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Double(bottomAlpha), new Integer(topColor), new Double(topAlpha), new Integer(bottomColor)}, this, changeQuickRedirect, false, "fbc479fcf9cacc2794fee9358e765db8", new Class[]{Double.TYPE, Integer.TYPE, Double.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Each color's alpha is replaced with its fraction of 255, and then topColor is composited over
        // bottomColor. For example, bottomAlpha = 0.25 gives alpha 63 for bottomColor, because the cast truncates 63.75.
        int b = android.support.v4.graphics.ColorUtils.setAlphaComponent(bottomColor, (int) (255.0d * bottomAlpha));
        return android.support.v4.graphics.ColorUtils.compositeColors(android.support.v4.graphics.ColorUtils.setAlphaComponent(topColor, (int) (topAlpha * 255.0d)), b);
    }

    /**
     * Takes a snapshot of the order id, order, amounts and deal list at the moment of the call;
     * later field changes do not affect a request already built.
     */
    private SeatOrderPayPresenter.OrderRequest buildPayState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccd37202b97874f89d3188ab7ac63729", 4611686018427387904L, new Class[0], SeatOrderPayPresenter.OrderRequest.class)) {
            return (SeatOrderPayPresenter.OrderRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccd37202b97874f89d3188ab7ac63729", new Class[0], SeatOrderPayPresenter.OrderRequest.class);
        }
        return new SeatOrderPayPresenter.OrderRequest(this.orderId, this.payOrder, this.payAmount, this.discountAmount, this.dealList);
    }

    /**
     * Request codes: 5 pushes a discount card result, 101 re-submits, 2 follows the cashier, 3 and
     * 4 bring back an updated order, and 103 reprices after the super VIP page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "c7bbda6e4d878ce616147daec60d38ab", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "c7bbda6e4d878ce616147daec60d38ab", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Sent whatever the result code is, so closing that page still runs the discount card
        // check.
        if (requestCode == 5) {
            this.boolSubject.onNext(false);
        }
        // Only the result code -1 branch handles submit, cashier and order results.
        if (resultCode == -1) {
            if (requestCode == 101) {
                requestSubmit();
            } else if (requestCode != 102) {
                // 2 is the value goToPay passes to MovieRouter.cashier.
                if (requestCode == 2) {
                    startActivity(MovieRouter.seatPayResultIntent(this.orderId));
                } else if (requestCode == 3 || requestCode == 4) {
                    // The returned order replaces the current one without invalidating the menu,
                    // and is then repriced with statistic value 10.
                    MoviePayOrder moviePayOrder = (MoviePayOrder) intent.getSerializableExtra("payOrder");
                    this.pointCardCode = intent.getStringExtra("point_card_code");
                    updateOrder(moviePayOrder, false, true);
                    requestPay(this.payOrder.isWithDiscountCard(), 10);
                }
            }
        } else if (requestCode == 2) {
            this.releaseSubject.onNext(rx.functions.Actions.empty());
        }
        // 103 is the request code used by openSuperVipCardLink, and it reprices whatever the
        // result.
        if (requestCode == 103) {
            requestPay(this.payOrder.isWithDiscountCard(), -1);
        }
    }

    /**
     * Every path that is not an early return below ends by finishing the screen. A null intent
     * goes straight to finish.
     */
    @Override
    public void applyRouteData(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "ffc410c91bedb4d84339e8e53dcb1b12", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "ffc410c91bedb4d84339e8e53dcb1b12", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.applyRouteData(intent);
        if (intent != null) {
            boolean showOrder = intent.getBooleanExtra("order", false);
            // Coming back from the discount-card or super-VIP result page, the screen re-prices
            // and stays open. Every other path ends in finish below.
            if (intent.getBooleanExtra("fromDiscountCardPayResultPage", false)) {
                this.boolSubject.onNext(true);
                return;
            } else if (!TextUtils.isEmpty(intent.getStringExtra("fromSuperVipCardPayResultPage"))) {
                requestPay(this.payOrder.isWithDiscountCard(), -1);
                return;
            } else {
                boolean showCinemaList = intent.getBooleanExtra("cinema_list", false);
                boolean showOrderList = intent.getBooleanExtra("orderList", false);
                boolean fromPage = intent.getBooleanExtra("fromPage", false);
                MovieSeatOrder movieSeatOrder = (MovieSeatOrder) intent.getSerializableExtra("seatOrder");
                // Without a loaded order there is nothing to route back to. The dialog's confirm
                // button finishes the screen, and the early return skips finish here.
                if (this.payOrder == null) {
                    new android.support.v7.app.AlertDialog.Builder(this.activity).setTitle(CopyWriterManager.getInstance().getString(R.string.movie_dialog_title)).setMessage(CopyWriterManager.getInstance().getString(R.string.movie_pay_seat_error)).setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_confirm), (dialog, which) -> onSeatErrorConfirm(this, dialog, which)).create().show();
                    return;
                } else if (this.dealsSelected) {
                    openPayResult(showOrder, this.payOrder.getId(), movieSeatOrder, showCinemaList, showOrderList, fromPage);
                } else if (showOrder) {
                    openSeatOrderResult(movieSeatOrder);
                } else if (showCinemaList) {
                    // A cinema list needs the order's movie id; without it nothing is started and
                    // the screen simply finishes.
                    if (movieSeatOrder != null && movieSeatOrder.getMovie() != null) {
                        Intent cinemaListIntent = MovieRouter.cinemaListIntent(movieSeatOrder.getMovie().getId());
                        cinemaListIntent.addFlags(603979776);
                        startActivity(cinemaListIntent);
                    }
                } else if (showOrderList) {
                    startActivity(MovieRouter.allOrdersIntent());
                }
            }
        }
        finish();
    }

    /**
     * Confirm handler for the missing-order dialog in applyRouteData. It closes the dialog and
     * finishes the screen.
     */
    public static void onSeatErrorConfirm(MoviePayActivity payActivity, DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{payActivity, dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "cd12537b06504c622b84180e01165c47", 4611686018427387904L, new Class[]{MoviePayActivity.class, DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "cd12537b06504c622b84180e01165c47", new Class[]{MoviePayActivity.class, DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dialogInterface.dismiss();
        payActivity.finish();
    }

    /**
     * The extras reuse the keys applyRouteData reads ("order", "seatOrder", "cinema_list",
     * "orderList", "fromPage"), plus "orderId", so the seat selection page gets the same routing
     * request.
     */
    public void openPayResult(boolean showOrder, long orderId, MovieSeatOrder movieSeatOrder, boolean showCinemaList, boolean showOrderList, boolean fromPage) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showOrder ? (byte) 1 : (byte) 0), new Long(orderId), movieSeatOrder, new Byte(showCinemaList ? (byte) 1 : (byte) 0), new Byte(showOrderList ? (byte) 1 : (byte) 0), new Byte(fromPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ea81e682057a396a36e3b7674866d26d", 4611686018427387904L, new Class[]{Boolean.TYPE, Long.TYPE, MovieSeatOrder.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showOrder ? (byte) 1 : (byte) 0), new Long(orderId), movieSeatOrder, new Byte(showCinemaList ? (byte) 1 : (byte) 0), new Byte(showOrderList ? (byte) 1 : (byte) 0), new Byte(fromPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ea81e682057a396a36e3b7674866d26d", new Class[]{Boolean.TYPE, Long.TYPE, MovieSeatOrder.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Intent selectSeatIntent = MovieRouter.selectSeatIntent("", "", 0L);
        selectSeatIntent.addFlags(603979776);
        selectSeatIntent.putExtra("order", showOrder);
        selectSeatIntent.putExtra("orderId", orderId);
        selectSeatIntent.putExtra("seatOrder", movieSeatOrder);
        selectSeatIntent.putExtra("cinema_list", showCinemaList);
        selectSeatIntent.putExtra("orderList", showOrderList);
        selectSeatIntent.putExtra("fromPage", fromPage);
        startActivity(selectSeatIntent);
    }

    /**
     * movieSeatOrder must be non-null, since its id builds the detail intent.
     */
    public void openSeatOrderResult(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "d19dde72779daf4cf8eee87e0ad80b71", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "d19dde72779daf4cf8eee87e0ad80b71", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        Intent seatOrderDetailIntent = MovieRouter.seatOrderDetailIntent(movieSeatOrder.getId());
        seatOrderDetailIntent.addFlags(67108864);
        seatOrderDetailIntent.putExtra("isSeatOrder", true);
        seatOrderDetailIntent.putExtra("seatOrder", movieSeatOrder);
        seatOrderDetailIntent.putExtra("from_movie_pay_result", true);
        startActivity(seatOrderDetailIntent);
    }

    /**
     * Each key matches the one read back in initRouteParams.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "78df883d0a8b1461f43395ac9d316b65", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "78df883d0a8b1461f43395ac9d316b65", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        bundle.putLong("pay_order_id", this.orderId);
        bundle.putSerializable("pay_order", this.payOrder);
        // Always false, so a restored screen is never treated as a first visit.
        bundle.putBoolean("first", false);
        bundle.putSerializable("moviePayInfo", this.payInfo);
        bundle.putSerializable("point_card_code", this.pointCardCode);
        bundle.putSerializable("selected_deal_list", this.dealList);
        bundle.putSerializable("deal_total", this.dealTotal);
        // The absolute deadline is saved rather than the remaining seconds, so time that passes
        // while the screen is in the background still counts.
        bundle.putLong("stop_pay_time_in_future", this.stopPayTimeInFuture);
    }

    /**
     * Code attached to submit and load failures in errorSubject. onRouteResult reloads only for
     * this code.
     */
    private static final int ORDER_FAILED = 101;

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to this screen drops the pending subscriptions and any saved gift card, so that
        // stale order data is not reused. The countdown goes on from the stored deadline, and the
        // presenter and the bar's home icon are released at destroy, so paying, the price refresh,
        // the card choices and the bar's tint on scroll keep working on return.
        if (countDownHelper != null) {
            countDownHelper.startCountDown((stopPayTimeInFuture - SystemClock.elapsedRealtime()) / 1000);
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        GiftCardActivity.clearSavedGift(getActivity());
    }

    /**
     * The presenter is released and the count-down stopped here, not in onRestart.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
        backgroundDrawable = null;
        if (countDownHelper != null) {
            // cancelCountDown also sets isOrderTimeout to true.
            countDownHelper.cancelCountDown();
        }
        // The popup is dismissed only if it is still showing, so the destroyed window is not left
        // behind.
        if (countDownPopup != null && countDownPopup.isShowing()) {
            countDownPopup.dismiss();
        }
    }

    /**
     * The error text is the copywriter string, either for an empty number or for a number that
     * TradeUtils.isPhoneNumber rejects. confirm() wraps the thrown message as error code 2.
     */
    public void validatePhone() throws Exception {
        String error = "";
        if (TextUtils.isEmpty(getPhoneNumber())) {
            error = CopyWriterManager.getInstance().getString(R.string.movie_phone_empty);
        } else if (!TradeUtils.isPhoneNumber(getPhoneNumber())) {
            error = CopyWriterManager.getInstance().getString(R.string.movie_phone_error);
        }
        if (!TextUtils.isEmpty(error)) {
            throw new Exception(error);
        }
    }

    /**
     * Pushes into seatInfoSubject without phone validation. It is used after activity result 101,
     * and confirm() merges it with the normal submit path.
     */
    public void requestSubmit() {
        seatInfoSubject.onNext(buildPayRequest());
    }

    /**
     * Each submit click is checked in order: a pending discount state fails with code 1, then
     * phone validation fails with code 2, otherwise the request is built. An exception thrown
     * inside flatMap ends the stream with an error that doOnError reports.
     */
    @Override
    public rx.Observable<MoviePayOrderService.MoviePayParams> confirm() {
        return submitBlock.orderSubmit().flatMap(new Func1<Void, rx.Observable<MoviePayOrderService.MoviePayParams>>() {
            @Override
            public rx.Observable<MoviePayOrderService.MoviePayParams> call(Void aVoid) {
                if (isDiscountApplied) {
                    throw new ErrorCodeException(CopyWriterManager.getInstance().getString(R.string.movie_seat_pay_timeout), 1);
                }

                try {
                    validatePhone();
                    return rx.Observable.just(buildPayRequest());
                } catch (Exception e) {
                    throw new ErrorCodeException(e.getMessage(), 2);
                }
            }
        })
                .mergeWith(seatInfoSubject)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(PayErrorReporter.create(this))
                .doOnNext(ServiceCallAction.create(this));
    }

    /**
     * Code 1 shows a dialog whose confirm button finishes the screen; code 2 shows a dialog that
     * is only dismissed. Any other error shows no dialog. Progress is hidden in every case.
     */
    public static void handleError(MoviePayActivity activity, Throwable throwable) {
        if (throwable instanceof ErrorCodeException) {
            int errCode = ((ErrorCodeException) throwable).getErrorCode();
            switch (errCode) {
                case 1:
                    new AlertDialog.Builder(activity.activity)
                            .setTitle(CopyWriterManager.getInstance().getString(R.string.movie_dialog_title))
                            .setMessage(throwable.getMessage())
                            .setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_confirm),
                                    DismissAndFinishClickListener.create(activity))
                            .create()
                            .show();
                    break;
                case 2:
                    new AlertDialog.Builder(activity.activity)
                            .setTitle(CopyWriterManager.getInstance().getString(R.string.movie_dialog_title))
                            .setMessage(throwable.getMessage())
                            .setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_confirm), SingletonDialogClickListener.getInstance())
                            .create()
                            .show();
                    break;
                default:
                    break;
            }
        }
        activity.hideProgress();
    }

    /**
     * Confirm handler for the code 1 dialog: after dismissing, the host is finished.
     */
    public static void dismissAndFinish(MoviePayActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.activity.finish();
    }

    public static void dismissOnSingletonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shows submit progress and records the submit click. The params are not read.
     */
    public static void showSubmitting(MoviePayActivity activity, MoviePayOrderService.MoviePayParams params) {
        activity.showProgress(CopyWriterManager.getInstance().getString(R.string.movie_submitting));
        MovieStatistics.sendClick(MovieStatistics.getText(activity.getContext(), "BID_PAY_SEAT_CLICK_SUBMIT"));
    }

    /**
     * phoneInput is bound by showPhoneInput during refreshViews, so this needs a loaded order.
     */
    public String getPhoneNumber() {
        return phoneInput.getPhoneNumber();
    }

    /**
     * Always returns a new list, empty when the order has no activity-and-coupon cell or nothing
     * is chosen in it.
     */
    private List<MovieDrarevelCoupon> getChosenPriceCellCoupons() {
        ArrayList<MovieDrarevelCoupon> coupons = new ArrayList<>();
        MoviePriceActivityAndCoupon priceCell = payOrder.getActivityAndCouponCell();
        if (priceCell != null) {
            List<MovieDrarevelCoupon> chosenCoupons = priceCell.getChosenCouponList();
            if (!CollectionUtils.isEmpty(chosenCoupons)) {
                coupons.addAll(chosenCoupons);
            }
        }
        return coupons;
    }

    /**
     * Deals come from the block's current state, or an empty list when there is no block. payMoney
     * is String.valueOf(payAmount), so 35.5 is sent as "35.5".
     */
    private MoviePayOrderService.MoviePayParams buildPayRequest() {
        // builder() is static and only reached through the cast null reference
        return ((MoviePayOrderService.MoviePayParams) null)
                .builder()
                .orderId(payOrder.getId())
                .cinemaId(currentCinemaId)
                .couponList(getChosenPriceCellCoupons())
                .dealList(seatDealsBlock != null ? MovieChosenDealsParams.getRequestDealParams(seatDealsBlock.getCurrentStateParams()) : new ArrayList())
                .payMoney(String.valueOf(payAmount))
                .useDiscountCard(payOrder.isWithDiscountCard())
                .mobile(getPhoneNumber())
                .priceType(payOrder.getPriceType())
                .pointCardCode(getPointCardParam())
                .ememberCard(payOrder.getEmemberCardParamString())
                .goodsVouchers(getChosenCoupons())
                .riskVerifyParams(MovieRouter.riskVerifyToken())
                .build();
    }

    /**
     * Returns "" when there is no order or no "pointCard" price cell, so a stored code is only
     * sent when the order offers a point card.
     */
    public String getPointCardParam() {
        if (payOrder == null || payOrder.getPriceCell("pointCard") == null) {
            return "";
        } else {
            return getPointCardText();
        }
    }

    public String getPointCardText() {
        if (!StringUtils.isEmptyOrNullString(pointCardCode)) {
            return pointCardCode;
        } else {
            return "";
        }
    }

    /**
     * A successful result is cast to MovieMultiPayInfo, so success implies that type. A failed
     * result skips every check and goes straight to goToPay.
     */
    @Override
    public void showPayInfo(MoviePayInfoBase payInfo, boolean success) {
        if (success && !isFinishing()) {
            MovieMultiPayInfo info = (MovieMultiPayInfo) payInfo;
            MovieStatistics.sendOrderEvent("c_TGioz", String.valueOf(info.getSellOrderIdListStr()), getClass().getName());
        }
        hideProgress();
        // Progress is already hidden, so an abandoned result leaves no spinner behind.
        if (isDiscountApplied || isFinishing()) {
            return;
        }

        if (success) {
            final MovieMultiPayInfo info = (MovieMultiPayInfo) payInfo;
            setPayInfo(payInfo);
            if (info.isRequestSucceed()) {
                // When the amounts match, a pay prompt is shown first if there is one, and the
                // cashier opens only after it is confirmed.
                if (isAmountMatched(info)) {
                    if (!TextUtils.isEmpty(info.getPayPrompt())) {
                        new AlertDialog.Builder(activity)
                                .setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_confirm),
                                        PayInfoDialogClickListener.create(this, payInfo))
                                .setTitle(CopyWriterManager.getInstance().getString(R.string.movie_dialog_title))
                                .setMessage(info.getPayPrompt())
                                .create()
                                .show();
                    } else {
                        goToPay(info);
                    }
                } else {
                    // When the amounts differ, a non-cancelable dialog shows the server's total.
                    // Confirming pays that amount, and cancelling releases through releaseAction.
                    String amount = TradeUtils.formatDecimal(info.allNeedPay);
                    String message = CopyWriterManager.getInstance().getFormattedString(R.string.movie_pay_price_changed_prompt, new Object[]{amount});
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setTitle(CopyWriterManager.getInstance().getString(R.string.movie_dialog_title))
                            .setMessage(message)
                            .setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_confirm_to_pay),
                                    MultiPayDialogClickListener.create(this, info))
                            .setNegativeButton(CopyWriterManager.getInstance().getString(R.string.movie_cancel),
                                    DialogClickListener.create(this));
                    builder.create().show();
                }
            } else {
                // A failed request becomes a ServerException carrying the server's errCode, with a
                // generic message when the server sent none, and is tagged ORDER_FAILED.
                String errMsg = info.getMessage();
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = CopyWriterManager.getInstance().getString(R.string.movie_submit_order_failure);
                }
                errorSubject.onNext(new MutablePair<Throwable, Integer>(new ServerException(errMsg, info.errCode), ORDER_FAILED));
            }
        } else {
            goToPay(payInfo);
        }
    }

    /**
     * Positive button of the price-change dialog: the user accepts the server's amount and
     * proceeds to pay.
     */
    public static void confirmPriceChange(MoviePayActivity activity, MovieMultiPayInfo info, DialogInterface dialog, int which) {
        activity.goToPay(info);
    }

    /**
     * Negative button of the price-change dialog. It pushes releaseAction, which couponUse lets
     * through only when a sell order id list exists.
     */
    public static void releaseOrder(MoviePayActivity activity, DialogInterface dialog, int which) {
        activity.releaseSubject.onNext(activity.releaseAction);
    }

    /**
     * Positive button of the pay prompt dialog.
     */
    public static void payAfterConfirm(MoviePayActivity activity, MoviePayInfoBase payInfo, DialogInterface dialog, int which) {
        activity.goToPay(payInfo);
    }

    /**
     * A null pay info does nothing. isNeedPay chooses between the cashier, with request code 2,
     * and the result page for orders that cost nothing.
     */
    public void goToPay(MoviePayInfoBase payInfo) {
        if (payInfo != null) {
            if (payInfo.isNeedPay()) {
                MovieRouter.cashier(getActivity(), payInfo.getTradeNo(), payInfo.getPayToken(), 2);
            } else {
                startActivity(MovieRouter.seatPayResultIntent(orderId));
            }
        }
    }
    /**
     * Second redirect slot, read by the guards of several methods from here on.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public void showTimeout(Throwable throwable) {

    }

    /**
     * Runs whenever the presenter delivers a deal list.
     */
    @Override
    public void showDealList(MovieDealList dealList) {
        if (PatchProxy.isSupport(new Object[]{dealList}, this, quickRedirect, false, "3a93dcb874a24ac2ba93aedfb0d313fe", 4611686018427387904L, new Class[]{MovieDealList.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dealList}, this, quickRedirect, false, "3a93dcb874a24ac2ba93aedfb0d313fe", new Class[]{MovieDealList.class}, void.class);
            return;
        }
        setDealList(dealList);
        // refreshSubject fires after the deal list is applied, so listeners see the new list;
        // refreshSubject3 then listens to the deals block's more row.
        refreshSubject.onNext(null);
        refreshSubject3.onNext(null);
        // Deal view statistics are sent only once an order is loaded, with the list's statistic
        // deal ids and indexes.
        if (null != payOrder) {
            Map<String, Object> map = new HashMap<>();
            map.put("deal_id", dealList.getMgeDealIds());
            map.put("index", dealList.getMgeDealIndexs());
            MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_PAY_SEAT_VIEW_DEAL_LIST"), map);
        }
    }

    /**
     * The error view and its network message are set first. Only ServerException code 105112 gets
     * a blocking dialog; any other error goes to errorSubject with code 101.
     */
    @Override
    public void showLoadError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, "b664bcc679e04eda571a22cd3d257407", 4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, "b664bcc679e04eda571a22cd3d257407", new Class[]{Throwable.class}, void.class);
            return;
        }
        if (isFinishing()) {
            return;
        }
        loadingLayout.setState(3);
        loadingLayout.setErrorStateText(ErrorUtils.getNetworkErrorMessage(getActivity(), e));
        ServerException se = ErrorUtils.findCause(e, ServerException.class);

        if (se == null || se.getErrorCode() != 105112) {
            errorSubject.onNext(new MutablePair<Throwable, Integer>(e, 101));
            return;
        }

        Dialog errorDialog = buildErrorDialog(e);
        errorDialog.show();

        // Dismissing the 105112 dialog finishes the screen through finishOnDismiss.
        errorDialog.setOnDismissListener(DialogDismissListener.create(this));
        errorDialog.show();
    }

    /**
     * Dismiss handler of the 105112 load error dialog.
     */
    public static void finishOnDismiss(MoviePayActivity payActivity, DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{payActivity, dialog}, null, quickRedirect, true, "0abc969bb9a4be3e5a62b23b8df96dbc", 4611686018427387904L, new Class[]{MoviePayActivity.class, DialogInterface.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, dialog}, null, quickRedirect, true, "0abc969bb9a4be3e5a62b23b8df96dbc", new Class[]{MoviePayActivity.class, DialogInterface.class}, void.class);
            return;
        }
        payActivity.finish();
    }

    /**
     * A null order switches to the error view. Otherwise the content view is shown, the expanded
     * status bar color applied, the order bound, and then the message and error dialogs are shown.
     */
    @Override
    public void showPayOrder(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, quickRedirect, false, "e66fd67a2293ca62d9aa6f5d153b8094", 4611686018427387904L, new Class[]{MoviePayOrder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, quickRedirect, false, "e66fd67a2293ca62d9aa6f5d153b8094", new Class[]{MoviePayOrder.class}, void.class);
            return;
        }
        if (isFinishing()) {
            return;
        }

        if (moviePayOrder == null) {
            loadingLayout.setState(3);
            return;
        }

        loadingLayout.setState(1);
        TradeUtils.setStatusBarColor(activity.getWindow(), maxHeight);
        startLoadingOrder(moviePayOrder);

        showOrderMessageDialog();
        showOrderErrorDialog();
    }

    /**
     * Progress is hidden and the deal callback runs before anything that depends on the price.
     */
    @Override
    public void showPayResult(SeatOrderPayPresenter.OrderPriceInfo orderPriceInfo, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{orderPriceInfo, payInfo}, this, quickRedirect, false, "a1a465fc1bf17922059acb8fe2101644", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.OrderPriceInfo.class, PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderPriceInfo, payInfo}, this, quickRedirect, false, "a1a465fc1bf17922059acb8fe2101644", new Class[]{SeatOrderPayPresenter.OrderPriceInfo.class, PayInfo.class}, void.class);
            return;
        }
        if (isFinishing()) {
            return;
        }

        hideProgress();

        dealChosenCallback.call(orderPriceInfo);

        MoviePayOrderDealsPrice priceDeals = orderPriceInfo.price;
        // Example: firstId 42 creates or reuses the selector stored under 42, which picks a text
        // from the promotion info for deal "42" and secondId. A non-empty text is shown as a
        // toast.
        if (priceDeals != null) {
            long cId = orderPriceInfo.firstId;
            if (!promotionInfoCache.containsKey(orderPriceInfo.firstId)) {
                promotionInfoCache.put(orderPriceInfo.firstId, new PromotionPriceSelector());
            }
            String to = promotionInfoCache.get(cId).selectPriceText(priceDeals.getPromotionInfoByDealId(String.valueOf(cId)), orderPriceInfo.secondId);
            if (!TextUtils.isEmpty(to)) {
                showToast(getActivity(), to);
            }
            // Mode 0 marks a presenter price result; onDealsConfirmed passes 1. Without deal
            // params an empty LongSparseArray stands for no chosen deals.
            updatePriceDisplay(priceDeals, payInfo.dealsParams == null ? new android.support.v4.util.LongSparseArray() : payInfo.dealsParams.genNextStateDealChosenParams(), 0);
        }
    }

    /**
     * Stored so that it survives instance-state saves and so couponUse can read its sell order
     * ids.
     */
    private void setPayInfo(MoviePayInfoBase payInfo) {
        this.payInfo = payInfo;
    }

    /* 校验服务端应付总额与本地计算的金额是否一致 */
    private boolean isAmountMatched(MovieMultiPayInfo multiPayInfo) {
        if (PatchProxy.isSupport(new Object[]{multiPayInfo}, this, quickRedirect, false, "46fa6f9b20810eb8b4f89894bc83dccb", 4611686018427387904L, new Class[]{MovieMultiPayInfo.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{multiPayInfo}, this, quickRedirect, false, "46fa6f9b20810eb8b4f89894bc83dccb", new Class[]{MovieMultiPayInfo.class}, boolean.class);
        }
        // Going through String.valueOf keeps decimal text, so 0.1f becomes 0.1 and not its binary
        // expansion. Example: pay 35.5, deals 12.0 and union pay 0 give 47.50, which matches a
        // server 47.5 once both are rounded to 2 places.
        float discountCardMoney = payOrder.isDiscountCardUnionPayApply() ? payOrder.getDiscountCardUnionPayMoney() : 0.00f;
        BigDecimal serverAmount = new BigDecimal(String.valueOf(multiPayInfo.allNeedPay)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal clientAmount = new BigDecimal(String.valueOf(payOrder.getPayMoney())).add(new BigDecimal(String.valueOf(dealTotal))).add(new BigDecimal(String.valueOf(discountCardMoney))).setScale(2, RoundingMode.HALF_UP);

        // compareTo compares values regardless of scale; both sides are at scale 2 anyway.
        if (clientAmount.compareTo(serverAmount) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void showError(Throwable throwable) {
        /* 发送异常主题，同时记录日志 */
        if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "6f798a505bb7b98d10007421c6218b36", 4611686018427387904L, new Class[]{Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "6f798a505bb7b98d10007421c6218b36", new Class[]{Throwable.class}, void.class);
            return;
        }
        // Nothing is reported or logged once the host is finishing.
        if (!isFinishing()) {
            errorSubject.onNext(new MutablePair<Throwable, Integer>(throwable, 101));
            Map map = new HashMap<>();
            map.put("orderId", String.valueOf(orderId));
            CodeLogger.logErrorWithValue(getHostClass(), "pay seat order", map, throwable);
        }
    }

    /**
     * Besides reporting with code 102, the control whose change failed is reset. The payType
     * matches the builders: 0 is the discount card checkbox, 1 the coupon dialog, 4 and 5 the
     * deals block, 11 the union pay view. Type 2 resets nothing.
     */
    @Override
    public void showErrorForIntent(Throwable throwable, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{throwable, payInfo}, this, quickRedirect, false, "c82498e8653d07cd8b87c8dbe397e9a2", 4611686018427387904L, new Class[]{Throwable.class, PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{throwable, payInfo}, this, quickRedirect, false, "c82498e8653d07cd8b87c8dbe397e9a2", new Class[]{Throwable.class, PayInfo.class}, void.class);
            return;
        }
        if (isFinishing() || throwable == null) {
            return;
        }
        errorSubject.onNext(new MutablePair<Throwable, Integer>(throwable, 102));/* 转发到错误主题 */
        switch (payInfo.payType) {
            case 0:
                // The checkbox is reset to the order's own discount card state.
                if (discountCardBlock.hasCouponView()) {
                    discountCardBlock.getCouponView().setChecked(payInfo.order.isWithDiscountCard());
                }
                break;
            case 1:
                if (couponDialog != null && couponDialog.isShowing()) {
                    couponDialog.setOrder(payInfo.order);
                }
                break;
            case 4:
            case 5: /* 此处需要重置选项 */
                // The deals block is restored to the selection carried by the failed intent, with
                // the boolean set to false.
                seatDealsBlock.setSelectedParams(payInfo.dealsParams.genNextStateDealChosenParams(), false);
                break;
            case 11:
                initDiscountCardUnionPay();
                break;
        }
    }

    /**
     * A "seat" order extra supplies the id directly; otherwise the "orderid" long extra is used.
     * "first" is read only when present, so isFirst keeps its value otherwise.
     */
    private void parseOrderArguments() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d9214ef3e1f69680f2fd8154bc234158", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d9214ef3e1f69680f2fd8154bc234158", new Class[0], void.class);
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            payOrder = (MoviePayOrder) bundle.getSerializable("seat");
            if (null != payOrder) {
                orderId = payOrder.getId();
            } else {
                orderId = bundle.getLong("orderid");
            }
            if (bundle.containsKey("first")) {
                isFirst = bundle.getBoolean("first", false);
            }
            dealsSelected = bundle.getBoolean("from_seat");
        }

        // Example: a launch URI with order_id=123 and no extras yields 123. The four key spellings
        // are tried in the listed order, with 0 as the default.
        if (0 == orderId) {
            //尝试从uri中获取orderId
            Uri uri = getIntent().getData();
            orderId = UriParamUtils.getLongParamFromKeys(uri, new String[]{"orderId", "orderID", "order_id", "orderid"}, 0L);
        }

        // Zero or a negative id throws, and initRouteParams turns that into the error view.
        if (orderId <= 0) {
            throw new IllegalArgumentException("Order id <= 0.");
        }
    }

    /**
     * Progress is hidden first. ServerException codes 105613 and 10000 get a notice dialog, 105610
     * a notice plus a release, and 105680 the risk verification flow. Anything else goes to the
     * generic error dialog with its code.
     */
    private void handlePayError(Throwable throwable, int code) {
        if (PatchProxy.isSupport(new Object[]{throwable, Integer.valueOf(code)}, this, quickRedirect, false, "6f62193faf8c7022624e8291cb6270dd", 4611686018427387904L, new Class[]{Throwable.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{throwable, Integer.valueOf(code)}, this, quickRedirect, false, "6f62193faf8c7022624e8291cb6270dd", new Class[]{Throwable.class, Integer.TYPE}, void.class);
            return;
        }
        hideProgress();
        ServerException se = ErrorUtils.findCause(throwable, ServerException.class);

        if (se != null) {
            if (se.getErrorCode() == 105613 || se.getErrorCode() == 10000) {
                new android.support.v7.app.AlertDialog.Builder(activity).setMessage(se.getMessage()).setTitle(CopyWriterManager.getInstance().getString(R.string.movie_dialog_title)).setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_i_got_it), PayDialogClickListener.getInstance()).setOnDismissListener(PayDismissListener.create(this)).create().show();
                return;
            } else if (se.getErrorCode() == 105610) {
                new android.support.v7.app.AlertDialog.Builder(activity).setMessage(se.getMessage()).setTitle(CopyWriterManager.getInstance().getString(R.string.movie_dialog_title)).setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_i_got_it), PayClickActionListener.create(this)).setOnDismissListener(PayDismissActionListener.create(this)).create().show();
                // Pushes null as the release callback, which couponUse maps only when a sell order
                // id list exists.
                releaseSubject.onNext(null);
                return;
            } else if (se.getErrorCode() == 105680) {
                MovieRouter.startRiskVerify(getActivity(), se.getMessage(), "", "", PayRouteProvider.getInstance());
                return;
            }
        }
        showErrorDialog(throwable, code);
    }

    /**
     * Positive-button handler that only closes the dialog.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, null, quickRedirect, true, "1f190c958d5e769b36b49dfce9322d39", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, null, quickRedirect, true, "1f190c958d5e769b36b49dfce9322d39", new Class[]{DialogInterface.class, Integer.TYPE}, void.class);
            return;
        }
        dialog.dismiss();
    }

    /**
     * Dismiss handler that reprices with the order's own discount card state and statistic value
     * -1.
     */
    public static void resetDiscountCardOnDismiss(MoviePayActivity payActivity, DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{payActivity, dialog}, null, quickRedirect, true, "62bf1bb9afaabc0d0985d78f862f9d26", 4611686018427387904L, new Class[]{MoviePayActivity.class, DialogInterface.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, dialog}, null, quickRedirect, true, "62bf1bb9afaabc0d0985d78f862f9d26", new Class[]{MoviePayActivity.class, DialogInterface.class}, void.class);
            return;
        }
        payActivity.requestPay(payActivity.payOrder.isWithDiscountCard(), -1);
    }

    /**
     * Click handler that finishes the screen.
     */
    public static void finishOnClick(MoviePayActivity payActivity, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{payActivity, dialog, Integer.valueOf(which)}, null, quickRedirect, true, "4c5884441fb8b3c9f99f3cd70bce2a69", 4611686018427387904L, new Class[]{MoviePayActivity.class, DialogInterface.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, dialog, Integer.valueOf(which)}, null, quickRedirect, true, "4c5884441fb8b3c9f99f3cd70bce2a69", new Class[]{MoviePayActivity.class, DialogInterface.class, Integer.TYPE}, void.class);
            return;
        }
        payActivity.finish();
    }

    /**
     * Dismiss handler that finishes the screen.
     */
    public static void finishOnNoticeDismiss(MoviePayActivity payActivity, DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{payActivity, dialog}, null, quickRedirect, true, "d151448e9f2aa3f37924f0ec772255cd", 4611686018427387904L, new Class[]{MoviePayActivity.class, DialogInterface.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, dialog}, null, quickRedirect, true, "d151448e9f2aa3f37924f0ec772255cd", new Class[]{MoviePayActivity.class, DialogInterface.class}, void.class);
            return;
        }
        payActivity.finish();
    }

    /**
     * The confirm listener keeps the code, so the action it runs knows which failure it came from.
     */
    private void showErrorDialog(Throwable throwable, int code) {
        if (PatchProxy.isSupport(new Object[]{throwable, Integer.valueOf(code)}, this, quickRedirect, false, "f09729f41f7a1abccf0f1ab5f42963fd", 4611686018427387904L, new Class[]{Throwable.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{throwable, Integer.valueOf(code)}, this, quickRedirect, false, "f09729f41f7a1abccf0f1ab5f42963fd", new Class[]{Throwable.class, Integer.TYPE}, void.class);
            return;
        }
        new ErrorDialogHelper.Builder(getActivity()).setError(throwable).setConfirmListener(PayIndexedAction.create(this, code)).build().showError();
    }

    /* 打开路由，结果回调时带上 code */
    public static void openRouteForCode(MoviePayActivity payActivity, int code) {
        if (PatchProxy.isSupport(new Object[]{payActivity, Integer.valueOf(code)}, null, quickRedirect, true, "c14806d2641c3b41b3fafdcb6d2611b4", 4611686018427387904L, new Class[]{MoviePayActivity.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, Integer.valueOf(code)}, null, quickRedirect, true, "c14806d2641c3b41b3fafdcb6d2611b4", new Class[]{MoviePayActivity.class, Integer.TYPE}, void.class);
            return;
        }
        MovieRouter.login(payActivity.getActivity(), RouteIndexCallback.create(payActivity, code));
    }

    /**
     * Only a result of 1 for code 101 (ORDER_FAILED) reloads; every other combination is ignored.
     */
    public static void onRouteResult(MoviePayActivity payActivity, int code, int result) {
        if (PatchProxy.isSupport(new Object[]{payActivity, Integer.valueOf(code), Integer.valueOf(result)}, null, quickRedirect, true, "a5aaf8075a88b4ab2ebc416012cc3549", 4611686018427387904L, new Class[]{MoviePayActivity.class, Integer.TYPE, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, Integer.valueOf(code), Integer.valueOf(result)}, null, quickRedirect, true, "a5aaf8075a88b4ab2ebc416012cc3549", new Class[]{MoviePayActivity.class, Integer.TYPE, Integer.TYPE}, void.class);
            return;
        }
        if (result == 1 && code == 101) {
            payActivity.reload();
        }
    }

    /**
     * Builds the dialog without showing it; the caller shows it and attaches the dismiss handler.
     */
    private Dialog buildErrorDialog(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "b587e64317378ca6fe2db9affff0a202", 4611686018427387904L, new Class[]{Throwable.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "b587e64317378ca6fe2db9affff0a202", new Class[]{Throwable.class}, Dialog.class);
        }
        String message = ErrorUtils.getNetworkErrorMessage(activity, throwable);
        return new android.support.v7.app.AlertDialog.Builder(activity).setMessage(message).setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_i_got_it), PayDefaultClickListener.getInstance()).setTitle(CopyWriterManager.getInstance().getString(R.string.movie_dialog_title)).create();
    }

    /**
     * cancel() also fires any cancel listener, unlike dismiss().
     */
    public static void cancelDialog(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, null, quickRedirect, true, "ff97623b3819db92c0032989b8424909", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, null, quickRedirect, true, "ff97623b3819db92c0032989b8424909", new Class[]{DialogInterface.class, Integer.TYPE}, void.class);
            return;
        }
        dialog.cancel();
    }

    /**
     * Switches to the loading view and makes fluidController the current blocking holder, so
     * cancelling it re-sends the pay state.
     */
    public static void showLoadingOnDealSelect(MoviePayActivity payActivity, SeatOrderPayPresenter.OrderRequest request) {
        if (PatchProxy.isSupport(new Object[]{payActivity, request}, null, quickRedirect, true, "5f06eff5a2d504d89e9a38057b28380f", 4611686018427387904L, new Class[]{MoviePayActivity.class, SeatOrderPayPresenter.OrderRequest.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, request}, null, quickRedirect, true, "5f06eff5a2d504d89e9a38057b28380f", new Class[]{MoviePayActivity.class, SeatOrderPayPresenter.OrderRequest.class}, void.class);
            return;
        }
        payActivity.loadingLayout.setState(0);
        BlockingDialogHolder.setCurrent(payActivity.fluidController);
    }

    /**
     * Every OrderRequest, including those replayed, passes through PayStateAction before reaching
     * the subscriber.
     */
    @Override
    public rx.Observable<SeatOrderPayPresenter.OrderRequest> payComplete() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "071abff550c31e2abf5f3194313be07a", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "071abff550c31e2abf5f3194313be07a", new Class[0], rx.Observable.class) : dealSelectSubject.doOnNext(PayStateAction.create(this));
    }
    /**
     * Phone from the loaded order, normalized to "" by updateOrder when the order has none.
     */
    public String currentPhone;

    /**
     * Statistic values in use: 0 discount card result, 10 returned order, 12 deal release, -1
     * plain reprice. Submitting is never requested from here.
     */
    private void requestPay(boolean withDiscountCard, int statEventValue) {
        if (PatchProxy.isSupport(new Object[]{new Byte(withDiscountCard ? (byte) 1 : (byte) 0), new Integer(statEventValue)}, this, changeQuickRedirect, false, "bc9731702fe5e828236aea54e2790daa", 4611686018427387904L, new Class[]{boolean.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(withDiscountCard ? (byte) 1 : (byte) 0), new Integer(statEventValue)}, this, changeQuickRedirect, false, "bc9731702fe5e828236aea54e2790daa", new Class[]{boolean.class, int.class}, void.class);
        } else {
            requestPayWithFlags(withDiscountCard, statEventValue, false);
        }
    }

    private void requestPayWithFlags(boolean withDiscountCard, int statEventValue, boolean shouldProceedSubmit) {
        if (PatchProxy.isSupport(new Object[]{new Byte(withDiscountCard ? (byte) 1 : (byte) 0), new Integer(statEventValue), new Byte(shouldProceedSubmit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1e4aa18993def699b763e43f4d56c356", 4611686018427387904L, new Class[]{boolean.class, int.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(withDiscountCard ? (byte) 1 : (byte) 0), new Integer(statEventValue), new Byte(shouldProceedSubmit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1e4aa18993def699b763e43f4d56c356", new Class[]{boolean.class, int.class, boolean.class}, void.class);
        } else if (payOrder != null) {
            PayInfo payIntent = new PayInfo();
            // Shared fields are filled first, so the three explicit flags below win over anything
            // fillCommonParams may set.
            fillCommonParams(payIntent);
            payIntent.hasPointCard = withDiscountCard;
            payIntent.statEventValue = statEventValue;
            payIntent.shouldProceedSubmit = shouldProceedSubmit;
            // payIntentSubject is the superclass stream that carries pay intents.
            payIntentSubject.onNext(payIntent);
        }
    }

    /**
     * Marks the content view as shown, then binds the order with a menu refresh.
     */
    private void startLoadingOrder(MoviePayOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "8258ac4497b91d14ae3ecc99cce45325", 4611686018427387904L, new Class[]{MoviePayOrder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "8258ac4497b91d14ae3ecc99cce45325", new Class[]{MoviePayOrder.class}, void.class);
        } else {
            loadingLayout.setState(1);
            loadOrder(order, true);
        }
    }

    /**
     * Always refreshes the total price as well.
     */
    private void loadOrder(MoviePayOrder order, boolean invalidateOptionsMenu) {
        if (PatchProxy.isSupport(new Object[]{order, new Byte(invalidateOptionsMenu ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d5c8f35d90013b4e41dbeb95f5ec2931", 4611686018427387904L, new Class[]{MoviePayOrder.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{order, new Byte(invalidateOptionsMenu ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d5c8f35d90013b4e41dbeb95f5ec2931", new Class[]{MoviePayOrder.class, boolean.class}, void.class);
        } else {
            updateOrder(order, invalidateOptionsMenu, true);
        }
    }

    /**
     * A null order is ignored. Fields are set before refreshViews because the views read payOrder
     * and currentPhone.
     */
    public void updateOrder(MoviePayOrder order, boolean invalidateOptionsMenu, boolean countDown) {
        if (PatchProxy.isSupport(new Object[]{order, new Byte(invalidateOptionsMenu ? (byte) 1 : (byte) 0), new Byte(countDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e31efdcb0d1e843371a40dc910df7811", 4611686018427387904L, new Class[]{MoviePayOrder.class, boolean.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{order, new Byte(invalidateOptionsMenu ? (byte) 1 : (byte) 0), new Byte(countDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e31efdcb0d1e843371a40dc910df7811", new Class[]{MoviePayOrder.class, boolean.class, boolean.class}, void.class);
        } else if (order != null) {
            // the pay deadline is only recomputed when none is set yet or another order arrives
            if (stopPayTimeInFuture <= 0 || order.getId() != countdownStart) {
                // Example: 900 seconds left at an elapsed time of 1,000,000 ms gives a deadline of
                // 1,900,000 ms.
                stopPayTimeInFuture = order.getOrder().getPayLeftSecond() * 1000 + SystemClock.elapsedRealtime();
            }
            // Records which order the deadline belongs to, so the next call with the same id keeps
            // the running deadline.
            countdownStart = order.getId();
            payOrder = order;
            currentPhone = order.getCurrentPhone();
            cinemaId = order.getCinemaId();
            if (currentPhone == null) {
                currentPhone = "";
            }
            refreshViews(countDown);
            // Invalidating the menu re-runs onCreateOptionsMenu, which starts the countdown for
            // this order.
            if (invalidateOptionsMenu) {
                activity.invalidateOptionsMenu();
            }
            if (payOrder != null) {
                currentCinemaId = payOrder.getCinemaId();
            }
            // An open coupon dialog is refreshed with the new order.
            if (couponDialog != null && couponDialog.isShowing()) {
                couponDialog.setOrder(order);
            }
        }
    }

    /**
     * The blocks are rebuilt in page order. The flag only decides whether the submit block reloads
     * its total price.
     */
    private void refreshViews(boolean referesh) {
        if (PatchProxy.isSupport(new Object[]{new Byte(referesh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ca8296fca65120d7cf232574bf5c61b9", 4611686018427387904L, new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(referesh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ca8296fca65120d7cf232574bf5c61b9", new Class[]{boolean.class}, void.class);
        } else {
            ticketInfoBlock.bindOrder(payOrder);
            initOrderInfo();
            refreshCardBlocks();
            bindEndorseView();
            showPhoneInput(currentPhone);
            refreshSubmitBlock(referesh);
        }
    }

    private void initOrderInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba705392372e52cb0e62c56d0ee4e195", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba705392372e52cb0e62c56d0ee4e195", new Class[0], void.class);
        } else {
            // Each refresh creates a new PriceListView under the info root. Afterwards
            // refreshSubject2 and refreshSubject are signalled with a null payload, which
            // observers use as a plain tick to listen to the new rows.
            orderInfoRoot = (LinearLayout) super.findViewById(R.id.pay_order_info_root);
            // Must be assigned before the ticks below, since their subscribers read
            // discountCardBlock.
            discountCardBlock = PriceListView.create(orderInfoRoot);
            discountCardBlock.setOrder(payOrder);
            refreshSubject2.onNext(null);
            refreshSubject.onNext(null);
        }
    }

    /**
     * A missing union pay model hides the block. Otherwise the new view is pushed into
     * blockSubject before it replaces the stub, so payCancel and errorMessage are already
     * subscribed to it.
     */
    private void initDiscountCardUnionPay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb0a49ac711cdbaf0cd77249cb7a26d7", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb0a49ac711cdbaf0cd77249cb7a26d7", new Class[0], void.class);
        } else if (payOrder.discountCardUnionPay == null) {
            ViewUtils.setVisible(super.findViewById(R.id.discount_card_union_pay_block), false);
        } else {
            DiscountCardUnionPayView unionView = new DiscountCardUnionPayView(activity);
            unionView.setData(payOrder.discountCardUnionPay);
            blockSubject.onNext(unionView);
            LayoutUtils.replaceViewStub(super.findViewById(R.id.discount_card_union_pay_block), unionView);
        }
    }

    /**
     * The same payOrderHeader instance is placed into the stub each time and records a view
     * statistic. A missing city card hides the block.
     */
    private void initSuperVipCardTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "274d290a95f51bba80dde8aee6d9272a", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "274d290a95f51bba80dde8aee6d9272a", new Class[0], void.class);
        } else if (payOrder.cityCard == null) {
            ViewUtils.setVisible(super.findViewById(R.id.super_vip_card_tip_block), false);
        } else {
            payOrderHeader.setData(payOrder.cityCard);
            LayoutUtils.replaceViewStub(super.findViewById(R.id.super_vip_card_tip_block), payOrderHeader);
            MovieStatistics.sendView(CopyWriterManager.getInstance().getCopyWriterStringOr("b_c708vakt", "b_c708vakt"));
        }
    }

    /**
     * The container is hidden when the order has neither card. The margin view shows only when
     * there is no city card.
     */
    private void refreshCardBlocks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15adfba35a625d6b260a22463b66c83f", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15adfba35a625d6b260a22463b66c83f", new Class[0], void.class);
        } else if (payOrder.discountCardUnionPay == null && payOrder.cityCard == null) {
            container.setVisibility(View.GONE);
        } else {
            ViewUtils.setVisible(discountCardMarginView, payOrder.cityCard == null);
            container.setVisibility(View.VISIBLE);
            initSuperVipCardTip();
            initDiscountCardUnionPay();
        }
    }

    /**
     * Each super VIP card click from the header passes through PaySuperVipCardAction.
     */
    @Override
    public rx.Observable<MovieSuperVipCardPay> superVipCard() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64511f6436a5b619e4a63c6f532ec748", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64511f6436a5b619e4a63c6f532ec748", new Class[0], rx.Observable.class) : payOrderHeader.superVipCard().doOnNext(PaySuperVipCardAction.create(this));
    }

    /**
     * The click statistic is sent at once; the pay action waits for login through runIfLoggedIn.
     */
    public static void handleSuperVipCardPay(MoviePayActivity activity, MovieSuperVipCardPay cardInfo) {
        if (PatchProxy.isSupport(new Object[]{activity, cardInfo}, null, changeQuickRedirect, true, "1c91177bc4e6bd2a100dd7f1ee59a5c0", 4611686018427387904L, new Class[]{MoviePayActivity.class, MovieSuperVipCardPay.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, cardInfo}, null, changeQuickRedirect, true, "1c91177bc4e6bd2a100dd7f1ee59a5c0", new Class[]{MoviePayActivity.class, MovieSuperVipCardPay.class}, void.class);
        } else {
            activity.runIfLoggedIn(VipCardPayAction.create(activity, cardInfo));
            MovieStatistics.sendClick(CopyWriterManager.getInstance().getCopyWriterStringOr("b_0opvjlem", "b_0opvjlem"));
        }
    }

    /**
     * Request code 103 makes onActivityResult reprice when the page returns.
     */
    public static void openSuperVipCardLink(MoviePayActivity activity, MovieSuperVipCardPay cardInfo) {
        if (PatchProxy.isSupport(new Object[]{activity, cardInfo}, null, changeQuickRedirect, true, "66a42ba94e1f5ab8da397517d96214a9", 4611686018427387904L, new Class[]{MoviePayActivity.class, MovieSuperVipCardPay.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, cardInfo}, null, changeQuickRedirect, true, "66a42ba94e1f5ab8da397517d96214a9", new Class[]{MoviePayActivity.class, MovieSuperVipCardPay.class}, void.class);
        } else {
            activity.startActivityForResult(MovieRouter.superVipCardPageIntent(cardInfo.link, 2, "orderId", String.valueOf(activity.orderId)), 103);
        }
    }

    /**
     * A logged-out user goes to login, and PayRouteCallback receives the action to run after it.
     */
    private void runIfLoggedIn(rx.functions.Action0 action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, "9f045208c13c39ecdc5be5b8422e1e15", 4611686018427387904L, new Class[]{rx.functions.Action0.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, "9f045208c13c39ecdc5be5b8422e1e15", new Class[]{rx.functions.Action0.class}, void.class);
        } else if (!isLogin()) {
            MovieRouter.login(getActivity(), PayRouteCallback.create(action));
        } else {
            action.call();
        }
    }

    /**
     * Runs the action only for result code 1.
     */
    public static void runIfOk(rx.functions.Action0 action, int resultCode) {
        if (PatchProxy.isSupport(new Object[]{action, new Integer(resultCode)}, null, changeQuickRedirect, true, "64506cd695ccee66120160b04a757bf9", 4611686018427387904L, new Class[]{rx.functions.Action0.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{action, new Integer(resultCode)}, null, changeQuickRedirect, true, "64506cd695ccee66120160b04a757bf9", new Class[]{rx.functions.Action0.class, int.class}, void.class);
        } else if (resultCode == 1) {
            action.call();
        }
    }

    /**
     * Inflates a new phone layout on every call, replaces the stub and rebinds phoneInput. An
     * empty phone leaves the field as inflated.
     */
    public void showPhoneInput(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, "2e2d6f4e9c38cdf34c95faeae2204455", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, "2e2d6f4e9c38cdf34c95faeae2204455", new Class[]{String.class}, void.class);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.movie_view_phone_layout, null);
            LayoutUtils.replaceViewStub(findViewById(R.id.pay_order_phone_block), view);
            phoneInput = (MoviePhoneInputItem) findViewById(R.id.pay_order_phone_block_root);
            if (!TextUtils.isEmpty(phone)) {
                phoneInput.setPhoneNumber(phone);
            }
        }
    }

    /**
     * payOrder.getMigrate() must be non-null. The block shows migration fees and tips only while
     * migrating is true.
     */
    private void bindEndorseView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "192b3c1be268ed7e99808fb8cb916e89", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "192b3c1be268ed7e99808fb8cb916e89", new Class[0], void.class);
        } else {
            ShowEndorseView endorse = (ShowEndorseView) super.findViewById(R.id.movie_pay_order_endorse_root);
            NodePayMigrate migrate = payOrder.getMigrate();
            if (migrate.migrating) {
                endorse.setVisibility(View.VISIBLE);
                endorse.setTitle(CopyWriterManager.getInstance().getString(R.string.movie_title_migrate));
                endorse.setCommissionMoney(migrate.commissionMoney);
                endorse.setSeatCommissionMoney(migrate.seatCommissionMoney);
                endorse.setData(migrate.tip);
            } else {
                endorse.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The order and current deal prices are always bound. Only the true flag reloads the total
     * price.
     */
    public void refreshSubmitBlock(boolean loadSeatProductFromNet) {
        if (PatchProxy.isSupport(new Object[]{new Byte(loadSeatProductFromNet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8a03e7b5ec13f19b77592c92a93e701b", 4611686018427387904L, new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(loadSeatProductFromNet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8a03e7b5ec13f19b77592c92a93e701b", new Class[]{boolean.class}, void.class);
        } else {
            submitBlock.setVisibility(View.VISIBLE);
            submitBlock.bindOrder(payOrder, dealsPrice);
            if (loadSeatProductFromNet) {
                submitBlock.refreshTotalPrice();
            }
        }
    }

    /**
     * Returns "" when there is no deals block or no chosen deals; otherwise the same request list
     * buildPayRequest sends, serialized by Gson.
     */
    public String getDealParamsJson() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c94fbecb2d678a6fb2c03065d1019e62", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c94fbecb2d678a6fb2c03065d1019e62", new Class[0], String.class) : seatDealsBlock == null || MovieChosenDealsParams.getRequestDealParams(seatDealsBlock.getCurrentStateParams()).size() == 0 ? "" : new Gson().toJson(MovieChosenDealsParams.getRequestDealParams(seatDealsBlock.getCurrentStateParams()));
    }

    /**
     * Reprices with statistic value 12 after a deal order has been released.
     */
    public static void onDealOrderRelease(MoviePayActivity activity, MovieDealOrderRelease release) {
        if (PatchProxy.isSupport(new Object[]{activity, release}, null, changeQuickRedirect, true, "76d447d7cc58e8991673a432be2538af", 4611686018427387904L, new Class[]{MoviePayActivity.class, MovieDealOrderRelease.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, release}, null, changeQuickRedirect, true, "76d447d7cc58e8991673a432be2538af", new Class[]{MoviePayActivity.class, MovieDealOrderRelease.class}, void.class);
        } else {
            activity.requestPay(activity.payOrder.isWithDiscountCard(), 12);
        }
    }

    /**
     * At most one release per 400 ms gets through. The filter and map then turn each callback into
     * ReleaseParams.
     */
    @Override
    public rx.Observable<SeatOrderPayPresenter.ReleaseParams> couponUse() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df8366c5c6190154ca076feab8e286a0", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df8366c5c6190154ca076feab8e286a0", new Class[0], rx.Observable.class) : releaseSubject.throttleFirst(400L, TimeUnit.MILLISECONDS).filter(PayActionMapper.create(this)).map(PayResultMapper.create(this));
    }

    /**
     * True only while a pay info with a non-empty sell order id list is stored.
     */
    public static Boolean hasSellOrderIds(MoviePayActivity activity, rx.functions.Action1 callback) {
        return PatchProxy.isSupport(new Object[]{activity, callback}, null, changeQuickRedirect, true, "3a770653b5bf510cd2226563fa9311b8", 4611686018427387904L, new Class[]{MoviePayActivity.class, rx.functions.Action1.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{activity, callback}, null, changeQuickRedirect, true, "3a770653b5bf510cd2226563fa9311b8", new Class[]{MoviePayActivity.class, rx.functions.Action1.class}, Boolean.class) : Boolean.valueOf(activity.payInfo != null && !TextUtils.isEmpty(activity.payInfo.getSellOrderIdListStr()));
    }

    /**
     * Pairs the callback with the stored sell order ids. payInfo must be non-null here.
     */
    public static SeatOrderPayPresenter.ReleaseParams createPriceResult(MoviePayActivity activity, rx.functions.Action1 callback) {
        return PatchProxy.isSupport(new Object[]{activity, callback}, null, changeQuickRedirect, true, "c83553a9975b1975a8140598887d1812", 4611686018427387904L, new Class[]{MoviePayActivity.class, rx.functions.Action1.class}, SeatOrderPayPresenter.ReleaseParams.class) ? (SeatOrderPayPresenter.ReleaseParams) PatchProxy.accessDispatch(new Object[]{activity, callback}, null, changeQuickRedirect, true, "c83553a9975b1975a8140598887d1812", new Class[]{MoviePayActivity.class, rx.functions.Action1.class}, SeatOrderPayPresenter.ReleaseParams.class) : new SeatOrderPayPresenter.ReleaseParams(callback, activity.payInfo.getSellOrderIdListStr());
    }
    public int currentTitleColor;
    public boolean chooseCoupon;
    public long userId;
    private rx.subjects.PublishSubject<DiscountCardUnionPayView> dispatchSubject;
    // Signalled by showCouponDialog once each new dialog is shown: loadData, changeDeal and orderSubmit then subscribe to that dialog.
    public rx.subjects.PublishSubject<Void> couponDialogSubject = rx.subjects.PublishSubject.create();

    /**
     * For each refresh tick, when the new price list has an activity coupon row, its selections
     * become PayInfo, and each one opens a coupon dialog.
     */
    @Override
    public rx.Observable<PayInfo> couponSelect() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0711c5cc263b33b7b98c7c28e740d97c", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0711c5cc263b33b7b98c7c28e740d97c", new Class[0], rx.Observable.class) : this.refreshSubject.filter(v -> { return isCouponBlockShown(this, v); }).<PayInfo>flatMap(v -> (rx.Observable<PayInfo>) couponChanges(this, v)).doOnNext(payInfo -> { showCouponDialog(this, payInfo); });
    }

    public static Boolean isCouponBlockShown(MoviePayActivity payActivity, Void v) {
        return PatchProxy.isSupport(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "582c6a11aef32b1ce0c4bd8e75644833", 4611686018427387904L, new Class[]{MoviePayActivity.class, Void.class}, Boolean.class) ? (Boolean)PatchProxy.accessDispatch(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "582c6a11aef32b1ce0c4bd8e75644833", new Class[]{MoviePayActivity.class, Void.class}, Boolean.class) : Boolean.valueOf(payActivity.discountCardBlock.hasActivityCouponView());
    }

    public static rx.Observable couponChanges(MoviePayActivity payActivity, Void v) {
        return PatchProxy.isSupport(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "2c1d0ad7c6ef06699eff3418e011f908", 4611686018427387904L, new Class[]{MoviePayActivity.class, Void.class}, rx.Observable.class) ? (rx.Observable)PatchProxy.accessDispatch(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "2c1d0ad7c6ef06699eff3418e011f908", new Class[]{MoviePayActivity.class, Void.class}, rx.Observable.class) : payActivity.discountCardBlock.getActivityCouponView().couponSelect().map(coupon -> buildCouponIntent(payActivity, coupon));
    }

    /**
     * payType keeps whatever fillCommonParams leaves. couponCode is overwritten with the deal
     * vouchers from getChosenCoupons, and hasPointCard with the block's selected-coupon state.
     */
    public static PayInfo buildCouponIntent(MoviePayActivity payActivity, MoviePriceActivityAndCoupon coupon) {
        if (PatchProxy.isSupport(new Object[]{payActivity, coupon}, null, changeQuickRedirect, true, "0bcd65d5651512218785cdc65206ff46", 4611686018427387904L, new Class[]{MoviePayActivity.class, MoviePriceActivityAndCoupon.class}, PayInfo.class)) {
            return (PayInfo)PatchProxy.accessDispatch(new Object[]{payActivity, coupon}, null, changeQuickRedirect, true, "0bcd65d5651512218785cdc65206ff46", new Class[]{MoviePayActivity.class, MoviePriceActivityAndCoupon.class}, PayInfo.class);
        }
        PayInfo payInfo = new PayInfo();
        payActivity.fillCommonParams(payInfo);
        payInfo.hasPointCard = payActivity.discountCardBlock.hasSelectedCoupon();
        payInfo.order = payActivity.payOrder;
        payInfo.couponCode = MoviePayOrderService.serializeCoupons(payActivity.getChosenCoupons());
        return payInfo;
    }

    /**
     * Creates a new dialog for the current order every time, shows it, then signals
     * couponDialogSubject so loadData, changeDeal and orderSubmit attach to this dialog.
     */
    public static void showCouponDialog(MoviePayActivity payActivity, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payActivity, payInfo}, null, changeQuickRedirect, true, "c1a01ad8f8497e6e21aeaff60493eb47", 4611686018427387904L, new Class[]{MoviePayActivity.class, PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, payInfo}, null, changeQuickRedirect, true, "c1a01ad8f8497e6e21aeaff60493eb47", new Class[]{MoviePayActivity.class, PayInfo.class}, void.class);
            return;
        }
        payActivity.couponDialog = new com.meituan.android.movie.tradebase.pay.CouponListDialog(payActivity.getActivity(), payInfo.order);
        payActivity.couponDialog.show();
        payActivity.couponDialogSubject.onNext(null);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "coupon");
        MovieStatistics.sendClick(MovieStatistics.getText(payActivity.getContext(), "BID_PAY_SEAT_CLICK_ACTIVITY_COUPON"), hashMap);
    }

    /**
     * Ticks on refreshSubject2 come only from initOrderInfo. Each tick attaches to the deals
     * block, and each resulting change intent is logged.
     */
    @Override
    public rx.Observable<PayInfo> dealSelect() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "705836f1e1a1c0975a4f33715654374c", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "705836f1e1a1c0975a4f33715654374c", new Class[0], rx.Observable.class) : this.refreshSubject2.<PayInfo>flatMap(v -> (rx.Observable<PayInfo>) dealChanges(this, v)).doOnNext(payInfo -> { logDealItemClick(this, payInfo); });
    }

    /**
     * Each change shows progress on the main thread before it becomes a type 4 intent.
     */
    public static rx.Observable dealChanges(MoviePayActivity payActivity, Void v) {
        return PatchProxy.isSupport(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "9495bbba81944917a58224c401a56af5", 4611686018427387904L, new Class[]{MoviePayActivity.class, Void.class}, rx.Observable.class) ? (rx.Observable)PatchProxy.accessDispatch(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "9495bbba81944917a58224c401a56af5", new Class[]{MoviePayActivity.class, Void.class}, rx.Observable.class) : payActivity.seatDealsBlock.payCancel().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(params -> { showDealLoading(payActivity, params); }).map(params -> buildDealChangeIntent(payActivity, params));
    }

    public static void showDealLoading(MoviePayActivity payActivity, MovieChosenDealsParams params) {
        if (PatchProxy.isSupport(new Object[]{payActivity, params}, null, changeQuickRedirect, true, "35295597b4a283a96376b4b1c8e00e06", 4611686018427387904L, new Class[]{MoviePayActivity.class, MovieChosenDealsParams.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, params}, null, changeQuickRedirect, true, "35295597b4a283a96376b4b1c8e00e06", new Class[]{MoviePayActivity.class, MovieChosenDealsParams.class}, void.class);
        } else {
            payActivity.showProgress(CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        }
    }

    /**
     * Type 4 carries the changed deal id, quantity and direction. hasPointCard is true when either
     * the discount card or union pay applies.
     */
    public static PayInfo buildDealChangeIntent(MoviePayActivity payActivity, MovieChosenDealsParams params) {
        if (PatchProxy.isSupport(new Object[]{payActivity, params}, null, changeQuickRedirect, true, "aaa90d37df08e0016178ff92b31a33f2", 4611686018427387904L, new Class[]{MoviePayActivity.class, MovieChosenDealsParams.class}, PayInfo.class)) {
            return (PayInfo)PatchProxy.accessDispatch(new Object[]{payActivity, params}, null, changeQuickRedirect, true, "aaa90d37df08e0016178ff92b31a33f2", new Class[]{MoviePayActivity.class, MovieChosenDealsParams.class}, PayInfo.class);
        }
        PayInfo payInfo = new PayInfo();
        payActivity.fillCommonParams(payInfo);
        payInfo.payType = 4;
        payInfo.plus = params.delta.plus;
        payInfo.hasPointCard = payActivity.payOrder.isWithDiscountCard() || payActivity.payOrder.isDiscountCardUnionPayApply();
        payInfo.dealId = params.delta.dealId;
        payInfo.quantity = params.delta.quantity;
        payInfo.dealsParams = params;
        return payInfo;
    }

    /**
     * The plus flag chooses between the increase and decrease click events for the same deal id.
     */
    public static void logDealItemClick(MoviePayActivity payActivity, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payActivity, payInfo}, null, changeQuickRedirect, true, "10281dc54672688f2bc53e1556577250", 4611686018427387904L, new Class[]{MoviePayActivity.class, PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, payInfo}, null, changeQuickRedirect, true, "10281dc54672688f2bc53e1556577250", new Class[]{MoviePayActivity.class, PayInfo.class}, void.class);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "deal_item");
        hashMap.put("deal_id", payInfo.dealId);
        MovieStatistics.sendClick(payInfo.plus ? MovieStatistics.getText(payActivity.getContext(), "BID_PAY_SEAT_CLICK_DEAL_ITEM_INCREASE") : MovieStatistics.getText(payActivity.getContext(), "BID_PAY_SEAT_CLICK_DEAL_ITEM_DECREASE"), hashMap);
    }

    /**
     * For each refresh tick with a discount card row, that row's check changes become type 0
     * intents.
     */
    @Override
    public rx.Observable<PayInfo> discountCard() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "192207ab898fde4252252855034fbe6f", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "192207ab898fde4252252855034fbe6f", new Class[0], rx.Observable.class) : this.refreshSubject.filter(v -> { return isDiscountCardBlockShown(this, v); }).<PayInfo>flatMap(v -> (rx.Observable<PayInfo>) discountCardChanges(this, v));
    }

    public static Boolean isDiscountCardBlockShown(MoviePayActivity payActivity, Void v) {
        return PatchProxy.isSupport(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "6e72090a7df76438746a2bb056c31d0c", 4611686018427387904L, new Class[]{MoviePayActivity.class, Void.class}, Boolean.class) ? (Boolean)PatchProxy.accessDispatch(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "6e72090a7df76438746a2bb056c31d0c", new Class[]{MoviePayActivity.class, Void.class}, Boolean.class) : Boolean.valueOf(payActivity.discountCardBlock.hasCouponView());
    }

    public static rx.Observable discountCardChanges(MoviePayActivity payActivity, Void v) {
        return PatchProxy.isSupport(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "b8ca0a89e24dface8c0844613032e96b", 4611686018427387904L, new Class[]{MoviePayActivity.class, Void.class}, rx.Observable.class) ? (rx.Observable)PatchProxy.accessDispatch(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "b8ca0a89e24dface8c0844613032e96b", new Class[]{MoviePayActivity.class, Void.class}, rx.Observable.class) : payActivity.discountCardBlock.getCouponView().activity().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(checked -> { showDiscountCardLoading(payActivity, checked); }).map(checked -> buildDiscountCardIntent(payActivity, checked));
    }

    public static void showDiscountCardLoading(MoviePayActivity payActivity, Boolean checked) {
        if (PatchProxy.isSupport(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "48534d7650d5a6b3421cdb46a5c4fa76", 4611686018427387904L, new Class[]{MoviePayActivity.class, Boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "48534d7650d5a6b3421cdb46a5c4fa76", new Class[]{MoviePayActivity.class, Boolean.class}, void.class);
        } else {
            payActivity.showProgress(CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        }
    }

    /**
     * Type 0, with hasPointCard set to the new checked state.
     */
    public static PayInfo buildDiscountCardIntent(MoviePayActivity payActivity, Boolean checked) {
        if (PatchProxy.isSupport(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "741525ec7bf46c46e156c9a892c13670", 4611686018427387904L, new Class[]{MoviePayActivity.class, Boolean.class}, PayInfo.class)) {
            return (PayInfo)PatchProxy.accessDispatch(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "741525ec7bf46c46e156c9a892c13670", new Class[]{MoviePayActivity.class, Boolean.class}, PayInfo.class);
        }
        PayInfo payInfo = new PayInfo();
        payActivity.fillCommonParams(payInfo);
        payInfo.payType = 0;
        payInfo.hasPointCard = checked;
        return payInfo;
    }

    /**
     * Each union pay view's refresh stream yields its checked state, which becomes a type 11
     * intent; showErrorForIntent resets that view when the intent fails.
     */
    @Override
    public rx.Observable<PayInfo> payCancel() {
        // Union pay switches come from every DiscountCardUnionPayView pushed into blockSubject,
        // not from refreshSubject, so they stay independent of the refresh checks. Each resulting
        // PayInfo is logged as a member card switch.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf00468f5ff34194f70ff34df0109451", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf00468f5ff34194f70ff34df0109451", new Class[0], rx.Observable.class) : this.blockSubject.flatMap(DiscountCardUnionPayView::refresh).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(checked -> { showUnionPayLoading(this, checked); }).map(checked -> buildUnionPayIntent(this, checked)).doOnNext(payInfo -> { logMemberCardSwitch(this, payInfo); });
    }

    public static void showUnionPayLoading(MoviePayActivity payActivity, Boolean checked) {
        if (PatchProxy.isSupport(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "af8cf57f1a2a9029a840afb39b4d417a", 4611686018427387904L, new Class[]{MoviePayActivity.class, Boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "af8cf57f1a2a9029a840afb39b4d417a", new Class[]{MoviePayActivity.class, Boolean.class}, void.class);
        } else {
            payActivity.showProgress(CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        }
    }

    /**
     * Type 11, with isOnlinePay set to the union pay switch state.
     */
    public static PayInfo buildUnionPayIntent(MoviePayActivity payActivity, Boolean checked) {
        if (PatchProxy.isSupport(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "b44b811644b308f077d9819d00966e08", 4611686018427387904L, new Class[]{MoviePayActivity.class, Boolean.class}, PayInfo.class)) {
            return (PayInfo)PatchProxy.accessDispatch(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "b44b811644b308f077d9819d00966e08", new Class[]{MoviePayActivity.class, Boolean.class}, PayInfo.class);
        }
        PayInfo payInfo = new PayInfo();
        payActivity.fillCommonParams(payInfo);
        payInfo.payType = 11;
        payInfo.isOnlinePay = checked;
        return payInfo;
    }

    public static void logMemberCardSwitch(MoviePayActivity payActivity, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payActivity, payInfo}, null, changeQuickRedirect, true, "454bf01789a21e398c7ac1e639271f10", 4611686018427387904L, new Class[]{MoviePayActivity.class, PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, payInfo}, null, changeQuickRedirect, true, "454bf01789a21e398c7ac1e639271f10", new Class[]{MoviePayActivity.class, PayInfo.class}, void.class);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "member_card_switch");
        MovieStatistics.sendClick(MovieStatistics.getText(payActivity.getContext(), "BID_PAY_SEAT_CLICK_SWITCH_MEMBER_CARD"), hashMap);
    }

    // Copies the current order state into an outgoing pay intent.
    public void fillCommonParams(PayInfo payInfo) {
        // Needs payOrder and seatDealsBlock to be non-null. payType is not set here, so each
        // caller's own payType wins whether it is set before or after this call.
        if (PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, false, "afaddb4ae006b2a92d6cf5b888040e96", 4611686018427387904L, new Class[]{PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, false, "afaddb4ae006b2a92d6cf5b888040e96", new Class[]{PayInfo.class}, void.class);
            return;
        }
        payInfo.dealList = this.dealList;
        payInfo.order = this.payOrder;
        // userId is given the cinema id, which collectDealParams later reads as "cinema_id".
        payInfo.userId = this.currentCinemaId;
        payInfo.orderId = this.payOrder.getId();
        payInfo.couponCode = MoviePayOrderService.serializeCoupons(getChosenPriceCellCoupons());
        payInfo.isOnlinePay = this.payOrder.isDiscountCardUnionPayApply();
        payInfo.hasDiscountCard = this.payOrder.isWithActivity();
        payInfo.coupons = this.payOrder.getChosenCouponList();
        payInfo.unusableCoupons = getChosenCoupons();
        payInfo.loading = true;
        payInfo.dealsParams = new MovieChosenDealsParams(this.seatDealsBlock.getCurrentStateParams(), null);
        payInfo.hasPointCard = this.payOrder.isWithDiscountCard();
    }

    /**
     * Returns the deal price cell's chosen vouchers, or a new empty list when there is no price or
     * no such cell.
     */
    public List<MovieDrarevelCoupon> getChosenCoupons() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2719731bfaae599a59b690b5e856e8ee", 4611686018427387904L, new Class[0], List.class) ? (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2719731bfaae599a59b690b5e856e8ee", new Class[0], List.class) : (this.dealsPrice == null || !this.dealsPrice.isExistMovieDealPriceCellItemModel()) ? new ArrayList<>() : this.dealsPrice.getMovieDealPriceCellItemModel().chosenVoucher;
    }

    // Links of the price list's guide discount card row, merged with the union pay view's links.
    @Override
    public rx.Observable<String> errorMessage() {
        // Links come from two sources: the guide discount card row, checked on each refresh via
        // hasGuideDiscountCardView, and the taps of every union pay view sent through
        // blockSubject. Each link opens the member card page after the main-thread scheduler
        // call in the chain.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccf61d523468be08e00ae67b23464ade", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccf61d523468be08e00ae67b23464ade", new Class[0], rx.Observable.class) : this.refreshSubject.filter(v -> { return isTextInputBlockShown(this, v); }).<String>flatMap(v -> (rx.Observable<String>) textInputChanges(this, v)).mergeWith(this.blockSubject.flatMap(DiscountCardUnionPayView::errorMessage)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(PayStringCall.create(this));
    }

    /**
     * Filters refresh ticks down to price lists that contain a guide discount card row.
     */
    public static Boolean isTextInputBlockShown(MoviePayActivity payActivity, Void v) {
        return PatchProxy.isSupport(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "0955e8cc0d92ecfee82a5baf9fa8a074", 4611686018427387904L, new Class[]{MoviePayActivity.class, Void.class}, Boolean.class) ? (Boolean)PatchProxy.accessDispatch(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "0955e8cc0d92ecfee82a5baf9fa8a074", new Class[]{MoviePayActivity.class, Void.class}, Boolean.class) : Boolean.valueOf(payActivity.discountCardBlock.hasGuideDiscountCardView());
    }

    /**
     * Takes the link stream of the guide discount card row; the caller only reaches it after the
     * block-shown check.
     */
    public static rx.Observable textInputChanges(MoviePayActivity payActivity, Void v) {
        return PatchProxy.isSupport(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "7e7db759be7e52d74841d27766d39225", 4611686018427387904L, new Class[]{MoviePayActivity.class, Void.class}, rx.Observable.class) ? (rx.Observable)PatchProxy.accessDispatch(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "7e7db759be7e52d74841d27766d39225", new Class[]{MoviePayActivity.class, Void.class}, rx.Observable.class) : payActivity.discountCardBlock.getGuideDiscountCardView().errorMessage();
    }
    public double totalPrice;
    public boolean isOrderTimeout;

    /**
     * Counts down once per second on the main thread, writes minutes and seconds into its view,
     * and shows a timeout dialog when the count reaches zero. That dialog finishes the host when
     * dismissed.
     */
    public class CountDownHelper {
        public static ChangeQuickRedirect quickRedirect;
        private Subscription countDownSubscription;
        private Subscriber<Long> countDownSubscriber;
        private TextView timeView;

        public CountDownHelper(TextView textView) {
            if (PatchProxy.isSupport(new Object[] {MoviePayActivity.this, textView}, this,
                    quickRedirect, false, "7bb5697cb385b22c8bcc1449e0d9d80b",
                    6917529027641081856L,
                    new Class[] {MoviePayActivity.class, TextView.class}, void.class)) {
                PatchProxy.accessDispatch(
                        new Object[] {MoviePayActivity.this, textView}, this, quickRedirect, false,
                        "7bb5697cb385b22c8bcc1449e0d9d80b",
                        new Class[] {MoviePayActivity.class, TextView.class}, void.class);
            } else {
                // A single subscriber is created per helper and passed to every startCountDown.
                this.countDownSubscriber =
                        new Subscriber<Long>() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void onNext(Long remaining) {
                                updateText(remaining);
                            }

                            // Fires when takeWhile stops at zero: the order is marked as timed out
                            // and the timeout dialog is shown.
                            @Override
                            public void onCompleted() {
                                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                                        "17ef8eed256b6cb32bc62147d0b0f042",
                                        4611686018427387904L, new Class[0], void.class)) {
                                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                                            "17ef8eed256b6cb32bc62147d0b0f042", new Class[0], void.class);
                                } else {
                                    MoviePayActivity.this.isOrderTimeout = true;
                                    CountDownHelper.this.showTimeout();
                                }
                            }

                            // An error in the timer stops the countdown and marks the order as
                            // timed out.
                            @Override
                            public void onError(Throwable error) {
                                if (PatchProxy.isSupport(new Object[]{error}, this, quickRedirect, false,
                                        "1f5c0cf63926668f1565c0ab36a4ad44",
                                        4611686018427387904L, new Class[]{Throwable.class},
                                        void.class)) {
                                    PatchProxy.accessDispatch(new Object[]{error}, this, quickRedirect, false,
                                            "1f5c0cf63926668f1565c0ab36a4ad44", new Class[]{Throwable.class},
                                            void.class);
                                } else {
                                    CountDownHelper.this.cancelCountDown();
                                }
                            }

                            public void updateText(Long remaining) {
                                if (PatchProxy.isSupport(new Object[]{remaining}, this, quickRedirect, false,
                                        "dd1be014bf3481db7c4480984c6eb0a1",
                                        4611686018427387904L, new Class[]{Long.class}, void.class)) {
                                    PatchProxy.accessDispatch(new Object[]{remaining}, this, quickRedirect, false,
                                            "dd1be014bf3481db7c4480984c6eb0a1", new Class[]{Long.class},
                                            void.class);
                                    return;
                                }
                                int movie_seat_order_normal_count_down =
                                        R.string.movie_seat_order_normal_count_down;
                                // Example: 125 seconds give minutes 2 and seconds 5, each passed
                                // through StringUtils.formatPaddedInt into the count-down string.
                                int minutes = (int) (remaining.longValue() / 60);
                                int seconds = (int) (remaining.longValue() % 60);
                                CountDownHelper.this.timeView.setText(
                                        CopyWriterManager.getInstance()
                                                .getFormattedString(
                                                        movie_seat_order_normal_count_down,
                                                        StringUtils.formatPaddedInt(minutes),
                                                        StringUtils.formatPaddedInt(seconds)));
                            }
                        };
                this.timeView = textView;
            }
        }

        /**
         * Any running countdown is dropped first. Zero or fewer seconds show the timeout at once
         * without starting a timer.
         */
        public void startCountDown(long remainingSeconds) {
            if (PatchProxy.isSupport(new Object[] {new Long(remainingSeconds)}, this, quickRedirect, false,
                    "7032ae6047b3cec0865d1a2696a8ba11",
                    4611686018427387904L, new Class[] {long.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[] {new Long(remainingSeconds)}, this, quickRedirect, false,
                        "7032ae6047b3cec0865d1a2696a8ba11", new Class[] {long.class}, void.class);
                return;
            }
            if (this.countDownSubscription != null) {
                this.countDownSubscription.unsubscribe();
            }
            MoviePayActivity.this.isOrderTimeout = remainingSeconds <= 0;
            if (MoviePayActivity.this.isOrderTimeout) {
                showTimeout();
            } else {
                // Tick every second and emit the seconds left until none remain.
                this.countDownSubscription =
                        Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                                .map(elapsed -> subtractTime(remainingSeconds, elapsed))
                                .takeWhile(left -> isTimeLeft(left))
                                .onBackpressureDrop()
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this.countDownSubscriber);
            }
        }

        /**
         * Stopping counts as a timeout for isOrderTimeout, even when time remains.
         */
        public void cancelCountDown() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                    "7e14f0bd4a437508c2f8e6ff81ae24a6",
                    4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                        "7e14f0bd4a437508c2f8e6ff81ae24a6", new Class[0], void.class);
                return;
            }
            MoviePayActivity.this.isOrderTimeout = true;
            if (this.countDownSubscription != null) {
                this.countDownSubscription.unsubscribe();
            }
        }

        /**
         * Does nothing once the host is finishing. Otherwise the timeout text replaces the count,
         * and dismissing the dialog in any way finishes the host.
         */
        private void showTimeout() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                    "34fe0df095fa893cd7aed6bf091d0f32",
                    4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                        "34fe0df095fa893cd7aed6bf091d0f32", new Class[0], void.class);
                return;
            }
            Activity activity = MoviePayActivity.this.getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            this.timeView.setText(
                    CopyWriterManager.getInstance().getString(R.string.movie_seat_order_timeout));
            new AlertDialog.Builder(activity)
                    .setTitle(CopyWriterManager.getInstance().getString(R.string.movie_tip))
                    .setMessage(CopyWriterManager.getInstance().getString(R.string.movie_seat_pay_timeout))
                    .setOnDismissListener(dialog -> finishActivity(activity, dialog))
                    .setPositiveButton(
                            CopyWriterManager.getInstance().getString(R.string.movie_confirm),
                            (dialog, which) -> dismissDialog(dialog, which))
                    .create()
                    .show();
        }

        public static void finishActivity(Activity activity, DialogInterface dialogInterface) {
            if (PatchProxy.isSupport(
                    new Object[] {activity, dialogInterface},
                    null,
                    quickRedirect,
                    true,
                    "9ae4e24da37cf9f3bff572fa0091c8c3",
                    4611686018427387904L,
                    new Class[] {Activity.class, DialogInterface.class},
                    void.class)) {
                PatchProxy.accessDispatch(
                        new Object[] {activity, dialogInterface},
                        null,
                        quickRedirect,
                        true,
                        "9ae4e24da37cf9f3bff572fa0091c8c3",
                        new Class[] {Activity.class, DialogInterface.class},
                        void.class);
            } else {
                activity.finish();
            }
        }

        /**
         * Remaining seconds for a tick: total minus elapsed ticks, for example 3 − 1 = 2.
         */
        public static Long subtractTime(long total, Long elapsed) {
            return PatchProxy.isSupport(
                            new Object[] {new Long(total), elapsed},
                            null,
                            quickRedirect,
                            true,
                            "5b753afa4c71cfa6e88d761ce63aa999",
                            4611686018427387904L,
                            new Class[] {long.class, Long.class},
                            Long.class)
                    ? (Long)
                            PatchProxy.accessDispatch(
                                    new Object[] {new Long(total), elapsed},
                                    null,
                                    quickRedirect,
                                    true,
                                    "5b753afa4c71cfa6e88d761ce63aa999",
                                    new Class[] {long.class, Long.class},
                                    Long.class)
                    : Long.valueOf(total - elapsed.longValue());
        }

        /**
         * True while remaining is positive, so takeWhile stops at 0.
         */
        public static Boolean isTimeLeft(Long remaining) {
            return PatchProxy.isSupport(
                            new Object[] {remaining},
                            null,
                            quickRedirect,
                            true,
                            "90ef38eae429f5f93e8f0449c568e0d0",
                            4611686018427387904L,
                            new Class[] {Long.class},
                            Boolean.class)
                    ? (Boolean)
                            PatchProxy.accessDispatch(
                                    new Object[] {remaining},
                                    null,
                                    quickRedirect,
                                    true,
                                    "90ef38eae429f5f93e8f0449c568e0d0",
                                    new Class[] {Long.class},
                                    Boolean.class)
                    : Boolean.valueOf(remaining.longValue() > 0);
        }

        /**
         * Positive button of the timeout dialog. Dismissing it triggers the finish handler.
         */
        public static void dismissDialog(DialogInterface dialogInterface, int which) {
            if (PatchProxy.isSupport(
                    new Object[] {dialogInterface, new Integer(which)},
                    null,
                    quickRedirect,
                    true,
                    "c8e4a9a0daeb9e0abf0f9520e1d1b404",
                    4611686018427387904L,
                    new Class[] {DialogInterface.class, int.class},
                    void.class)) {
                PatchProxy.accessDispatch(
                        new Object[] {dialogInterface, new Integer(which)},
                        null,
                        quickRedirect,
                        true,
                        "c8e4a9a0daeb9e0abf0f9520e1d1b404",
                        new Class[] {DialogInterface.class, int.class},
                        void.class);
            } else {
                dialogInterface.dismiss();
            }
        }
    }

    /**
     * Reads the deal id and the cinema id that fillCommonParams stores in userId into a local map.
     */
    public static void collectDealParams(PayInfo payInfo) {
        if (PatchProxy.isSupport(
                new Object[] {payInfo},
                null,
                quickRedirect,
                true,
                "b76b879dabbcae1f3e3da04ed189692b",
                4611686018427387904L,
                new Class[] {PayInfo.class},
                void.class)) {
            PatchProxy.accessDispatch(
                    new Object[] {payInfo},
                    null,
                    quickRedirect,
                    true,
                    "b76b879dabbcae1f3e3da04ed189692b",
                    new Class[] {PayInfo.class},
                    void.class);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("deal_id", payInfo.dealId);
        hashMap.put("cinema_id", payInfo.userId);
    }

    /**
     * The host's class is used as the tag when showError logs through CodeLogger.
     */
    @Override
    public Class getHostClass() {
        return PatchProxy.isSupport(
                        new Object[0],
                        this,
                        quickRedirect,
                        false,
                        "b3eb383ee0fe10bc652ae268d5014bee",
                        4611686018427387904L,
                        new Class[0],
                        Class.class)
                ? (Class)
                        PatchProxy.accessDispatch(
                                new Object[0],
                                this,
                                quickRedirect,
                                false,
                                "b3eb383ee0fe10bc652ae268d5014bee",
                                new Class[0],
                                Class.class)
                : getActivity().getClass();
    }

    /**
     * Callback from the deal selection dialog. The display takes the confirmed prices in mode 1
     * first, then the order is repriced with statistic value -1.
     */
    @Override
    public void onDealsConfirmed(
            MovieChosenDealsParams movieChosenDealsParams, MoviePayOrderDealsPrice moviePayOrderDealsPrice) {
        if (PatchProxy.isSupport(
                new Object[] {movieChosenDealsParams, moviePayOrderDealsPrice},
                this,
                quickRedirect,
                false,
                "3369c71cf68e323aeceaa83a0387cafb",
                4611686018427387904L,
                new Class[] {MovieChosenDealsParams.class, MoviePayOrderDealsPrice.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] {movieChosenDealsParams, moviePayOrderDealsPrice},
                    this,
                    quickRedirect,
                    false,
                    "3369c71cf68e323aeceaa83a0387cafb",
                    new Class[] {MovieChosenDealsParams.class, MoviePayOrderDealsPrice.class},
                    Void.TYPE);
        } else {
            updatePriceDisplay(
                    moviePayOrderDealsPrice, movieChosenDealsParams.genNextStateDealChosenParams(), 1);
            requestPay(this.payOrder.isWithDiscountCard(), -1);
        }
    }

    @Override
    public void onDealsClosed(MovieDealList movieDealList) {}

    /**
     * couponDialog must already exist; showCouponDialog creates it before signalling.
     */
    public static Observable toCouponChanges(MoviePayActivity moviePayActivity, Void ignored) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, ignored},
                null,
                quickRedirect,
                true,
                "e01149c738e85b700614c4d9d3bd3199",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, Void.class},
                Observable.class)) {
            return (Observable)
                    PatchProxy.accessDispatch(
                            new Object[] {moviePayActivity, ignored},
                            null,
                            quickRedirect,
                            true,
                            "e01149c738e85b700614c4d9d3bd3199",
                            new Class[] {MoviePayActivity.class, Void.class},
                            Observable.class);
        }
        return moviePayActivity.couponDialog.observeCoupons();
    }

    /**
     * A chosen coupon list from the current dialog becomes a type 2 intent, shown with progress on
     * the main thread.
     */
    @Override
    public Observable<PayInfo> loadData() {
        if (PatchProxy.isSupport(
                new Object[0],
                this,
                quickRedirect,
                false,
                "54c095ff1ff0b1c6041675afa3e9b47d",
                4611686018427387904L,
                new Class[0],
                Observable.class)) {
            return (Observable)
                    PatchProxy.accessDispatch(
                            new Object[0],
                            this,
                            quickRedirect,
                            false,
                            "54c095ff1ff0b1c6041675afa3e9b47d",
                            new Class[0],
                            Observable.class);
        }
        // Each dialog that showCouponDialog shows is subscribed once it is shown.
        return this.couponDialogSubject
                .flatMap(ignored -> toCouponChanges(this, ignored))
                .map(list -> createCouponIntent(this, (List) list))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(payInfo -> showCouponLoading(this, (PayInfo) payInfo));
    }

    /**
     * Coupon intent: the common fields come first, then pay type 2 with the chosen coupons.
     * payType is set after fillCommonParams so that the value set here is the one kept.
     */
    public static PayInfo createCouponIntent(MoviePayActivity moviePayActivity, List list) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, list},
                null,
                quickRedirect,
                true,
                "9a6eb014d2f382a73f99446ef0655bbe",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, List.class},
                PayInfo.class)) {
            return (PayInfo)
                    PatchProxy.accessDispatch(
                            new Object[] {moviePayActivity, list},
                            null,
                            quickRedirect,
                            true,
                            "9a6eb014d2f382a73f99446ef0655bbe",
                            new Class[] {MoviePayActivity.class, List.class},
                            PayInfo.class);
        }
        PayInfo payInfo = new PayInfo();
        // fillCommonParams does not set payType, so 2 stays, and coupons replaces the order's
        // chosen list with the dialog's list.
        moviePayActivity.fillCommonParams(payInfo);
        payInfo.payType = 2;
        payInfo.coupons = list;
        return payInfo;
    }

    /**
     * Loading indicator for coupon list intents.
     */
    public static void showCouponLoading(MoviePayActivity moviePayActivity, PayInfo payInfo) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, payInfo},
                null,
                quickRedirect,
                true,
                "f656b42149a133438c327c6162ef14ef",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, PayInfo.class},
                void.class)) {
            PatchProxy.accessDispatch(
                    new Object[] {moviePayActivity, payInfo},
                    null,
                    quickRedirect,
                    true,
                    "f656b42149a133438c327c6162ef14ef",
                    new Class[] {MoviePayActivity.class, PayInfo.class},
                    void.class);
        } else {
            moviePayActivity.showProgress(
                    CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        }
    }

    /**
     * Stream of the dialog's selectable toggles, used by changeDeal.
     */
    public static Observable toDiscountCardChanges(MoviePayActivity moviePayActivity, Void ignored) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, ignored},
                null,
                quickRedirect,
                true,
                "f3ba581603d24694e4f52df70aff7f10",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, Void.class},
                Observable.class)) {
            return (Observable)
                    PatchProxy.accessDispatch(
                            new Object[] {moviePayActivity, ignored},
                            null,
                            quickRedirect,
                            true,
                            "f3ba581603d24694e4f52df70aff7f10",
                            new Class[] {MoviePayActivity.class, Void.class},
                            Observable.class);
        }
        return moviePayActivity.couponDialog.observeSelectable();
    }

    /**
     * Each toggle in the current coupon dialog becomes a type 1 intent, which showErrorForIntent
     * answers by refreshing the open dialog.
     */
    @Override
    public Observable<PayInfo> changeDeal() {
        if (PatchProxy.isSupport(
                new Object[0],
                this,
                quickRedirect,
                false,
                "bcb675ef663b1ca0c8d303fe07111d72",
                4611686018427387904L,
                new Class[0],
                Observable.class)) {
            return (Observable)
                    PatchProxy.accessDispatch(
                            new Object[0],
                            this,
                            quickRedirect,
                            false,
                            "bcb675ef663b1ca0c8d303fe07111d72",
                            new Class[0],
                            Observable.class);
        }
        return this.couponDialogSubject
                .flatMap(ignored -> toDiscountCardChanges(this, ignored))
                .map(checked -> createDiscountCardIntent(this, (Boolean) checked))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(payInfo -> showDiscountCardLoading(this, (PayInfo) payInfo));
    }

    /**
     * Discount card intent: payType 1 is set before fillCommonParams, so whatever fillCommonParams
     * writes takes precedence over this value. A null Boolean is passed through as it is.
     */
    public static PayInfo createDiscountCardIntent(MoviePayActivity moviePayActivity, Boolean bool) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, bool},
                null,
                quickRedirect,
                true,
                "debb70663c818f44059dc73bdc36807c",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, Boolean.class},
                PayInfo.class)) {
            return (PayInfo)
                    PatchProxy.accessDispatch(
                            new Object[] {moviePayActivity, bool},
                            null,
                            quickRedirect,
                            true,
                            "debb70663c818f44059dc73bdc36807c",
                            new Class[] {MoviePayActivity.class, Boolean.class},
                            PayInfo.class);
        }
        // fillCommonParams leaves payType alone, so 1 is kept. The hasDiscountCard value that
        // fillCommonParams copies from the order is replaced by the toggle state.
        PayInfo payInfo = new PayInfo();
        payInfo.payType = 1;
        moviePayActivity.fillCommonParams(payInfo);
        payInfo.hasDiscountCard = bool;
        return payInfo;
    }

    /**
     * Loading indicator for coupon dialog toggle intents.
     */
    public static void showDiscountCardLoading(MoviePayActivity moviePayActivity, PayInfo payInfo) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, payInfo},
                null,
                quickRedirect,
                true,
                "64ba825ac21b02c8d3ce11ac5d4c52c0",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, PayInfo.class},
                void.class)) {
            PatchProxy.accessDispatch(
                    new Object[] {moviePayActivity, payInfo},
                    null,
                    quickRedirect,
                    true,
                    "64ba825ac21b02c8d3ce11ac5d4c52c0",
                    new Class[] {MoviePayActivity.class, PayInfo.class},
                    void.class);
        } else {
            moviePayActivity.showProgress(
                    CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        }
    }

    /**
     * Stream of the dialog's close clicks, used by orderSubmit.
     */
    public static Observable toConfirmClicks(MoviePayActivity moviePayActivity, Void ignored) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, ignored},
                null,
                quickRedirect,
                true,
                "fe2ef8acaa6366a3581601a5785d5dc4",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, Void.class},
                Observable.class)) {
            return (Observable)
                    PatchProxy.accessDispatch(
                            new Object[] {moviePayActivity, ignored},
                            null,
                            quickRedirect,
                            true,
                            "fe2ef8acaa6366a3581601a5785d5dc4",
                            new Class[] {MoviePayActivity.class, Void.class},
                            Observable.class);
        }
        return moviePayActivity.couponDialog.observeClose();
    }

    /**
     * Each close of the current coupon dialog becomes a type 2 intent, whose coupons stay as
     * fillCommonParams copied them from the order.
     */
    @Override
    public Observable<PayInfo> orderSubmit() {
        if (PatchProxy.isSupport(
                new Object[0],
                this,
                quickRedirect,
                false,
                "77d1bf39a76d7e34c71ab60a2956694d",
                4611686018427387904L,
                new Class[0],
                Observable.class)) {
            return (Observable)
                    PatchProxy.accessDispatch(
                            new Object[0],
                            this,
                            quickRedirect,
                            false,
                            "77d1bf39a76d7e34c71ab60a2956694d",
                            new Class[0],
                            Observable.class);
        }
        return this.couponDialogSubject
                .flatMap(ignored -> toConfirmClicks(this, ignored))
                .map(click -> createConfirmIntent(this, (Void) click))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(payInfo -> showConfirmLoading(this, (PayInfo) payInfo));
    }

    /**
     * Type 2 without its own coupon list, so the order's chosen coupons are sent.
     */
    public static PayInfo createConfirmIntent(MoviePayActivity moviePayActivity, Void ignored) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, ignored},
                null,
                quickRedirect,
                true,
                "b8ce341cbb182495af401affa38fa7cf",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, Void.class},
                PayInfo.class)) {
            return (PayInfo)
                    PatchProxy.accessDispatch(
                            new Object[] {moviePayActivity, ignored},
                            null,
                            quickRedirect,
                            true,
                            "b8ce341cbb182495af401affa38fa7cf",
                            new Class[] {MoviePayActivity.class, Void.class},
                            PayInfo.class);
        }
        PayInfo payInfo = new PayInfo();
        moviePayActivity.fillCommonParams(payInfo);
        payInfo.payType = 2;
        return payInfo;
    }

    /**
     * Loading indicator for coupon dialog close intents.
     */
    public static void showConfirmLoading(MoviePayActivity moviePayActivity, PayInfo payInfo) {
        if (PatchProxy.isSupport(
                new Object[] {moviePayActivity, payInfo},
                null,
                quickRedirect,
                true,
                "94b5d07b0b4679f7682394fa855b4b97",
                4611686018427387904L,
                new Class[] {MoviePayActivity.class, PayInfo.class},
                void.class)) {
            PatchProxy.accessDispatch(
                    new Object[] {moviePayActivity, payInfo},
                    null,
                    quickRedirect,
                    true,
                    "94b5d07b0b4679f7682394fa855b4b97",
                    new Class[] {MoviePayActivity.class, PayInfo.class},
                    void.class);
        } else {
            moviePayActivity.showProgress(
                    CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        }
    }

    // Superclass entry points kept reachable for patch code.
    private void super$hideProgress() {
        super.hideProgress();
    }

    private void super$showProgress(String message) {
        super.showProgress(message);
    }
}

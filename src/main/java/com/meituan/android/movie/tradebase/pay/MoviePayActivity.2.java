package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.pay.intent.ConfirmIntent;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.presenter.PayPresenter2;
import com.meituan.android.movie.tradebase.pay.view.MoviePaySeatDealsBlock;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.show.intent.Pair2;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.concurrent.TimeUnit;

public class MoviePayActivity extends ActivityDelegate<MovieBaseView> implements PayView3, ConfirmIntent<MoviePayOrderService.MoviePayParams>, DealSelectionDialog.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NestedScrollView scrollView;
    public TextView countDownView;
    public AppCompatActivity activity2;
    public int titleTextColorExpand;
    public int titleTextColorCollapse;
    public int countDownIconColorExpand;
    public int countDownIconColorCollapse;
    public int statusBarColorExpand;
    public int statusBarColorCollapse;
    public int toolbarColorExpand;
    public int toolbarColorCollapse;
    public int homeIconColorExpand;
    public int homeIconColorCollapse;
    public Drawable homeAsUpDrawable;
    private String pointCardCode;
    private boolean withDiscountCard;
    private boolean countDownShown;
    private PopupWindow countDownPopup;
    private CountDownHelper countDownHelper;
    public double discountAmount;
    public double payAmount;
    public MoviePayOrder payOrder;
    public PayPresenter2 presenter;
    public MoviePhoneInputItem phoneInputItem;
    public MoviePaySeatDealsBlock seatDealsBlock;
    public long orderId;
    public MovieDealList dealList;
    public String extraText;
    public MoviePayInfoBase payInfo;
    private float dealTotal;
    private boolean dealsSelected;
    public rx.subjects.c<PayPresenter2.OrderRequest> orderRequestSubject;
    private rx.subjects.b<Boolean> boolSubject;
    public rx.subscriptions.b subscriptions;
    private long stopPayTimeInFuture;
    public rx.j<Long> countDownSubscriber;
    public rx.subjects.b<rx.functions.b<MovieDealOrderRelease>> releaseSubject;

    public static void onRetry(MoviePayActivity payActivity, MovieLoadingLayoutBase loadingLayout) {
        if (PatchProxy.isSupport(new Object[]{payActivity, loadingLayout}, null, changeQuickRedirect, true, "644517a95f81e4d8721c2b1c3cad9a6b", 4611686018427387904L, new Class[]{MoviePayActivity.class, MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, loadingLayout}, null, changeQuickRedirect, true, "644517a95f81e4d8721c2b1c3cad9a6b", new Class[]{MoviePayActivity.class, MovieLoadingLayoutBase.class}, Void.TYPE);
            return;
        }
        // A retry re-sends the current state through orderRequestSubject, the same path as any
        // other order request.
        payActivity.orderRequestSubject.onNext(payActivity.buildPayState());
    }

    public static void onPayError(MoviePayActivity payActivity, Pair2 errorPair) {
        if (PatchProxy.isSupport(new Object[]{payActivity, errorPair}, null, changeQuickRedirect, true, "613285b1282c422f0f25bf60fcc4bbcb", 4611686018427387904L, new Class[]{MoviePayActivity.class, Pair2.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, errorPair}, null, changeQuickRedirect, true, "613285b1282c422f0f25bf60fcc4bbcb", new Class[]{MoviePayActivity.class, Pair2.class}, Void.TYPE);
            return;
        }
        // Pair2 carries the Throwable first and an Integer code second. Other types would fail on
        // the casts.
        payActivity.handlePayError((Throwable) errorPair.first, ((Integer) errorPair.second).intValue());
    }

    private void subscribeDiscountCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "345ddbe8b4cc9ae22b3d276c0ee7d686", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "345ddbe8b4cc9ae22b3d276c0ee7d686", new Class[0], Void.TYPE);
            return;
        }
        // Each emission first updates the sticky withDiscountCard flag. The debounce then keeps
        // only the last value from a 200 ms burst, so quick successive results send one pay
        // request instead of several. The result is delivered on the Android main thread because
        // requestPay touches the UI. Errors go to a handler from rx.functions.e.a(), so the
        // subscription does not rely on a missing onError.
        this.boolSubject.e(fromResult -> resolveWithDiscountCard(this, fromResult)).b(200L, TimeUnit.MILLISECONDS).a(rx.android.schedulers.a.a()).a(withCard -> onDiscountCardChanged(this, withCard), rx.functions.e.a());
    }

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

    public static void onDiscountCardChanged(MoviePayActivity payActivity, Boolean withCard) {
        if (PatchProxy.isSupport(new Object[]{payActivity, withCard}, null, changeQuickRedirect, true, "5502724d099cd37f23e11980aff35708", 4611686018427387904L, new Class[]{MoviePayActivity.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, withCard}, null, changeQuickRedirect, true, "5502724d099cd37f23e11980aff35708", new Class[]{MoviePayActivity.class, Boolean.class}, Void.TYPE);
            return;
        }
        // A discount-card change always re-prices with code 0.
        payActivity.requestPay(withCard.booleanValue(), 0);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "2e12bd4e2548091e8364c76eb79f88bd", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "2e12bd4e2548091e8364c76eb79f88bd", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        // Returning false hides the menu until an order is loaded. The countdown needs the order's
        // pay-left seconds.
        if (this.payOrder == null) {
            return false;
        }
        this.activity.getMenuInflater().inflate(R.menu.movie_pay_order, menu);
        MenuItem findItem = menu.findItem(R.id.count_down);
        this.countDownView = (TextView) LayoutInflater.from(this.activity).inflate(R.layout.movie_menu_countdown, null);
        findItem.setActionView(this.countDownView);
        long payLeftSecond;
        // A positive deadline means the countdown already started, for example before the menu was
        // rebuilt. The remaining time is then taken from that fixed deadline, so rebuilding the
        // menu does not restart the clock from the server value. Integer division drops the
        // partial second: 12,900 ms left shows as 12.
        if (this.stopPayTimeInFuture > 0) {
            payLeftSecond = (this.stopPayTimeInFuture - SystemClock.elapsedRealtime()) / 1000;
        } else {
            payLeftSecond = this.payOrder.getOrder().getPayLeftSecond();
            // The deadline is stored on the elapsedRealtime clock, which keeps counting while the
            // device sleeps and is not changed when the user edits the wall clock. For example,
            // 900 seconds left at elapsedRealtime 50,000 ms gives a deadline of 950,000 ms.
            this.stopPayTimeInFuture = SystemClock.elapsedRealtime() + (1000 * payLeftSecond);
        }
        updateCountDown(payLeftSecond);
        if (isCountDownShown()) {
            showCountDownPopup();
            return true;
        }
        return true;
    }

    private void updateCountDown(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "2b62eadda78e820fa28afee7b495ad35", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "2b62eadda78e820fa28afee7b495ad35", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // The helper is created once and reused, so later calls restart the same countdown on the
        // same view. A new countDownView made in a later menu build is not picked up.
        if (this.countDownHelper == null) {
            this.countDownHelper = new CountDownHelper(this.countDownView);
        }
        this.countDownHelper.startCountDown(j);
    }

    private void loadThemeColors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db159857c3be1606f4088a2461d5dc81", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db159857c3be1606f4088a2461d5dc81", new Class[0], Void.TYPE);
            return;
        }
        // The indexes passed to getColor and getDrawable below follow the order of this attribute
        // array. Reordering the array without changing them reads the wrong attribute.
        TypedArray obtainStyledAttributes = this.activity.getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary, R.attr.movieHomeAsUpIndicator, R.attr.movieCountDownIconColorExpand, R.attr.movieCountDownIconColorCollapse, R.attr.movieHomeIconColorExpand, R.attr.movieHomeIconColorCollapse, R.attr.movieTitleTextColorCollapse});
        int primaryColor = obtainStyledAttributes.getColor(0, ContextCompat.getColor(this.activity, R.color.movie_color_fff5f5f5));
        // In the expanded state, the status bar, toolbar and title all share one fixed color. The
        // collapsed state uses theme values.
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
        // android.R.attr.statusBarColor exists only from API 21. Below that, and as the fallback,
        // opaque black (-16777216, 0xFF000000) is used.
        if (Build.VERSION.SDK_INT >= 21) {
            TypedArray obtainStyledAttributes2 = this.activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.statusBarColor});
            this.statusBarColorCollapse = obtainStyledAttributes2.getColor(0, -16777216);
            obtainStyledAttributes2.recycle();
        } else {
            this.statusBarColorCollapse = -16777216;
        }
        // The drawable is wrapped for tinting and mutated, so tinting it does not change the
        // shared drawable that other users of the same resource get. It is read before recycle,
        // since the TypedArray cannot be used after that.
        this.homeAsUpDrawable = android.support.v4.graphics.drawable.a.g(obtainStyledAttributes.getDrawable(1)).mutate();
        obtainStyledAttributes.recycle();
    }

    private boolean isCountDownShown() {
        return this.countDownShown;
    }

    private void showCountDownPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc02a90c981d2e44f5cff71f053169c5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc02a90c981d2e44f5cff71f053169c5", new Class[0], Void.TYPE);
            return;
        }
        Rect rect = new Rect();
        this.activity2.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int dpToPx = TradeUtils.dpToPx(this.activity, 5.0f);
        // The y offset places the popup just below the action bar: the top of the visible frame
        // plus the bar height, minus 4 twice.
        int b = ((rect.top + this.activity2.getSupportActionBar().b()) - 4) - 4;
        // -2 is WRAP_CONTENT for both width and height. A non-null background is set below so the
        // popup can be dismissed by a touch outside it.
        this.countDownPopup = new PopupWindow(-2, -2);
        this.countDownPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        this.countDownPopup.setContentView(View.inflate(this.activity2, R.layout.movie_popup_countdown, null));
        this.countDownPopup.setBackgroundDrawable(new BitmapDrawable());
        // The popup is built first, but it is only shown while the activity is alive. Showing a
        // window for a finishing activity can throw a bad-token error.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Gravity 53 is TOP | RIGHT, so dpToPx is a 5 dp inset from the right edge.
        this.countDownPopup.showAtLocation(findViewById3(android.R.id.content), 53, dpToPx, b);
        // After 5 seconds a single tick goes to countDownSubscriber. It is added to subscriptions
        // so it can be cancelled together with the rest.
        this.subscriptions.a(rx.d.a(5L, TimeUnit.SECONDS).a(RxSchedulers.observableTransformer()).b(this.countDownSubscriber));
    }

    // Composites the two colors, each faded to its own fraction of full opacity
    private int blendColors(double d, int i, double d2, int i2) {
        if (PatchProxy.isSupport(new Object[]{new Double(d), new Integer(i), new Double(d2), new Integer(i2)}, this, changeQuickRedirect, false, "fbc479fcf9cacc2794fee9358e765db8", 4611686018427387904L, new Class[]{Double.TYPE, Integer.TYPE, Double.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Double(d), new Integer(i), new Double(d2), new Integer(i2)}, this, changeQuickRedirect, false, "fbc479fcf9cacc2794fee9358e765db8", new Class[]{Double.TYPE, Integer.TYPE, Double.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Each color's alpha is replaced with its fraction of 255, and then i is composited over
        // i2. For example, d = 0.25 gives alpha 63 for i2, because the cast truncates 63.75.
        int b = android.support.v4.graphics.a.b(i2, (int) (255.0d * d));
        return android.support.v4.graphics.a.a(android.support.v4.graphics.a.b(i, (int) (d2 * 255.0d)), b);
    }

    /**
     * The request is a snapshot of the current amounts and selected deals. Anything changed later
     * needs a new request.
     */
    private PayPresenter2.OrderRequest buildPayState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccd37202b97874f89d3188ab7ac63729", 4611686018427387904L, new Class[0], PayPresenter2.OrderRequest.class)) {
            return (PayPresenter2.OrderRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccd37202b97874f89d3188ab7ac63729", new Class[0], PayPresenter2.OrderRequest.class);
        }
        return new PayPresenter2.OrderRequest(this.orderId, this.payOrder, this.payAmount, this.discountAmount, this.dealList);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "c7bbda6e4d878ce616147daec60d38ab", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "c7bbda6e4d878ce616147daec60d38ab", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Request 5 is reported as false, whatever the result code. resolveWithDiscountCard then
        // keeps any earlier true and only falls back to the order's flag.
        if (i == 5) {
            this.boolSubject.onNext(false);
        }
        if (i2 == -1) {
            if (i == 101) {
                requestSubmit();
            } else if (i != 102) {
                if (i == 2) {
                    startActivity2(MovieRouter.payOrderIntent(this.orderId));
                } else if (i == 3 || i == 4) {
                    MoviePayOrder moviePayOrder = (MoviePayOrder) intent.getSerializableExtra("payOrder");
                    this.pointCardCode = intent.getStringExtra("point_card_code");
                    updateOrder(moviePayOrder, false, true);
                    requestPay(this.payOrder.isWithDiscountCard(), 10);
                }
            }
        } else if (i == 2) {
            this.releaseSubject.onNext(rx.functions.e.a());
        }
        // Request 103 always triggers a new pay request, whatever its result code. This runs after
        // the branches above, so for example a successful 3 or 4 is not followed by it.
        if (i == 103) {
            requestPay(this.payOrder.isWithDiscountCard(), -1);
        }
    }

    @Override
    public void applyRouteData(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "ffc410c91bedb4d84339e8e53dcb1b12", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "ffc410c91bedb4d84339e8e53dcb1b12", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.applyRouteData(intent);
        if (intent != null) {
            boolean booleanExtra = intent.getBooleanExtra("order", false);
            // Coming back from the discount-card or super-VIP result page, the screen re-prices
            // and stays open. Every other path ends in finish2 below.
            if (intent.getBooleanExtra("fromDiscountCardPayResultPage", false)) {
                this.boolSubject.onNext(true);
                return;
            } else if (!TextUtils.isEmpty(intent.getStringExtra("fromSuperVipCardPayResultPage"))) {
                requestPay(this.payOrder.isWithDiscountCard(), -1);
                return;
            } else {
                boolean booleanExtra2 = intent.getBooleanExtra("cinema_list", false);
                boolean booleanExtra3 = intent.getBooleanExtra("orderList", false);
                boolean booleanExtra4 = intent.getBooleanExtra("fromPage", false);
                MovieSeatOrder movieSeatOrder = (MovieSeatOrder) intent.getSerializableExtra("seatOrder");
                // Without a loaded order there is nothing to route back to. The dialog's confirm
                // button finishes the screen, and the early return skips finish2 here.
                if (this.payOrder == null) {
                    new android.support.v7.app.c.a(this.activity).a(CopyWriterManager.getInstance().getString5(R.string.movie_dialog_title)).b(CopyWriterManager.getInstance().getString5(R.string.movie_pay_seat_error)).a(CopyWriterManager.getInstance().getString5(R.string.movie_confirm), (dialog, which) -> onSeatErrorConfirm(this, dialog, which)).b().show();
                    return;
                } else if (this.dealsSelected) {
                    openPayResult(booleanExtra, this.payOrder.getId(), movieSeatOrder, booleanExtra2, booleanExtra3, booleanExtra4);
                } else if (booleanExtra) {
                    openSeatOrderResult(movieSeatOrder);
                } else if (booleanExtra2) {
                    if (movieSeatOrder != null && movieSeatOrder.getMovie() != null) {
                        Intent cinemaListIntent = MovieRouter.cinemaListIntent(movieSeatOrder.getMovie().getId());
                        // 603979776 is FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP. If the
                        // cinema list is already in the back stack, it is reused and the screens
                        // above it are closed. With no seat order or movie, nothing opens but the
                        // screen still finishes.
                        cinemaListIntent.addFlags(603979776);
                        startActivity2(cinemaListIntent);
                    }
                } else if (booleanExtra3) {
                    startActivity2(MovieRouter.orderListIntent());
                }
            }
        }
        finish2();
    }

    public static void onSeatErrorConfirm(MoviePayActivity payActivity, DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{payActivity, dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "cd12537b06504c622b84180e01165c47", 4611686018427387904L, new Class[]{MoviePayActivity.class, DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, "cd12537b06504c622b84180e01165c47", new Class[]{MoviePayActivity.class, DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dialogInterface.dismiss();
        payActivity.superFinish2();
    }

    public void openPayResult(boolean z, long j, MovieSeatOrder movieSeatOrder, boolean z2, boolean z3, boolean z4) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Long(j), movieSeatOrder, new Byte(z2 ? (byte) 1 : (byte) 0), new Byte(z3 ? (byte) 1 : (byte) 0), new Byte(z4 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ea81e682057a396a36e3b7674866d26d", 4611686018427387904L, new Class[]{Boolean.TYPE, Long.TYPE, MovieSeatOrder.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Long(j), movieSeatOrder, new Byte(z2 ? (byte) 1 : (byte) 0), new Byte(z3 ? (byte) 1 : (byte) 0), new Byte(z4 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ea81e682057a396a36e3b7674866d26d", new Class[]{Boolean.TYPE, Long.TYPE, MovieSeatOrder.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The seat-selection intent is built with empty ids and a zero id. The real order data
        // travels in the extras below and reaches the existing instance through the clear-top and
        // single-top flags.
        Intent selectSeatIntent = MovieRouter.selectSeatIntent("", "", 0L);
        selectSeatIntent.addFlags(603979776);
        selectSeatIntent.putExtra("order", z);
        selectSeatIntent.putExtra("orderId", j);
        selectSeatIntent.putExtra("seatOrder", movieSeatOrder);
        selectSeatIntent.putExtra("cinema_list", z2);
        selectSeatIntent.putExtra("orderList", z3);
        selectSeatIntent.putExtra("fromPage", z4);
        startActivity2(selectSeatIntent);
    }

    public void openSeatOrderResult(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "d19dde72779daf4cf8eee87e0ad80b71", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "d19dde72779daf4cf8eee87e0ad80b71", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        Intent seatOrderDetailIntent = MovieRouter.seatOrderDetailIntent(movieSeatOrder.getId());
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP. movieSeatOrder must be non-null here.
        seatOrderDetailIntent.addFlags(67108864);
        seatOrderDetailIntent.putExtra("isSeatOrder", true);
        seatOrderDetailIntent.putExtra("seatOrder", movieSeatOrder);
        seatOrderDetailIntent.putExtra("from_movie_pay_result", true);
        startActivity2(seatOrderDetailIntent);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "78df883d0a8b1461f43395ac9d316b65", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "78df883d0a8b1461f43395ac9d316b65", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onRestoreInstanceState(bundle);
        // The order, amounts and countdown deadline are written under fixed keys. "first" is set
        // to false. stop_pay_time_in_future lets the countdown continue from the same deadline.
        bundle.putLong("pay_order_id", this.orderId);
        bundle.putSerializable("pay_order", this.payOrder);
        bundle.putBoolean("first", false);
        bundle.putSerializable("moviePayInfo", this.payInfo);
        bundle.putSerializable("point_card_code", this.pointCardCode);
        bundle.putSerializable("selected_deal_list", this.dealList);
        bundle.putSerializable("deal_total", this.dealTotal);
        bundle.putLong("stop_pay_time_in_future", this.stopPayTimeInFuture);
    }
}

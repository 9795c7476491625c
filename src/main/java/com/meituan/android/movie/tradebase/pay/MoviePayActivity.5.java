package com.meituan.android.movie.tradebase.pay;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.coupon.view.MovieCouponBlock;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.pay.intent.ConfirmIntent;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MovieSuperVipCardPay;
import com.meituan.android.movie.tradebase.pay.model.NodePayMigrate;
import com.meituan.android.movie.tradebase.pay.presenter.PayOrderPresenter;
import com.meituan.android.movie.tradebase.pay.view.DiscountCardUnionPayView;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderSubmitBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderTicketInfoBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePaySeatDealsBlock;
import com.meituan.android.movie.tradebase.pay.view.PriceListView;
import com.meituan.android.movie.tradebase.pay.view.ShowEndorseView;
import com.meituan.android.movie.tradebase.pay.view.SuperVipCardPayView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MoviePayActivity extends ActivityDelegate<MovieBaseView> implements MoviePayOrderView, ConfirmIntent<MoviePayOrderService.MoviePayParams>, PayOrderEvents.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView countDownView;
    public CouponListDialog couponDialog;
    public int scrollOffset;
    public MoviePayOrderTicketInfoBlock ticketInfoBlock;
    public MovieCouponBlock couponBlock;
    public SuperVipCardPayView payOrderHeader;
    public LinearLayout container;
    public View discountCardMarginView;
    public long orderId;
    public long cinemaId;
    public long currentCinemaId;
    public String currentPhone;
    public MoviePayOrderSubmitBlock submitBlock;
    public MoviePayInfoBase payInfo;
    public PayOrderPresenter presenter;
    public MoviePayOrderDealsPrice dealsPrice;
    public MoviePayOrder payOrder;
    public rx.subjects.b<Void> orderInfoSubject;
    private LinearLayout orderInfoRoot;
    public MoviePhoneInputItem phoneInput;
    public MoviePaySeatDealsBlock seatDealsBlock;
    private PriceListView discountCardBlock;
    private rx.subjects.b<DiscountCardUnionPayView> blockSubject;
    private long stopPayTimeInFuture;
    private long countdownStart;
    private rx.subjects.b<PayInfo> payIntentSubject;
    public rx.subjects.b<rx.functions.b<MovieDealOrderRelease>> releaseSubject;
    public rx.functions.b<MovieDealOrderRelease> releaseAction;
    public rx.subjects.b<Void> refreshSubject;
    public rx.subjects.b<List<MovieDrarevelCoupon>> couponsSubject;
    private MovieLoadingLayoutBase loadingLayout;

    private void requestPay(boolean withDiscountCard, int statEventValue) {
        // Every method opens with a PatchProxy check. When a runtime patch is installed for this
        // method, the call is handed over to it and the body below does not run. The hash string,
        // the argument array and the type array must match this method's signature.
        if (PatchProxy.isSupport(new Object[]{new Byte(withDiscountCard ? (byte) 1 : (byte) 0), new Integer(statEventValue)}, this, changeQuickRedirect, false, "bc9731702fe5e828236aea54e2790daa", 4611686018427387904L, new Class[]{boolean.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(withDiscountCard ? (byte) 1 : (byte) 0), new Integer(statEventValue)}, this, changeQuickRedirect, false, "bc9731702fe5e828236aea54e2790daa", new Class[]{boolean.class, int.class}, void.class);
        } else {
            // A plain pay request never sets shouldProceedSubmit. Only requestPayWithFlags can
            // pass true.
            requestPayWithFlags(withDiscountCard, statEventValue, false);
        }
    }

    /**
     * Builds a pay intent from the current order and sends it to payIntentSubject. Nothing is sent
     * while no order has been loaded, so early calls are dropped rather than queued.
     */
    private void requestPayWithFlags(boolean withDiscountCard, int statEventValue, boolean shouldProceedSubmit) {
        if (PatchProxy.isSupport(new Object[]{new Byte(withDiscountCard ? (byte) 1 : (byte) 0), new Integer(statEventValue), new Byte(shouldProceedSubmit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1e4aa18993def699b763e43f4d56c356", 4611686018427387904L, new Class[]{boolean.class, int.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(withDiscountCard ? (byte) 1 : (byte) 0), new Integer(statEventValue), new Byte(shouldProceedSubmit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1e4aa18993def699b763e43f4d56c356", new Class[]{boolean.class, int.class, boolean.class}, void.class);
        } else if (payOrder != null) {
            PayInfo payIntent = new PayInfo();
            // Shared fields are filled first, so the three explicit flags below win over anything
            // fillIntentFields may set.
            fillIntentFields(payIntent);
            payIntent.withDiscountCard = withDiscountCard;
            payIntent.statEventValue = statEventValue;
            payIntent.shouldProceedSubmit = shouldProceedSubmit;
            payIntentSubject.onNext(payIntent);
        }
    }

    private void startLoadingOrder(MoviePayOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "8258ac4497b91d14ae3ecc99cce45325", 4611686018427387904L, new Class[]{MoviePayOrder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "8258ac4497b91d14ae3ecc99cce45325", new Class[]{MoviePayOrder.class}, void.class);
        } else {
            // Switches the loading layout to state 1 before binding. After this first load, the
            // options menu is invalidated and the countdown refreshes.
            loadingLayout.setState(1);
            loadOrder(order, true);
        }
    }

    private void loadOrder(MoviePayOrder order, boolean invalidateOptionsMenu) {
        if (PatchProxy.isSupport(new Object[]{order, new Byte(invalidateOptionsMenu ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d5c8f35d90013b4e41dbeb95f5ec2931", 4611686018427387904L, new Class[]{MoviePayOrder.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{order, new Byte(invalidateOptionsMenu ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d5c8f35d90013b4e41dbeb95f5ec2931", new Class[]{MoviePayOrder.class, boolean.class}, void.class);
        } else {
            updateOrder(order, invalidateOptionsMenu, true);
        }
    }

    /**
     * Applies a newly received order. A null order leaves all state untouched. countDown is
     * forwarded to refreshViews, where it decides whether the total price is recomputed.
     */
    private void updateOrder(MoviePayOrder order, boolean invalidateOptionsMenu, boolean countDown) {
        if (PatchProxy.isSupport(new Object[]{order, new Byte(invalidateOptionsMenu ? (byte) 1 : (byte) 0), new Byte(countDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e31efdcb0d1e843371a40dc910df7811", 4611686018427387904L, new Class[]{MoviePayOrder.class, boolean.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{order, new Byte(invalidateOptionsMenu ? (byte) 1 : (byte) 0), new Byte(countDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e31efdcb0d1e843371a40dc910df7811", new Class[]{MoviePayOrder.class, boolean.class, boolean.class}, void.class);
        } else if (order != null) {
            // the pay deadline is only recomputed when none is set yet or another order arrives
            if (stopPayTimeInFuture <= 0 || order.getId() != countdownStart) {
                // Deadline in elapsed-realtime milliseconds: payLeftSecond 900 with
                // elapsedRealtime 50000 gives 950000. Elapsed realtime is used so changes to the
                // wall clock cannot stretch or shorten the countdown. The multiplication happens
                // in the type getPayLeftSecond returns, so an int would overflow past roughly
                // 2147483 seconds.
                stopPayTimeInFuture = order.getOrder().getPayLeftSecond() * 1000 + SystemClock.elapsedRealtime();
            }
            // countdownStart holds an order id, not a time. The check above compares against it,
            // so this must be written after the deadline is computed or every refresh of the same
            // order would reset the countdown.
            countdownStart = order.getId();
            payOrder = order;
            currentPhone = order.getCurrentPhone();
            cinemaId = order.getCinemaId();
            // Normalised to an empty string, so later code can treat "no phone" uniformly.
            // showPhoneInput then leaves the field unset.
            if (currentPhone == null) {
                currentPhone = "";
            }
            refreshViews(countDown);
            if (invalidateOptionsMenu) {
                activity.invalidateOptionsMenu();
            }
            if (payOrder != null) {
                currentCinemaId = payOrder.getCinemaId();
            }
            // An open coupon dialog is kept in sync with the new order. A closed dialog is left
            // alone.
            if (couponDialog != null && couponDialog.isShowing()) {
                couponDialog.setOrder(order);
            }
        }
    }

    /**
     * Rebinds every block from payOrder in a fixed order. payOrder must be non-null here, because
     * the card, endorse and submit blocks dereference it directly.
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
            // orderInfoSubject is signalled with a null payload, which observers use as a plain
            // tick.
            orderInfoRoot = (LinearLayout) super.findViewById(R.id.pay_order_info_root);
            discountCardBlock = PriceListView.create(orderInfoRoot);
            discountCardBlock.setOrder(payOrder);
            orderInfoSubject.onNext(null);
        }
    }

    private void initDiscountCardUnionPay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb0a49ac711cdbaf0cd77249cb7a26d7", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb0a49ac711cdbaf0cd77249cb7a26d7", new Class[0], void.class);
        } else if (payOrder.discountCardUnionPay == null) {
            ViewUtils.setVisible(super.findViewById(R.id.discount_card_union_pay_block), false);
        } else {
            // A fresh union-pay view is made on every refresh. It is published on blockSubject
            // before it is attached, so subscribers see each new instance.
            DiscountCardUnionPayView unionView = new DiscountCardUnionPayView(activity);
            unionView.setData(payOrder.discountCardUnionPay);
            blockSubject.onNext(unionView);
            LayoutUtils.setContent(super.findViewById(R.id.discount_card_union_pay_block), unionView);
        }
    }

    private void initSuperVipCardTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "274d290a95f51bba80dde8aee6d9272a", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "274d290a95f51bba80dde8aee6d9272a", new Class[0], void.class);
        } else if (payOrder.cityCard == null) {
            ViewUtils.setVisible(super.findViewById(R.id.super_vip_card_tip_block), false);
        } else {
            payOrderHeader.setData(payOrder.cityCard);
            LayoutUtils.setContent(super.findViewById(R.id.super_vip_card_tip_block), payOrderHeader);
            MovieStatistics.sendView(CopyWriterManager.getInstance().getCopyWriterStringOr("b_c708vakt", "b_c708vakt"));
        }
    }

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

    @Override
    public rx.d<MovieSuperVipCardPay> observeSuperVipCardPay() {
        // Taps on the super VIP card are passed through PaySuperVipCardAction before they reach
        // observers.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64511f6436a5b619e4a63c6f532ec748", 4611686018427387904L, new Class[0], rx.d.class) ? (rx.d) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64511f6436a5b619e4a63c6f532ec748", new Class[0], rx.d.class) : payOrderHeader.superVipCard().b(PaySuperVipCardAction.create(this));
    }

    public static void handleSuperVipCardPay(MoviePayActivity activity, MovieSuperVipCardPay cardInfo) {
        if (PatchProxy.isSupport(new Object[]{activity, cardInfo}, null, changeQuickRedirect, true, "1c91177bc4e6bd2a100dd7f1ee59a5c0", 4611686018427387904L, new Class[]{MoviePayActivity.class, MovieSuperVipCardPay.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, cardInfo}, null, changeQuickRedirect, true, "1c91177bc4e6bd2a100dd7f1ee59a5c0", new Class[]{MoviePayActivity.class, MovieSuperVipCardPay.class}, void.class);
        } else {
            // Payment for the VIP card requires a logged-in user. When not logged in, login is
            // requested first and the action is deferred until then. The click statistic is sent
            // in either case.
            activity.runIfLoggedIn(VipCardPayAction.create(activity, cardInfo));
            MovieStatistics.sendClick(CopyWriterManager.getInstance().getCopyWriterStringOr("b_0opvjlem", "b_0opvjlem"));
        }
    }

    public static void openSuperVipCardLink(MoviePayActivity activity, MovieSuperVipCardPay cardInfo) {
        if (PatchProxy.isSupport(new Object[]{activity, cardInfo}, null, changeQuickRedirect, true, "66a42ba94e1f5ab8da397517d96214a9", 4611686018427387904L, new Class[]{MoviePayActivity.class, MovieSuperVipCardPay.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, cardInfo}, null, changeQuickRedirect, true, "66a42ba94e1f5ab8da397517d96214a9", new Class[]{MoviePayActivity.class, MovieSuperVipCardPay.class}, void.class);
        } else {
            // Opens the card page with this order's id as a parameter. The result comes back to
            // onActivityResult under request code 103.
            activity.startActivityForResult(MovieRouter.superVipCardPageIntent(cardInfo.link, 2, "orderId", String.valueOf(activity.orderId)), 103);
        }
    }

    private void runIfLoggedIn(rx.functions.a action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, "9f045208c13c39ecdc5be5b8422e1e15", 4611686018427387904L, new Class[]{rx.functions.a.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, "9f045208c13c39ecdc5be5b8422e1e15", new Class[]{rx.functions.a.class}, void.class);
        } else if (!isLogin()) {
            requestLogin(PayRouteCallback.create(action));
        } else {
            action.call();
        }
    }

    public static void runIfOk(rx.functions.a action, int resultCode) {
        if (PatchProxy.isSupport(new Object[]{action, new Integer(resultCode)}, null, changeQuickRedirect, true, "64506cd695ccee66120160b04a757bf9", 4611686018427387904L, new Class[]{rx.functions.a.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{action, new Integer(resultCode)}, null, changeQuickRedirect, true, "64506cd695ccee66120160b04a757bf9", new Class[]{rx.functions.a.class, int.class}, void.class);
        } else if (resultCode == 1) {
            action.call();
        }
    }

    public void showPhoneInput(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, "2e2d6f4e9c38cdf34c95faeae2204455", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, "2e2d6f4e9c38cdf34c95faeae2204455", new Class[]{String.class}, void.class);
        } else {
            // A new phone view is inflated and swapped in on each call. phoneInput is looked up
            // again afterwards because the previous instance has been replaced.
            View view = LayoutInflater.from(activity).inflate(R.layout.movie_view_phone_layout, null);
            LayoutUtils.setContent(findViewById(R.id.pay_order_phone_block), view);
            phoneInput = (MoviePhoneInputItem) findViewById(R.id.pay_order_phone_block_root);
            if (!TextUtils.isEmpty(phone)) {
                phoneInput.setPhone(phone);
            }
        }
    }

    private void bindEndorseView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "192b3c1be268ed7e99808fb8cb916e89", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "192b3c1be268ed7e99808fb8cb916e89", new Class[0], void.class);
        } else {
            ShowEndorseView endorse = (ShowEndorseView) super.findViewById(R.id.movie_pay_order_endorse_root);
            NodePayMigrate migrate = payOrder.getMigrate();
            // getMigrate() is dereferenced without a null check, so the order must always carry a
            // migrate object. The endorse view is shown only while a migration is in progress.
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

    public void refreshSubmitBlock(boolean loadSeatProductFromNet) {
        if (PatchProxy.isSupport(new Object[]{new Byte(loadSeatProductFromNet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8a03e7b5ec13f19b77592c92a93e701b", 4611686018427387904L, new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(loadSeatProductFromNet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8a03e7b5ec13f19b77592c92a93e701b", new Class[]{boolean.class}, void.class);
        } else {
            submitBlock.setVisibility(View.VISIBLE);
            submitBlock.bindOrder(payOrder, dealsPrice);
            // Recomputing the total price is optional. Rebinding alone reuses the price that was
            // last calculated.
            if (loadSeatProductFromNet) {
                submitBlock.refreshTotalPrice();
            }
        }
    }

    public String getDealParamsJson() {
        // An empty string stands for "no deals chosen", both when the deal block is absent and
        // when the request parameter list is empty. The parameter list is built twice, once for
        // the size check and once for serialization.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c94fbecb2d678a6fb2c03065d1019e62", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c94fbecb2d678a6fb2c03065d1019e62", new Class[0], String.class) : seatDealsBlock == null || MovieChosenDealsParams.getRequestDealParams(seatDealsBlock.getCurrentStateParams()).size() == 0 ? "" : new Gson().toJson(MovieChosenDealsParams.getRequestDealParams(seatDealsBlock.getCurrentStateParams()));
    }

    public static void onDealOrderRelease(MoviePayActivity activity, MovieDealOrderRelease release) {
        if (PatchProxy.isSupport(new Object[]{activity, release}, null, changeQuickRedirect, true, "76d447d7cc58e8991673a432be2538af", 4611686018427387904L, new Class[]{MoviePayActivity.class, MovieDealOrderRelease.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, release}, null, changeQuickRedirect, true, "76d447d7cc58e8991673a432be2538af", new Class[]{MoviePayActivity.class, MovieDealOrderRelease.class}, void.class);
        } else {
            // A released deal order triggers a new pay request. It keeps the order's current
            // discount-card choice and uses statistics event value 12.
            activity.requestPay(activity.payOrder.isWithDiscountCard(), 12);
        }
    }

    @Override
    public rx.d<PayOrderPresenter.ReleaseParams> observePriceResult() {
        // Releases arriving within 400 ms of each other are collapsed into one, so rapid deal
        // changes trigger a single price request. Only emissions for which PayActionMapper answers
        // true go on to become ReleaseParams.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df8366c5c6190154ca076feab8e286a0", 4611686018427387904L, new Class[0], rx.d.class) ? (rx.d) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df8366c5c6190154ca076feab8e286a0", new Class[0], rx.d.class) : releaseSubject.d(400L, TimeUnit.MILLISECONDS).b(PayActionMapper.create(this)).e(PayResultMapper.create(this));
    }

    public static Boolean hasSellOrderIds(MoviePayActivity activity, rx.functions.b callback) {
        // The filter step for observePriceResult: a release request goes through only when pay
        // info exists and carries a non-empty sell-order id list.
        return PatchProxy.isSupport(new Object[]{activity, callback}, null, changeQuickRedirect, true, "3a770653b5bf510cd2226563fa9311b8", 4611686018427387904L, new Class[]{MoviePayActivity.class, rx.functions.b.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{activity, callback}, null, changeQuickRedirect, true, "3a770653b5bf510cd2226563fa9311b8", new Class[]{MoviePayActivity.class, rx.functions.b.class}, Boolean.class) : Boolean.valueOf(activity.payInfo != null && !TextUtils.isEmpty(activity.payInfo.getSellOrderIdListStr()));
    }

    public static PayOrderPresenter.ReleaseParams createPriceResult(MoviePayActivity activity, rx.functions.b callback) {
        // Runs only after hasSellOrderIds returned true, which is why payInfo is dereferenced here
        // without a null check.
        return PatchProxy.isSupport(new Object[]{activity, callback}, null, changeQuickRedirect, true, "c83553a9975b1975a8140598887d1812", 4611686018427387904L, new Class[]{MoviePayActivity.class, rx.functions.b.class}, PayOrderPresenter.ReleaseParams.class) ? (PayOrderPresenter.ReleaseParams) PatchProxy.accessDispatch(new Object[]{activity, callback}, null, changeQuickRedirect, true, "c83553a9975b1975a8140598887d1812", new Class[]{MoviePayActivity.class, rx.functions.b.class}, PayOrderPresenter.ReleaseParams.class) : new PayOrderPresenter.ReleaseParams(callback, activity.payInfo.getSellOrderIdListStr());
    }

}

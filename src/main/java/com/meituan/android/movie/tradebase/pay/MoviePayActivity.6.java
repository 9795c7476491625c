package com.meituan.android.movie.tradebase.pay;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.pay.intent.ConfirmIntent;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.pay.presenter.PayPresenter2;
import com.meituan.android.movie.tradebase.pay.view.DiscountCardUnionPayView;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderSubmitBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderTicketInfoBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePaySeatDealsBlock;
import com.meituan.android.movie.tradebase.pay.view.PriceListView;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pay-seat screen delegate that turns block interactions (coupons, deals, discount card, union
 * pay, phone input) into PayInfo intents for the presenter; intents built by the common fill share
 * the order, cinema and deal state fields.
 */
public class MoviePayActivity extends ActivityDelegate<MovieBaseView> implements PayView3, ConfirmIntent<MoviePayOrderService.MoviePayParams>, DealSelectionDialog.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NestedScrollView scrollView;
    public MoviePayOrderTicketInfoBlock ticketInfoBlock;
    public AppCompatActivity activity;
    public int initialTitleColor;
    public int currentTitleColor;
    public CouponListDialog couponDialog;
    private PriceListView discountCardBlock;
    public MoviePayOrder payOrder;
    public PayPresenter2 presenter;
    public MoviePhoneInputItem phoneInput;
    public MoviePayOrderSubmitBlock submitBlock;
    public MoviePaySeatDealsBlock seatDealsBlock;
    public LinearLayout container;
    public boolean chooseCoupon;
    public long userId;
    public long currentCinemaId;
    public MovieDealList dealList;
    public String orderId;
    public MoviePayOrderDealsPrice dealsPrice;
    public rx.subjects.b<Void> refreshSubject;
    public rx.subjects.b<Void> refreshSubject2;
    public rx.subscriptions.b subscriptions;
    private rx.subjects.b<DiscountCardUnionPayView> dispatchSubject;
    public rx.subjects.b<Void> couponDialogSubject;

    @Override
    public rx.d<PayInfo> couponChangeIntent() {
        // Coupon intents are tied to refreshSubject. isCouponBlockShown is the Boolean check
        // applied to each refresh, couponChanges supplies the per-refresh coupon stream, and
        // showCouponDialog runs for each PayInfo produced.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0711c5cc263b33b7b98c7c28e740d97c", 4611686018427387904L, new Class[0], rx.d.class) ? (rx.d)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0711c5cc263b33b7b98c7c28e740d97c", new Class[0], rx.d.class) : this.refreshSubject.b(v -> { return isCouponBlockShown(this, v); }).<PayInfo>d(v -> couponChanges(this, v)).b(payInfo -> { showCouponDialog(this, payInfo); });
    }

    /**
     * Reads discountCardBlock on every refresh, so that field must be set before refreshSubject
     * emits.
     */
    public static Boolean isCouponBlockShown(MoviePayActivity payActivity, Void v) {
        return PatchProxy.isSupport(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "582c6a11aef32b1ce0c4bd8e75644833", 4611686018427387904L, new Class[]{MoviePayActivity.class, Void.class}, Boolean.class) ? (Boolean)PatchProxy.accessDispatch(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "582c6a11aef32b1ce0c4bd8e75644833", new Class[]{MoviePayActivity.class, Void.class}, Boolean.class) : Boolean.valueOf(payActivity.discountCardBlock.hasCouponBlock());
    }

    /**
     * Maps each coupon emitted by the price list's coupon block to a PayInfo through
     * buildCouponIntent.
     */
    public static rx.d couponChanges(MoviePayActivity payActivity, Void v) {
        return PatchProxy.isSupport(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "2c1d0ad7c6ef06699eff3418e011f908", 4611686018427387904L, new Class[]{MoviePayActivity.class, Void.class}, rx.d.class) ? (rx.d)PatchProxy.accessDispatch(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "2c1d0ad7c6ef06699eff3418e011f908", new Class[]{MoviePayActivity.class, Void.class}, rx.d.class) : payActivity.discountCardBlock.getCouponBlock().getCouponChanges().e(coupon -> buildCouponIntent(payActivity, coupon));
    }

    public static PayInfo buildCouponIntent(MoviePayActivity payActivity, MoviePriceActivityAndCoupon coupon) {
        // When a patch is registered for this method, PatchProxy handles the call and the body
        // below is skipped; the same guard opens every method in this class.
        if (PatchProxy.isSupport(new Object[]{payActivity, coupon}, null, changeQuickRedirect, true, "0bcd65d5651512218785cdc65206ff46", 4611686018427387904L, new Class[]{MoviePayActivity.class, MoviePriceActivityAndCoupon.class}, PayInfo.class)) {
            return (PayInfo)PatchProxy.accessDispatch(new Object[]{payActivity, coupon}, null, changeQuickRedirect, true, "0bcd65d5651512218785cdc65206ff46", new Class[]{MoviePayActivity.class, MoviePriceActivityAndCoupon.class}, PayInfo.class);
        }
        PayInfo payInfo = new PayInfo();
        // The common fill must run first: the lines after it overwrite hasPointCard and
        // couponCodes, which fillCommonParams also sets.
        payActivity.fillCommonParams(payInfo);
        // For a coupon change, the card flag comes from the discount card block's current
        // selection, not from the order's stored withDiscountCard state.
        payInfo.hasPointCard = payActivity.discountCardBlock.isDiscountCardSelected();
        payInfo.order = payActivity.payOrder;
        // This replaces the codes from getCouponCodes() set during the common fill with the codes
        // currently selected in the coupon block. type is not set here, so it keeps PayInfo's
        // default.
        payInfo.couponCodes = payActivity.getSelectedCouponCodes();
        return payInfo;
    }

    /**
     * A new CouponListDialog is built on each call and replaces the one held in couponDialog; the
     * previous instance is not dismissed here. couponDialogSubject is notified after show(), then
     * a click event with module_name "coupon" is sent.
     */
    public static void showCouponDialog(MoviePayActivity payActivity, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payActivity, payInfo}, null, changeQuickRedirect, true, "c1a01ad8f8497e6e21aeaff60493eb47", 4611686018427387904L, new Class[]{MoviePayActivity.class, PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, payInfo}, null, changeQuickRedirect, true, "c1a01ad8f8497e6e21aeaff60493eb47", new Class[]{MoviePayActivity.class, PayInfo.class}, void.class);
            return;
        }
        payActivity.couponDialog = new CouponListDialog(payActivity.getActivity(), payInfo.order);
        payActivity.couponDialog.show();
        payActivity.couponDialogSubject.onNext(null);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "coupon");
        MovieStatistics.sendClickEvent(MovieStatistics.getBid(payActivity.getContext(), "BID_PAY_SEAT_CLICK_ACTIVITY_COUPON"), hashMap);
    }

    @Override
    public rx.d<PayInfo> dealChangeIntent() {
        // Deal intents use refreshSubject2, not refreshSubject, and have no block-shown check in
        // front of them. Each PayInfo is logged through logDealItemClick.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "705836f1e1a1c0975a4f33715654374c", 4611686018427387904L, new Class[0], rx.d.class) ? (rx.d)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "705836f1e1a1c0975a4f33715654374c", new Class[0], rx.d.class) : this.refreshSubject2.<PayInfo>d(v -> dealChanges(this, v)).b(payInfo -> { logDealItemClick(this, payInfo); });
    }

    /**
     * The loading message and the PayInfo build both run after the main-thread scheduler call in
     * this chain.
     */
    public static rx.d dealChanges(MoviePayActivity payActivity, Void v) {
        return PatchProxy.isSupport(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "9495bbba81944917a58224c401a56af5", 4611686018427387904L, new Class[]{MoviePayActivity.class, Void.class}, rx.d.class) ? (rx.d)PatchProxy.accessDispatch(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "9495bbba81944917a58224c401a56af5", new Class[]{MoviePayActivity.class, Void.class}, rx.d.class) : payActivity.seatDealsBlock.getChosenDealsChanges().a(rx.android.schedulers.a.a()).b(params -> { showDealLoading(payActivity, params); }).e(params -> buildDealChangeIntent(payActivity, params));
    }

    public static void showDealLoading(MoviePayActivity payActivity, MovieChosenDealsParams params) {
        if (PatchProxy.isSupport(new Object[]{payActivity, params}, null, changeQuickRedirect, true, "35295597b4a283a96376b4b1c8e00e06", 4611686018427387904L, new Class[]{MoviePayActivity.class, MovieChosenDealsParams.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, params}, null, changeQuickRedirect, true, "35295597b4a283a96376b4b1c8e00e06", new Class[]{MoviePayActivity.class, MovieChosenDealsParams.class}, void.class);
        } else {
            // Deal changes use showProgress, while the discount card and union pay paths use
            // superShowProgress.
            payActivity.showProgress(CopyWriterManager.getInstance().getString5(R.string.movie_data_loading));
        }
    }

    /**
     * Reads params.delta for dealId, quantity and plus, so delta must be non-null for every
     * chosen-deals event.
     */
    public static PayInfo buildDealChangeIntent(MoviePayActivity payActivity, MovieChosenDealsParams params) {
        if (PatchProxy.isSupport(new Object[]{payActivity, params}, null, changeQuickRedirect, true, "aaa90d37df08e0016178ff92b31a33f2", 4611686018427387904L, new Class[]{MoviePayActivity.class, MovieChosenDealsParams.class}, PayInfo.class)) {
            return (PayInfo)PatchProxy.accessDispatch(new Object[]{payActivity, params}, null, changeQuickRedirect, true, "aaa90d37df08e0016178ff92b31a33f2", new Class[]{MoviePayActivity.class, MovieChosenDealsParams.class}, PayInfo.class);
        }
        PayInfo payInfo = new PayInfo();
        payActivity.fillCommonParams(payInfo);
        // Type 4 marks a deal change; discount card switches use 0 and union pay switches use 11.
        payInfo.type = 4;
        payInfo.plus = params.delta.plus;
        // Broader than the common fill: the point card flag is also true when union pay applies,
        // even without a discount card on the order.
        payInfo.hasPointCard = payActivity.payOrder.isWithDiscountCard() || payActivity.payOrder.isDiscountCardUnionPayApply();
        payInfo.dealId = params.delta.dealId;
        payInfo.quantity = params.delta.quantity;
        // Overwrites the params from fillCommonParams, which carry only the current state with a
        // null second argument, with the params that include the delta.
        payInfo.chosenDealsParams = params;
        return payInfo;
    }

    public static void logDealItemClick(MoviePayActivity payActivity, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payActivity, payInfo}, null, changeQuickRedirect, true, "10281dc54672688f2bc53e1556577250", 4611686018427387904L, new Class[]{MoviePayActivity.class, PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, payInfo}, null, changeQuickRedirect, true, "10281dc54672688f2bc53e1556577250", new Class[]{MoviePayActivity.class, PayInfo.class}, void.class);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "deal_item");
        hashMap.put("deal_id", payInfo.dealId);
        // plus picks the increase event id, otherwise the decrease id; both carry deal_id.
        MovieStatistics.sendClickEvent(payInfo.plus ? MovieStatistics.getBid(payActivity.getContext(), "BID_PAY_SEAT_CLICK_DEAL_ITEM_INCREASE") : MovieStatistics.getBid(payActivity.getContext(), "BID_PAY_SEAT_CLICK_DEAL_ITEM_DECREASE"), hashMap);
    }

    @Override
    public rx.d<PayInfo> discountCardSwitchIntent() {
        // Same refresh-and-check pattern as the coupon intent, but guarded by hasDiscountCardBlock
        // and with no logging step.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "192207ab898fde4252252855034fbe6f", 4611686018427387904L, new Class[0], rx.d.class) ? (rx.d)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "192207ab898fde4252252855034fbe6f", new Class[0], rx.d.class) : this.refreshSubject.b(v -> { return isDiscountCardBlockShown(this, v); }).<PayInfo>d(v -> discountCardChanges(this, v));
    }

    public static Boolean isDiscountCardBlockShown(MoviePayActivity payActivity, Void v) {
        return PatchProxy.isSupport(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "6e72090a7df76438746a2bb056c31d0c", 4611686018427387904L, new Class[]{MoviePayActivity.class, Void.class}, Boolean.class) ? (Boolean)PatchProxy.accessDispatch(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "6e72090a7df76438746a2bb056c31d0c", new Class[]{MoviePayActivity.class, Void.class}, Boolean.class) : Boolean.valueOf(payActivity.discountCardBlock.hasDiscountCardBlock());
    }

    public static rx.d discountCardChanges(MoviePayActivity payActivity, Void v) {
        return PatchProxy.isSupport(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "b8ca0a89e24dface8c0844613032e96b", 4611686018427387904L, new Class[]{MoviePayActivity.class, Void.class}, rx.d.class) ? (rx.d)PatchProxy.accessDispatch(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "b8ca0a89e24dface8c0844613032e96b", new Class[]{MoviePayActivity.class, Void.class}, rx.d.class) : payActivity.discountCardBlock.getDiscountCardBlock().getCheckedChanges().a(rx.android.schedulers.a.a()).b(checked -> { showDiscountCardLoading(payActivity, checked); }).e(checked -> buildDiscountCardIntent(payActivity, checked));
    }

    public static void showDiscountCardLoading(MoviePayActivity payActivity, Boolean checked) {
        if (PatchProxy.isSupport(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "48534d7650d5a6b3421cdb46a5c4fa76", 4611686018427387904L, new Class[]{MoviePayActivity.class, Boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "48534d7650d5a6b3421cdb46a5c4fa76", new Class[]{MoviePayActivity.class, Boolean.class}, void.class);
        } else {
            payActivity.superShowProgress(CopyWriterManager.getInstance().getString5(R.string.movie_data_loading));
        }
    }

    public static PayInfo buildDiscountCardIntent(MoviePayActivity payActivity, Boolean checked) {
        if (PatchProxy.isSupport(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "741525ec7bf46c46e156c9a892c13670", 4611686018427387904L, new Class[]{MoviePayActivity.class, Boolean.class}, PayInfo.class)) {
            return (PayInfo)PatchProxy.accessDispatch(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "741525ec7bf46c46e156c9a892c13670", new Class[]{MoviePayActivity.class, Boolean.class}, PayInfo.class);
        }
        PayInfo payInfo = new PayInfo();
        payActivity.fillCommonParams(payInfo);
        payInfo.type = 0;
        // checked is the new switch state from the block; it replaces the order's stored
        // withDiscountCard value set by the common fill.
        payInfo.hasPointCard = checked;
        return payInfo;
    }

    @Override
    public rx.d<PayInfo> unionPaySwitchIntent() {
        // Union pay switches come from every DiscountCardUnionPayView pushed into dispatchSubject,
        // not from refreshSubject, so they stay independent of the refresh checks. Each resulting
        // PayInfo is logged as a member card switch.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf00468f5ff34194f70ff34df0109451", 4611686018427387904L, new Class[0], rx.d.class) ? (rx.d)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf00468f5ff34194f70ff34df0109451", new Class[0], rx.d.class) : this.dispatchSubject.d(DiscountCardUnionPayView::getSwitchChanges).a(rx.android.schedulers.a.a()).b(checked -> { showUnionPayLoading(this, checked); }).e(checked -> buildUnionPayIntent(this, checked)).b(payInfo -> { logMemberCardSwitch(this, payInfo); });
    }

    public static void showUnionPayLoading(MoviePayActivity payActivity, Boolean checked) {
        if (PatchProxy.isSupport(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "af8cf57f1a2a9029a840afb39b4d417a", 4611686018427387904L, new Class[]{MoviePayActivity.class, Boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "af8cf57f1a2a9029a840afb39b4d417a", new Class[]{MoviePayActivity.class, Boolean.class}, void.class);
        } else {
            payActivity.superShowProgress(CopyWriterManager.getInstance().getString5(R.string.movie_data_loading));
        }
    }

    public static PayInfo buildUnionPayIntent(MoviePayActivity payActivity, Boolean checked) {
        if (PatchProxy.isSupport(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "b44b811644b308f077d9819d00966e08", 4611686018427387904L, new Class[]{MoviePayActivity.class, Boolean.class}, PayInfo.class)) {
            return (PayInfo)PatchProxy.accessDispatch(new Object[]{payActivity, checked}, null, changeQuickRedirect, true, "b44b811644b308f077d9819d00966e08", new Class[]{MoviePayActivity.class, Boolean.class}, PayInfo.class);
        }
        PayInfo payInfo = new PayInfo();
        payActivity.fillCommonParams(payInfo);
        payInfo.type = 11;
        // Only unionPayApply changes; hasPointCard keeps the order's withDiscountCard value from
        // the common fill.
        payInfo.unionPayApply = checked;
        return payInfo;
    }

    public static void logMemberCardSwitch(MoviePayActivity payActivity, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payActivity, payInfo}, null, changeQuickRedirect, true, "454bf01789a21e398c7ac1e639271f10", 4611686018427387904L, new Class[]{MoviePayActivity.class, PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payActivity, payInfo}, null, changeQuickRedirect, true, "454bf01789a21e398c7ac1e639271f10", new Class[]{MoviePayActivity.class, PayInfo.class}, void.class);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("module_name", "member_card_switch");
        MovieStatistics.sendClickEvent(MovieStatistics.getBid(payActivity.getContext(), "BID_PAY_SEAT_CLICK_SWITCH_MEMBER_CARD"), hashMap);
    }

    // Copies the current order state into an outgoing pay intent.
    private void fillCommonParams(PayInfo payInfo) {
        // Needs payOrder, seatDealsBlock and the order's getters to be usable: payOrder is
        // dereferenced with no null check. needRefresh is always true for intents built here.
        if (PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, false, "afaddb4ae006b2a92d6cf5b888040e96", 4611686018427387904L, new Class[]{PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, false, "afaddb4ae006b2a92d6cf5b888040e96", new Class[]{PayInfo.class}, void.class);
            return;
        }
        payInfo.dealList = this.dealList;
        payInfo.order = this.payOrder;
        payInfo.cinemaId = this.currentCinemaId;
        payInfo.orderId = this.payOrder.getId();
        payInfo.couponCodes = getCouponCodes();
        payInfo.unionPayApply = this.payOrder.isDiscountCardUnionPayApply();
        payInfo.withActivity = this.payOrder.isWithActivity();
        payInfo.chosenCoupons = this.payOrder.getChosenCouponList();
        payInfo.extraInfo = getExtraInfo();
        payInfo.chosenVouchers = getChosenCoupons();
        payInfo.needRefresh = true;
        // Carries only the current deal state; the change delta is null unless a caller replaces
        // these params, as buildDealChangeIntent does.
        payInfo.chosenDealsParams = new MovieChosenDealsParams(this.seatDealsBlock.getCurrentStateParams(), null);
        payInfo.hasPointCard = this.payOrder.isWithDiscountCard();
    }

    public List<MovieDrarevelCoupon> getChosenCoupons() {
        // Returns a new empty list when dealsPrice is null or has no deal price cell; otherwise it
        // returns the cell's chosenVoucher list itself, not a copy.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2719731bfaae599a59b690b5e856e8ee", 4611686018427387904L, new Class[0], List.class) ? (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2719731bfaae599a59b690b5e856e8ee", new Class[0], List.class) : (this.dealsPrice == null || !this.dealsPrice.isExistMovieDealPriceCellItemModel()) ? new ArrayList<>() : this.dealsPrice.getMovieDealPriceCellItemModel().chosenVoucher;
    }

    // Text from the price list's input block, merged with the union pay view's phone stream.
    @Override
    public rx.d<String> getPhoneStream() {
        // Phone values come from two sources: the text input block, checked on each refresh via
        // hasTextInputBlock, and the phone changes of every union pay view sent through
        // dispatchSubject. Each value is written into phoneInput after the main-thread scheduler
        // call in the chain.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccf61d523468be08e00ae67b23464ade", 4611686018427387904L, new Class[0], rx.d.class) ? (rx.d)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccf61d523468be08e00ae67b23464ade", new Class[0], rx.d.class) : this.refreshSubject.b(v -> { return isTextInputBlockShown(this, v); }).<String>d(v -> textInputChanges(this, v)).d(this.dispatchSubject.d(DiscountCardUnionPayView::getPhoneChanges)).a(rx.android.schedulers.a.a()).b(phone -> { this.phoneInput.setPhone(phone); });
    }

    public static Boolean isTextInputBlockShown(MoviePayActivity payActivity, Void v) {
        return PatchProxy.isSupport(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "0955e8cc0d92ecfee82a5baf9fa8a074", 4611686018427387904L, new Class[]{MoviePayActivity.class, Void.class}, Boolean.class) ? (Boolean)PatchProxy.accessDispatch(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "0955e8cc0d92ecfee82a5baf9fa8a074", new Class[]{MoviePayActivity.class, Void.class}, Boolean.class) : Boolean.valueOf(payActivity.discountCardBlock.hasTextInputBlock());
    }

    /**
     * Takes the text change stream of the input block; the caller only reaches it after the
     * block-shown check.
     */
    public static rx.d textInputChanges(MoviePayActivity payActivity, Void v) {
        return PatchProxy.isSupport(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "7e7db759be7e52d74841d27766d39225", 4611686018427387904L, new Class[]{MoviePayActivity.class, Void.class}, rx.d.class) ? (rx.d)PatchProxy.accessDispatch(new Object[]{payActivity, v}, null, changeQuickRedirect, true, "7e7db759be7e52d74841d27766d39225", new Class[]{MoviePayActivity.class, Void.class}, rx.d.class) : payActivity.discountCardBlock.getTextInputBlock().getTextChanges();
    }
}

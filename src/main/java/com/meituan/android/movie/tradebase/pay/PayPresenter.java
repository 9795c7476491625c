/*
 * Holds the shared state and reactive wiring of the seat payment screen: the current order, its
 * deal list, the latest deal prices and the dialogs opened over the page. Views push into subjects
 * for coupon lists, refresh signals and pay intents. The stream methods of SeatOrderPayView turn
 * those signals into PayInfo streams, and each item starts from the concrete subclass's
 * fillCommonParams. Static helpers take the presenter as their first argument so they can serve as
 * stream steps or listener bodies. Price and order results come back through updatePriceDisplay
 * and handleOrderResult, which rebind the submit block, the deals block and the coupon cell.
 */
package com.meituan.android.movie.tradebase.pay;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.coupon.view.CouponListDialog;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.view.MoviePayOrderSubmitBlock;
import com.meituan.android.movie.tradebase.pay.view.MoviePaySeatDealsBlock;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the seat payment page. It keeps the current order, deal list and deal prices, and
 * turns subjects fed by the views into PayInfo streams. Every method first asks PatchProxy
 * whether a replacement is registered. If so, the call is handed to it and the body below is
 * skipped.
 */
public abstract class PayPresenter extends ActivityDelegate<MovieBaseView> implements SeatOrderPayView,
        com.meituan.android.movie.tradebase.pay.intent.ConfirmIntent<MoviePayOrderService.MoviePayParams>, DealSelectionDialog.Listener {
    /**
     * This is the lookup handed to PatchProxy by every method of the class. Because it is static,
     * one value covers all instances.
     */
    public static ChangeQuickRedirect quickRedirect;

    public MoviePhoneInputItem phoneInput;
    /**
     * updatePriceDisplay binds this to the order and the current prices without a null check, so
     * it must be set before any price result arrives.
     */
    public MoviePayOrderSubmitBlock submitBlock;
    public com.meituan.android.movie.tradebase.pay.presenter.SeatOrderPayPresenter presenter;
    /**
     * The current order. openMemberCard, setDealList, updatePriceDisplay and applyDiscountCardFlag
     * read it without a null check, and showOrderErrorDialog shows its alert only while it is
     * null.
     */
    public MoviePayOrder payOrder;
    /**
     * onCouponsLoaded feeds this subject, and activity() maps each list into a PayInfo on the main
     * thread.
     */
    public rx.subjects.PublishSubject<List<MovieDrarevelCoupon>> couponsSubject = rx.subjects.PublishSubject.create();
    public long orderId;

    /**
     * The source of payInfo(). It is protected so that subclasses can push PayInfo items into it.
     */
    protected rx.subjects.PublishSubject<PayInfo> payIntentSubject = rx.subjects.PublishSubject.create();
    /**
     * setDealList sets this, and only when it is given a non-null list. A null list leaves the
     * previous value in place.
     */
    public MovieDealList dealList;
    public LinearLayout container;
    public NestedScrollView scrollView;
    public int maxHeight;
    public int minHeight;
    /**
     * Starts as an object built from two zeros, so it is never null before the first
     * updatePriceDisplay call. setDealList and showPromotionDialog read it and may see this
     * initial value.
     */
    public MoviePayOrderDealsPrice dealsPrice = new MoviePayOrderDealsPrice(0.0F, 0.0F);
    /**
     * Holds allNeedPay from the latest price result and stays at 0 until one arrives.
     */
    protected float dealTotal = 0.0F;
    public int countDownIconColorExpand;
    public int countDownIconColorCollapse;
    /**
     * May be null. updatePriceDisplay and updateCouponCell check it, while setDealList and the
     * reload stream use it directly.
     */
    public MoviePaySeatDealsBlock seatDealsBlock;
    /**
     * showOrderMessageDialog shows its dialog only while this is true.
     */
    public boolean isFirst;
    /**
     * openMemberCard copies this from the order before the member card page opens.
     */
    protected boolean withDiscountCard;
    /**
     * Each signal pushed here drives one flatMap in pointCard().
     */
    public rx.subjects.PublishSubject<Void> refreshSubject2 = rx.subjects.PublishSubject.create();
    /**
     * Each signal pushed here drives one orderSubmit round in reload().
     */
    public rx.subjects.PublishSubject<Void> refreshSubject3 = rx.subjects.PublishSubject.create();
    public String orderId2;
    public long cinemaId;
    /**
     * showCouponDialog creates a new instance each time it runs. isCouponDialogShowing treats null
     * as not showing.
     */
    public CouponListDialog couponBlock;
    /**
     * This is a different dialog type from couponBlock. showToast checks it first.
     */
    public com.meituan.android.movie.tradebase.pay.CouponListDialog couponDialog;

    public PayPresenter(Activity activity, MovieBaseView host) {
        super(activity, host);
    }

    /**
     * Implemented by the concrete page. handleOrderResult is the caller shown here, and it always
     * passes false for invalidateOptionsMenu.
     */
    public abstract void updateOrder(MoviePayOrder order, boolean invalidateOptionsMenu, boolean countDown);

    /**
     * Fills the fields that every outgoing PayInfo shares. createLoadingResult and
     * createEmptyResult call it first, so any field they set afterwards overrides what it wrote.
     */
    public abstract void fillCommonParams(PayInfo payInfo);

    /**
     * openRouteFromResult passes this JSON to the gift card page to describe the chosen deals.
     */
    public abstract String getDealParamsJson();

    /**
     * Static helpers pass null as the PatchProxy target and true as the static flag. The discount
     * card flag is captured before the page opens, so it reflects the order as it stood at the
     * click.
     */
    public static void openMemberCard(PayPresenter payPresenter, String url) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, url}, null, quickRedirect, true,
                "3a75e6a44631d8ad9987b73b0ff76a39", 4611686018427387904L,
                new Class[]{PayPresenter.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, url}, null, quickRedirect,
                    true, "3a75e6a44631d8ad9987b73b0ff76a39",
                    new Class[]{PayPresenter.class, String.class}, void.class);
            return;
        }
        payPresenter.withDiscountCard = payPresenter.payOrder.isWithDiscountCard();
        // The statistics map carries only module_name. The event id is looked up by key through
        // MovieStatistics.getText with the presenter's context.
        Map<String, Object> hashMap = new HashMap();
        hashMap.put("module_name", "member_card");
        MovieStatistics.sendClick(MovieStatistics.getText(payPresenter.getContext(), "BID_PAY_SEAT_CLICK_MEMBER_CARD"), hashMap);
        // Uses startActivity rather than startActivityForResult, so no reply comes back to this
        // presenter.
        payPresenter.startActivity(MovieRouter.discountCardPageIntent(url, 2));
    }

    @Override
    public rx.Observable<PayInfo> pointCard() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "1a83a391d10c1cf9bc8c64052d9e859c", 4611686018427387904L,
                new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect,
                    false, "1a83a391d10c1cf9bc8c64052d9e859c", new Class[0], rx.Observable.class);
        }
        // GiftCardFunc flat-maps each refreshSubject2 signal into PayInfo items, and each item
        // passes through PayIntentResultCallG as a side effect before reaching the subscriber. The
        // cast means the presenter must be a MoviePayActivity when this stream is built.
        return this.refreshSubject2.flatMap(new GiftCardFunc((MoviePayActivity) this)).doOnNext(PayIntentResultCallG.create(this));
    }

    /**
     * payInfo.order is dereferenced directly here, so the PayInfo passed in must carry an order.
     */
    public static void openRouteFromResult(PayPresenter payPresenter, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, payInfo}, null, quickRedirect, true,
                "1c93a15b7d63d824ebacc8ed6663a4ef", 4611686018427387904L,
                new Class[]{PayPresenter.class, PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, payInfo}, null, quickRedirect,
                    true, "1c93a15b7d63d824ebacc8ed6663a4ef",
                    new Class[]{PayPresenter.class, PayInfo.class}, void.class);
        } else {
            // Opened for a result with request code 3, so the reply must be matched on that code.
            // The point card type is read twice, once for the intent and once for the card title,
            // so both come from the same payInfo.
            payPresenter.startActivityForResult(MovieRouter.giftCardIntent(payInfo.order, payInfo.order.isWithActivity(),
                    payInfo.hasDiscountCard, payInfo.getPayTypeName(), payInfo.dealSelectedTag, payPresenter.getDealParamsJson(),
                    payInfo.order.getPointCardTitle(payInfo.getPayTypeName())), 3);
        }
    }

    @Override
    public rx.Observable<PayInfo> activity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "6e9122d8442b4fa80e3631c26ec228d8", 4611686018427387904L,
                new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect,
                    false, "6e9122d8442b4fa80e3631c26ec228d8", new Class[0], rx.Observable.class);
        }
        // Coupon lists may be pushed from any thread. observeOn moves them to the main thread
        // before ListTransformFunc runs, so that mapping step is free to touch views.
        return this.couponsSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).map(ListTransformFunc.create(this));
    }

    /**
     * Builds the PayInfo for a freshly loaded coupon list. It also shows the loading text as a
     * side effect before returning.
     */
    public static PayInfo createLoadingResult(
            PayPresenter payPresenter, List list) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, list}, null, quickRedirect, true,
                "faebbf6e71eddc3b70d4428d15ed1ea3", 4611686018427387904L,
                new Class[]{PayPresenter.class, List.class},
                PayInfo.class)) {
            return (PayInfo) PatchProxy.accessDispatch(
                    new Object[]{payPresenter, list}, null, quickRedirect, true,
                    "faebbf6e71eddc3b70d4428d15ed1ea3",
                    new Class[]{PayPresenter.class, List.class}, PayInfo.class);
        }
        PayInfo payInfo = new PayInfo();
        payPresenter.fillCommonParams(payInfo);
        payInfo.coupons = list;
        // This assignment follows fillCommonParams, so the flag is false whatever fillCommonParams
        // set.
        payInfo.isDefaultSelection = false;
        payPresenter.showProgress(CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        return payInfo;
    }

    /**
     * Applies a new price result. It stores the result, rebinds the submit block and its total,
     * updates the deals block when there is one, and refreshes the coupon cell from the cell model
     * in the same result. When i is 1 it also rebuilds the deal rows from dealList; other values
     * only update selection, price text and promotion info. For example, a result with allNeedPay
     * 36.5 sets dealTotal to 36.5 and hands 36.5 to addExtraMoney before refreshTotalPrice runs.
     */
    public void updatePriceDisplay(MoviePayOrderDealsPrice moviePayOrderDealsPrice, android.support.v4.util.LongSparseArray<MovieChosenDealItemParam> chosenItems,
                                   int i) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrderDealsPrice, chosenItems, new Integer(i)}, this, quickRedirect, false,
                "a7422411ecb5056d0e7f2b6c5fae3bd4", 4611686018427387904L,
                new Class[]{MoviePayOrderDealsPrice.class, android.support.v4.util.LongSparseArray.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrderDealsPrice, chosenItems, new Integer(i)}, this, quickRedirect, false,
                    "a7422411ecb5056d0e7f2b6c5fae3bd4", new Class[]{MoviePayOrderDealsPrice.class, android.support.v4.util.LongSparseArray.class,
                            Integer.TYPE}, Void.TYPE);
        } else {
            // The field has to be replaced first, because the next line passes this.dealsPrice
            // rather than the parameter.
            this.dealsPrice = moviePayOrderDealsPrice;
            this.submitBlock.bindOrder(this.payOrder, this.dealsPrice);
            this.dealTotal = moviePayOrderDealsPrice.allNeedPay;
            if (this.seatDealsBlock != null) {
                this.seatDealsBlock.setSelectedParams(chosenItems, true);
                this.seatDealsBlock.setServerSelectedPriceText(moviePayOrderDealsPrice);
                if (i == 1) {
                    // Rebuilds the rows from the stored dealList, so setDealList must have run for
                    // this to show deals.
                    this.seatDealsBlock.setDeals(this.dealList, moviePayOrderDealsPrice, this.payOrder.dealUnionPromotion);
                }
                this.seatDealsBlock.applyPromotionInfo(moviePayOrderDealsPrice.promotionInfoMap);
            }
            // The new amount is handed over before refreshTotalPrice, so the refresh sees it.
            this.submitBlock.addExtraMoney(moviePayOrderDealsPrice.allNeedPay);
            this.submitBlock.refreshTotalPrice();
            updateCouponCell(moviePayOrderDealsPrice.getMovieDealPriceCellItemModel());
        }
    }

    /**
     * Returns true only when couponBlock exists and reports that it is showing. Before the first
     * showCouponDialog the field is null, and that counts as not showing.
     */
    public boolean isCouponDialogShowing() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "0d653469e708dafe5e7b03012d46fdbf", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect,
                    false, "0d653469e708dafe5e7b03012d46fdbf", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.couponBlock == null || !this.couponBlock.isShowing()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Pushes a returned order into the page and then surfaces its message. Once the activity is
     * finishing, the result is dropped and no view or toast is touched.
     */
    public static void handleOrderResult(PayPresenter payPresenter,
                                         com.meituan.android.movie.tradebase.pay.presenter.SeatOrderPayPresenter.OrderPriceInfo orderPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, orderPriceInfo}, null, quickRedirect, true,
                "ee3d8c1ad660f5d9306655714f2e87bb", 4611686018427387904L,
                new Class[]{PayPresenter.class, com.meituan.android.movie.tradebase.pay.presenter.SeatOrderPayPresenter.OrderPriceInfo.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, orderPriceInfo}, null, quickRedirect,
                    true, "ee3d8c1ad660f5d9306655714f2e87bb",
                    new Class[]{PayPresenter.class, com.meituan.android.movie.tradebase.pay.presenter.SeatOrderPayPresenter.OrderPriceInfo.class},
                    void.class);
        } else if (payPresenter.isFinishing()) {
        } else {
            MoviePayOrder moviePayOrder = orderPriceInfo.order;
            // The last flag is true only when the result carries no deal price.
            payPresenter.updateOrder(moviePayOrder, false, orderPriceInfo.price == null);
            // The message goes through showToast, so it appears inside an open coupon dialog if
            // there is one.
            if (moviePayOrder.getOrder() != null && !TextUtils.isEmpty(moviePayOrder.getOrder().getMsg())) {
                payPresenter.showToast(payPresenter.activity, moviePayOrder.getOrder().getMsg());
            }
        }
    }

    /**
     * Needs isFirst to be true, an order with a nested order object, and a non-empty message;
     * otherwise nothing happens. The null listener means the single button only dismisses the
     * alert.
     */
    public void showOrderMessageDialog() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "b96395f23742e98f0e01f894c411ed3b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "b96395f23742e98f0e01f894c411ed3b", new Class[0], Void.TYPE);
        } else if (this.isFirst && this.payOrder != null && this.payOrder.getOrder() != null && !TextUtils.isEmpty(this.payOrder.getOrder().getMsg())) {
            new android.support.v7.app.AlertDialog.Builder(this.activity).setTitle(CopyWriterManager.getInstance().getString(R.string.movie_dialog_title)).setMessage(this.payOrder.getOrder().getMsg())
                    .setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_i_got_it), null).show();
        }
    }

    /**
     * Shows a fixed error alert, and only while no order is loaded. With an order present it does
     * nothing, and this builder sets no buttons.
     */
    public void showOrderErrorDialog() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "44ab351928a6f0f04fb8ba1f317ade2c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "44ab351928a6f0f04fb8ba1f317ade2c", new Class[0], Void.TYPE);
        } else if (this.payOrder == null) {
            new android.support.v7.app.AlertDialog.Builder(this.activity).setTitle(CopyWriterManager.getInstance().getString(R.string.movie_dialog_title))
                    .setMessage(CopyWriterManager.getInstance().getString(R.string.movie_pay_seat_error)).show();
        }
    }

    /**
     * A null list hides the deals block (8 is View.GONE) and keeps the old dealList. A non-null
     * list is stored and bound with the current dealsPrice, which may still be the zero-built
     * default if no price result has come yet.
     */
    public void setDealList(MovieDealList movieDealList) {
        if (PatchProxy.isSupport(new Object[]{movieDealList}, this, quickRedirect, false,
                "f84c62ffe2f6ed887c0453891d1ca3dc", 4611686018427387904L,
                new Class[]{MovieDealList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealList}, this, quickRedirect, false,
                    "f84c62ffe2f6ed887c0453891d1ca3dc", new Class[]{MovieDealList.class}, Void.TYPE);
        } else if (movieDealList == null) {
            this.seatDealsBlock.setVisibility(8);
        } else {
            this.dealList = movieDealList;
            // payOrder must already be set here, since its dealUnionPromotion is read directly.
            this.seatDealsBlock.setDeals(this.dealList, this.dealsPrice, this.payOrder.dealUnionPromotion);
            updateCouponCell(movieDealList.getMovieDealPriceCellItemModel());
        }
    }

    /**
     * Updates the coupon price cell and, when the coupon dialog is open, that dialog's contents
     * too.
     */
    public void updateCouponCell(MovieDealPriceCellItemModel movieDealPriceCellItemModel) {
        if (PatchProxy.isSupport(new Object[]{movieDealPriceCellItemModel}, this, quickRedirect, false,
                "e395e06e858eee8f4820530bf0d8447f", 4611686018427387904L,
                new Class[]{MovieDealPriceCellItemModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPriceCellItemModel}, this,
                    quickRedirect, false, "e395e06e858eee8f4820530bf0d8447f",
                    new Class[]{MovieDealPriceCellItemModel.class}, Void.TYPE);
            return;
        }
        if (this.seatDealsBlock != null) {
            this.seatDealsBlock.setCouponPriceCell(movieDealPriceCellItemModel);
            // A new listener is built on each call, so it carries the model from this call rather
            // than the model from an earlier bind.
            this.seatDealsBlock.setOpenCouponListClickListener(PriceCellClickListener.create(this, movieDealPriceCellItemModel));
        }
        // The voucher toast appears only while the dialog is open, and showToast routes it into
        // that dialog. A null model still reaches setData but skips the toast.
        if (isCouponDialogShowing()) {
            this.couponBlock.setData(movieDealPriceCellItemModel);
            if (movieDealPriceCellItemModel != null && !TextUtils.isEmpty(movieDealPriceCellItemModel.voucherToast)) {
                showToast(getActivity(), movieDealPriceCellItemModel.voucherToast);
            }
        }
    }

    /**
     * Builds a new CouponListDialog each time rather than reusing the old one, so couponBlock
     * always refers to the most recent dialog.
     */
    public static void showCouponDialog(PayPresenter payPresenter, MovieDealPriceCellItemModel movieDealPriceCellItemModel, View view) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, movieDealPriceCellItemModel, view}, null, quickRedirect, true,
                "bf0208a1cdf3834ee9f97fbcd9019424", 4611686018427387904L,
                new Class[]{PayPresenter.class, MovieDealPriceCellItemModel.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, movieDealPriceCellItemModel, view},
                    null, quickRedirect, true, "bf0208a1cdf3834ee9f97fbcd9019424",
                    new Class[]{PayPresenter.class, MovieDealPriceCellItemModel.class, View.class}, void.class);
            return;
        }
        payPresenter.couponBlock = new CouponListDialog(payPresenter.getActivity());
        payPresenter.couponBlock.setData(movieDealPriceCellItemModel);
        // Selections in the dialog are reported back through ViewListCallback, which is built
        // around this presenter.
        payPresenter.couponBlock.setSelectListener(ViewListCallback.create(payPresenter));
        payPresenter.couponBlock.show();
    }

    public static void onCouponsLoaded(PayPresenter payPresenter, View view, List list) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, view, list}, null, quickRedirect, true,
                "9467f7759589fbbab85002433b13d467", 4611686018427387904L,
                new Class[]{PayPresenter.class, View.class, List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, view, list}, null, quickRedirect,
                    true, "9467f7759589fbbab85002433b13d467", new Class[]{PayPresenter.class, View.class, List.class}, void.class);
        } else {
            // A PublishSubject keeps no past items, so a list pushed before anyone subscribes to
            // activity() is lost.
            payPresenter.couponsSubject.onNext(list);
        }
    }

    /**
     * The order of checks decides where the message appears: couponDialog first, then couponBlock.
     * Only when neither is showing does a plain toast go to the given activity.
     */
    public void showToast(Activity activity, String message) {
        if (PatchProxy.isSupport(new Object[]{activity, message}, this, quickRedirect, false,
                "8101c73b3e85d14767ec1bc662581f8d", 4611686018427387904L,
                new Class[]{Activity.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, message}, this, quickRedirect,
                    false, "8101c73b3e85d14767ec1bc662581f8d",
                    new Class[]{Activity.class, String.class}, void.class);
        } else if (this.couponDialog != null && this.couponDialog.isShowing()) {
            // Show the message inside whichever dialog is currently on screen.
            this.couponDialog.showMessage(message);
        } else if (isCouponDialogShowing()) {
            this.couponBlock.showToast(message);
        } else {
            ToastUtils.showToast(activity, message);
        }
    }

    @Override
    public rx.Observable<PayInfo> payInfo() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "b4d08426df501791c02249638487bc35", 4611686018427387904L,
                new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect,
                    false, "b4d08426df501791c02249638487bc35", new Class[0], rx.Observable.class);
        }
        // Each PayInfo pushed to payIntentSubject is mapped by IntentTransformFunc before
        // it reaches the subscriber.
        return this.payIntentSubject.map(IntentTransformFunc.create(this));
    }

    /**
     * Sets isOnlinePay from payOrder.isDiscountCardUnionPayApply() and returns the same instance
     * it was given. It changes the PayInfo in place and needs payOrder to be set.
     */
    public static PayInfo applyDiscountCardFlag(PayPresenter payPresenter,
                                                        PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, payInfo}, null, quickRedirect, true,
                "db1a224b7809f7c356acffe19b27d409", 4611686018427387904L,
                new Class[]{PayPresenter.class, PayInfo.class},
                PayInfo.class)) {
            return (PayInfo) PatchProxy.accessDispatch(
                    new Object[]{payPresenter, payInfo}, null, quickRedirect, true,
                    "db1a224b7809f7c356acffe19b27d409",
                    new Class[]{PayPresenter.class, PayInfo.class},
                    PayInfo.class);
        }
        payInfo.isOnlinePay = payPresenter.payOrder.isDiscountCardUnionPayApply();
        return payInfo;
    }

    @Override
    public rx.Observable<PayInfo> reload() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "d2b06cc750b3d7f4545a5cd6019a1766", 4611686018427387904L,
                new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect,
                    false, "d2b06cc750b3d7f4545a5cd6019a1766", new Class[0], rx.Observable.class);
        }
        // Each refreshSubject3 signal is flat-mapped into the deals block's orderSubmit stream.
        // EmptyResultFunc then maps each emission to a fresh PayInfo, MoreDealClickAction logs it,
        // and DealTransformFunc composes the rest. Because flatMap keeps inner streams alive,
        // several orderSubmit streams can run at once if signals arrive close together.
        return this.refreshSubject3.flatMap(new rx.functions.Func1<Void, rx.Observable<Void>>() {
            // The anonymous function has its own quickRedirect, separate from the class's static
            // one.
            public ChangeQuickRedirect quickRedirect;

            @Override
            public rx.Observable<Void> call(Void r6) {
                if (PatchProxy.isSupport(new Object[]{r6}, this, quickRedirect, false,
                        "415a99cb40397536ab9139143ecceb49",
                        4611686018427387904L, new Class[]{Void.class}, rx.Observable.class)) {
                    return (rx.Observable) PatchProxy.accessDispatch(new Object[]{r6}, this,
                            quickRedirect, false,
                            "415a99cb40397536ab9139143ecceb49", new Class[]{Void.class}, rx.Observable.class);
                }
                // seatDealsBlock is read when a signal arrives, not when reload() is called, so it
                // must be set by the first signal.
                return PayPresenter.this.seatDealsBlock.orderSubmit();
            }
        }).map(EmptyResultFunc.create(this)).doOnNext(MoreDealClickAction.create(this)).compose(DealTransformFunc.create(this));
    }

    /**
     * Returns a PayInfo holding only what fillCommonParams sets. The Void argument is there to fit
     * the map signature.
     */
    public static PayInfo createEmptyResult(
            PayPresenter payPresenter, Void voidR) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, voidR}, null, quickRedirect, true,
                "1ac2438aeecbe97181b31f94f6342d85", 4611686018427387904L,
                new Class[]{PayPresenter.class, Void.class},
                PayInfo.class)) {
            return (PayInfo) PatchProxy.accessDispatch(
                    new Object[]{payPresenter, voidR}, null, quickRedirect, true,
                    "1ac2438aeecbe97181b31f94f6342d85",
                    new Class[]{PayPresenter.class, Void.class}, PayInfo.class);
        }
        PayInfo payInfo = new PayInfo();
        payPresenter.fillCommonParams(payInfo);
        return payInfo;
    }

    /**
     * Only logs the click; the PayInfo passes through untouched.
     */
    public static void trackMoreDealClick(PayPresenter payPresenter, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, payInfo}, null, quickRedirect, true,
                "cff9534d779ce11296ad229fa8571b86", 4611686018427387904L,
                new Class[]{PayPresenter.class, PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, payInfo}, null, quickRedirect,
                    true, "cff9534d779ce11296ad229fa8571b86",
                    new Class[]{PayPresenter.class, PayInfo.class}, void.class);
            return;
        }
        Map<String, Object> hashMap = new HashMap();
        hashMap.put("module_name", "more_deal_btn");
        MovieStatistics.sendClick(MovieStatistics.getText(payPresenter.getContext(),
                "BID_PAY_SEAT_CLICK_DEAL_MORE"), hashMap);
    }

    public static rx.Observable subscribeResult(PayPresenter payPresenter, rx.Observable observable) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, observable}, null, quickRedirect, true,
                "446ffffe33cf1fb0973ac87b4b4009e9", 4611686018427387904L,
                new Class[]{PayPresenter.class, rx.Observable.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{payPresenter, observable}, null,
                    quickRedirect, true, "446ffffe33cf1fb0973ac87b4b4009e9",
                    new Class[]{PayPresenter.class, rx.Observable.class}, rx.Observable.class);
        }
        // observeOn comes first, so showPromotionDialog creates and shows its dialog on the main
        // thread, as Android views require.
        return observable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(payInfo -> showPromotionDialog(payPresenter, (PayInfo) payInfo))
                .doOnNext(rx.functions.Actions.empty());
    }

    /**
     * Opens the seat deals dialog seeded with the page's deals and prices, the previous selection
     * from payInfo.dealsParams, the cinema id and the order's discount card flag. dealList and
     * dealsPrice go through TradeUtils.deepCopy before they reach the dialog.
     */
    public static void showPromotionDialog(PayPresenter payPresenter, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, payInfo}, null, quickRedirect, true,
                "23f185945ca1e1c35a6f87899d614cfa", 4611686018427387904L,
                new Class[]{PayPresenter.class, PayInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, payInfo}, null, quickRedirect,
                    true, "23f185945ca1e1c35a6f87899d614cfa",
                    new Class[]{PayPresenter.class, PayInfo.class}, void.class);
            return;
        }
        // payInfo must carry both an order and dealsParams, since both are dereferenced without
        // checks.
        MoviePayOrder moviePayOrder = payInfo.order;
        SeatDealsDialog seatDealsDialog = new SeatDealsDialog(payPresenter.getActivity(),
                TradeUtils.deepCopy(payPresenter.dealList), moviePayOrder.dealUnionPromotion,
                TradeUtils.deepCopy(payPresenter.dealsPrice),
                payInfo.dealsParams.previousStateParams, payPresenter.cinemaId,
                moviePayOrder.isWithDiscountCard());
        // The presenter becomes the dialog's view callback, so the dialog's results come back
        // through this class's methods.
        seatDealsDialog.setViewCallback(payPresenter);
        seatDealsDialog.show();
    }
}

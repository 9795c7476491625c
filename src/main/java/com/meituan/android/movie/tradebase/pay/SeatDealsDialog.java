/*
 * Bottom-sheet dialog that offers extra deals during seat payment and serves as the PayPriceView
 * for a DealSelectionDialog presenter. The constructor only stores the deal list, promotion,
 * price, chosen items, show id and order flag; onCreate then builds the presenter from them and
 * hands it the listener set through setViewCallback. Each view method forwards to the presenter
 * and then hides the shared ProgressDialog, while the two streams it exposes show that dialog on
 * every emission. Because presenter stays null until onCreate, the view methods and streams must
 * not be used before the dialog is created.
 */
package com.meituan.android.movie.tradebase.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.util.LongSparseArray;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieNodePayDealUnionPromotion;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import rx.Observable;

public class SeatDealsDialog extends BottomSheetDialog implements PayPriceView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chosen deal items keyed by a long id; the reference from the caller is stored and later
     * handed to the presenter, and this class never reads or changes it.
     */
    public LongSparseArray<MovieChosenDealItemParam> chosenItems;
    public MovieDealList dealList;
    /**
     * A soft reference, so the garbage collector may clear the listener under memory pressure;
     * null until setViewCallback runs.
     */
    public SoftReference<DealSelectionDialog.Listener> callbackRef;
    public boolean isFromOrder;
    public MoviePayOrderDealsPrice price;
    public MovieNodePayDealUnionPromotion promotion;
    public long showId;
    /**
     * Assigned only in onCreate; null before that.
     */
    private DealSelectionDialog presenter;
    /**
     * Created lazily by the first showProgress and reused afterwards; null if nothing has shown
     * progress yet.
     */
    public ProgressDialog progressDialog;

    public SeatDealsDialog(Context context, MovieDealList movieDealList, MovieNodePayDealUnionPromotion movieNodePayDealUnionPromotion,
        MoviePayOrderDealsPrice orderPriceSummary, LongSparseArray<MovieChosenDealItemParam> chosenItems, long showId, boolean isFromOrder) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, movieDealList, movieNodePayDealUnionPromotion, orderPriceSummary, chosenItems, new Long(showId), Byte.valueOf(isFromOrder ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "565a3dd8266ce42fb462e68a0d7535cb", 6917529027641081856L, new Class[]{Context.class, MovieDealList.class, MovieNodePayDealUnionPromotion.class, MoviePayOrderDealsPrice.class, LongSparseArray.class, Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, movieDealList, movieNodePayDealUnionPromotion, orderPriceSummary, chosenItems, new Long(showId), Byte.valueOf(isFromOrder ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "565a3dd8266ce42fb462e68a0d7535cb", new Class[]{Context.class, MovieDealList.class, MovieNodePayDealUnionPromotion.class, MoviePayOrderDealsPrice.class, LongSparseArray.class, Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.price = new MoviePayOrderDealsPrice(0.0f, 0.0f);
        this.dealList = movieDealList;
        this.promotion = movieNodePayDealUnionPromotion;
        this.price = orderPriceSummary;
        this.chosenItems = chosenItems;
        this.showId = showId;
        this.isFromOrder = isFromOrder;
        // The layout is set in the constructor, so its views are already in place by the time
        // onCreate builds the presenter.
        setContentView(R.layout.movie_pay_seat_deals_dialog);
        // Dismissing the sheet goes through handleDismiss, which hides any progress dialog still
        // open.
        setOnDismissListener(SeatDealsDismissListener.forDialog(this));
    }

    /**
     * Static bridge used by SeatDealsDismissListener. The DialogInterface argument is not used.
     */
    public static void handleDismiss(SeatDealsDialog seatDealsDialog, DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{seatDealsDialog, dialogInterface}, null, changeQuickRedirect, true, "0857aec5ac9ab127e6fdc205635c714c", 4611686018427387904L, new Class[]{SeatDealsDialog.class, DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatDealsDialog, dialogInterface}, null, changeQuickRedirect, true, "0857aec5ac9ab127e6fdc205635c714c", new Class[]{SeatDealsDialog.class, DialogInterface.class}, Void.TYPE);
        } else {
            // dismissProgress does nothing when no progress dialog was ever created.
            seatDealsDialog.dismissProgress();
        }
    }

    public void showProgress(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "3db597d419372cd8cad73c2ef6ae6277", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "3db597d419372cd8cad73c2ef6ae6277", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Only the first call creates the dialog; later calls reuse it and only change the
        // message, so repeated events never stack several spinners.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(getContext());
            // Touching outside does not close the spinner; it stays up until dismissProgress runs.
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        this.progressDialog.setMessage(message);
        this.progressDialog.show();
    }

    public void dismissProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d411b7c06dc1a60f0a0cda1bf9eb31e1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d411b7c06dc1a60f0a0cda1bf9eb31e1", new Class[0], Void.TYPE);
            return;
        }
        // Returns quietly if showProgress was never called; dismissing a ProgressDialog that is
        // not showing does nothing, so callers may call this repeatedly.
        if (this.progressDialog == null) {
            return;
        }
        this.progressDialog.dismiss();
    }

    @Override // com.meituan.android.movie.tradebase.pay.PayPriceView
    public Observable<PayInfo> payCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "564d07b1eb04109997352080fb38d30b", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "564d07b1eb04109997352080fb38d30b", new Class[0], Observable.class);
        }
        // Wraps the presenter's cancel stream: doOnNext runs DealMoreLoadingAction, and through it
        // onPayCancelEvent, for each PayInfo before it reaches the subscriber. Calling this before
        // onCreate throws NullPointerException because presenter is still null.
        return this.presenter.payCancel().doOnNext(DealMoreLoadingAction.forDialog(this));
    }

    public static void onPayCancelEvent(SeatDealsDialog seatDealsDialog, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{seatDealsDialog, payInfo}, null, changeQuickRedirect, true, "bd150ae607449ea4a3057248a3082b91", 4611686018427387904L, new Class[]{SeatDealsDialog.class, PayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatDealsDialog, payInfo}, null, changeQuickRedirect, true, "bd150ae607449ea4a3057248a3082b91", new Class[]{SeatDealsDialog.class, PayInfo.class}, Void.TYPE);
            return;
        }
        // Shows the loading text first, then logs the click.
        seatDealsDialog.showProgress(CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        HashMap hashMap = new HashMap();
        hashMap.put("module_name", "deal_item");
        // act_type is 1 when payInfo.submitted is true and 0 otherwise; deal_id takes
        // payInfo.createTime.
        hashMap.put("act_type", Integer.valueOf(payInfo.submitted ? 1 : 0));
        hashMap.put("deal_id", payInfo.createTime);
        MovieStatistics.sendClick("BID_PAY_SEAT_CLICK_DEAL_MORE", hashMap);
    }

    @Override // com.meituan.android.movie.tradebase.pay.PayPriceView
    public void showPayOrder(PayInfo payInfo, MoviePayOrderDealsPrice moviePayOrderDealsPrice) {
        if (PatchProxy.isSupport(new Object[]{payInfo, moviePayOrderDealsPrice}, this, changeQuickRedirect, false, "4d112dc29fa033aaa4e96822b2febaca", 4611686018427387904L, new Class[]{PayInfo.class, MoviePayOrderDealsPrice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payInfo, moviePayOrderDealsPrice}, this, changeQuickRedirect, false, "4d112dc29fa033aaa4e96822b2febaca", new Class[]{PayInfo.class, MoviePayOrderDealsPrice.class}, Void.TYPE);
            return;
        }
        // The presenter updates first and the spinner is hidden after it; showPayOrderDetail,
        // showLoadError and showPayError keep the same order.
        this.presenter.showPayOrder(payInfo, moviePayOrderDealsPrice);
        dismissProgress();
        HashMap hashMap = new HashMap();
        // Click events from this dialog share one event id and are told apart by module_name:
        // deal_item, confirm_btn or cancel_btn.
        hashMap.put("module_name", "confirm_btn");
        MovieStatistics.sendClick("BID_PAY_SEAT_CLICK_DEAL_MORE", hashMap);
    }

    @Override // com.meituan.android.movie.tradebase.pay.PayPriceView
    public void showPayOrderDetail(PayInfo payInfo, MoviePayOrderDealsPrice moviePayOrderDealsPrice, long priceSeqId, long orderIndex) {
        if (PatchProxy.isSupport(new Object[]{payInfo, moviePayOrderDealsPrice, new Long(priceSeqId), new Long(orderIndex)}, this, changeQuickRedirect, false, "349b300321bfebbc6b45d1389f1de36b", 4611686018427387904L, new Class[]{PayInfo.class, MoviePayOrderDealsPrice.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payInfo, moviePayOrderDealsPrice, new Long(priceSeqId), new Long(orderIndex)}, this, changeQuickRedirect, false, "349b300321bfebbc6b45d1389f1de36b", new Class[]{PayInfo.class, MoviePayOrderDealsPrice.class, Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        this.presenter.showPayOrderDetail(payInfo, moviePayOrderDealsPrice, priceSeqId, orderIndex);
        dismissProgress();
    }

    @Override // com.meituan.android.movie.tradebase.pay.PayPriceView
    public void showLoadError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "559904f44bc6ecbb23f7eb28caa6109d", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "559904f44bc6ecbb23f7eb28caa6109d", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // A load error is logged as a cancel_btn click under the same event id.
        this.presenter.showLoadError(error);
        dismissProgress();
        HashMap hashMap = new HashMap();
        hashMap.put("module_name", "cancel_btn");
        MovieStatistics.sendClick("BID_PAY_SEAT_CLICK_DEAL_MORE", hashMap);
    }

    @Override // com.meituan.android.movie.tradebase.pay.PayPriceView
    public void showPayError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "3f288ba09a550ea0d1676e4bb142a87d", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "3f288ba09a550ea0d1676e4bb142a87d", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // Unlike showLoadError, a pay error sends no statistics event.
            this.presenter.showPayError(error);
            dismissProgress();
        }
    }

    public static void onResultStreamEvent(SeatDealsDialog seatDealsDialog, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{seatDealsDialog, payInfo}, null, changeQuickRedirect, true, "cf47a245b70c7314481a711b3d49ea89", 4611686018427387904L, new Class[]{SeatDealsDialog.class, PayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatDealsDialog, payInfo}, null, changeQuickRedirect, true, "cf47a245b70c7314481a711b3d49ea89", new Class[]{SeatDealsDialog.class, PayInfo.class}, Void.TYPE);
        } else {
            // Only shows the spinner; unlike onPayCancelEvent it sends no click event, and payInfo
            // is not read.
            seatDealsDialog.showProgress(CopyWriterManager.getInstance().getString(R.string.movie_data_loading));
        }
    }

    @Override // com.meituan.android.movie.tradebase.pay.PayPriceView
    public Observable<PayInfo> getResultStream() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e4c9f765bc837d3980030527571ebf5", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e4c9f765bc837d3980030527571ebf5", new Class[0], Observable.class);
        }
        // Same pattern as payCancel: each PayInfo on the presenter's result stream first shows the
        // spinner through ShowLoadingAction.
        return this.presenter.getResultStream().doOnNext(ShowLoadingAction.forDialog(this));
    }

    public void setViewCallback(DealSelectionDialog.Listener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "3ea088a8fafcd4fe1874a1818a5b7c77", 4611686018427387904L, new Class[]{DealSelectionDialog.Listener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "3ea088a8fafcd4fe1874a1818a5b7c77", new Class[]{DealSelectionDialog.Listener.class}, Void.TYPE);
        } else {
            // Only the field changes; the presenter receives callbackRef once in onCreate, so a
            // listener set after that never reaches it.
            this.callbackRef = new SoftReference<>(listener);
        }
    }

    @Override // com.meituan.android.movie.tradebase.pay.PayPriceView
    public Class getHostClass() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7583418d2e48288455449fb33879e4bb", 4611686018427387904L, new Class[0], Class.class)) {
            return (Class) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7583418d2e48288455449fb33879e4bb", new Class[0], Class.class);
        }
        // Returns the runtime class, so a subclass reports itself rather than SeatDealsDialog.
        return getClass();
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "be5eb8f8e5b5a3a477532b81ae402ee7", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "be5eb8f8e5b5a3a477532b81ae402ee7", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Built from the fields stored by the constructor; reassigning those fields afterwards
        // does not affect the presenter.
        this.presenter = new DealSelectionDialog(this, this.dealList, this.promotion, this.price, this.showId, this.isFromOrder, this.chosenItems);
        this.presenter.setListener(this.callbackRef);
        // The presenter's onCreate runs last, after its listener is set, and receives the same
        // saved-state bundle.
        this.presenter.onCreate(bundle);
    }
}

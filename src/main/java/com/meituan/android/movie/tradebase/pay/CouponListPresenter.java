/*
 * Presenter behind the coupon bottom sheet: it holds the adapter, the close button, the
 * RecyclerView, the current order and a PayPresenter. The adapter, closeSubject and PayPresenter
 * are created in the constructor, while the views are bound only in onCreate. Clicks come back
 * through small listener classes: CloseClickListener calls onCloseClicked, and each item of the
 * adapter's dealSelect stream triggers showDialog through ShowDialogAction. The voucher dialog's
 * result returns via OrderSelectForwarder to emitRefresh, which pushes a signal on closeSubject.
 * The observables offered to the dialog are the adapter's reload and loadData streams and
 * closeSubject itself.
 */
package com.meituan.android.movie.tradebase.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.DialogDelegate;
import com.meituan.android.movie.tradebase.common.SpacingItemDecoration;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.presenter.PayPresenter;
import com.meituan.android.movie.tradebase.pay.view.VoucherVerifyDialog;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Extends DialogDelegate typed on PayView and also implements PayView, so this object is handed to
 * PayPresenter.setPresenter as the view.
 */
public class CouponListPresenter extends DialogDelegate<PayView> implements PayView {
    public static ChangeQuickRedirect patchRedirect;
    public CouponListAdapter adapter;
    public View closeButton;
    /**
     * Hot subject: only subscribers present when emitRefresh calls onNext see the signal, and
     * nothing is replayed to later subscribers.
     */
    public rx.subjects.PublishSubject<Void> closeSubject;
    public RecyclerView couponList;
    public MoviePayOrder order;
    /**
     * Created in the constructor but linked to this view only at the end of onCreate.
     */
    public PayPresenter presenter;

    public CouponListPresenter(Dialog dialog, MoviePayOrder moviePayOrder, Action1<String> messageAction) {
        super(dialog);
        if (PatchProxy.isSupport(new Object[]{dialog, moviePayOrder, messageAction}, this, patchRedirect, false, "4dc3e5b95ebcfd13c98b55a59f4fda31", 6917529027641081856L, new Class[]{Dialog.class, MoviePayOrder.class, Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, moviePayOrder, messageAction}, this, patchRedirect, false, "4dc3e5b95ebcfd13c98b55a59f4fda31", new Class[]{Dialog.class, MoviePayOrder.class, Action1.class}, Void.TYPE);
            // A patched constructor returns here, leaving closeSubject, order, adapter and
            // presenter null.
            return;
        }
        this.closeSubject = rx.subjects.PublishSubject.create();
        this.order = moviePayOrder;
        // The adapter receives both the order and the message action, so adapter messages reach
        // the dialog's showMessage.
        this.adapter = new CouponListAdapter(moviePayOrder, messageAction);
        this.presenter = new PayPresenter();
    }

    public void updateOrder(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, patchRedirect, false, "b086199189d7a72f9d71ff2419b8dfc6", 4611686018427387904L, new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, patchRedirect, false, "b086199189d7a72f9d71ff2419b8dfc6", new Class[]{MoviePayOrder.class}, Void.TYPE);
            return;
        }
        this.order = moviePayOrder;
        // The adapter is rebound first and then told the whole data set changed, so every visible
        // row redraws with the new order.
        this.adapter.bindOrder(moviePayOrder);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "b2bf642e8dd9b9a339f9d10938632217", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "b2bf642e8dd9b9a339f9d10938632217", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // findViewById works on the dialog's content, so the views are looked up only after the base
        // onCreate.
        super.onCreate(bundle);
        this.closeButton = findViewById(R.id.close);
        ((TextView) findViewById(R.id.title)).setText(CopyWriterManager.getInstance().getString(R.string.movie_activity_coupon));
        this.couponList = (RecyclerView) findViewById(R.id.coupon_list);
        this.couponList.setLayoutManager(new LinearLayoutManager(getContext()));
        // 16dp is converted to pixels for the spacing between rows.
        this.couponList.addItemDecoration(new SpacingItemDecoration(ViewUtils.dpToPx(getContext(), 16.0f)));
        this.closeButton.setOnClickListener(CloseClickListener.create(this));
        this.couponList.setAdapter(this.adapter);
        // Back presses and taps outside the sheet also dismiss it, in addition to the close
        // button.
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        // Done last, after every view and the adapter are in place.
        this.presenter.setPresenter(this);
    }

    public static void onCloseClicked(CouponListPresenter couponListPresenter, View view) {
        if (PatchProxy.isSupport(new Object[]{couponListPresenter, view}, null, patchRedirect, true, "2a31c05b4d56b43c7644cd0aaafd1eac", 4611686018427387904L, new Class[]{CouponListPresenter.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponListPresenter, view}, null, patchRedirect, true, "2a31c05b4d56b43c7644cd0aaafd1eac", new Class[]{CouponListPresenter.class, View.class}, Void.TYPE);
        } else {
            // Calls cancel() inherited from DialogDelegate.
            couponListPresenter.cancel();
        }
    }

    @Override
    public Observable<Void> dealSelect() {
        // Each item of the adapter's dealSelect stream opens a VoucherVerifyDialog as a doOnNext
        // side effect, and the item still reaches subscribers.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d7968d8db21e55c171260f099501ee2a", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d7968d8db21e55c171260f099501ee2a", new Class[0], Observable.class) : this.adapter.dealSelect().doOnNext(ShowDialogAction.create(this));
    }

    public static void showDialog(CouponListPresenter couponListPresenter, Void voidR) {
        if (PatchProxy.isSupport(new Object[]{couponListPresenter, voidR}, null, patchRedirect, true, "10d30279f371c65a57e9e25c073aadb3", 4611686018427387904L, new Class[]{CouponListPresenter.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponListPresenter, voidR}, null, patchRedirect, true, "10d30279f371c65a57e9e25c073aadb3", new Class[]{CouponListPresenter.class, Void.class}, Void.TYPE);
            return;
        }
        // The verify dialog is built for the current order's id, so a prior updateOrder changes
        // which order is verified.
        VoucherVerifyDialog voucherVerifyDialog = new VoucherVerifyDialog(couponListPresenter.getContext(), couponListPresenter.order.getId());
        // The order that the verify dialog reports is routed back to emitRefresh.
        voucherVerifyDialog.setOrderListener(OrderSelectForwarder.create(couponListPresenter));
        voucherVerifyDialog.show();
    }

    // Called with the order returned by the voucher dialog; notifies subscribers of closeSubject.
    public static void emitRefresh(CouponListPresenter couponListPresenter, MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{couponListPresenter, moviePayOrder}, null, patchRedirect, true, "c2f7d0eb217e95a5b3932ee47bff77be", 4611686018427387904L, new Class[]{CouponListPresenter.class, MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponListPresenter, moviePayOrder}, null, patchRedirect, true, "c2f7d0eb217e95a5b3932ee47bff77be", new Class[]{CouponListPresenter.class, MoviePayOrder.class}, Void.TYPE);
        } else {
            // The value emitted is null because the subject carries Void, so subscribers learn
            // only that an event happened.
            couponListPresenter.closeSubject.onNext(null);
        }
    }

    @Override
    public Observable<List<MovieDrarevelCoupon>> reload() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9412fdae0835f661aedb4ec352bfdd4c", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9412fdae0835f661aedb4ec352bfdd4c", new Class[0], Observable.class) : this.adapter.reload();
    }

    @Override
    public Observable<Boolean> loadData() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "809d28f3ae0d786a385bf57327fbd92c", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "809d28f3ae0d786a385bf57327fbd92c", new Class[0], Observable.class) : this.adapter.loadData();
    }

    @Override
    public Observable<Void> discountCard() {
        // Returns the subject itself with no patch check, so subscribers receive only signals
        // emitted after they subscribe.
        return this.closeSubject;
    }
}

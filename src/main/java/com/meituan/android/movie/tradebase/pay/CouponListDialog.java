/*
 * Bottom-sheet dialog that shows the coupon list for a MoviePayOrder and exposes its events as
 * RxJava observables. The constructor stores the order and inflates the layout. onCreate then
 * builds a CouponListPresenter over this dialog and hands it a MessageAction, so messages from the
 * adapter come back to showMessage as view toasts. setOrder and the three observe methods all go
 * through couponView, which exists only after onCreate, so they must not be called before it. Each
 * method first checks PatchProxy and defers to a patch when one is installed.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;

public class CouponListDialog extends BottomSheetDialog {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter that owns the list views and the adapter; it stays null until onCreate runs.
     */
    public CouponListPresenter couponView;
    /**
     * Order currently shown. It is replaced by setOrder and given to the presenter when the
     * presenter is created.
     */
    public MoviePayOrder order;

    public CouponListDialog(Context context, MoviePayOrder moviePayOrder) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, moviePayOrder}, this, patchRedirect, false, "1da0f139b77ef6de65e6f05cd2932d29", 6917529027641081856L, new Class[]{Context.class, MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, moviePayOrder}, this, patchRedirect, false, "1da0f139b77ef6de65e6f05cd2932d29", new Class[]{Context.class, MoviePayOrder.class}, Void.TYPE);
            // A patched constructor returns early, leaving order unset and no content view
            // installed.
            return;
        }
        this.order = moviePayOrder;
        // The layout is installed here, so it is already in place when onCreate creates the
        // presenter.
        setContentView(R.layout.movie_layout_deal_coupon_list_dialog);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "5c91959acb40e03042e18abb5859b01c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "5c91959acb40e03042e18abb5859b01c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The presenter is built after super.onCreate, and its own onCreate is called at once so
        // its views are bound before any observe method is used.
        this.couponView = new CouponListPresenter(this, this.order, MessageAction.create(this));
        this.couponView.onCreate(bundle);
    }

    public void setOrder(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, patchRedirect, false, "adfb11745401116c38e6d676b7b20a00", 4611686018427387904L, new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, patchRedirect, false, "adfb11745401116c38e6d676b7b20a00", new Class[]{MoviePayOrder.class}, Void.TYPE);
            return;
        }
        this.order = moviePayOrder;
        // Rebinds the adapter and refreshes the list through the presenter. This throws
        // NullPointerException if onCreate has not yet created couponView.
        this.couponView.updateOrder(moviePayOrder);
    }

    public void showMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "f23f5edbe7c31562588d72ccd0c64716", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "f23f5edbe7c31562588d72ccd0c64716", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The toast is anchored on the root view of the my_content view. If that view is missing,
        // or the message is null or empty, nothing is shown.
        View findViewById = findViewById(R.id.my_content);
        if (!TextUtils.isEmpty(message) && findViewById != null) {
            ToastUtils.showViewToast(findViewById.getRootView(), message);
        }
    }

    public Observable<List<MovieDrarevelCoupon>> observeCoupons() {
        // Delegates to the presenter's reload, which returns the adapter's coupon-list stream.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "23a6e1614aa98428b2d446a835232414", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "23a6e1614aa98428b2d446a835232414", new Class[0], Observable.class) : this.couponView.reload();
    }

    public Observable<Boolean> observeSelectable() {
        // Delegates to the presenter's loadData, which returns the adapter's Boolean stream.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "696fdfece62721f0ae9691b102a3bb96", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "696fdfece62721f0ae9691b102a3bb96", new Class[0], Observable.class) : this.couponView.loadData();
    }

    public Observable<Void> observeClose() {
        // discountCard returns the presenter's closeSubject, so subscribers get a signal each time
        // emitRefresh fires after the voucher dialog reports an order.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e34dac6b9dd324755802fde3da03f1ef", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e34dac6b9dd324755802fde3da03f1ef", new Class[0], Observable.class) : this.couponView.discountCard();
    }
}

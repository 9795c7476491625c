/*
 * Bridges VoucherVerifyDialog's PayOrderListener callback back into CouponListPresenter. When the
 * verify dialog reports an order, onPayOrder hands it to the static emitRefresh, which signals
 * closeSubject. showDialog attaches a new instance to each verify dialog it opens. As elsewhere,
 * PatchProxy is consulted first, and a patch, if present, runs instead.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.view.VoucherVerifyDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderSelectForwarder implements VoucherVerifyDialog.PayOrderListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter that opened the verify dialog and receives its result.
     */
    private final CouponListPresenter owner;

    public OrderSelectForwarder(CouponListPresenter couponListPresenter) {
        this.owner = couponListPresenter;
    }

    public static VoucherVerifyDialog.PayOrderListener create(CouponListPresenter couponListPresenter) {
        return PatchProxy.isSupport(new Object[]{couponListPresenter}, null, patchRedirect, true, "a1e36f23d5b30f0251b23800bd1d9cd8", 4611686018427387904L, new Class[]{CouponListPresenter.class}, VoucherVerifyDialog.PayOrderListener.class) ? (VoucherVerifyDialog.PayOrderListener) PatchProxy.accessDispatch(new Object[]{couponListPresenter}, null, patchRedirect, true, "a1e36f23d5b30f0251b23800bd1d9cd8", new Class[]{CouponListPresenter.class}, VoucherVerifyDialog.PayOrderListener.class) : new OrderSelectForwarder(couponListPresenter);
    }

    @Override
    public void onPayOrder(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, patchRedirect, false, "e43f9ac1a9fea6f7360a957697ed5c36", 4611686018427387904L, new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, patchRedirect, false, "e43f9ac1a9fea6f7360a957697ed5c36", new Class[]{MoviePayOrder.class}, Void.TYPE);
        } else {
            // The order is forwarded as given, without any check here.
            CouponListPresenter.emitRefresh(this.owner, moviePayOrder);
        }
    }
}

package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.pay.presenter.SeatOrderPayPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RxJava function that binds a service and an order request, then maps each emitted String through
 * MoviePayOrderService.requestUnpaidOrder. The result is whatever that method returns.
 */
public final class PayTokenMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final SeatOrderPayPresenter.OrderRequest callback;
    private final MoviePayOrderService payService;

    public PayTokenMapper(MoviePayOrderService payService, SeatOrderPayPresenter.OrderRequest callback) {
        this.payService = payService;
        this.callback = callback;
    }

    /**
     * Builds a new instance on every call, so each subscription gets its own captured service and
     * callback.
     */
    public static rx.functions.Func1 of(MoviePayOrderService payService, SeatOrderPayPresenter.OrderRequest callback) {
        return PatchProxy.isSupport(new Object[]{payService, callback}, null, patchRedirect, true, "358bda1c8ed3ee40599fae2809f79906", 4611686018427387904L, new Class[]{MoviePayOrderService.class, SeatOrderPayPresenter.OrderRequest.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payService, callback}, null, patchRedirect, true, "358bda1c8ed3ee40599fae2809f79906", new Class[]{MoviePayOrderService.class, SeatOrderPayPresenter.OrderRequest.class}, rx.functions.Func1.class) : new PayTokenMapper(payService, callback);
    }

    @Override
    public Object call(Object x) {
        // The input must be a String or null; any other type throws ClassCastException before
        // requestUnpaidOrder runs.
        return PatchProxy.isSupport(new Object[]{x}, this, patchRedirect, false, "f125fef92a6dc8ac598319a7e47f3758", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{x}, this, patchRedirect, false, "f125fef92a6dc8ac598319a7e47f3758", new Class[]{Object.class}, Object.class) : MoviePayOrderService.requestUnpaidOrder(this.payService, this.callback, (String) x);
    }
}

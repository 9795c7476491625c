/*
 * Maps each item of an RxJava stream, cast to MoviePayOrder, to the result of
 * MoviePayOrderService.attachPayOrder together with a stored SeatOrderPayPresenter.OrderRequest.
 * The factory of creates a new mapper per call, and the callback is fixed at construction. Both of
 * and call hand control to a PatchProxy dispatch when a patch is present.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.presenter.SeatOrderPayPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayOrderMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor and passed unchanged to every attachPayOrder call.
     */
    private final SeatOrderPayPresenter.OrderRequest callback;

    public PayOrderMapper(SeatOrderPayPresenter.OrderRequest callback) {
        this.callback = callback;
    }

    public static rx.functions.Func1 of(SeatOrderPayPresenter.OrderRequest callback) {
        return PatchProxy.isSupport(new Object[]{callback}, null, patchRedirect, true, "cb0b2faf31b911cc2fbd92851cb8f133", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.OrderRequest.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{callback}, null, patchRedirect, true, "cb0b2faf31b911cc2fbd92851cb8f133", new Class[]{SeatOrderPayPresenter.OrderRequest.class}, rx.functions.Func1.class) : new PayOrderMapper(callback);
    }

    @Override
    public Object call(Object x) {
        // Whatever attachPayOrder returns is emitted downstream; a non-MoviePayOrder item throws
        // ClassCastException instead.
        return PatchProxy.isSupport(new Object[]{x}, this, patchRedirect, false, "ef44edc07e538389a012ed5d7f810468", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{x}, this, patchRedirect, false, "ef44edc07e538389a012ed5d7f810468", new Class[]{Object.class}, Object.class) : MoviePayOrderService.attachPayOrder(this.callback, (MoviePayOrder) x);
    }
}

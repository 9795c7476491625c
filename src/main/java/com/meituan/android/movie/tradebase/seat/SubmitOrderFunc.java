/*
 * flatMap step of submitOrder: each SubmitOrderRequest is mapped to the Observable returned by
 * SeatPresenter.requestSubmitOrder, which posts the order through seatOrderService; its emissions
 * go on to PayOrderAction.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubmitOrderFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Its seatOrderService performs the submission.
     */
    private final SeatPresenter presenter;

    public SubmitOrderFunc(SeatPresenter seatPresenter) {
        presenter = seatPresenter;
    }

    public static rx.functions.Func1 create(SeatPresenter presenter) {
        // A patch applied to create returns its own Func1 in place of a new SubmitOrderFunc.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "7146545730be105da4268fbcc42e3bb3", 4611686018427387904L, new Class[]{SeatPresenter.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "7146545730be105da4268fbcc42e3bb3", new Class[]{SeatPresenter.class}, rx.functions.Func1.class);
        }
        return new SubmitOrderFunc(presenter);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "a6f47edfd345b334ba64fd109640e278", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "a6f47edfd345b334ba64fd109640e278", new Class[]{Object.class}, Object.class);
        }
        // The cast needs a SubmitOrderRequest whose orderParams is non-null, since
        // requestSubmitOrder calls orderParams.toJsonString().
        return SeatPresenter.requestSubmitOrder(presenter, (SeatPresenter.SubmitOrderRequest) obj);
    }
}

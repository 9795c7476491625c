/*
 * Adapts an RxJava error callback to SeatOrderPayPresenter.onPaySeatOrderError. It binds the
 * presenter and the MoviePayParams of one order when it is created, so a later failure is handled
 * with that order's data. create builds a new instance unless PatchProxy reports a redirect, in
 * which case it returns the redirected result instead.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderErrorAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Both fields are fixed at construction and passed unchanged on every call, so one instance
     * serves a single order.
     */
    private final SeatOrderPayPresenter presenter;

    private final MoviePayOrderService.MoviePayParams orderInfo;

    public OrderErrorAction(SeatOrderPayPresenter presenter, MoviePayOrderService.MoviePayParams orderInfo) {
        this.presenter = presenter;
        this.orderInfo = orderInfo;
    }

    public static rx.functions.Action1 create(SeatOrderPayPresenter presenter, MoviePayOrderService.MoviePayParams orderInfo) {
        if (PatchProxy.isSupport(new Object[]{presenter, orderInfo}, null, patchRedirect, true, "6167bc3c93babccd7f2d2dfe5d4ecfae", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, MoviePayOrderService.MoviePayParams.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter, orderInfo}, null, patchRedirect, true, "6167bc3c93babccd7f2d2dfe5d4ecfae", new Class[]{SeatOrderPayPresenter.class, MoviePayOrderService.MoviePayParams.class}, rx.functions.Action1.class);
        } else {
            return new OrderErrorAction(presenter, orderInfo);
        }
    }

    @Override
    public void call(Object error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "7249602ea9f9c34b735f6165cc1909f4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "7249602ea9f9c34b735f6165cc1909f4", new Class[]{Object.class}, Void.TYPE);
        } else {
            SeatOrderPayPresenter.onPaySeatOrderError(presenter, orderInfo, (Throwable) error);
        }
    }
}

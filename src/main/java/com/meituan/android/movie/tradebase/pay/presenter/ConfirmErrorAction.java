/*
 * Adapts a Throwable into a call to SeatOrderPayPresenter.onDealOrderError, passing along the
 * presenter and OrderRequest fixed at construction, so an RxJava error callback can report which
 * request failed. create is the factory other code calls, and call does the casting and
 * forwarding.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmErrorAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatOrderPayPresenter presenter;
    /**
     * Named priceHolder but holds the OrderRequest, which is passed unchanged as the second
     * argument on every error.
     */
    private final SeatOrderPayPresenter.OrderRequest priceHolder;

    public ConfirmErrorAction(SeatOrderPayPresenter payPresenter, SeatOrderPayPresenter.OrderRequest orderRequest) {
        this.presenter = payPresenter;
        this.priceHolder = orderRequest;
    }

    public static rx.functions.Action1 create(SeatOrderPayPresenter payPresenter, SeatOrderPayPresenter.OrderRequest orderRequest) {
        // When PatchProxy reports a patch for this factory, the patch's result is returned and the
        // construction below is skipped.
        if (PatchProxy.isSupport(new Object[]{payPresenter, orderRequest}, null, changeQuickRedirect, true, "f342553e84a18cfbac97205d9f7e866d", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, SeatOrderPayPresenter.OrderRequest.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter, orderRequest}, null, changeQuickRedirect, true, "f342553e84a18cfbac97205d9f7e866d", new Class[]{SeatOrderPayPresenter.class, SeatOrderPayPresenter.OrderRequest.class}, rx.functions.Action1.class);
        }
        return new ConfirmErrorAction(payPresenter, orderRequest);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "9db3dfd51e779c76cdf7041602987869", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "9db3dfd51e779c76cdf7041602987869", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast throws ClassCastException if anything other than a Throwable is delivered.
        SeatOrderPayPresenter.onDealOrderError(this.presenter, this.priceHolder, (Throwable) obj);
    }
}

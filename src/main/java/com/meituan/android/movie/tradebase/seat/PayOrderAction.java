/*
 * Success handler for submitOrder: it receives the MoviePayOrder produced by the submit request on
 * the main thread and passes it, with its stored presenter, to SeatPresenter.showPayOrder, which
 * hands it straight to the view.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayOrderAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * The presenter whose view receives the pay order.
     */
    private final SeatPresenter presenter;

    public PayOrderAction(SeatPresenter seatPresenter) {
        presenter = seatPresenter;
    }

    public static rx.functions.Action1 create(SeatPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "4b404f846df520b219a0afa25b3967d2", 4611686018427387904L, new Class[]{SeatPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "4b404f846df520b219a0afa25b3967d2", new Class[]{SeatPresenter.class}, rx.functions.Action1.class);
        }
        return new PayOrderAction(presenter);
    }

    @Override
    public void call(Object obj) {
        // A patched call consumes the value and returns, so showPayOrder is not reached.
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "8bbc51bbb66f0239c3b9f619d647a3fa", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "8bbc51bbb66f0239c3b9f619d647a3fa", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Any item that is not a MoviePayOrder throws ClassCastException.
        SeatPresenter.showPayOrder(presenter, (MoviePayOrder) obj);
    }
}

/*
 * Bridges deleteOrder's id to the network call: used in flatMap, it turns each emitted order id
 * into the Observable from SeatPresenter.requestDeleteOrder, whose emissions flatMap then merges
 * into the stream.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DeleteOrderFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * The presenter whose orderService performs the deletion.
     */
    private final SeatPresenter presenter;

    public DeleteOrderFunc(SeatPresenter seatPresenter) {
        presenter = seatPresenter;
    }

    public static rx.functions.Func1 create(SeatPresenter presenter) {
        // A patched create replaces the factory result entirely.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "15c6aa9a49344d3ca741251dab14bb67", 4611686018427387904L, new Class[]{SeatPresenter.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "15c6aa9a49344d3ca741251dab14bb67", new Class[]{SeatPresenter.class}, rx.functions.Func1.class);
        }
        return new DeleteOrderFunc(presenter);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "934ff953fb8a0b97ef20b017b2a2253e", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "934ff953fb8a0b97ef20b017b2a2253e", new Class[]{Object.class}, Object.class);
        }
        // Observable.just(id) boxes the primitive long, so obj arrives as a Long; for
        // deleteOrder(42) this calls requestDeleteOrder(presenter, 42L).
        return SeatPresenter.requestDeleteOrder(presenter, (Long) obj);
    }
}

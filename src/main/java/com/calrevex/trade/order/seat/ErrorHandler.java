/*
 * Error callback for an RxJava stream. It casts each emitted value to Throwable and forwards it,
 * with the captured adapter, to SeatOrderListAdapter.onCountdownError. A PatchProxy check first
 * lets a replacement body run instead.
 */
package com.calrevex.trade.order.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class ErrorHandler implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter that every call on this instance reports to, fixed at construction.
     */
    private final SeatOrderListAdapter presenter;

    public ErrorHandler(SeatOrderListAdapter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SeatOrderListAdapter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "305df5f7513b3dc6153cdb2a4af593d2", 4611686018427387904L, new Class[]{SeatOrderListAdapter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "305df5f7513b3dc6153cdb2a4af593d2", new Class[]{SeatOrderListAdapter.class}, Action1.class) : new ErrorHandler(presenter);
    }

    @Override
    public void call(Object error) {
        // When this check succeeds, accessDispatch runs the patched body and the forward below is
        // skipped entirely.
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "335c176f89ef901e25e31d62f9e5346c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "335c176f89ef901e25e31d62f9e5346c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Any emitted value that is not a Throwable makes this cast throw.
            SeatOrderListAdapter.onCountdownError(this.presenter, (Throwable) error);
        }
    }
}

/*
 * Forwards each value it receives, cast to Throwable, to
 * SeatOrderListFragment.invokeOnEndorseError together with the fragment given at creation. A
 * PatchProxy lookup runs first in both the factory and the call, so a patch can replace either.
 */
package com.calrevex.trade.order.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class ErrorNotifier implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment passed to every forwarded call; it is never reassigned.
     */
    private final SeatOrderListFragment presenter;

    public ErrorNotifier(SeatOrderListFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SeatOrderListFragment presenter) {
        // The static factory passes null and true to PatchProxy, where the instance call passes
        // this and false, because create has no instance to offer.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "03a8ec2f8e01906e14d394249a1aead0", 4611686018427387904L, new Class[]{SeatOrderListFragment.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "03a8ec2f8e01906e14d394249a1aead0", new Class[]{SeatOrderListFragment.class}, Action1.class) : new ErrorNotifier(presenter);
    }

    @Override
    public void call(Object throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "10e0f8012575b411e6d11e3c9067b60a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "10e0f8012575b411e6d11e3c9067b60a", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a Throwable fails the cast here.
            SeatOrderListFragment.invokeOnEndorseError(this.presenter, (Throwable) throwable);
        }
    }
}

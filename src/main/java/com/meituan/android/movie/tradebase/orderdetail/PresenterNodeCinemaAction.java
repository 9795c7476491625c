/*
 * An Rx Action1 that forwards each NodeCinema it receives to
 * OrderDetailFragment.onCinemaAddressClick, along with the fragment captured by create. The
 * factory and call each defer to a PatchProxy dispatch when one is reported.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PresenterNodeCinemaAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the fragment for as long as the subscription keeps this action.
     */
    private final OrderDetailFragment presenter;

    public PresenterNodeCinemaAction(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "f28406d831ff20cc9a71ba9fc3ee2e29", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "f28406d831ff20cc9a71ba9fc3ee2e29", new Class[]{OrderDetailFragment.class}, Action1.class);
        }
        return new PresenterNodeCinemaAction(orderDetailFragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "b5d4126a645634df6f91c153467c0a81", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "b5d4126a645634df6f91c153467c0a81", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast is unchecked: null passes through, and any value that is not a NodeCinema
            // throws ClassCastException inside the subscriber.
            OrderDetailFragment.onCinemaAddressClick(this.presenter, (NodeCinema) obj);
        }
    }
}

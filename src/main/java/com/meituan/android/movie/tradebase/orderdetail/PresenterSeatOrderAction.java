/*
 * An Rx Action1 that forwards each MovieSeatOrder it receives to
 * OrderDetailFragment.onMigrateClick, along with the fragment captured by create. The factory and
 * call each defer to a PatchProxy dispatch when one is reported.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PresenterSeatOrderAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the fragment for as long as the subscription keeps this action.
     */
    private final OrderDetailFragment presenter;

    public PresenterSeatOrderAction(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "984d8dc79b428c5ad8a0251c15899fef", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "984d8dc79b428c5ad8a0251c15899fef", new Class[]{OrderDetailFragment.class}, Action1.class);
        }
        return new PresenterSeatOrderAction(orderDetailFragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "9d4ef3b0c8ed9cd1dc3db2b81d4ee839", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "9d4ef3b0c8ed9cd1dc3db2b81d4ee839", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast is unchecked: null passes through, and a value of any other type throws
            // ClassCastException inside the subscriber.
            OrderDetailFragment.onMigrateClick(this.presenter, (MovieSeatOrder) obj);
        }
    }
}

/*
 * Takes each MovieSeatOrder emitted by an RxJava source and passes it, with the fragment captured
 * at construction, to SeatOrderListFragment.invokeShowEndorseWaiting. A PatchProxy check comes
 * first, so a patch can run in its place.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class OrderSyncHandler implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment shared by every call on this instance; orders are not stored and come from each
     * emission.
     */
    private final SeatOrderListFragment presenter;

    public OrderSyncHandler(SeatOrderListFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SeatOrderListFragment presenter) {
        // Creates a handler for the given fragment unless a patch answers the factory call, whose
        // result is then cast to Action1.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "94667cdc64bb48a333a0ca99ef42d576", 4611686018427387904L, new Class[]{SeatOrderListFragment.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "94667cdc64bb48a333a0ca99ef42d576", new Class[]{SeatOrderListFragment.class}, Action1.class) : new OrderSyncHandler(presenter);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "c67ba71435448cad744cf4a7c60ec70e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "c67ba71435448cad744cf4a7c60ec70e", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Emitted values must be MovieSeatOrder or null, or this cast throws.
            SeatOrderListFragment.invokeShowEndorseWaiting(this.presenter, (MovieSeatOrder) o);
        }
    }
}

/*
 * Passes every MovieSeatOrder it receives, along with the fragment held since creation, to
 * SeatOrderListFragment.invokeOpenMovie. Before that, it lets a patch found through PatchProxy
 * handle the value instead.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class OrderUpdateHandler implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once in the constructor and used unchanged for every emitted order.
     */
    private final SeatOrderListFragment presenter;

    public OrderUpdateHandler(SeatOrderListFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SeatOrderListFragment presenter) {
        // Returns a new OrderUpdateHandler when no patch is reported for create, and the patch's
        // value cast to Action1 otherwise.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "73ecef16bd8dc51bb534e54159e4c73e", 4611686018427387904L, new Class[]{SeatOrderListFragment.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "73ecef16bd8dc51bb534e54159e4c73e", new Class[]{SeatOrderListFragment.class}, Action1.class) : new OrderUpdateHandler(presenter);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "47f63ea72c712df58c3335fab28c2ecd", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "47f63ea72c712df58c3335fab28c2ecd", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Any emitted value that is not a MovieSeatOrder fails this cast with
            // ClassCastException.
            SeatOrderListFragment.invokeOpenMovie(this.presenter, (MovieSeatOrder) o);
        }
    }
}

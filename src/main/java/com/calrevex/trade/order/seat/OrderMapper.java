/*
 * RxJava mapping function: each MovieSeatOrder it receives becomes whatever
 * SeatOrderListFragment.invokeRequestEndorse returns for that order and the captured fragment, so
 * that method sets the result type. A PatchProxy check at the start lets a patch compute the
 * mapped value instead.
 */
package com.calrevex.trade.order.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class OrderMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment passed along on every mapping; the incoming order is not kept.
     */
    private final SeatOrderListFragment presenter;

    public OrderMapper(SeatOrderListFragment presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(SeatOrderListFragment presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "12bab2bfce07d6f333eb4fe850712fa7", 4611686018427387904L, new Class[]{SeatOrderListFragment.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "12bab2bfce07d6f333eb4fe850712fa7", new Class[]{SeatOrderListFragment.class}, Func1.class) : new OrderMapper(presenter);
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "88a4992574969ccc9458519f82136257", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            // Returns early with the patch's result, so in that case the mapped value comes from
            // the patch and not from the fragment.
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "88a4992574969ccc9458519f82136257", new Class[]{Object.class}, Object.class);
        }
        // An input that is not a MovieSeatOrder throws here instead of being mapped.
        return SeatOrderListFragment.invokeRequestEndorse(this.presenter, (MovieSeatOrder) o);
    }
}

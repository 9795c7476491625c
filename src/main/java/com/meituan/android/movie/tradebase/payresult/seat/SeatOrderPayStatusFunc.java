/*
 * Exposes SeatPayResultPresenter.isOrderPending as a shared RxJava Func1. The static initializer
 * builds one instance, and the unpatched getInstance hands out that same object to every caller.
 * call casts each item to MovieSeatOrder and returns the presenter's verdict unchanged.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatOrderPayStatusFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no per-call state, which is why one object can serve every stream.
     */
    private static SeatOrderPayStatusFunc instance;

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "054b6db6f7146629b1a9541ad13eb5cd", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "054b6db6f7146629b1a9541ad13eb5cd", new Class[0], rx.functions.Func1.class) : instance;
    }

    @Override
    public final Object call(Object obj) {
        // Items must be MovieSeatOrder or null; other types throw ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "b7b5da3855447677db54afa9551917be", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "b7b5da3855447677db54afa9551917be", new Class[]{Object.class}, Object.class) : SeatPayResultPresenter.isOrderPending((MovieSeatOrder) obj);
    }

    static {
        // Runs once when the class loads, before any call to getInstance can return.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d506b90216014dae177e09e4e4e5532a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d506b90216014dae177e09e4e4e5532a", new Class[0], Void.TYPE);
        } else {
            instance = new SeatOrderPayStatusFunc();
        }
    }
}

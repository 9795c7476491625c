/*
 * Extracts the id of each MovieSeatOrder as a boxed Long, through one shared, stateless RxJava
 * Func1 reached by getInstance. Its output is the Long type that OrderIdFunc and DetailIdFunc cast
 * their input to, so it can feed them in a chain.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class SeatOrderIdFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer and returned by every getInstance call; it holds no
     * per-call data, so sharing it across streams is safe.
     */
    private static SeatOrderIdFunc INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a90ea2201358e3bcbdb2543ac3dde80b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a90ea2201358e3bcbdb2543ac3dde80b", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new SeatOrderIdFunc();
        }
    }

    /**
     * Unless patched, returns the same instance on every call rather than creating a new one.
     */
    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3c6b371c0a54af1915039ce2de149bf7", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3c6b371c0a54af1915039ce2de149bf7", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    /**
     * A null input throws NullPointerException at getId, and any other non-MovieSeatOrder input
     * throws ClassCastException. The long id is boxed with Long.valueOf, so an order with id 42
     * becomes Long 42.
     */
    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "36ebb75984f79cdc30a8365f2d9a630c", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "36ebb75984f79cdc30a8365f2d9a630c", new Class[]{Object.class}, Object.class);
        }
        return Long.valueOf(((MovieSeatOrder) obj).getId());
    }
}

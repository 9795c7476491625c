/*
 * Wraps a SeatSelectFragment as an RxJava Func1. Its call hands the Void input to the fragment's
 * static hasPayOrder and returns that result as it is. create builds a fresh instance, and the
 * fragment is held for as long as the function exists.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class SeatOrderCreateAction implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatSelectFragment operation;

    public SeatOrderCreateAction(SeatSelectFragment operation) {
        this.operation = operation;
    }

    /**
     * Each call builds a new instance; the redirect branch returns whatever PatchProxy yields
     * instead.
     */
    public static Func1 create(SeatSelectFragment operation) {
        if (PatchProxy.isSupport(new Object[]{operation}, null, changeQuickRedirect, true, "9227527397c7971069794af3b73af706", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{operation}, null, changeQuickRedirect, true, "9227527397c7971069794af3b73af706", new Class[]{SeatSelectFragment.class}, Func1.class);
        }
        return new SeatOrderCreateAction(operation);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "411dbd9f9ce2e5b4d7135a105bfb22ad", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "411dbd9f9ce2e5b4d7135a105bfb22ad", new Class[]{Object.class}, Object.class);
        }
        // The upstream must emit null, the only value that can be cast to Void; anything else
        // throws ClassCastException.
        return SeatSelectFragment.hasPayOrder(this.operation, (Void) obj);
    }
}

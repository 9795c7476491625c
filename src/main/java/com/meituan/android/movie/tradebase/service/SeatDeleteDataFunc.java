/*
 * A stateless RxJava Func1 singleton that unwraps a SeatOrderDeleteResultWrapper by returning its
 * getData value. Class initialization creates the shared instance, getInstance returns it, and
 * call performs the cast and the accessor call. Each method checks PatchProxy first and returns
 * accessDispatch's result instead of the local body whenever a redirect is reported.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class SeatDeleteDataFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every caller of getInstance. The class keeps no other state, so one instance can
     * serve all calls.
     */
    private static SeatDeleteDataFunc INSTANCE;

    static {
        // The instance is created only when the initializer is not redirected.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0487c807480f41912f9ca96b6a344b1e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0487c807480f41912f9ca96b6a344b1e", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new SeatDeleteDataFunc();
        }
    }

    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7186cb54c585f00ed1a3ad03ac7f21d8", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7186cb54c585f00ed1a3ad03ac7f21d8", new Class[0], Func1.class) : INSTANCE;
    }

    @Override
    public final Object call(Object seatOrderDeleteResultWrapper) {
        // The accessor is called on the cast argument, so a null wrapper throws
        // NullPointerException and a value of another type throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{seatOrderDeleteResultWrapper}, this, changeQuickRedirect, false, "5c02fd3ac7959f3464fb115881d65b1f", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{seatOrderDeleteResultWrapper}, this, changeQuickRedirect, false, "5c02fd3ac7959f3464fb115881d65b1f", new Class[]{Object.class}, Object.class) : ((SeatOrderDeleteResultWrapper) seatOrderDeleteResultWrapper).getData();
    }
}

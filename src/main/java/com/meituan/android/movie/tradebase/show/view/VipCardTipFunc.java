/*
 * Stateless RxJava Func1 that maps a MovieShowVipInfo to the result of
 * MovieShowVipCardTipBlock.isInfoValid, suitable as a stream predicate or mapper. A single
 * instance is created in the static initializer and returned by getInstance. Every entry point
 * first asks PatchProxy whether a patch applies and, if it does, returns the dispatched result.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class VipCardTipFunc implements Func1 {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    private static VipCardTipFunc INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b749c530ce66ecc79e2fff601550bdd5",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b749c530ce66ecc79e2fff601550bdd5",
                    new Class[0], void.class);
        } else {
            // This is the only assignment of INSTANCE; if the static initializer is patched, it is
            // not made here.
            INSTANCE = new VipCardTipFunc();
        }
    }

    public VipCardTipFunc() {
    }

    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ba97e14ee8379951ce04d453e57a5bbe",
                4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "ba97e14ee8379951ce04d453e57a5bbe", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object vipInfo) {
        if (PatchProxy.isSupport(new Object[]{vipInfo}, this, changeQuickRedirect, false, "914cd90ad8213ead2edbd322d370167b",
                4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{vipInfo}, this, changeQuickRedirect, false,
                    "914cd90ad8213ead2edbd322d370167b", new Class[]{Object.class}, Object.class);
        }
        // Null passes the cast; an object of any other type throws ClassCastException.
        return MovieShowVipCardTipBlock.isInfoValid((MovieShowVipInfo) vipInfo);
    }
}

/*
 * Shares one stateless Func1 that casts its input to Integer and passes it to a static helper on
 * MovieDeal, returning that helper's result unchanged. The static initializer builds the instance
 * once and getInstance hands it out, so every Rx chain that uses it reuses the same object.
 */
package com.meituan.android.movie.tradebase.deal.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class SingletonActivityLoader implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SingletonActivityLoader INSTANCE;

    static {
        // If a patch takes over this initializer, INSTANCE is never assigned, and getInstance then
        // returns null unless it is patched as well.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "adc33f501f18947ef9beee9dec261c77",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "adc33f501f18947ef9beee9dec261c77", new Class[0], void.class);
        } else {
            INSTANCE = new SingletonActivityLoader();
        }
    }

    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "811a98468dde492c54259049affee55c",
                4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "811a98468dde492c54259049affee55c", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
                "4db23b6607ccedf591659b6b62244106", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false,
                    "4db23b6607ccedf591659b6b62244106", new Class[]{Object.class}, Object.class);
        }
        // A non-Integer argument throws ClassCastException at this cast, while a null argument
        // passes the cast and reaches the helper as null.
        return MovieDeal._lambda$getAllowBuyMaxCount$66((Integer) obj);
    }
}

/*
 * Shares one stateless Func1 that casts its input to a raw List and passes it to a static helper
 * on MovieDeal, returning that helper's result unchanged. The static initializer creates the
 * single instance and getInstance returns it, so callers building Rx chains reuse one object
 * instead of allocating a mapper each time.
 */
package com.meituan.android.movie.tradebase.deal.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Func1;

public final class SingletonBatchMaxCountMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SingletonBatchMaxCountMapper INSTANCE;

    static {
        // If a patch takes over this initializer, INSTANCE stays null, and getInstance returns
        // null unless it is patched too.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "475bc35b881ef1866bc89baeaea4c17d",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "475bc35b881ef1866bc89baeaea4c17d", new Class[0], void.class);
        } else {
            INSTANCE = new SingletonBatchMaxCountMapper();
        }
    }

    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0b11cb03c417a6637d8cc694589dfba7",
                4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "0b11cb03c417a6637d8cc694589dfba7", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
                "f5958c74340ee898457a004bba685b0f", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false,
                    "f5958c74340ee898457a004bba685b0f", new Class[]{Object.class}, Object.class);
        }
        // Any argument that is not a List throws ClassCastException here; a null argument passes
        // the cast and reaches the helper as null.
        return MovieDeal._lambda$getAllowBuyMaxCount$67((List) obj);
    }
}

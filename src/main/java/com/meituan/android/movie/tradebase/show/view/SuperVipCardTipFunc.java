/*
 * Stateless RxJava Func1 that turns a MovieShowSuperVipInfo into the result of
 * MovieShowSuperVipCardTipBlock.isInfoValid, for use as a predicate or mapper in a stream. One
 * shared instance is built in the static initializer and handed out by getInstance, so callers
 * never allocate it. Each entry point consults PatchProxy first and returns the patched result
 * when one applies.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.meituan.android.movie.tradebase.model.MovieShowSuperVipInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class SuperVipCardTipFunc implements Func1 {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SuperVipCardTipFunc INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "041fec8ffb1dbdaffc1db25280b409e8",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "041fec8ffb1dbdaffc1db25280b409e8",
                    new Class[0], void.class);
        } else {
            // INSTANCE is assigned only on this unpatched branch; when the initializer is patched,
            // getInstance returns whatever the patch leaves in it.
            INSTANCE = new SuperVipCardTipFunc();
        }
    }

    public SuperVipCardTipFunc() {
    }

    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "61659f70a7ee19180d22f7950667314c",
                4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "61659f70a7ee19180d22f7950667314c", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object vipInfo) {
        if (PatchProxy.isSupport(new Object[]{vipInfo}, this, changeQuickRedirect, false, "3e77c4389b8f056f40423a249f8803f1",
                4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{vipInfo}, this, changeQuickRedirect, false,
                    "3e77c4389b8f056f40423a249f8803f1", new Class[]{Object.class}, Object.class);
        }
        // The cast accepts null and throws ClassCastException for any type other than
        // MovieShowSuperVipInfo.
        return MovieShowSuperVipCardTipBlock.isInfoValid((MovieShowSuperVipInfo) vipInfo);
    }
}

/*
 * Supplies one shared RxJava Func1 that turns a MovieActionConfigService.MovieActionList into
 * whatever MovieActionConfigService.toActionsObservable builds from it. Every method first asks
 * PatchProxy whether quickRedirect holds a replacement for it and, if it does, returns the
 * replacement's result instead of running its own body.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActionConfigMapper implements rx.functions.Func1 {
    /**
     * Hook read by each PatchProxy.isSupport check in this class; the plain bodies run only when
     * it reports no replacement.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static ActionConfigMapper instance;

    static {
        // instance is assigned only on the unpatched branch, so a replacement initializer is
        // responsible for setting it.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "611c880382ba7a522605c7d22b8f3a74", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "611c880382ba7a522605c7d22b8f3a74", new Class[0], Void.TYPE);
        } else {
            instance = new ActionConfigMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "1f5e796ec23986d077b142dc2c16d54d", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "1f5e796ec23986d077b142dc2c16d54d", new Class[0], rx.functions.Func1.class) : instance;
    }

    @Override
    public Object call(Object obj) {
        // A null input passes the cast and reaches toActionsObservable as null; any other input
        // that is not a MovieActionList throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "4ff7c7bdd176438ba1d0cdd052b42b3e", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "4ff7c7bdd176438ba1d0cdd052b42b3e", new Class[]{Object.class}, Object.class) : MovieActionConfigService.toActionsObservable((MovieActionConfigService.MovieActionList) obj);
    }
}

/*
 * Stateless Func1 that turns an EmemberCardStatusView into that view's result stream by calling
 * observeResult on its argument. The static initializer builds one shared instance and getInstance
 * hands it out, so every caller of getInstance gets the same object. Since the mapper holds no
 * state, sharing it across streams does not change what call returns.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class EmemberRefreshMapper implements Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Built once at class load; it stays null when the redirect handled the static initializer.
     */
    private static final EmemberRefreshMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "2c06cb6d5d8aa2e2158bfabba61abc1f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "2c06cb6d5d8aa2e2158bfabba61abc1f", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new EmemberRefreshMapper();
        }
    }

    /**
     * Returns the shared instance without creating a new one, so it can be null in the case noted
     * above.
     */
    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "876dad13ea74b81ff3e3b4ced76d4a5e", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "876dad13ea74b81ff3e3b4ced76d4a5e", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object card) {
        if (PatchProxy.isSupport(new Object[]{card}, this, redirect, false, "75f8b547802e90a7a70e94848cd48c23", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{card}, this, redirect, false, "75f8b547802e90a7a70e94848cd48c23", new Class[]{Object.class}, Object.class);
        }
        // Each call returns a fresh stream from observeResult. An argument of another type throws
        // ClassCastException, and null fails with NullPointerException when observeResult is
        // called.
        return ((EmemberCardStatusView) card).observeResult();
    }
}

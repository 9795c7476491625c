/*
 * Stateless Func1 that maps an EmemberFailView to its home-target stream by calling
 * payFailObservable. One instance is created in the static initializer and shared through
 * getInstance. Each call builds a new throttled click stream from the given view, so mapping the
 * same view twice yields two independent streams.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class FailHomeClickMapper implements Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Created once at class load; left null when the redirect handled the static initializer.
     */
    private static final FailHomeClickMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "618a3583306b82d5521853685824d793", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "618a3583306b82d5521853685824d793", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new FailHomeClickMapper();
        }
    }

    /**
     * Hands back the shared instance; it never allocates, so callers get null in the case noted
     * for INSTANCE.
     */
    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "3ba039e55be4f2e48c5bc00324900b07", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "3ba039e55be4f2e48c5bc00324900b07", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, redirect, false, "1d229f48cd5b7d60b1a188d7b7af1c98", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, "1d229f48cd5b7d60b1a188d7b7af1c98", new Class[]{Object.class}, Object.class);
        }
        // Any argument that is not an EmemberFailView throws ClassCastException, and a null
        // argument throws NullPointerException on the call.
        return ((EmemberFailView) data).payFailObservable();
    }
}

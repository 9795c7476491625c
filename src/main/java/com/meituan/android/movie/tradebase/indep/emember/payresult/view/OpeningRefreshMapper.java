/*
 * Stateless Func1 that maps an EmemberOpeningView to its refresh stream by calling observeResult.
 * The static initializer creates a single instance that getInstance shares with every caller.
 * Because the mapper keeps no state, one shared object serves any number of streams, and each call
 * still builds a new throttled stream for the view it receives.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class OpeningRefreshMapper implements Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Built once when the class loads; null if the redirect handled the static initializer.
     */
    private static final OpeningRefreshMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "11949d95b2da23c9b77970615db7b3c6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "11949d95b2da23c9b77970615db7b3c6", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new OpeningRefreshMapper();
        }
    }

    /**
     * Returns the shared instance as is and never creates one, so the result can be null in the
     * case noted above.
     */
    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "52812dc45d5b32d741bb845ecadba1d2", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "52812dc45d5b32d741bb845ecadba1d2", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "1ae90e076f6436f234dfdfe8d3af04c6", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "1ae90e076f6436f234dfdfe8d3af04c6", new Class[]{Object.class}, Object.class);
        }
        // Arguments that are not an EmemberOpeningView throw ClassCastException, and null throws
        // NullPointerException when observeResult is invoked.
        return ((EmemberOpeningView) view).observeResult();
    }
}

/*
 * Stateless Func1 that maps a ShowSuccessView to the stream returned by its statusObservable
 * method. A single instance is created in the static initializer and returned by getInstance to
 * every caller. Since nothing is stored between calls, the shared object returns a result that
 * depends only on the view it is given.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PayResultDescMapper implements Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Created once at class load; left null when the redirect handled the static initializer.
     */
    private static final PayResultDescMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "3236f1c6d094b950cecb87ac058412c2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "3236f1c6d094b950cecb87ac058412c2", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new PayResultDescMapper();
        }
    }

    /**
     * Gives out the shared instance without allocating, so callers see null in the case noted for
     * INSTANCE.
     */
    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "642f5a04a6daebe201795899d6e34b7e", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "642f5a04a6daebe201795899d6e34b7e", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "33b85b84a6828bd84192795169345a8c", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "33b85b84a6828bd84192795169345a8c", new Class[]{Object.class}, Object.class);
        }
        // Throws ClassCastException for anything other than a ShowSuccessView, and
        // NullPointerException for a null argument when statusObservable is called.
        return ((ShowSuccessView) view).statusObservable();
    }
}

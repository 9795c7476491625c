/*
 * Stateless Func1 that maps a PaySeatSuccessView to the stream returned by its
 * cardStatusObservable method. The static initializer creates one instance and getInstance hands
 * that same object to every caller. With no state kept between calls, the result of call depends
 * only on the view it receives.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class StatusInfoMapper implements Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Built once when the class loads; null if the redirect handled the static initializer.
     */
    private static final StatusInfoMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "5dadeabd89c0695985e68392a036a080", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "5dadeabd89c0695985e68392a036a080", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new StatusInfoMapper();
        }
    }

    /**
     * Returns the shared instance without creating one, so callers get null in the case noted for
     * INSTANCE.
     */
    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "294b81f4f293b0c23ea80fb32e9c44f1", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "294b81f4f293b0c23ea80fb32e9c44f1", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "907d6ccff619a827530cf522392fc089", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "907d6ccff619a827530cf522392fc089", new Class[]{Object.class}, Object.class);
        }
        // Any argument other than a PaySeatSuccessView throws ClassCastException, and null throws
        // NullPointerException when cardStatusObservable is called.
        return ((PaySeatSuccessView) view).cardStatusObservable();
    }
}

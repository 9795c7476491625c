/*
 * Stateless Func1 that maps a ShowSuccessView to the stream returned by its retryObservable
 * method. One instance, built by the static initializer, is shared through getInstance. Because
 * the mapper keeps no fields, sharing it is equivalent to creating a new one per use, and its
 * result depends only on the view passed in.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PayResultModelMapper implements Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Set once at class load; stays null when the redirect handled the static initializer.
     */
    private static final PayResultModelMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "0b750268ef0c5318f27b2d52adef656e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "0b750268ef0c5318f27b2d52adef656e", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new PayResultModelMapper();
        }
    }

    /**
     * Returns the single shared instance and never creates another, so it may be null as noted for
     * INSTANCE.
     */
    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "e5707774d1975c92de4bdaf1907d04c8", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "e5707774d1975c92de4bdaf1907d04c8", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "cb0433590a0da5fa4f9ad94b9cde7e7d", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "cb0433590a0da5fa4f9ad94b9cde7e7d", new Class[]{Object.class}, Object.class);
        }
        // A non-ShowSuccessView argument throws ClassCastException, and null throws
        // NullPointerException at the retryObservable call.
        return ((ShowSuccessView) view).retryObservable();
    }
}

/*
 * Provides one shared, stateless transformer that moves a stream's subscription onto the io
 * scheduler and its emissions onto the Android main thread by handing each observable to
 * AsyncTransformers.applyAsync.
 */
package com.drarevel.account.net.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AsyncTransformer implements rx.Observable.Transformer {

    /**
     * Robust patch hook; while PatchProxy finds no patch on it, each method below runs its own
     * body.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Set once by the static initializer below, and only when no patch handles that initializer.
     */
    private static AsyncTransformer INSTANCE;
    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "e38a8b81b56fc8c3c8b237fc2a885dd3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "e38a8b81b56fc8c3c8b237fc2a885dd3", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new AsyncTransformer();
        }
    }

    /**
     * Hands out the same instance on every call unless a patch answers, so callers share one
     * object.
     */
    public static rx.Observable.Transformer getInstance() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "ec61ce0335458b7a3f928c8303757454", 4611686018427387904L, new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "ec61ce0335458b7a3f928c8303757454", new Class[0], rx.Observable.Transformer.class) : INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The argument must be an rx.Observable; a different type fails the cast before any scheduling is
        // applied.
        return PatchProxy.isSupport(new Object[]{o}, this, redirect, false, "39a3ddf8a5d683e7f9e06a7d906aee51", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, "39a3ddf8a5d683e7f9e06a7d906aee51", new Class[]{Object.class}, Object.class) : AsyncTransformers.applyAsync((rx.Observable) o);
    }
}

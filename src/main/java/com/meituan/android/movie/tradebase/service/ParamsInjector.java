/*
 * Observable.Transformer created by ServiceProxyFactory.injectParams for one params object.
 * Applying it, for example through compose, returns the source observable wrapped by
 * attachErrorHandler, which adds a doOnError step: items pass through unchanged and errors gain
 * the params as a cause.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ParamsInjector implements rx.Observable.Transformer {
    public static ChangeQuickRedirect quickRedirect;
    private final Object target;

    public ParamsInjector(Object target) {
        this.target = target;
    }

    public static rx.Observable.Transformer forTarget(Object target) {
        return PatchProxy.isSupport(new Object[]{target}, null, quickRedirect, true, "064310d7d2261d2ff3ee1c75ba71900a", 4611686018427387904L, new Class[]{Object.class}, rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[]{target}, null, quickRedirect, true, "064310d7d2261d2ff3ee1c75ba71900a", new Class[]{Object.class}, rx.Observable.Transformer.class) : new ParamsInjector(target);
    }

    @Override
    public Object call(Object obj) {
        // The input must be an rx.Observable or the cast throws; doOnError returns a new
        // observable and leaves the source as it was.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "d1a9c4cfc33ca01274d0534b00ad1d88", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "d1a9c4cfc33ca01274d0534b00ad1d88", new Class[]{Object.class}, Object.class) : ServiceProxyFactory.attachErrorHandler(this.target, (rx.Observable) obj);
    }
}

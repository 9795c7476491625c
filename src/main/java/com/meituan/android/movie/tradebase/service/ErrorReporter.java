/*
 * RxJava Action1 built per target by ServiceProxyFactory.attachErrorHandler and passed to
 * doOnError. When an error passes, call hands it to ServiceProxyFactory.reportError, which
 * attaches the target as an OnNextValue cause so the failure carries the value given to
 * injectParams; the error itself still flows on downstream.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorReporter implements rx.functions.Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final Object target;

    /**
     * target may be any object, including null; it is kept as given and only read when an error
     * arrives.
     */
    public ErrorReporter(Object target) {
        this.target = target;
    }

    public static rx.functions.Action1 forTarget(Object target) {
        return PatchProxy.isSupport(new Object[]{target}, null, quickRedirect, true, "626e95ee62724e6c523ed18fcd7953bd", 4611686018427387904L, new Class[]{Object.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{target}, null, quickRedirect, true, "626e95ee62724e6c523ed18fcd7953bd", new Class[]{Object.class}, rx.functions.Action1.class) : new ErrorReporter(target);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "8b91f9e6757148225ba2422710cf9827", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "8b91f9e6757148225ba2422710cf9827", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast holds because doOnError delivers only Throwables to this action.
            ServiceProxyFactory.reportError(this.target, (Throwable) obj);
        }
    }
}

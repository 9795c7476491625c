/*
 * Wraps a JS handler delegate in an RxJava Action1 whose call forwards a String message to
 * JsBridgePerformer.notifyLoginError. create is a static factory equivalent to the constructor.
 */
package com.calrevex.base.knb;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 把出错信息交给 JS 的回调
 */
public final class UrlLoadCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the callback's only state, so every call reports to this same delegate.
     */
    private final IJSHandlerDelegate delegate;

    public UrlLoadCallback(IJSHandlerDelegate delegate) {
        this.delegate = delegate;
    }

    public static rx.functions.Action1 create(IJSHandlerDelegate handlerDelegate) {
        return PatchProxy.isSupport(new Object[]{handlerDelegate}, null, changeQuickRedirect, true, "b69b13394d284f644190bb813cf81204", 4611686018427387904L, new Class[]{IJSHandlerDelegate.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{handlerDelegate}, null, changeQuickRedirect, true, "b69b13394d284f644190bb813cf81204", new Class[]{IJSHandlerDelegate.class}, rx.functions.Action1.class) : new UrlLoadCallback(handlerDelegate);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "e2ff6fc18be8e5dd78f26fcb8cd9cc86", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "e2ff6fc18be8e5dd78f26fcb8cd9cc86", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The argument must be a String, and any other type throws ClassCastException. A null
            // argument passes the cast and reaches notifyLoginError as null.
            JsBridgePerformer.notifyLoginError(delegate, (String) o);
        }
    }
}

/*
 * Fixes ChainHandler's value type to Throwable, so handlers such as AuthErrorHandler and
 * GeneralErrorHandler can be linked with setNext and passed wherever an Action1<Throwable> error
 * callback is taken.
 */
package com.drarevel.account.action;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ThrowableHandler extends ChainHandler<Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ThrowableHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f8b16c47f77f64096508317dc7c0e26", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f8b16c47f77f64096508317dc7c0e26", new Class[0], Void.TYPE);
        }
    }
}

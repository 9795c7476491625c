/*
 * Provides one shared Action0 whose call ends a request through UuidManager.endRequest. The static
 * initializer creates the instance, and getInstance returns it. Each step, including the
 * initializer, calls PatchProxy.accessDispatch instead when PatchProxy.isSupport reports a patch
 * in quickRedirect.
 */
package com.calrevex.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoArgAction implements rx.functions.Action0 {
    /**
     * Public and static so that code outside the class can set a patch here; every guard below
     * reads it again on each call.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static NoArgAction INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new NoArgAction();
        }

    }

    public static rx.functions.Action0 getInstance() {
        // Returns the same object on every call unless a patch supplies a different one.
        return (rx.functions.Action0)(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[0], rx.functions.Action0.class) ? (rx.functions.Action0)PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "", new Class[0], rx.functions.Action0.class) : INSTANCE);
    }

    @Override
    public void call() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // Needs no input because Action0 carries no value, so it can run on completion of any
            // stream.
            UuidManager.endRequest();
        }
    }
}

/*
 * Shared rx.functions.Func1 that maps an Integer to whatever AccountManager.requestUserInfoFetch
 * returns, for use as a mapping step in a stream. The single instance is created in the static
 * initializer and handed out by getInstance. call reads no fields, so one object can serve any
 * number of streams.
 */
package com.drarevel.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IntegerMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the unpatched branch of the static block, once per class load.
     */
    private static IntegerMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "93179444cbd2a0678220eca28d86a267", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "93179444cbd2a0678220eca28d86a267", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new IntegerMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        // Always hands back the same shared object when unpatched.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fa1671a2f620feb95ebaf62ed3fcc2be", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fa1671a2f620feb95ebaf62ed3fcc2be", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // A non-Integer value throws ClassCastException; the untyped result becomes the next value
        // in the stream.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "02838fa11ea6fc07651dfeba0d004fa8", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "02838fa11ea6fc07651dfeba0d004fa8", new Class[]{Object.class}, Object.class) : AccountManager.requestUserInfoFetch((Integer) obj);
    }
}

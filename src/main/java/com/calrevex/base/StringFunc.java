/*
 * Maps a String to the result of UuidManager.ensureUuid through one shared RxJava Func1, so it can
 * serve as a mapping step in an observable chain. getInstance hands out the instance built in the
 * static initializer. Each method checks quickRedirect through PatchProxy and dispatches to a
 * patch when one is reported.
 */
package com.calrevex.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private static StringFunc INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new StringFunc();
        }

    }

    public static rx.functions.Func1 getInstance() {
        return (rx.functions.Func1)(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1)PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "", new Class[0], rx.functions.Func1.class) : INSTANCE);
    }

    @Override
    public Object call(Object param) {
        // The parameter must be a String or null; any other type throws ClassCastException before
        // ensureUuid is reached.
        return PatchProxy.isSupport(new Object[]{param}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object)PatchProxy.accessDispatch(new Object[]{param}, this, quickRedirect, false, "", new Class[]{Object.class}, Object.class) : UuidManager.ensureUuid((String) param);
    }
}

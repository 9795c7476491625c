/*
 * Stateless Func1 that maps an error Throwable to DealSelectionDialog.emptyParam, handed out as
 * one shared instance through getInstance.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PayErrorFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no per-use state, so one instance can serve every caller of getInstance.
     */
    private static PayErrorFunc INSTANCE;

    // The shared instance is only created when no hot patch takes over the initializer
    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f6c267b2b58ac91d9cc742f6e19c3bd4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f6c267b2b58ac91d9cc742f6e19c3bd4", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new PayErrorFunc();
        }
    }

    @Override
    public Object call(Object obj) {
        // The input is cast to Throwable, which fits error-recovery operators such as
        // onErrorReturn, where the item passed in is the failure.
        return !PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e096ef1d2c1fad9229417ad80e4073c2", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? DealSelectionDialog.emptyParam((Throwable) obj) : PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e096ef1d2c1fad9229417ad80e4073c2", new Class[]{Object.class}, Object.class);
    }

    public static Func1 getInstance() {
        // With no patch, this returns the value assigned in the static initializer rather than
        // creating a new object.
        return !PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7749b73dad1b27a9a3fa45a844b12970", 4611686018427387904L, new Class[0], Func1.class) ? INSTANCE : (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7749b73dad1b27a9a3fa45a844b12970", new Class[0], Func1.class);
    }
}

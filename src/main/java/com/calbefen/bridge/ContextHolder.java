/*
 * Holds one process-wide Context in a static field, so code without its own Context, such as
 * BridgeFactory, can reach one.
 */
package com.calbefen.bridge;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ContextHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marked volatile so a value stored on one thread is seen by reads on other threads; it is
     * null until setContext runs.
     */
    private static volatile Context context;

    public static void setContext(Context appContext) {
        if (PatchProxy.isSupport(new Object[]{appContext}, null, changeQuickRedirect, true, "dd6239246e8310866e2193a4f033d844", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{appContext}, null, changeQuickRedirect, true, "dd6239246e8310866e2193a4f033d844", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Stores the reference as given; a later call replaces it.
        context = appContext;
    }

    public static Context getContext() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "eb3c1c554e050c47955652a6ff5a4b23", 4611686018427387904L, new Class[0], Context.class) ? (Context) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "eb3c1c554e050c47955652a6ff5a4b23", new Class[0], Context.class) : context;
    }
}

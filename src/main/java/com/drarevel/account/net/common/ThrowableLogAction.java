/*
 * Keeps one stateless instance whose call passes each Throwable to the static
 * MYDebugManager.logError, needing no debug manager instance or mockPreferences.
 */
package com.drarevel.account.net.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThrowableLogAction implements rx.functions.Action1 {

    /**
     * Robust patch hook checked before the static initializer, getInstance and call.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Set once by the static initializer when no patch handles it.
     */
    private static ThrowableLogAction INSTANCE;
    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "135e53a2e9e75f0f5be4502250e37ac4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "135e53a2e9e75f0f5be4502250e37ac4", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ThrowableLogAction();
        }
    }

    /**
     * Returns the shared instance unless a patch answers.
     */
    public static rx.functions.Action1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "87954848652cb403a83f23864ea842fd", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "87954848652cb403a83f23864ea842fd", new Class[0], rx.functions.Action1.class) : INSTANCE;
    }

    /**
     * The cast rejects a non-Throwable argument with ClassCastException before anything is logged;
     * null passes through to logError.
     */
    @Override
    public void call(Object throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, redirect, false, "3609b3ecbf41c6a7982bf279862df36d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, redirect, false, "3609b3ecbf41c6a7982bf279862df36d", new Class[]{Object.class}, Void.TYPE);
        } else {
            MYDebugManager.logError((Throwable) throwable);
        }
    }
}

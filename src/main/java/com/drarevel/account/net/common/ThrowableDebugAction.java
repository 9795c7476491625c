/*
 * Keeps one stateless instance, created in the static initializer and returned by getInstance,
 * whose call forwards each Throwable to logError on the debug manager's mockPreferences.
 */
package com.drarevel.account.net.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Singleton action that logs a Throwable through mockPreferences rather than the top-level
 * MYDebugManager.logError used by ThrowableLogAction.
 */
public final class ThrowableDebugAction implements rx.functions.Action1 {

    /**
     * Robust patch hook checked before the static initializer, getInstance and call.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Assigned only when no patch handles the static initializer.
     */
    private static ThrowableDebugAction INSTANCE;
    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "312baab701f193955d40ae2fbb0268b8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "312baab701f193955d40ae2fbb0268b8", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ThrowableDebugAction();
        }
    }

    /**
     * Returns the same instance on every call unless a patch answers, so subscribers share it.
     */
    public static rx.functions.Action1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "3a392751a4a25a83d74f941cebc4f0bc", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "3a392751a4a25a83d74f941cebc4f0bc", new Class[0], rx.functions.Action1.class) : INSTANCE;
    }

    /**
     * A null argument passes the cast and is handed to logError as null.
     */
    @Override
    public void call(Object throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, redirect, false, "ac53e5870e1c4082560776c036872514", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, redirect, false, "ac53e5870e1c4082560776c036872514", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Needs mockPreferences set at call time; the cast rejects any non-Throwable
            // argument.
            MYDebugManager.getInstance().mockPreferences.logError((Throwable) throwable);
        }
    }
}

/*
 * Provides one shared RxJava Action1 that takes an error from a stream and hands it, cast to
 * Throwable, to GuideShareWebFragment.onShareError. The instance is built once during class
 * initialization and handed out through getInstance, and each method first asks the redirect
 * whether to run replacement code instead.
 */
package com.calrevex.base.knb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorAction implements rx.functions.Action1 {

    // Set by the Robust hotfix runtime to redirect patched methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ErrorAction INSTANCE;

    static {
        // When the redirect takes over class initialization, INSTANCE stays null, and getInstance
        // then returns null unless its own call is redirected too.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fd318b08fb0cc8c73b6b8796438bffea", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fd318b08fb0cc8c73b6b8796438bffea", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ErrorAction();
        }
    }

    public static rx.functions.Action1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "79bc99b6c60cebfcb2cd29c259119d15", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "79bc99b6c60cebfcb2cd29c259119d15", new Class[0], rx.functions.Action1.class) : INSTANCE;
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "81812e5cf56757c24c36eb74d543a85d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "81812e5cf56757c24c36eb74d543a85d", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException for a non-Throwable argument, so this action
            // suits only error callbacks whose value is a Throwable.
            GuideShareWebFragment.onShareError((Throwable) obj);
        }
    }
}

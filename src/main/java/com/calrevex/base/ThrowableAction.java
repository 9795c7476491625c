/*
 * Provides one shared Action1 that treats each emitted value as a Throwable and passes it to
 * UserAccount.reportError, suitable as an RxJava error callback.
 */
package com.calrevex.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThrowableAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirector;
    /**
     * Set by the static initializer only on the unpatched path, and returned by getInstance.
     */
    private static ThrowableAction instance;

    static {

        if (PatchProxy.isSupport(new Object[0], null, redirector, true, "e7dcf4f995c48ba213c6ea7a6c8b7be2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirector, true, "e7dcf4f995c48ba213c6ea7a6c8b7be2", new Class[0], Void.TYPE);
        } else {
            instance = new ThrowableAction();
        }
    }

    public static rx.functions.Action1 getInstance() {

        // Every unpatched call hands out the same instance, which works because the action keeps
        // no state.
        return PatchProxy.isSupport(new Object[0], null, redirector, true, "c4f6dc0ecfa0422d9c2e031c75686f1f", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[0], null, redirector, true, "c4f6dc0ecfa0422d9c2e031c75686f1f", new Class[0], rx.functions.Action1.class) : instance;
    }

    @Override
    public void call(final Object o) {
        // If a patch is registered for call, accessDispatch runs it in place of the cast and
        // report below.
        if (PatchProxy.isSupport(new Object[]{o}, this, redirector, false, "2099c98b8b2dcaf8f3cd271cef5b8979", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, redirector, false, "2099c98b8b2dcaf8f3cd271cef5b8979", new Class[]{Object.class}, void.class);
        } else {
            // A value that is not a Throwable throws ClassCastException.
            UserAccount.reportError((Throwable) o);
        }
    }

}

/*
 * A shared, stateless Action1 that forwards each emitted error to the static
 * LoginStepsPresenter.reportThirdStepError after casting it to Throwable. The static initializer,
 * getInstance and call each check the Robust patch proxy first and run an installed patch in place
 * of their own code.
 */
package com.drarevel.account.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lambda 替换.
 */
public final class ErrorToastAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private static final ErrorToastAction INSTANCE;

    static {
        // When this initializer is patched, INSTANCE stays null, and an unpatched getInstance then
        // hands out null.
        if(PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "44a898cbec221cf63adab22c49b21699", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "44a898cbec221cf63adab22c49b21699", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new ErrorToastAction();
        }
    }

    /**
     * Returns the same object on every unpatched call, since the action carries no fields besides
     * the patch hook.
     */
    public static rx.functions.Action1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "fdccbb7f20802f5bb2c655800958d29d", 4611686018427387904L, new Class[0], rx.functions.Action1.class)?(rx.functions.Action1)PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "fdccbb7f20802f5bb2c655800958d29d", new Class[0], rx.functions.Action1.class):INSTANCE;
    }

    @Override
    public void call(Object value) {
        if(PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "643b148d28b8ef10e1aab19f3030528b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "643b148d28b8ef10e1aab19f3030528b", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-Throwable value fails here with ClassCastException, and null is forwarded
            // unchanged.
            LoginStepsPresenter.reportThirdStepError((Throwable)value);
        }
    }
}

/*
 * Wraps a LoginStepsPresenter as an rx Action1 that passes each error from a stream to the
 * presenter's static handleSecondError. create builds the action. Both create and call first ask
 * PatchProxy whether a replacement body should run instead of their own.
 */
package com.drarevel.account.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lambda 替换.
 */
public final class SecondStepErrorAction implements rx.functions.Action1 {
    /**
     * Set only when a runtime patch is installed; while null, isSupport is expected to return
     * false so the original body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept for the action's whole life and passed back as the first argument of handleSecondError;
     * the constructor does not check it for null.
     */
    private final LoginStepsPresenter presenter;

    public SecondStepErrorAction(LoginStepsPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(LoginStepsPresenter presenter) {
        // A patched implementation takes over here; otherwise a new instance is built on every
        // call, never cached.
        return PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "ef22ed9234804770ce96e1cf584b12ce", 4611686018427387904L, new Class[]{LoginStepsPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "ef22ed9234804770ce96e1cf584b12ce", new Class[]{LoginStepsPresenter.class}, rx.functions.Action1.class) : new SecondStepErrorAction(presenter);
    }

    @Override
    public void call(Object value) {
        // Both PatchProxy calls get the same argument array and key, so a replacement body sees
        // exactly the value the stream delivered.
        if(PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "8b1cd0a9d3d7925840b6393a4123d9c0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "8b1cd0a9d3d7925840b6393a4123d9c0", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException if the stream delivers anything other than a
            // Throwable.
            LoginStepsPresenter.handleSecondError(this.presenter, (Throwable) value);
        }
    }
}

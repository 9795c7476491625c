/*
 * Runnable that clears the input of the register/find-password activity when run, so the clearing
 * can be posted or scheduled rather than called inline. The local body has no other effect.
 * PatchProxy is checked first in create() and run(), letting a Robust patch take over.
 */
package com.drarevel.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RegisterRunnable implements Runnable {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RegisterAndFindPwdActivity activity;

    public RegisterRunnable(RegisterAndFindPwdActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(RegisterAndFindPwdActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "f050fbfafbfce7064a8501e62ef7d8b0", 4611686018427387904L, new Class[]{RegisterAndFindPwdActivity.class}, Runnable.class) ? (Runnable) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "f050fbfafbfce7064a8501e62ef7d8b0", new Class[]{RegisterAndFindPwdActivity.class}, Runnable.class) : new RegisterRunnable(activity);
    }

    @Override
    public void run() {
        // With no arguments to pass, the patch lookup uses an empty Object array and an empty
        // Class array.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce866b985af8489a64135c2b328d402b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce866b985af8489a64135c2b328d402b", new Class[0], Void.TYPE);
        } else {
            RegisterAndFindPwdActivity.accessClearInput(this.activity);
        }
    }
}

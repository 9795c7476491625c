/*
 * Receives Horn configuration change callbacks and hands the flag and result string to the
 * register/find-password activity for agreement URL parsing. The activity method is reached
 * through a static accessor that takes the activity as its first argument. As in the sibling
 * wrappers, PatchProxy is consulted first, so a Robust patch can replace the factory or the
 * callback.
 */
package com.drarevel.account;

import com.meituan.android.common.horn.ChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RegisterHornChangeListener implements ChangeListener {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RegisterAndFindPwdActivity activity;

    public RegisterHornChangeListener(RegisterAndFindPwdActivity activity) {
        this.activity = activity;
    }

    public static ChangeListener create(RegisterAndFindPwdActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "d2f99b59fdb653f484488d652d30f16f", 4611686018427387904L, new Class[]{RegisterAndFindPwdActivity.class}, ChangeListener.class) ? (ChangeListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "d2f99b59fdb653f484488d652d30f16f", new Class[]{RegisterAndFindPwdActivity.class}, ChangeListener.class) : new RegisterHornChangeListener(activity);
    }

    @Override
    public void onChanged(boolean flag, String result) {
        // For the patch lookup the boolean is boxed as a Byte while the declared parameter type
        // stays Boolean.TYPE: true becomes byte 1 and false becomes byte 0.
        if (PatchProxy.isSupport(new Object[]{new Byte(flag ? (byte) 1 : 0), result}, this, changeQuickRedirect, false, "9601e286542a699d465c8dd4db60428a", 4611686018427387904L, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(flag ? (byte) 1 : 0), result}, this, changeQuickRedirect, false, "9601e286542a699d465c8dd4db60428a", new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
        } else {
            RegisterAndFindPwdActivity.accessParseAgreementUrl(this.activity, flag, result);
        }
    }
}

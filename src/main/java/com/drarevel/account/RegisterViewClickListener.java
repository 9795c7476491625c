/*
 * Click listener that asks the register/find-password activity to open the agreement, passing the
 * clicked view through the activity's static accessor. The activity is bound at construction and
 * never changes. Before either the factory or onClick() runs its own body, PatchProxy is asked
 * whether a Robust patch covers the call and, if so, dispatches to it.
 */
package com.drarevel.account;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RegisterViewClickListener implements View.OnClickListener {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RegisterAndFindPwdActivity activity;

    public RegisterViewClickListener(RegisterAndFindPwdActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RegisterAndFindPwdActivity activity) {
        // Without a patch this is the same as calling the constructor directly.
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "1bc63df724dd71ed03a009e5a442fd40", 4611686018427387904L, new Class[]{RegisterAndFindPwdActivity.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "1bc63df724dd71ed03a009e5a442fd40", new Class[]{RegisterAndFindPwdActivity.class}, View.OnClickListener.class) : new RegisterViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a11d28afa9dc9c86d64207a0d76ef277", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a11d28afa9dc9c86d64207a0d76ef277", new Class[]{View.class}, Void.TYPE);
        } else {
            RegisterAndFindPwdActivity.accessOpenAgreement(this.activity, view);
        }
    }
}

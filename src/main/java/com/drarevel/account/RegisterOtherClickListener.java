/*
 * Click listener for the register/find-password screen that reports a click, with the clicked
 * view, to the activity's not-received-SMS handler via its static accessor. It holds only the
 * activity, so one instance can serve several views. Both the factory and onClick() first check
 * PatchProxy, and a registered Robust patch replaces the local behaviour.
 */
package com.drarevel.account;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RegisterOtherClickListener implements View.OnClickListener {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RegisterAndFindPwdActivity activity;

    public RegisterOtherClickListener(RegisterAndFindPwdActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RegisterAndFindPwdActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "ffd82d204238f88447d8513aa506387b", 4611686018427387904L, new Class[]{RegisterAndFindPwdActivity.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "ffd82d204238f88447d8513aa506387b", new Class[]{RegisterAndFindPwdActivity.class}, View.OnClickListener.class) : new RegisterOtherClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a3cd14050067173f997df0af1bdae2dd", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a3cd14050067173f997df0af1bdae2dd", new Class[]{View.class}, Void.TYPE);
        } else {
            // Reached only when no patch applies; the activity reference set in the constructor is
            // passed as the accessor's first argument.
            RegisterAndFindPwdActivity.accessOnNotReceiveSmsClick(this.activity, view);
        }
    }
}

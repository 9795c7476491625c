/*
 * Rx Action1 that hands an emitted MYResponse to the validate-SMS activity's request-failure
 * handler. Like the sibling callbacks, it stores only the activity. It defers to a Robust patch
 * through PatchProxy when one is registered for create() or call().
 */
package com.drarevel.account;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class ValidateSmsResultAction implements Action1 {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ValidateSmsActivity activity;

    public ValidateSmsResultAction(ValidateSmsActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ValidateSmsActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "fd13afac264bb939392eb084d2445a9a", 4611686018427387904L, new Class[]{ValidateSmsActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "fd13afac264bb939392eb084d2445a9a", new Class[]{ValidateSmsActivity.class}, Action1.class) : new ValidateSmsResultAction(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "bb611075806f2c03d1924f9fa1104ff3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "bb611075806f2c03d1924f9fa1104ff3", new Class[]{Object.class}, Void.TYPE);
        } else {
            // This failure path takes a response object, separate from the Throwable path in the
            // error action. The emitted value must therefore be a MYResponse, or the cast throws.
            this.activity.onRequestFailure((MYResponse) obj);
        }
    }
}

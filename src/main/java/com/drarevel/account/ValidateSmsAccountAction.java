/*
 * Rx Action1 that reports the start of an SMS-validation request to the validate-SMS activity,
 * handing over the emitted LoginRequest. It sits alongside the error, result and request-building
 * callbacks in this package, all of which hold the same kind of activity reference. PatchProxy is
 * consulted first in create() and call(), so a Robust patch can replace them.
 */
package com.drarevel.account;

import com.drarevel.account.model.LoginRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class ValidateSmsAccountAction implements Action1 {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ValidateSmsActivity activity;

    public ValidateSmsAccountAction(ValidateSmsActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ValidateSmsActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "f498aacb83bba584e5724523ceddec17", 4611686018427387904L, new Class[]{ValidateSmsActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "f498aacb83bba584e5724523ceddec17", new Class[]{ValidateSmsActivity.class}, Action1.class) : new ValidateSmsAccountAction(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e525b9445db6e75061d6c8ef5eb2a884", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e525b9445db6e75061d6c8ef5eb2a884", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The value is cast to LoginRequest; any other emitted type throws ClassCastException
            // here.
            this.activity.onRequestStart((LoginRequest) obj);
        }
    }
}

/*
 * Forwards errors from an RxJava subscription to the bound ObtainValidateCodeView by calling its
 * static send-error hook with the Throwable. create returns a new bound instance unless PatchProxy
 * supplies a replacement, and call follows the same redirect-or-run pattern.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CodeErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and never changed, so each action always reports to the view it
     * was created for.
     */
    private final ObtainValidateCodeView view;

    public CodeErrorAction(ObtainValidateCodeView obtainValidateCodeView) {
        this.view = obtainValidateCodeView;
    }

    public static Action1 create(ObtainValidateCodeView obtainValidateCodeView) {
        return PatchProxy.isSupport(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "6bb5396b63e5de779908cff6f5504a31", 4611686018427387904L, new Class[]{ObtainValidateCodeView.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "6bb5396b63e5de779908cff6f5504a31", new Class[]{ObtainValidateCodeView.class}, Action1.class) : new CodeErrorAction(obtainValidateCodeView);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "88e8a5fad9928b8364492d3e3ee14929", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "88e8a5fad9928b8364492d3e3ee14929", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast means this only fits a slot whose items are Throwable; other values throw
            // ClassCastException.
            ObtainValidateCodeView.callOnSendError(this.view, (Throwable) obj);
        }
    }
}

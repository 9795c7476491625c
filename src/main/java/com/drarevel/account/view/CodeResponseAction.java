/*
 * Passes each MYResponse emitted by an RxJava stream to ObtainValidateCodeView's response hook
 * that is named for starting the countdown. create yields one action per view, and both create and
 * call first ask PatchProxy whether a redirected implementation should run instead.
 */
package com.drarevel.account.view;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CodeResponseAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final reference fixed at construction; the action keeps the view reachable for as long as
     * the subscription holds the action.
     */
    private final ObtainValidateCodeView view;

    public CodeResponseAction(ObtainValidateCodeView obtainValidateCodeView) {
        this.view = obtainValidateCodeView;
    }

    public static Action1 create(ObtainValidateCodeView obtainValidateCodeView) {
        return PatchProxy.isSupport(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "0cdf5af72692e2a9034cd34c9b7c7374", 4611686018427387904L, new Class[]{ObtainValidateCodeView.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "0cdf5af72692e2a9034cd34c9b7c7374", new Class[]{ObtainValidateCodeView.class}, Action1.class) : new CodeResponseAction(obtainValidateCodeView);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "1702b4cf8dba0fb6646908052d942687", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "1702b4cf8dba0fb6646908052d942687", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Only a MYResponse or null is accepted; anything else makes this cast throw
            // ClassCastException.
            ObtainValidateCodeView.callOnResponseStartCountdown(this.view, (MYResponse) obj);
        }
    }
}

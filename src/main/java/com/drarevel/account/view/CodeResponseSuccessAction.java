/*
 * Routes each MYResponse it receives to ObtainValidateCodeView's send-succeeded hook. create binds
 * the action to one view, and call casts the item and forwards it. PatchProxy gets the first
 * chance to redirect either step, and the body runs only when it reports no support.
 */
package com.drarevel.account.view;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CodeResponseSuccessAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, so every response handled by this action goes to the same view.
     */
    private final ObtainValidateCodeView view;

    public CodeResponseSuccessAction(ObtainValidateCodeView obtainValidateCodeView) {
        this.view = obtainValidateCodeView;
    }

    public static Action1 create(ObtainValidateCodeView obtainValidateCodeView) {
        return PatchProxy.isSupport(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "8ae67b5b720f61d736fa056dcfea27b2", 4611686018427387904L, new Class[]{ObtainValidateCodeView.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "8ae67b5b720f61d736fa056dcfea27b2", new Class[]{ObtainValidateCodeView.class}, Action1.class) : new CodeResponseSuccessAction(obtainValidateCodeView);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "f8ce0add86e6c3a0865a62b90896905e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "f8ce0add86e6c3a0865a62b90896905e", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The item is cast to MYResponse, so a stream emitting anything else fails here with
            // ClassCastException.
            ObtainValidateCodeView.callOnSendSucceeded(this.view, (MYResponse) obj);
        }
    }
}

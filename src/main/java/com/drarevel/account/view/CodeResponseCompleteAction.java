/*
 * Routes each MYResponse it receives to ObtainValidateCodeView's send-failed hook. create binds
 * the action to one view, and call casts the item and forwards it. PatchProxy gets the first
 * chance to redirect either step, and the body runs only when it reports no support.
 */
package com.drarevel.account.view;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CodeResponseCompleteAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, so every response handled by this action goes to the same view.
     */
    private final ObtainValidateCodeView view;

    public CodeResponseCompleteAction(ObtainValidateCodeView obtainValidateCodeView) {
        this.view = obtainValidateCodeView;
    }

    public static Action1 create(ObtainValidateCodeView obtainValidateCodeView) {
        return PatchProxy.isSupport(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "48b01f6f746b60d2ee0d268773b78f9c", 4611686018427387904L, new Class[]{ObtainValidateCodeView.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "48b01f6f746b60d2ee0d268773b78f9c", new Class[]{ObtainValidateCodeView.class}, Action1.class) : new CodeResponseCompleteAction(obtainValidateCodeView);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d050228d9936bbb54e8f6e811617ce8b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d050228d9936bbb54e8f6e811617ce8b", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The item is cast to MYResponse, so a stream emitting anything else fails here with
            // ClassCastException.
            ObtainValidateCodeView.callOnSendFailed(this.view, (MYResponse) obj);
        }
    }
}

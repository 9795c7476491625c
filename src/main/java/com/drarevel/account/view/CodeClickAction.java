/*
 * Adapts an ObtainValidateCodeView into an RxJava Action1, so each item the stream emits is
 * forwarded to that view's send-click hook. The static create builds an instance bound to one
 * view, and call unwraps the item as a Void before handing it on. Both first let PatchProxy run a
 * redirected version when it reports support.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CodeClickAction implements Action1 {
    /**
     * Shared by every instance; PatchProxy consults it on each call to decide whether to run the
     * redirected code instead of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ObtainValidateCodeView view;

    public CodeClickAction(ObtainValidateCodeView obtainValidateCodeView) {
        this.view = obtainValidateCodeView;
    }

    public static Action1 create(ObtainValidateCodeView obtainValidateCodeView) {
        return PatchProxy.isSupport(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "83e961ae8502d8be565c7afed0504dab", 4611686018427387904L, new Class[]{ObtainValidateCodeView.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "83e961ae8502d8be565c7afed0504dab", new Class[]{ObtainValidateCodeView.class}, Action1.class) : new CodeClickAction(obtainValidateCodeView);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "78c044e8910626332f101ca371ce3250", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "78c044e8910626332f101ca371ce3250", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A Void can only hold null, so any other emitted value throws ClassCastException here
            // before the view is reached.
            ObtainValidateCodeView.callOnSendClicked(this.view, (Void) obj);
        }
    }
}

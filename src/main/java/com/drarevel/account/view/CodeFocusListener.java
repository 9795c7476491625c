/*
 * Bridges Android focus changes to ObtainValidateCodeView. The listener is bound to one view at
 * creation, and on every focus event it passes the widget that changed and its new focus flag to
 * the view's static focus-state hook. PatchProxy may redirect both creation and the callback.
 */
package com.drarevel.account.view;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CodeFocusListener implements OnFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ObtainValidateCodeView view;

    public CodeFocusListener(ObtainValidateCodeView obtainValidateCodeView) {
        this.view = obtainValidateCodeView;
    }

    public static OnFocusChangeListener create(ObtainValidateCodeView obtainValidateCodeView) {
        return PatchProxy.isSupport(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "d3aab5796fb85b085566c3440c133696", 4611686018427387904L, new Class[]{ObtainValidateCodeView.class}, OnFocusChangeListener.class) ? (OnFocusChangeListener) PatchProxy.accessDispatch(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "d3aab5796fb85b085566c3440c133696", new Class[]{ObtainValidateCodeView.class}, OnFocusChangeListener.class) : new CodeFocusListener(obtainValidateCodeView);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The boolean is boxed as a Byte in the argument array, 1 for true and 0 for false, while
        // the declared parameter class stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "bfaebca071999fd2479e54b499deb308", 4611686018427387904L, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "bfaebca071999fd2479e54b499deb308", new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // The parameter view is the widget whose focus changed, which can differ from
            // this.view, the owner, so both are passed.
            ObtainValidateCodeView.callUpdateFocusState(this.view, view, hasFocus);
        }
    }
}

/*
 * Adapts a RegisterStep2View into an RxJava Func1 so each submit click can be flat-mapped into
 * that view's code check, as RegisterStep2View.observeProfile does through create. Every method
 * first asks PatchProxy whether a replacement is registered and, if so, returns its result instead
 * of running its own body.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CheckCodeFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View whose checkCode runs for every input; fixed at construction.
     */
    private final RegisterStep2View view;

    public CheckCodeFunc(RegisterStep2View registerStep2View) {
        this.view = registerStep2View;
    }

    public static Func1 create(RegisterStep2View registerStep2View) {
        if (PatchProxy.isSupport(new Object[]{registerStep2View}, null, changeQuickRedirect, true, "7018ea6ca3c5099c73ad9cd38dcaf503", 4611686018427387904L, new Class[]{RegisterStep2View.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{registerStep2View}, null, changeQuickRedirect, true, "7018ea6ca3c5099c73ad9cd38dcaf503", new Class[]{RegisterStep2View.class}, Func1.class);
        }
        return new CheckCodeFunc(registerStep2View);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "53b53bcafe1bd9d99040e84dd299a94f", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "53b53bcafe1bd9d99040e84dd299a94f", new Class[]{Object.class}, Object.class);
        }
        // The input is cast to Void to match click events and routed through the static bridge
        // because checkCode is private.
        return RegisterStep2View.accessCheckCode(this.view, (Void) obj);
    }
}

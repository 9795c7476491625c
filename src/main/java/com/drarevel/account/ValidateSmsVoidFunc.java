/*
 * Rx Func1 that maps a Void emission into the request built by the validate-SMS activity. Unlike
 * the Action1 callbacks it returns a value, so it fits a mapping step in a stream. PatchProxy lets
 * a Robust patch supply both the factory result and the mapped value.
 */
package com.drarevel.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class ValidateSmsVoidFunc implements Func1 {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ValidateSmsActivity activity;

    public ValidateSmsVoidFunc(ValidateSmsActivity activity) {
        this.activity = activity;
    }

    public static Func1 create(ValidateSmsActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "ecb7833e3f5523a9b0c1015b35e8ba4a", 4611686018427387904L, new Class[]{ValidateSmsActivity.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "ecb7833e3f5523a9b0c1015b35e8ba4a", new Class[]{ValidateSmsActivity.class}, Func1.class) : new ValidateSmsVoidFunc(activity);
    }

    @Override
    public Object call(Object obj) {
        // A Void can only be null, so a non-null emission throws ClassCastException, and a null
        // one yields whatever buildValidateRequest builds.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "2301e21d27b95ae785eed7d442af546c", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "2301e21d27b95ae785eed7d442af546c", new Class[]{Object.class}, Object.class) : this.activity.buildValidateRequest((Void) obj);
    }
}

/*
 * RxJava Func1 that turns a LoginRequest into the value returned by
 * LoginPresenter.netLoginObservable. The class has no instance fields, so one shared instance,
 * created in the static initializer and returned by getInstance, serves every caller.
 */
package com.drarevel.account.login;

import com.drarevel.account.model.LoginRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginModelExtractor implements rx.functions.Func1
{
    /**
     * Robust hook checked in the static initializer, getInstance and call.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final LoginModelExtractor INSTANCE;

    static {
        // When the class initializer itself is patched, the patch runs and INSTANCE is left null.
        // In that case getInstance returns null unless it is patched too.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "3a3163f059ea487e2e3784419fbca41a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "3a3163f059ea487e2e3784419fbca41a", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new LoginModelExtractor();
        }
    }

    public static rx.functions.Func1 getInstance()
    {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "f828da5481ffe15b52a3035b84abc852", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "f828da5481ffe15b52a3035b84abc852", new Class[0], rx.functions.Func1.class);
        }
        // Returns the same object on each call, never a new one.
        return INSTANCE;
    }

    @Override
    public Object call(Object obj)
    {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "0586d208870932fd1df2bce3f21b6db8", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "0586d208870932fd1df2bce3f21b6db8", new Class[]{Object.class}, Object.class);
        }
        // The argument must be a LoginRequest or null, and anything else throws
        // ClassCastException.
        return LoginPresenter.netLoginObservable((LoginRequest) obj);
    }

}

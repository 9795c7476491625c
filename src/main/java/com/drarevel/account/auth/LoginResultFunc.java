/*
 * Shared mapping step that passes each AlipayLogin.AuthResult to AuthFlow.verifyResult and emits
 * what it returns. The single instance is built when the class loads and is served by getInstance;
 * it carries no per-call state. Like the other steps here, each method first lets a hot patch take
 * over when PatchProxy.isSupport reports one for changeQuickRedirect.
 */
package com.drarevel.account.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginResultFunc implements rx.functions.Func1
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static LoginResultFunc INSTANCE;

    static
    {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c573248dcafabfdda4c471877ebd0745",
                4611686018427387904L, new Class[0], void.class))
        {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c573248dcafabfdda4c471877ebd0745", new Class[0],
                    void.class);
        }
        else
        {
            INSTANCE = new LoginResultFunc();
        }
    }

    public static rx.functions.Func1 getInstance()
    {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "98ce2c79caa2ec07ff174a51d7cee0d0",
                4611686018427387904L, new Class[0], rx.functions.Func1.class))
        {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "98ce2c79caa2ec07ff174a51d7cee0d0", new Class[0], rx.functions.Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object param)
    {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "cf6778d01f6546f73abbd8fbc9e50f15",
                4611686018427387904L, new Class[]{Object.class}, Object.class))
        {
            return (Object) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false,
                    "cf6778d01f6546f73abbd8fbc9e50f15", new Class[]{Object.class}, Object.class);
        }
        // The parameter must be an AlipayLogin.AuthResult, and other types fail the cast with
        // ClassCastException. A null passes the cast and reaches verifyResult as null.
        return AlipayLogin.AuthFlow.verifyResult((AlipayLogin.AuthResult) param);
    }
}

/*
 * Shared mapping step that takes a String auth code and returns the result of
 * AlipayLogin.AuthFlow.loginWithAuthCode for it. One instance is made in the static initializer
 * and handed out by getInstance to all callers. Each method checks PatchProxy first, and a
 * matching hot patch runs in place of the body.
 */
package com.drarevel.account.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringLoginFunc implements rx.functions.Func1
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once at class load; unpatched calls to getInstance return this same object every time.
     */
    private static StringLoginFunc INSTANCE;

    static
    {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fee7b8749cacc5e7fb851249d8abf032",
                4611686018427387904L, new Class[0], void.class))
        {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fee7b8749cacc5e7fb851249d8abf032", new Class[0],
                    void.class);
        }
        else
        {
            INSTANCE = new StringLoginFunc();
        }
    }

    public static rx.functions.Func1 getInstance()
    {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c8c1213bccd09bb16dba6ba19b012289",
                4611686018427387904L, new Class[0], rx.functions.Func1.class))
        {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "c8c1213bccd09bb16dba6ba19b012289", new Class[0], rx.functions.Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object param)
    {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "9c75a92576803f1c44fc118f69f4ae07",
                4611686018427387904L, new Class[]{Object.class}, Object.class))
        {
            return (Object) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false,
                    "9c75a92576803f1c44fc118f69f4ae07", new Class[]{Object.class}, Object.class);
        }
        // Input that is not a String throws ClassCastException on the cast; a null passes through
        // as a null code.
        return AlipayLogin.AuthFlow.loginWithAuthCode((String) param);
    }
}

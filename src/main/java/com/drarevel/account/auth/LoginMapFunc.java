/*
 * Stateless mapping step that turns a Map into whatever AlipayLogin.AuthFlow.parseResult builds
 * from it. One shared instance is created in the static initializer and returned by getInstance,
 * so every stream using this step shares the same object. Each method first checks PatchProxy for
 * a hot patch on changeQuickRedirect and, if one exists, runs the patched code instead.
 */
package com.drarevel.account.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class LoginMapFunc implements rx.functions.Func1
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static LoginMapFunc INSTANCE;

    static
    {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b1160a5d246f370a23c2ef6ef0fdf012",
                4611686018427387904L, new Class[0], void.class))
        {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b1160a5d246f370a23c2ef6ef0fdf012", new Class[0],
                    void.class);
        }
        else
        {
            INSTANCE = new LoginMapFunc();
        }
    }

    public static rx.functions.Func1 getInstance()
    {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "982e3e54d9f66fa944016b989dc2bcb7",
                4611686018427387904L, new Class[0], rx.functions.Func1.class))
        {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "982e3e54d9f66fa944016b989dc2bcb7", new Class[0], rx.functions.Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object param)
    {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "1c3e201ab01be868f978f1e303ddc622",
                4611686018427387904L, new Class[]{Object.class}, Object.class))
        {
            return (Object) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false,
                    "1c3e201ab01be868f978f1e303ddc622", new Class[]{Object.class}, Object.class);
        }
        // The input must be a Map, and any other type fails the cast with ClassCastException; the
        // raw Map carries no key or value types.
        return AlipayLogin.AuthFlow.parseResult((Map) param);
    }
}

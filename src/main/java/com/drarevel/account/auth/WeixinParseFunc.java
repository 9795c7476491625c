/*
 * Rx mapping function that turns a string into the observable returned by
 * WeixinLogin.requestLogin. It keeps no state of its own, so one shared instance is created when
 * the class loads.
 */
package com.drarevel.account.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WeixinParseFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the static initializer below when there is no PatchProxy redirect, and returned by
     * getInstance.
     */
    private static WeixinParseFunc instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b6241584a85e0fd086d07e5ae0adcddc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b6241584a85e0fd086d07e5ae0adcddc", new Class[0], Void.TYPE);
        } else {
            instance = new WeixinParseFunc();
        }
    }

    /**
     * Returns the same shared object on every call.
     */
    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bcaa6da1db8cbc67bc013e7d69d10f03", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bcaa6da1db8cbc67bc013e7d69d10f03", new Class[0], rx.functions.Func1.class);
        }
        return instance;
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "e2f7af0c4bbdd1d73d769a41b3db13cc", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "e2f7af0c4bbdd1d73d769a41b3db13cc", new Class[]{Object.class}, Object.class);
        }
        return WeixinLogin.requestLogin((String) o);
    }
}

/*
 * Rx mapping function that turns a string into the request from
 * WeiboLoginPresenter.createLoginRequest. It keeps no state of its own, so one shared instance is
 * created when the class loads.
 */
package com.drarevel.account.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WeiboParseFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the static initializer below when there is no PatchProxy redirect, and returned by
     * getInstance.
     */
    private static WeiboParseFunc instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "acfca1f6c75afa623c9c45af464bdc48", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "acfca1f6c75afa623c9c45af464bdc48", new Class[0], Void.TYPE);
        } else {
            instance = new WeiboParseFunc();
        }
    }

    /**
     * Returns the same shared object on every call.
     */
    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "03627d75247fd91a0c23708e42a60a1c", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "03627d75247fd91a0c23708e42a60a1c", new Class[0], rx.functions.Func1.class);
        }
        return instance;
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "8b9b7b7b05e1ad7e29575c521c6c2a2d", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "8b9b7b7b05e1ad7e29575c521c6c2a2d", new Class[]{Object.class}, Object.class);
        }
        return WeiboLoginPresenter.createLoginRequest((String) o);
    }
}

package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.g;

public final class PasswordRequestMapper implements g {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RegisterPasswordView view;

    public PasswordRequestMapper(RegisterPasswordView registerPasswordView) {
        this.view = registerPasswordView;
    }

    public static g create(RegisterPasswordView registerPasswordView) {
        return PatchProxy.isSupport(new Object[]{registerPasswordView}, null, changeQuickRedirect, true, "e9963344ea7df7a6223a98eb94ef75ed", 4611686018427387904L, new Class[]{RegisterPasswordView.class}, g.class) ? (g) PatchProxy.accessDispatch(new Object[]{registerPasswordView}, null, changeQuickRedirect, true, "e9963344ea7df7a6223a98eb94ef75ed", new Class[]{RegisterPasswordView.class}, g.class) : new PasswordRequestMapper(registerPasswordView);
    }

    @Override
    public Object a(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d63a575c6eecee09ecc1d0fc352df122", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d63a575c6eecee09ecc1d0fc352df122", new Class[]{Object.class}, Object.class) : RegisterPasswordView.delegateCall(this.view, (Void) obj);
    }
}

/*
 * RxJava Func1 that maps a LoginRequest to the result of LoginPresenter.netAuthObservable. The
 * class keeps no state, so a single instance built in the static initializer is shared through
 * getInstance.
 */
package com.drarevel.account.login;

import com.drarevel.account.model.LoginRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginModelWrapper implements rx.functions.Func1
{
    /**
     * Robust hook consulted by the static initializer, getInstance and call.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final LoginModelWrapper INSTANCE;

    static {
        // A patch on the class initializer runs instead of construction and leaves INSTANCE null,
        // which getInstance then returns unless it is patched as well.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "61231ba22a2d30cf90f87a7e32d53747", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "61231ba22a2d30cf90f87a7e32d53747", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new LoginModelWrapper();
        }
    }

    public static rx.functions.Func1 getInstance()
    {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "553623714b94a3d54f0a83f1ef834ce2", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "553623714b94a3d54f0a83f1ef834ce2", new Class[0], rx.functions.Func1.class);
        }
        // Every caller receives this same shared object.
        return INSTANCE;
    }

    @Override
    public Object call(Object obj)
    {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "af33733e5ea722a419d8c16977a7c28c", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "af33733e5ea722a419d8c16977a7c28c", new Class[]{Object.class}, Object.class);
        }
        // The cast requires a LoginRequest, and other types throw ClassCastException before the
        // presenter is called.
        return LoginPresenter.netAuthObservable((LoginRequest) obj);
    }
}

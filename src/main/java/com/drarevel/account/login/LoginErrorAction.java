/*
 * Supplies an Rx Action1 whose call casts its argument to Throwable and forwards it to a static
 * method of LoginStepsPresenter.
 */
package com.drarevel.account.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless action shared as one instance; it passes the error on to
 * LoginStepsPresenter.reportFirstStepError.
 */
public final class LoginErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private static final LoginErrorAction INSTANCE;

    static {
        // The class initializer itself can be redirected. In that case INSTANCE is left null, and
        // instance() returns null unless it is redirected too.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "49e8205ca5a1f98997e848cadf202166", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "49e8205ca5a1f98997e848cadf202166", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new LoginErrorAction();
        }
    }

    public static rx.functions.Action1 instance(){
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "bb1ae5c70500338c77f2f868b7d0881d", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "bb1ae5c70500338c77f2f868b7d0881d", new Class[0], rx.functions.Action1.class) : INSTANCE;
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "9aa31b96b86c44b03da754cebb10078c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "9aa31b96b86c44b03da754cebb10078c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // An argument that is not a Throwable raises ClassCastException here, inside the
            // subscriber callback.
            LoginStepsPresenter.reportFirstStepError(((Throwable) o));
        }
    }
}

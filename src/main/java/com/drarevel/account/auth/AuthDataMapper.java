/*
 * RxJava Func1 bound to one AuthPresenterView. For each emitted ActivityResultIntent.Data it
 * returns whatever AuthPresenterImpl.isRequestMatched yields for that view and item. This lets a
 * stream ask, per activity result, whether it belongs to the bound view's request.
 */
package com.drarevel.account.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AuthDataMapper implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final AuthPresenter.AuthPresenterView loginSource;

    public AuthDataMapper(AuthPresenter.AuthPresenterView source) {
        loginSource = source;
    }

    /**
     * Each call builds a new mapper, and the view passed in stays fixed for the mapper's life.
     */
    public static rx.functions.Func1 create(AuthPresenter.AuthPresenterView loginSource) {
        if (PatchProxy.isSupport(new Object[]{loginSource}, null, changeQuickRedirect, true, "6229f30c03855789bae02e15891bf863", 4611686018427387904L, new Class[]{AuthPresenter.AuthPresenterView.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1)PatchProxy.accessDispatch(new Object[]{loginSource}, null, changeQuickRedirect, true, "6229f30c03855789bae02e15891bf863", new Class[]{AuthPresenter.AuthPresenterView.class}, rx.functions.Func1.class);
        } else {
            return new AuthDataMapper(loginSource);
        }
    }

    @Override
    public Object call(Object resultData) {
        // The cast throws ClassCastException if the upstream emits anything other than
        // ActivityResultIntent.Data.
        return PatchProxy.isSupport(new Object[]{resultData}, this, changeQuickRedirect, false, "8fb592595fd0c10cee4a2242e3250e68", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object)PatchProxy.accessDispatch(new Object[]{resultData}, this, changeQuickRedirect, false, "8fb592595fd0c10cee4a2242e3250e68", new Class[]{Object.class}, Object.class) : AuthPresenterImpl.isRequestMatched(loginSource, (ActivityResultIntent.Data) resultData);
    }
}

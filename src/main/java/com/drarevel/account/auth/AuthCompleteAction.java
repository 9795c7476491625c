/*
 * Wraps an AuthPresenterView in an RxJava Action1, so each login result an Observable emits is
 * passed to AuthPresenterImpl.dispatchResult together with that view. create builds a new action
 * on every call. call casts each item to AuthLoginActivity.LoginResult, so the stream feeding it
 * must emit only that type or a ClassCastException is thrown.
 */
package com.drarevel.account.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 认证结果发送到presenter
 */
public final class AuthCompleteAction implements rx.functions.Action1 {
    /**
     * Robust hot-patch hook: PatchProxy.isSupport reads it at every method entry, and while no
     * patch is set here the original method body runs.
     */
    public static  ChangeQuickRedirect changeQuickRedirect;
    private final AuthPresenter.AuthPresenterView loginSource;

    public AuthCompleteAction(AuthPresenter.AuthPresenterView source) {
        loginSource = source;
    }

    /**
     * Nothing is cached, so two calls with the same view give two distinct actions bound to it.
     */
    public static rx.functions.Action1 create(AuthPresenter.AuthPresenterView loginSource) {
        if (PatchProxy.isSupport(new Object[]{loginSource}, null, changeQuickRedirect, true, "99b2788499edaaeb91406d002e39d282", 4611686018427387904L, new Class[]{AuthPresenter.AuthPresenterView.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{loginSource}, null, changeQuickRedirect, true, "99b2788499edaaeb91406d002e39d282", new Class[]{AuthPresenter.AuthPresenterView.class}, rx.functions.Action1.class);
        } else {
            return new AuthCompleteAction(loginSource);
        }
    }

    @Override
    public void call(Object result) {
        // When a patch is registered for call, the patched body runs in place of the dispatch
        // below, and the two never both run.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "ee6f28042875b9ed82161fbb79fcffa2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "ee6f28042875b9ed82161fbb79fcffa2", new Class[]{Object.class}, Void.TYPE);
        } else {
            AuthPresenterImpl.dispatchResult(loginSource, (AuthLoginActivity.LoginResult) result);
        }
    }
}

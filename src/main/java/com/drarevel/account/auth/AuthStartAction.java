/*
 * Subscriber action for item clicks. Each emitted value is cast to AuthItem and handed, with the
 * stored presenter and view, to AuthPresenterImpl.startAuth, which opens the login screen for that
 * item's platform. AuthPresenterImpl.attachView creates one of these per attachment and subscribes
 * it to the click stream. create and call yield to a hot patch when PatchProxy reports one.
 */
package com.drarevel.account.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AuthStartAction implements rx.functions.Action1{

    public static ChangeQuickRedirect changeQuickRedirect;
    private final AuthPresenterImpl presenter;
    /**
     * Its request code is read again on every launch, so a change between clicks applies from the
     * next click on.
     */
    private final AuthPresenter.AuthPresenterView view;

    public AuthStartAction(AuthPresenterImpl presenter, AuthPresenter.AuthPresenterView view) {
        this.presenter = presenter;
        this.view = view;
    }

    public static rx.functions.Action1 create(AuthPresenterImpl presenter, AuthPresenter.AuthPresenterView view){
        if (PatchProxy.isSupport(new Object[]{presenter, view}, null, changeQuickRedirect, true, "36e6eb369b3a196017efee8cbd9b6f24",
                4611686018427387904L, new Class[]{AuthPresenterImpl.class, AuthPresenter.AuthPresenterView.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter, view}, null, changeQuickRedirect, true,
                    "36e6eb369b3a196017efee8cbd9b6f24", new Class[]{AuthPresenterImpl.class, AuthPresenter.AuthPresenterView.class},
                    rx.functions.Action1.class);
        }
        return new AuthStartAction(presenter, view);
    }

    @Override
    public void call(Object item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "1fd996ad8591fc422e50560440c4e06a",
                4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "1fd996ad8591fc422e50560440c4e06a",
                    new Class[]{Object.class}, void.class);
        } else {
            // A value that is not an AuthItem fails the cast with ClassCastException before any
            // screen is started.
            AuthPresenterImpl.startAuth(presenter, view, (AuthItem) item);
        }
    }
}

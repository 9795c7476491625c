/*
 * Holds a LoginPresenter and passes each error it receives to the presenter's static
 * invokeShowErrorMessage. Both create and call check PatchProxy first and return early when a
 * patch handles them.
 */
package com.drarevel.account.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RxJava error callback that passes each Throwable to the presenter's error-message display; it
 * suits an error slot, since the cast needs a Throwable.
 */
public final class LoginErrorMessageAction implements rx.functions.Action1
{
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Never reassigned, so every error goes to this one presenter.
     */
    private final LoginPresenter presenter;

    public LoginErrorMessageAction(LoginPresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Factory method
     */
    public static rx.functions.Action1 create(LoginPresenter presenter)
    {
        // An installed Robust patch supplies the instance instead of this constructor call.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "5b42cdcc2aece0a0c00c24438faf0d8b", 4611686018427387904L, new Class[]{LoginPresenter.class}, rx.functions.Action1.class)) {
            // The dispatched value is cast to Action1, so a patch must return one.
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "5b42cdcc2aece0a0c00c24438faf0d8b", new Class[]{LoginPresenter.class}, rx.functions.Action1.class);
        }
        return new LoginErrorMessageAction(presenter);
    }

    @Override
    public void call(Object obj)
    {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "d4afb9200bbc208b85135355550a1cec", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "d4afb9200bbc208b85135355550a1cec", new Class[]{Object.class}, Void.TYPE);
            // Returning here keeps the default body from running after a patch has handled the
            // error.
            return;
        }
        // Non-Throwable values fail the cast, so register this only where errors arrive.
        LoginPresenter.invokeShowErrorMessage(presenter, (Throwable) obj);
    }
}

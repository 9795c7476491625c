/*
 * Adapts LoginStepsPresenter's first-step success to an RxJava Action1. submitFirstStep passes
 * create's result as a handler, and each emitted response goes through the presenter's public
 * static handleLoginResult bridge to its private handler.
 */
package com.drarevel.account.login;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lambda 替换.
 */
public final class FirstStepResultAction implements rx.functions.Action1 {
    /**
     * While null, the original bodies below run unchanged.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The presenter whose stored mobile and loginType decide how the response is shown.
     */
    private final LoginStepsPresenter presenter;

    /**
     * Building the action directly skips the patch check that create makes.
     */
    public FirstStepResultAction(LoginStepsPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(LoginStepsPresenter presenter) {
        // Each call creates a new instance unless a patch redirects it.
        return PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "9f2ec74892b2d2dae3d153148e22225e", 4611686018427387904L, new Class[]{LoginStepsPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "9f2ec74892b2d2dae3d153148e22225e", new Class[]{LoginStepsPresenter.class}, rx.functions.Action1.class) : new FirstStepResultAction(presenter);
    }

    @Override
    public void call(Object value) {
        // If the redirect claims the call, the presenter is never reached from here.
        if(PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "390d17f9f9dccae4462ce387a175ba4f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "390d17f9f9dccae4462ce387a175ba4f", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Any value that is not an MYResponse throws ClassCastException here, before the
            // presenter sees it.
            LoginStepsPresenter.handleLoginResult(this.presenter, (MYResponse) value);
        }
    }
}

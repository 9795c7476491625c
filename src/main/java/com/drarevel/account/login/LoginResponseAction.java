/*
 * Rx callback bound to one LoginStepsPresenter and one CaptchaParams. Each emitted item is cast to
 * MYResponse and handed, together with both captured values, to
 * LoginStepsPresenter.handleThirdResult.
 */
package com.drarevel.account.login;

import com.drarevel.account.model.CaptchaParams;
import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginResponseAction implements rx.functions.Action1{
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Both fields are captured once at construction and reused for every emitted response.
     */
    private final CaptchaParams model;
    private final LoginStepsPresenter account ;

    public LoginResponseAction(LoginStepsPresenter account,CaptchaParams model) {
        this.account = account;
        this.model = model;
    }

    public static rx.functions.Action1 of(LoginStepsPresenter account, CaptchaParams model){
        // Creates a new action on each call unless redirected; neither argument is checked for
        // null here.
        return PatchProxy.isSupport(new Object[]{account, model}, null, patchRedirect, true, "24226bc33912950893ea74356c703de1", 4611686018427387904L, new Class[]{LoginStepsPresenter.class, CaptchaParams.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{account, model}, null, patchRedirect, true, "24226bc33912950893ea74356c703de1", new Class[]{LoginStepsPresenter.class, CaptchaParams.class}, rx.functions.Action1.class) : new LoginResponseAction(account,model);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "833c2992b8a8117a119a23c5dff902d6", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "833c2992b8a8117a119a23c5dff902d6", new Class[]{Object.class}, Void.TYPE);
        } else {
            // An item that is not an MYResponse throws ClassCastException before handleThirdResult
            // runs.
            LoginStepsPresenter.handleThirdResult(account,model,((MYResponse)o));
        }
    }
}

/*
 * Rx mapping function that captures one CaptchaParams at creation. For each CaptchaParams the
 * stream emits, it returns what LoginStepsPresenter.buildThirdRequest builds from the captured
 * value and the emitted one.
 */
package com.drarevel.account.login;

import com.drarevel.account.model.CaptchaParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CaptchaParams model ;
    public LoginMapper(CaptchaParams model) {
        this.model = model;
    }
    /**
     * Builds a new mapper on each call unless redirected. The public constructor can also be used
     * directly and has no redirect check.
     */
    public static rx.functions.Func1 of (CaptchaParams model){
        return PatchProxy.isSupport(new Object[]{model}, null, patchRedirect, true, "00e884c5dd6a5fb4bbf9f9827224de7a", 4611686018427387904L, new Class[]{CaptchaParams.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{model}, null, patchRedirect, true, "00e884c5dd6a5fb4bbf9f9827224de7a", new Class[]{CaptchaParams.class}, rx.functions.Func1.class) : new LoginMapper(model);
    }

    @Override
    public Object call(Object o) {
        // The captured model is the first argument and the emitted item the second. An emitted
        // item that is not a CaptchaParams throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "b664ae45991b0b1f5d3d623d8d57a083", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "b664ae45991b0b1f5d3d623d8d57a083", new Class[]{Object.class}, Object.class) : LoginStepsPresenter.buildThirdRequest(model,(CaptchaParams)o);
    }
}

/*
 * Adapts a login result to an RxJava Action1. The LoginResult model and the JS handler delegate
 * are kept from construction. When the action is called with the signed-in user, all three are
 * passed to JsBridgePerformer.notifyLoginSuccess. create is a static factory equivalent to the
 * constructor.
 */
package com.calrevex.base.knb;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 登录成功的回调
 */
public final class LoginCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and reused on every call, so one callback always reports into the same
     * model and delegate.
     */
    private final com.dianping.titansmodel.LoginResult model;
    private final IJSHandlerDelegate delegate;

    public LoginCallback(com.dianping.titansmodel.LoginResult model, IJSHandlerDelegate delegate) {
        this.model = model;
        this.delegate = delegate;
    }

    public static rx.functions.Action1 create(com.dianping.titansmodel.LoginResult loginCode, IJSHandlerDelegate handlerDelegate) {
        return PatchProxy.isSupport(new Object[]{loginCode, handlerDelegate}, null, changeQuickRedirect, true, "fd34a36c2b348dcc8a6482ab08a2ef63", 4611686018427387904L, new Class[]{com.dianping.titansmodel.LoginResult.class, IJSHandlerDelegate.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{loginCode, handlerDelegate}, null, changeQuickRedirect, true, "fd34a36c2b348dcc8a6482ab08a2ef63", new Class[]{com.dianping.titansmodel.LoginResult.class, IJSHandlerDelegate.class}, rx.functions.Action1.class) : new LoginCallback(loginCode, handlerDelegate);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "f05ccbb9d365575f2cea1adc0fa14b1a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "f05ccbb9d365575f2cea1adc0fa14b1a", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The argument is cast to MYUserInfo, so emitting any other type throws
            // ClassCastException. A null argument passes the cast and reaches notifyLoginSuccess
            // as null.
            JsBridgePerformer.notifyLoginSuccess(model, delegate, (MYUserInfo) o);
        }
    }
}

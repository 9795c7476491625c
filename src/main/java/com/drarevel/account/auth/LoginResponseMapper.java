/*
 * Mapping step bound to one AlipayLogin.AuthFlow and one PublishSubject: for each server response
 * it calls AuthFlow.createAuthObservable with both and returns that call's result. create builds a
 * new mapper for each flow, so the flow and subject it captures stay fixed for the mapper's
 * lifetime. create and call defer to a hot patch when PatchProxy reports one.
 */
package com.drarevel.account.auth;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginResponseMapper implements rx.functions.Func1
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AlipayLogin.AuthFlow service;
    /**
     * Passed unchanged to createAuthObservable for every response, so all responses mapped by this
     * object share the same subject.
     */
    private final rx.subjects.PublishSubject subject;

    public LoginResponseMapper(AlipayLogin.AuthFlow authFlow, rx.subjects.PublishSubject result)
    {
        this.service = authFlow;
        this.subject = result;
    }

    public static rx.functions.Func1 create(AlipayLogin.AuthFlow authFlow, rx.subjects.PublishSubject result)
    {
        if (PatchProxy.isSupport(new Object[]{authFlow, result}, null, changeQuickRedirect, true, "984b74e4b27a183b5e762ef4a0b78988",
                4611686018427387904L, new Class[]{AlipayLogin.AuthFlow.class, rx.subjects.PublishSubject.class}, rx.functions.Func1.class))
        {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{authFlow, result}, null, changeQuickRedirect, true,
                    "984b74e4b27a183b5e762ef4a0b78988", new Class[]{AlipayLogin.AuthFlow.class, rx.subjects.PublishSubject.class}, rx.functions.Func1.class);
        }
        return new LoginResponseMapper(authFlow, result);
    }

    @Override
    public Object call(Object myResponse)
    {
        if (PatchProxy.isSupport(new Object[]{myResponse}, this, changeQuickRedirect, false, "b85b503bb8e82f09bed8d6cd470b8b2b",
                4611686018427387904L, new Class[]{Object.class}, Object.class))
        {
            return (Object) PatchProxy.accessDispatch(new Object[]{myResponse}, this, changeQuickRedirect, false,
                    "b85b503bb8e82f09bed8d6cd470b8b2b", new Class[]{Object.class}, Object.class);
        }
        // The input is cast to MYResponse; any other type throws ClassCastException before the
        // flow is reached.
        return AlipayLogin.AuthFlow.createAuthObservable(service, subject, (MYResponse) myResponse);
    }
}

/*
 * RxJava Func1 that captures a key string and a response error at creation. It maps each Integer
 * it receives to the value of AccountDialogs.createSendCodeRequest for the key, the error and that
 * Integer. Because Func1 is used raw, input and output are typed Object. Both create and call
 * first let a PatchProxy hot patch take over.
 */
package com.drarevel.account.utils;

import com.drarevel.account.net.MYResponseBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ErrorMessageMapper implements Func1 {

    // Robust hot-fix redirect; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Captured once and reused unchanged for every value passed to call.
     */
    private final String key;
    private final MYResponseBase.ResponseError error;

    public ErrorMessageMapper(String key, MYResponseBase.ResponseError responseError) {
        this.key = key;
        this.error = responseError;
    }

    public static Func1 create(String key, MYResponseBase.ResponseError responseError) {
        if (PatchProxy.isSupport(new Object[]{key, responseError}, null, patchRedirect, true, "b998b71d62ee8b1c0c364573a52333dd", 4611686018427387904L, new Class[]{String.class, MYResponseBase.ResponseError.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{key, responseError}, null, patchRedirect, true, "b998b71d62ee8b1c0c364573a52333dd", new Class[]{String.class, MYResponseBase.ResponseError.class}, Func1.class);
        }
        return new ErrorMessageMapper(key, responseError);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "47ca1982de6f4e2ca8284e28fe724b47", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "47ca1982de6f4e2ca8284e28fe724b47", new Class[]{Object.class}, Object.class);
        }
        return AccountDialogs.createSendCodeRequest(key, error, (Integer) obj);
    }
}

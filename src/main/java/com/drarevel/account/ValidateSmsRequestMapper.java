/*
 * Stateless singleton function used in the flatMap of ValidateSmsActivity.sendValidateRequest. It
 * casts each item to LoginRequest and returns the Observable from
 * ValidateSmsActivity.createValidateRequest, which sends the request through
 * AccountApi.sendSmsCode.
 */
package com.drarevel.account;

import com.drarevel.account.model.LoginRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ValidateSmsRequestMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once in the static initializer; it stays null if a patch takes over that
     * initializer.
     */
    private static ValidateSmsRequestMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "fd3bfa3f98a8d50609b325af3ab0a6b1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "fd3bfa3f98a8d50609b325af3ab0a6b1", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ValidateSmsRequestMapper();
        }
    }

    /**
     * Returns the shared instance; the class holds no per-request state, so one object serves all
     * calls.
     */
    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "fac99bc644aaa93ce61dc7a2cb0ab683", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "fac99bc644aaa93ce61dc7a2cb0ab683", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object object) {
        // An item that is not a LoginRequest throws ClassCastException here. The returned
        // Observable replaces the item in the flatMap stream.
        return PatchProxy.isSupport(new Object[]{object}, this, patchRedirect, false, "a651ed2e8a98d889bcfe071e5b0b2d9d", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{object}, this, patchRedirect, false, "a651ed2e8a98d889bcfe071e5b0b2d9d", new Class[]{Object.class}, Object.class) : ValidateSmsActivity.createValidateRequest((LoginRequest) object);
    }
}

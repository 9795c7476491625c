/*
 * Adapts a user-info emission to a caller's Action1 and is the success-side counterpart of
 * ErrorCallback. wrap creates one wrapper per callback. call casts the emitted object to
 * MYUserInfo and passes it, with the callback, to UserAccount.dispatchSuccess. Each method defers
 * to a Robust patch in quickRedirect whenever PatchProxy.isSupport reports one.
 */
package com.calrevex.base;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final rx.functions.Action1 callback;

    public UserInfoCallback(rx.functions.Action1 callback) {
        this.callback = callback;
    }

    public static rx.functions.Action1 wrap(rx.functions.Action1 callback) {
        // Creates a new instance on every call, so two wraps of the same callback give two
        // distinct objects.
        return PatchProxy.isSupport(new Object[]{callback}, (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[]{rx.functions.Action1.class}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{callback}, (Object)null, quickRedirect, true, "", new Class[]{rx.functions.Action1.class}, rx.functions.Action1.class) : new UserInfoCallback(callback);
    }

    @Override
    public void call(Object userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, quickRedirect, false, "", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Any emission that is not a MYUserInfo throws ClassCastException here; null passes
            // through to dispatchSuccess.
            UserAccount.dispatchSuccess(this.callback, (MYUserInfo) userInfo);
        }
    }

}

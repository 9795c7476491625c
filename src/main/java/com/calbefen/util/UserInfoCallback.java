/*
 * Adapts a login success action to an Rx subscriber: wrap builds the adapter, and call casts each
 * emitted value to MYUserInfo and hands it with the wrapped action to UserManager.notifySuccess,
 * which skips a null action. Both wrap and call first defer to PatchProxy when a replacement is
 * registered.
 */
package com.calbefen.util;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserInfoCallback implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; notifySuccess checks before calling it.
     */
    private final Action1 callback;

    public UserInfoCallback(Action1 callback) {
        this.callback = callback;
    }

    public static Action1 wrap(Action1 callback) {
        return PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "824671368c96c8ae05c17b1549fe127e", 4611686018427387904L, new Class[]{Action1.class}, Action1.class) ? (Action1)PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "824671368c96c8ae05c17b1549fe127e", new Class[]{Action1.class}, Action1.class) : new UserInfoCallback(callback);
    }

    @Override
    public void call(Object userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, "8997584ad45d8ce3b4c0d9855dcb4c68", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, changeQuickRedirect, false, "8997584ad45d8ce3b4c0d9855dcb4c68", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MYUserInfo fails this cast with ClassCastException.
            UserManager.notifySuccess(this.callback, (MYUserInfo)userInfo);
        }
    }
}

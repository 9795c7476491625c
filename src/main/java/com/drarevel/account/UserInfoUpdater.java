/*
 * Action1 bound to one AccountManager that hands each emitted MYUserInfo, together with that
 * manager, to the static AccountManager.onUserInfoUpdated. It mirrors UserInfoHandler and differs
 * only in the method it calls. No callback is held.
 */
package com.drarevel.account;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoUpdater implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed explicitly as the first argument because onUserInfoUpdated is static.
     */
    private final AccountManager manager;

    public UserInfoUpdater(AccountManager accountManager) {
        this.manager = accountManager;
    }

    public static rx.functions.Action1 create(AccountManager accountManager) {
        // Each unpatched call returns a new updater for the given manager.
        return PatchProxy.isSupport(new Object[]{accountManager}, null, changeQuickRedirect, true, "a021adba50f6de1898cff080c25fc388", 4611686018427387904L, new Class[]{AccountManager.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{accountManager}, null, changeQuickRedirect, true, "a021adba50f6de1898cff080c25fc388", new Class[]{AccountManager.class}, rx.functions.Action1.class) : new UserInfoUpdater(accountManager);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "906342f970cca40d96fe6fcbbc28d382", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "906342f970cca40d96fe6fcbbc28d382", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-MYUserInfo value throws ClassCastException; a null value passes the cast and
            // reaches onUserInfoUpdated.
            AccountManager.onUserInfoUpdated(this.manager, (MYUserInfo) obj);
        }
    }
}

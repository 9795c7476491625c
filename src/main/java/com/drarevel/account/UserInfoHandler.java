/*
 * Action1 bound to one AccountManager, used to hand each emitted MYUserInfo to the static
 * AccountManager.onUserInfoSaved together with that manager. No caller callback is held. create
 * builds the handler, and call forwards each value after PatchProxy reports no patch.
 */
package com.drarevel.account;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoHandler implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed as the explicit first argument because onUserInfoSaved is static.
     */
    private final AccountManager manager;

    public UserInfoHandler(AccountManager accountManager) {
        this.manager = accountManager;
    }

    public static rx.functions.Action1 create(AccountManager accountManager) {
        // Each unpatched call returns a new handler for the given manager.
        return PatchProxy.isSupport(new Object[]{accountManager}, null, changeQuickRedirect, true, "fa537c5db80836e17b053598d0eb2df7", 4611686018427387904L, new Class[]{AccountManager.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{accountManager}, null, changeQuickRedirect, true, "fa537c5db80836e17b053598d0eb2df7", new Class[]{AccountManager.class}, rx.functions.Action1.class) : new UserInfoHandler(accountManager);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "48b4ac2fe02d371a750745adfbf619dc", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "48b4ac2fe02d371a750745adfbf619dc", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-MYUserInfo value throws ClassCastException; a null value passes the cast.
            AccountManager.onUserInfoSaved(this.manager, (MYUserInfo) obj);
        }
    }
}

/*
 * Action1 with the same shape as ResponseNotifier: it holds an AccountManager and a callback. Each
 * received value is cast to MYResponse and passed with both to
 * AccountManager.onUserInfoUpdateResponse instead. Both references are final, so one updater
 * always reports to the same manager and callback.
 */
package com.drarevel.account;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseUpdater implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Caller's callback, passed on untouched to onUserInfoUpdateResponse.
     */
    private final rx.functions.Action1 callback;
    /**
     * Passed as the explicit first argument because the target method is static.
     */
    private final AccountManager manager;

    public ResponseUpdater(AccountManager accountManager, rx.functions.Action1 callback) {
        this.manager = accountManager;
        this.callback = callback;
    }

    public static rx.functions.Action1 create(AccountManager accountManager, rx.functions.Action1 callback) {
        // Each unpatched call builds a new updater bound to the given pair.
        return PatchProxy.isSupport(new Object[]{accountManager, callback}, null, changeQuickRedirect, true, "6c0ebe2d719322ffe452beaf5516855a", 4611686018427387904L, new Class[]{AccountManager.class, rx.functions.Action1.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{accountManager, callback}, null, changeQuickRedirect, true, "6c0ebe2d719322ffe452beaf5516855a", new Class[]{AccountManager.class, rx.functions.Action1.class}, rx.functions.Action1.class) : new ResponseUpdater(accountManager, callback);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "2be8f8d711e4472fc0dbd92d1a414e4a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "2be8f8d711e4472fc0dbd92d1a414e4a", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MYResponse throws ClassCastException before the manager is
            // reached.
            AccountManager.onUserInfoUpdateResponse(this.manager, this.callback, (MYResponse) obj);
        }
    }
}

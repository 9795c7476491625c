/*
 * Action1 holding an AccountManager and a caller's callback. Each received value is cast to
 * MYResponse and passed with both to the static AccountManager.onAvatarUploaded. It has the same
 * shape as ResponseNotifier and ResponseUpdater and differs only in the target method. The pair is
 * final, so every response reaches the same manager and callback.
 */
package com.drarevel.account;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoResponseHandler implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Caller's callback, passed on untouched to onAvatarUploaded.
     */
    private final rx.functions.Action1 callback;
    /**
     * Passed explicitly as the first argument because the target method is static.
     */
    private final AccountManager manager;

    public UserInfoResponseHandler(AccountManager accountManager, rx.functions.Action1 callback) {
        this.manager = accountManager;
        this.callback = callback;
    }

    public static rx.functions.Action1 create(AccountManager accountManager, rx.functions.Action1 callback) {
        // Each unpatched call builds a new handler bound to the given pair.
        return PatchProxy.isSupport(new Object[]{accountManager, callback}, null, changeQuickRedirect, true, "8de509d8aa8928a2e33540a27efa7958", 4611686018427387904L, new Class[]{AccountManager.class, rx.functions.Action1.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{accountManager, callback}, null, changeQuickRedirect, true, "8de509d8aa8928a2e33540a27efa7958", new Class[]{AccountManager.class, rx.functions.Action1.class}, rx.functions.Action1.class) : new UserInfoResponseHandler(accountManager, callback);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "3d929924b41580b626f70b0a2928acfa", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "3d929924b41580b626f70b0a2928acfa", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MYResponse throws ClassCastException before onAvatarUploaded
            // runs.
            AccountManager.onAvatarUploaded(this.manager, this.callback, (MYResponse) obj);
        }
    }
}

/*
 * Action1 that carries an AccountManager and a caller's callback into the handling of a fetched
 * response. Each received value is cast to MYResponse and passed with both to the static
 * AccountManager.onUserInfoFetched. The pair is fixed at construction, so every response this
 * notifier sees goes to the same manager and callback.
 */
package com.drarevel.account;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseNotifier implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Caller's callback, passed on untouched for onUserInfoFetched to use.
     */
    private final rx.functions.Action1 callback;
    /**
     * Instance handed to the static handler as its first argument, since that handler has no
     * receiver of its own.
     */
    private final AccountManager manager;

    public ResponseNotifier(AccountManager accountManager, rx.functions.Action1 callback) {
        this.manager = accountManager;
        this.callback = callback;
    }

    public static rx.functions.Action1 create(AccountManager accountManager, rx.functions.Action1 callback) {
        // Each unpatched call builds a new notifier bound to the given pair.
        return PatchProxy.isSupport(new Object[]{accountManager, callback}, null, changeQuickRedirect, true, "eba1816f8eb3d5d7207c39eac189c51b", 4611686018427387904L, new Class[]{AccountManager.class, rx.functions.Action1.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{accountManager, callback}, null, changeQuickRedirect, true, "eba1816f8eb3d5d7207c39eac189c51b", new Class[]{AccountManager.class, rx.functions.Action1.class}, rx.functions.Action1.class) : new ResponseNotifier(accountManager, callback);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "452a78a574617a4f9246952bd85566a1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "452a78a574617a4f9246952bd85566a1", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MYResponse throws ClassCastException before the manager is
            // reached.
            AccountManager.onUserInfoFetched(this.manager, this.callback, (MYResponse) obj);
        }
    }
}

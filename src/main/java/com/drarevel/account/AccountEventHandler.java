/*
 * Turns a held subscriber into an rx.functions.Action1 for use with RxJava operators. create
 * builds the handler, and call passes each value to a static AccountManager method together with
 * that subscriber. Both methods first ask PatchProxy whether a Robust patch replaces them, and
 * they run their own body only when it does not.
 */
package com.drarevel.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binds one rx.Subscriber subscriber so that each incoming AccountEvent is routed through
 * AccountManager.onAccountEvent to that same subscriber.
 */
public final class AccountEventHandler implements rx.functions.Action1 {
    /**
     * Patch hook read by every PatchProxy check in this class; the local method bodies run only
     * when that check reports no patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final rx.Subscriber subscriber;

    public AccountEventHandler(rx.Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static rx.functions.Action1 create(rx.Subscriber subscriber) {
        // A new handler is built on each unpatched call, so two calls with the same subscriber
        // return two distinct objects.
        return PatchProxy.isSupport(new Object[]{subscriber}, null, changeQuickRedirect, true, "791bae7dd2958301f9d7a28e8f5a82d7", 4611686018427387904L, new Class[]{rx.Subscriber.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{subscriber}, null, changeQuickRedirect, true, "791bae7dd2958301f9d7a28e8f5a82d7", new Class[]{rx.Subscriber.class}, rx.functions.Action1.class) : new AccountEventHandler(subscriber);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "353e24e5f92c56e73d1602950f2be427", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "353e24e5f92c56e73d1602950f2be427", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not an AccountEvent throws ClassCastException here; a null value
            // passes the cast.
            AccountManager.onAccountEvent(this.subscriber, (AccountManager.AccountEvent) obj);
        }
    }
}

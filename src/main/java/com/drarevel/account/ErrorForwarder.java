/*
 * Wraps a subscriber as an rx.functions.Action1 that passes each received value to the
 * subscriber's onError. Together with CompletionForwarder, this lets both terminal signals reach
 * one subscriber. create and call each defer to a PatchProxy patch when one is installed.
 */
package com.drarevel.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorForwarder implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; receives every forwarded error.
     */
    private final rx.Subscriber subscriber;

    public ErrorForwarder(rx.Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static rx.functions.Action1 create(rx.Subscriber subscriber) {
        // Each unpatched call returns a new forwarder.
        return PatchProxy.isSupport(new Object[]{subscriber}, null, changeQuickRedirect, true, "fcf1e1b06e42d43390031466930d0c60", 4611686018427387904L, new Class[]{rx.Subscriber.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{subscriber}, null, changeQuickRedirect, true, "fcf1e1b06e42d43390031466930d0c60", new Class[]{rx.Subscriber.class}, rx.functions.Action1.class) : new ErrorForwarder(subscriber);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "62fedbd72f1b68eb55cf6b7d99b391f0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "62fedbd72f1b68eb55cf6b7d99b391f0", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The value must be a Throwable; any other type throws ClassCastException here instead
            // of reaching the subscriber.
            this.subscriber.onError((Throwable) obj);
        }
    }
}

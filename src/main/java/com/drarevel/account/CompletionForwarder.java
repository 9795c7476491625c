/*
 * Wraps a subscriber as an rx.functions.Action0, so a completion signal, which carries no value,
 * becomes a call to that subscriber's onCompleted. create builds the wrapper and call forwards the
 * signal. Each method lets a PatchProxy patch take over when one is installed.
 */
package com.drarevel.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompletionForwarder implements rx.functions.Action0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; every call completes this same subscriber.
     */
    private final rx.Subscriber subscriber;

    public CompletionForwarder(rx.Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static rx.functions.Action0 create(rx.Subscriber subscriber) {
        // Each unpatched call returns a new forwarder.
        return PatchProxy.isSupport(new Object[]{subscriber}, null, changeQuickRedirect, true, "ff1a0862f2c56cab6527c416feb2633d", 4611686018427387904L, new Class[]{rx.Subscriber.class}, rx.functions.Action0.class) ? (rx.functions.Action0) PatchProxy.accessDispatch(new Object[]{subscriber}, null, changeQuickRedirect, true, "ff1a0862f2c56cab6527c416feb2633d", new Class[]{rx.Subscriber.class}, rx.functions.Action0.class) : new CompletionForwarder(subscriber);
    }

    @Override // rx.functions.Action0
    public void call() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffbde4f1a5951eab8d3495fdf581f0dc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffbde4f1a5951eab8d3495fdf581f0dc", new Class[0], Void.TYPE);
        } else {
            // Only completion is forwarded here; ErrorForwarder in this package forwards onError
            // in the same way.
            this.subscriber.onCompleted();
        }
    }
}

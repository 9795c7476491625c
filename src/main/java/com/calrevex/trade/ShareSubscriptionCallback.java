/*
 * Serves as the OnSubscribe of an Observable: each time something subscribes, that subscriber goes
 * to the activity, which then decides when and what to emit. The activity reference is fixed at
 * construction, so any Observable built on this keeps that activity reachable for as long as the
 * Observable is held.
 */
package com.calrevex.trade;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Subscription-time action that hands the subscriber (cast to rx.Subscriber) to requestWritePermission, so
 * the activity can emit into it.
 */
public final class ShareSubscriptionCallback implements rx.Observable.OnSubscribe {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieFansMeetingShareActivity activity;

    public ShareSubscriptionCallback(MovieFansMeetingShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Without a redirect, returns a new OnSubscribe bound to activity on each call, ready to pass
     * to Observable.create.
     */
    public static rx.Observable.OnSubscribe create(MovieFansMeetingShareActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "30907c2f0a2ad0076a484b47d0477623", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class}, rx.Observable.OnSubscribe.class) ? (rx.Observable.OnSubscribe) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "30907c2f0a2ad0076a484b47d0477623", new Class[]{MovieFansMeetingShareActivity.class}, rx.Observable.OnSubscribe.class) : new ShareSubscriptionCallback(activity);
    }

    /**
     * Runs once per subscription with that subscription's own subscriber; an argument of any other
     * type fails the cast with ClassCastException.
     */
    @Override
    public void call(Object p1) {
        if (PatchProxy.isSupport(new Object[]{p1}, this, changeQuickRedirect, false, "bdd3faa763237d8edadb462f804eb185", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{p1}, this, changeQuickRedirect, false, "bdd3faa763237d8edadb462f804eb185", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        MovieFansMeetingShareActivity.callRequestWritePermission(this.activity, (rx.Subscriber)p1);
    }
}

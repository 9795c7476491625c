/*
 * Lets SeatMediaLoader.startVoiceDownload act as the body of an rx.Observable. On each
 * subscription, call receives the subscriber and forwards it together with the loader, string and
 * int fixed at construction. Because OnSubscribe runs once per subscription, subscribing twice
 * calls startVoiceDownload twice with the same captured arguments. Robust's PatchProxy can replace
 * create or call.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapts an rx.Observable.OnSubscribe callback to SeatMediaLoader.startVoiceDownload, capturing the loader, a label
 * string and an index when created.
 */
public final class SeatLoadAction implements rx.Observable.OnSubscribe {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to startVoiceDownload unchanged, and nothing here checks its range.
     */
    private final int index;
    /**
     * Forwarded as the second argument of startVoiceDownload, and nothing here rejects null.
     */
    private final String label;
    /**
     * Loader passed first to startVoiceDownload and held for as long as this action is referenced.
     */
    private final SeatMediaLoader presenter;

    public SeatLoadAction(final SeatMediaLoader seatMediaLoader, final String s, final int i) {
        this.presenter = seatMediaLoader;
        this.label = s;
        this.index = i;
    }

    public static rx.Observable.OnSubscribe create(final SeatMediaLoader seatMediaLoader, final String s, final int i) {
        // The int is boxed into an Integer for the argument array, while Integer.TYPE records it
        // as a primitive int in the parameter type list.
        if (PatchProxy.isSupport(new Object[]{seatMediaLoader, s, new Integer(i)}, null, SeatLoadAction.changeQuickRedirect, true, "8fa3b09be7ca366a692c7d8077f0e330", 4611686018427387904L, new Class[]{SeatMediaLoader.class, String.class, Integer.TYPE}, rx.Observable.OnSubscribe.class)) {
            return (rx.Observable.OnSubscribe) PatchProxy.accessDispatch(new Object[]{seatMediaLoader, s, new Integer(i)}, null, SeatLoadAction.changeQuickRedirect, true, "8fa3b09be7ca366a692c7d8077f0e330", new Class[]{SeatMediaLoader.class, String.class, Integer.TYPE}, rx.Observable.OnSubscribe.class);
        }
        return new SeatLoadAction(seatMediaLoader, s, i);
    }

    @Override // rx.Observable.OnSubscribe
    public final void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, SeatLoadAction.changeQuickRedirect, false, "2a92b22a1726ca861e2d3767806edf34", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, SeatLoadAction.changeQuickRedirect, false, "2a92b22a1726ca861e2d3767806edf34", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The argument is cast to rx.Subscriber, so this must be subscribed where the emitted object is
            // an rx.Subscriber; anything else throws ClassCastException.
            SeatMediaLoader.startVoiceDownload(this.presenter, this.label, this.index, (rx.Subscriber) o);
        }
    }
}

/*
 * Binds a fragment and a fixed int index into an Action1. Each emitted Long then reaches
 * SeatSelectFragment.animateReminderOut together with both. The index never changes after
 * creation, so separate subscribers are needed for separate indexes.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatIndexedLongSubscriber implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatSelectFragment presenter;
    /**
     * Set once in the constructor and sent unchanged with every emission. Nothing here checks its
     * range, so the valid values are whatever animateReminderOut accepts.
     */
    private final int index;

    public SeatIndexedLongSubscriber(SeatSelectFragment presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    /**
     * The int index is boxed into the PatchProxy argument array. With no match it builds a new
     * subscriber; for example, create(f, 2) yields one that calls animateReminderOut(f, 2, value)
     * for each value.
     */
    public static rx.functions.Action1 create(SeatSelectFragment presenter, int index) {
        return PatchProxy.isSupport(new Object[]{presenter, index}, null, changeQuickRedirect, true, "8743668b7b30def304fc2116f9149118", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Integer.TYPE}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter, index}, null, changeQuickRedirect, true, "8743668b7b30def304fc2116f9149118", new Class[]{SeatSelectFragment.class, Integer.TYPE}, rx.functions.Action1.class) : new SeatIndexedLongSubscriber(presenter, index);
    }

    @Override
    public void call(Object object) {

        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "f49cac6ec7a3b2c08f19180b6376506d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "f49cac6ec7a3b2c08f19180b6376506d", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The Long cast throws ClassCastException for other types. The same index is passed with
        // every value.
        SeatSelectFragment.animateReminderOut(this.presenter, this.index, (Long) object);
    }
}

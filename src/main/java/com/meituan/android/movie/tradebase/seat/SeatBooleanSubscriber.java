/*
 * An RxJava Action1 that casts each emitted value to Boolean and hands it, with the fragment
 * captured at construction, to SeatSelectFragment.trackFanMeeting. Both the factory and call can
 * be taken over by a PatchProxy replacement.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards each emitted value to SeatSelectFragment.onBooleanReceived for the captured presenter.
 */
public final class SeatBooleanSubscriber implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed for the subscriber's lifetime. Every emission is paired with this same fragment.
     */
    private final SeatSelectFragment presenter;

    public SeatBooleanSubscriber(SeatSelectFragment presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the dispatched replacement when PatchProxy matches. Otherwise it returns a new
     * subscriber each time, so two calls with the same fragment give two distinct objects.
     */
    public static rx.functions.Action1 create(SeatSelectFragment presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "f670b26caa9079a04920a59a098383d3", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "f670b26caa9079a04920a59a098383d3", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class) : new SeatBooleanSubscriber(presenter);
    }

    @Override
    public void call(Object object) {

        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "b8c095c56d8a3b4cd775b091a0b650c0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "b8c095c56d8a3b4cd775b091a0b650c0", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The Boolean cast throws ClassCastException if the stream emits any other type. A null
        // emission passes the cast and reaches trackFanMeeting as null.
        SeatSelectFragment.trackFanMeeting(this.presenter, (Boolean) object);
    }
}

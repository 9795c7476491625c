/*
 * Forwards each emitted Boolean, with the fragment captured at creation, to
 * SeatSelectFragment.onDismissSignal. PatchProxy checks at the start of the factory and of call
 * can hand either one to a replacement.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards each emitted Boolean to SeatSelectFragment.onToggleReceived for the captured presenter.
 */
public final class SeatToggleSubscriber implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction. Both true and false emissions go to this same fragment.
     */
    private final SeatSelectFragment presenter;

    public SeatToggleSubscriber(SeatSelectFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(SeatSelectFragment presenter) {
        // On a patch match the dispatched object is returned. Otherwise it builds a new subscriber
        // each time.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "dccb2c223add6e26a8882305844d4a68", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "dccb2c223add6e26a8882305844d4a68", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class) : new SeatToggleSubscriber(presenter);
    }

    @Override
    public void call(Object object) {

        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "2c588654c41907098f0bdb62cff39c52", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "2c588654c41907098f0bdb62cff39c52", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The Boolean cast throws ClassCastException for other types. Every emission is forwarded,
        // including repeats of the same value.
        SeatSelectFragment.onDismissSignal(this.presenter, (Boolean) object);
    }
}

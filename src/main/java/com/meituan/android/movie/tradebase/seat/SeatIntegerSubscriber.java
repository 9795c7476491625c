/*
 * Forwards each Integer from an RxJava stream to SeatSelectFragment.onLoadStatus, paired with the
 * fragment captured at creation. The factory and the call each begin with a PatchProxy check that
 * can substitute a replacement.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards each emitted value to SeatSelectFragment.onIntegerReceived for the captured presenter.
 */
public final class SeatIntegerSubscriber implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction. Each call passes this same fragment, whatever the emitted value.
     */
    private final SeatSelectFragment presenter;

    public SeatIntegerSubscriber(SeatSelectFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(SeatSelectFragment presenter) {
        // Builds a new subscriber on every unpatched call. No instance is cached per fragment.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "2ab340f373d9c01c30fe901fc54a4db5", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "2ab340f373d9c01c30fe901fc54a4db5", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class) : new SeatIntegerSubscriber(presenter);
    }

    @Override
    public void call(Object object) {

        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "4a627be7b7b188e1109e5aa784fd8fc5", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "4a627be7b7b188e1109e5aa784fd8fc5", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The value is cast to Integer, so a stream emitting another type fails here with
        // ClassCastException before onLoadStatus runs.
        SeatSelectFragment.onLoadStatus(this.presenter, (Integer) object);
    }
}

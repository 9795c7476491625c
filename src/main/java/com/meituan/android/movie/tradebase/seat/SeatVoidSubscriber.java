/*
 * An Action1 that calls SeatSelectFragment.hidePriceDetail for the captured fragment each time its
 * stream emits. It is the hiding counterpart to SeatInfoSubscriber, which shows the price detail.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatVoidSubscriber implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment whose price detail is hidden on each emission.
     */
    private final SeatSelectFragment presenter;

    public SeatVoidSubscriber(SeatSelectFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(SeatSelectFragment presenter) {
        // Returns a new subscriber per call unless PatchProxy dispatches a replacement.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "3ea956d1d340d8927db98765b49e38a3", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "3ea956d1d340d8927db98765b49e38a3", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class) : new SeatVoidSubscriber(presenter);
    }

    @Override
    public void call(Object object) {

        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "d9b245f03a8ee8edf01356ad84b45d79", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "d9b245f03a8ee8edf01356ad84b45d79", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Void cannot be instantiated, so only null passes this cast. Any non-null emission throws
        // ClassCastException.
        SeatSelectFragment.hidePriceDetail(this.presenter, (Void) object);
    }
}

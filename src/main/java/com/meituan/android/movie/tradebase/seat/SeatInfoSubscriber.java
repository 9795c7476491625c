/*
 * An Action1 that forwards each emitted MovieSeatInfo to SeatSelectFragment.showPriceDetail for
 * the fragment captured at creation. A PatchProxy replacement can take over either the factory or
 * the call.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatInfoSubscriber implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set at construction and shared by every emission this subscriber handles.
     */
    private final SeatSelectFragment presenter;

    public SeatInfoSubscriber(SeatSelectFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(SeatSelectFragment presenter) {
        // Returns the patched result on a match, otherwise a new subscriber per call. Instances
        // are not reused.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "adcec85f0df3ef1060af7a43620eb013", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "adcec85f0df3ef1060af7a43620eb013", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class) : new SeatInfoSubscriber(presenter);
    }

    @Override
    public void call(Object object) {

        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "f16757e20e45017b920c0bae6ec5eebb", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "f16757e20e45017b920c0bae6ec5eebb", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The MovieSeatInfo cast fails with ClassCastException on any other type. A null value
        // passes the cast and reaches showPriceDetail as null.
        SeatSelectFragment.showPriceDetail(this.presenter, (MovieSeatInfo) object);
    }
}

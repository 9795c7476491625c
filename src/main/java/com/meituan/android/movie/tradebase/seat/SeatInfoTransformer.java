/*
 * Exposes SeatSelectFragment.toSubmitRequests as an RxJava Func1 bound to one fragment, so a
 * stream of MovieSeatInfo values can be mapped through it. create produces the instance, and call
 * returns the fragment method's result as the mapped value. Both consult PatchProxy before running
 * and defer to a Robust patch if one is present.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatInfoTransformer implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment whose toSubmitRequests computes every output of this mapper.
     */
    private final SeatSelectFragment controller;

    public SeatInfoTransformer(final SeatSelectFragment seatSelectFragment) {
        this.controller = seatSelectFragment;
    }

    public static rx.functions.Func1 create(final SeatSelectFragment seatSelectFragment) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, SeatInfoTransformer.changeQuickRedirect, true, "d6d657ba8d56f9c32e15506ce97351c0", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, SeatInfoTransformer.changeQuickRedirect, true, "d6d657ba8d56f9c32e15506ce97351c0", new Class[]{SeatSelectFragment.class}, rx.functions.Func1.class);
        }
        return new SeatInfoTransformer(seatSelectFragment);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, SeatInfoTransformer.changeQuickRedirect, false, "63f0c83b857df5076b322ea542886477", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            // A registered patch's result is returned as the mapped value, and toSubmitRequests is
            // not called.
            return PatchProxy.accessDispatch(new Object[]{obj}, this, SeatInfoTransformer.changeQuickRedirect, false, "63f0c83b857df5076b322ea542886477", new Class[]{Object.class}, Object.class);
        }
        // Inputs must be a MovieSeatInfo or null, and anything else raises ClassCastException.
        return SeatSelectFragment.toSubmitRequests(this.controller, (MovieSeatInfo) obj);
    }
}

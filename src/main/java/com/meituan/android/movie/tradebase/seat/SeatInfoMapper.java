/*
 * Turns each MovieSeatInfo into whatever SeatSelectFragment.toSeatCancelClicks returns for the
 * bound fragment, packaged as an RxJava Func1. Because this is a Func1 rather than an Action1, the
 * result of call goes downstream and becomes the next stream value. Robust's PatchProxy may
 * replace create or call.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatInfoMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment whose toSeatCancelClicks handles every mapped value.
     */
    private final SeatSelectFragment controller;

    public SeatInfoMapper(final SeatSelectFragment seatSelectFragment) {
        this.controller = seatSelectFragment;
    }

    public static rx.functions.Func1 create(final SeatSelectFragment seatSelectFragment) {
        if (PatchProxy.isSupport(new Object[]{seatSelectFragment}, null, SeatInfoMapper.changeQuickRedirect, true, "04adcba6a2fef2fa424b7a48387c786b", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{seatSelectFragment}, null, SeatInfoMapper.changeQuickRedirect, true, "04adcba6a2fef2fa424b7a48387c786b", new Class[]{SeatSelectFragment.class}, rx.functions.Func1.class);
        }
        return new SeatInfoMapper(seatSelectFragment);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, SeatInfoMapper.changeQuickRedirect, false, "f2f915bc6a68077dd1fc1e8830377a71", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            // When a patch is active, its return value becomes the mapped output in place of the
            // toSeatCancelClicks result.
            return PatchProxy.accessDispatch(new Object[]{obj}, this, SeatInfoMapper.changeQuickRedirect, false, "f2f915bc6a68077dd1fc1e8830377a71", new Class[]{Object.class}, Object.class);
        }
        // An input that is not a MovieSeatInfo throws ClassCastException before the fragment
        // method runs.
        return SeatSelectFragment.toSeatCancelClicks(this.controller, (MovieSeatInfo) obj);
    }
}

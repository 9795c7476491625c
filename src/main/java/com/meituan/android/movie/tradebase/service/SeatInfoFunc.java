/*
 * Adapts MovieSeatService.prepareSeatInfo into an Rx Func1. The service given at construction is
 * stored once, and each emitted MovieSeatInfo is passed to the static helper together with that
 * service. create returns a new instance per call, and both create and call first offer their work
 * to a PatchProxy patch through redirect.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatInfoFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Captured once and reused for every item the function maps.
     */
    private final MovieSeatService seatService;

    public SeatInfoFunc(MovieSeatService movieSeatService) {
        this.seatService = movieSeatService;
    }

    public static rx.functions.Func1 create(MovieSeatService movieSeatService) {
        return PatchProxy.isSupport(new Object[]{movieSeatService}, null, redirect, true, "dc8c252f126dbf45dc462a233909a7eb", 4611686018427387904L, new Class[]{MovieSeatService.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{movieSeatService}, null, redirect, true, "dc8c252f126dbf45dc462a233909a7eb", new Class[]{MovieSeatService.class}, rx.functions.Func1.class) : new SeatInfoFunc(movieSeatService);
    }

    @Override
    public Object call(Object obj) {
        // The emitted value must be a MovieSeatInfo or the cast throws ClassCastException;
        // whatever prepareSeatInfo returns becomes the mapped item.
        return PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "94bedd11b485e3c37b7003575f26376c", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "94bedd11b485e3c37b7003575f26376c", new Class[]{Object.class}, Object.class) : MovieSeatService.prepareSeatInfo(this.seatService, (MovieSeatInfo) obj);
    }
}

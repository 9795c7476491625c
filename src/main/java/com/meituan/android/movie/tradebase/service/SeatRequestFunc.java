/*
 * Binds a MovieSeatService and two strings so that a later String emitted by an Rx stream can
 * complete a call to MovieSeatService.requestSeatInfo. The bound values are fixed at construction,
 * and only the emitted string changes from item to item. create makes a new instance each time,
 * and call defers to a PatchProxy patch through redirect when one is installed.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatRequestFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect redirect;
    private final String primary;
    private final MovieSeatService seatService;
    private final String secondary;

    /**
     * The three values are stored as given, with no null check; they reach requestSeatInfo
     * unchanged on every call.
     */
    public SeatRequestFunc(MovieSeatService movieSeatService, String primary, String secondary) {
        this.seatService = movieSeatService;
        this.primary = primary;
        this.secondary = secondary;
    }

    public static rx.functions.Func1 create(MovieSeatService movieSeatService, String primary, String secondary) {
        return PatchProxy.isSupport(new Object[]{movieSeatService, primary, secondary}, null, redirect, true, "a7fbeaedb95286d6ee49b9831e6b6ff3", 4611686018427387904L, new Class[]{MovieSeatService.class, String.class, String.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{movieSeatService, primary, secondary}, null, redirect, true, "a7fbeaedb95286d6ee49b9831e6b6ff3", new Class[]{MovieSeatService.class, String.class, String.class}, rx.functions.Func1.class) : new SeatRequestFunc(movieSeatService, primary, secondary);
    }

    @Override
    public Object call(Object obj) {
        // The arguments are passed in the order service, primary, secondary, emitted string. A
        // non-String input throws ClassCastException before requestSeatInfo is reached.
        return PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "897e8ff2649b99411a6583e5f74813fd", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "897e8ff2649b99411a6583e5f74813fd", new Class[]{Object.class}, Object.class) : MovieSeatService.requestSeatInfo(this.seatService, this.primary, this.secondary, (String) obj);
    }
}

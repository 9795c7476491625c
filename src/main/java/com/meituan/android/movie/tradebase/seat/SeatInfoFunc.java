/*
 * Maps each MovieSeatInfo in an RxJava stream to whatever SeatSelectFragment.toRecommendClicks
 * returns for the fragment given at creation. The Func1 is raw, so only that static method fixes
 * the result type. A registered patch can replace create or call through PatchProxy.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * create builds a new mapper bound to one fragment on each call; the public constructor gives the
 * same result without the patch check.
 */
public final class SeatInfoFunc implements rx.functions.Func1 {public static ChangeQuickRedirect changeQuickRedirect; private final SeatSelectFragment presenter; public SeatInfoFunc(SeatSelectFragment presenter) { this.presenter = presenter; }public static rx.functions.Func1 create(SeatSelectFragment presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "6b0cc8dcc7e0803328a303925e45ddd2", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Func1.class)) {
                return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "6b0cc8dcc7e0803328a303925e45ddd2", new Class[]{SeatSelectFragment.class}, rx.functions.Func1.class);
        }
        return new SeatInfoFunc(presenter);
    }

    @Override
    public Object call(Object o) {
        // An input of any other type fails the cast with ClassCastException before
        // toRecommendClicks runs.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "61c5de49302a37b44c35ff52e3149768", 4611686018427387904L, new Class[]{Object.class}, Object.class)) return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "61c5de49302a37b44c35ff52e3149768", new Class[]{Object.class}, Object.class);return SeatSelectFragment.toRecommendClicks(this.presenter, (MovieSeatInfo) o);}
 }

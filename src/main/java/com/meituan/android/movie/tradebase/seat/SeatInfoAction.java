/*
 * Adapts an RxJava Action1 callback to SeatSelectFragment: each emitted value is cast to
 * MovieSeatInfoBean and passed, with the fragment given at creation, to its static
 * onRecommendCancel. create is the factory, and both create and call defer to PatchProxy when a
 * patch is registered.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * The fragment is held for the action's lifetime and passed along on every call; create returns a
 * fresh instance each time unless a patch supplies one.
 */
public final class SeatInfoAction implements Action1 {public static ChangeQuickRedirect changeQuickRedirect; private final SeatSelectFragment presenter; public SeatInfoAction(SeatSelectFragment presenter) { this.presenter = presenter; }public static Action1 create(SeatSelectFragment presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "924d405edf43c62a80465763b6d0d42c", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, Action1.class)) {
                return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "924d405edf43c62a80465763b6d0d42c", new Class[]{SeatSelectFragment.class}, Action1.class);
        }
        return new SeatInfoAction(presenter);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "d6a0c4a7c560703c88891b95eaf3cb30", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "d6a0c4a7c560703c88891b95eaf3cb30", new Class[]{Object.class}, Void.TYPE);
                return;
        }
        // A value that is not a MovieSeatInfoBean fails the cast with ClassCastException, while
        // null passes the cast unchanged.
        SeatSelectFragment.onRecommendCancel(presenter, (MovieSeatInfoBean) o);
    }
 }

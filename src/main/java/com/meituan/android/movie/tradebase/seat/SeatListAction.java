/*
 * Forwards each List emitted by an RxJava stream to SeatSelectFragment.dispatchSeatEvents,
 * together with the fragment given at creation. The list is raw, so dispatchSeatEvents decides its
 * element type, not this class.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action1;

/**
 * Holds one fragment per instance; create makes a new one on each call unless a patch returns
 * another.
 */
public final class SeatListAction implements Action1 {public static ChangeQuickRedirect changeQuickRedirect; private final SeatSelectFragment presenter; public SeatListAction(SeatSelectFragment presenter) { this.presenter = presenter; }public static Action1 create(SeatSelectFragment presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "2b05045b731745ffddee31a02437f4f3", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, Action1.class)) {
                return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "2b05045b731745ffddee31a02437f4f3", new Class[]{SeatSelectFragment.class}, Action1.class);
        }
        return new SeatListAction(presenter);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "c2b82d9caf30a0b0151d80ea84ebef22", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "c2b82d9caf30a0b0151d80ea84ebef22", new Class[]{Object.class}, Void.TYPE);
                return;
        }
        // A value that is not a List fails the cast; null reaches dispatchSeatEvents unchanged.
        SeatSelectFragment.dispatchSeatEvents(this.presenter, (List) o);}
 }

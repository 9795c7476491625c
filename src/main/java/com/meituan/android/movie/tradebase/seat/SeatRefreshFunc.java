/*
 * Turns each signal in an RxJava stream into the result of SeatSelectFragment.createSubmitRequest
 * for the fragment given at creation. The input carries no data: it is cast to Void, so the stream
 * is expected to emit only nulls.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * create hands out a new mapper bound to one fragment on each call.
 */
public final class SeatRefreshFunc implements rx.functions.Func1 {public static ChangeQuickRedirect changeQuickRedirect; private final SeatSelectFragment presenter; public SeatRefreshFunc(SeatSelectFragment presenter) { this.presenter = presenter; }public static rx.functions.Func1 create(SeatSelectFragment presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "2671c8fa6dd7250f64ba9273cf4f8a13", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Func1.class)) {
                return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "2671c8fa6dd7250f64ba9273cf4f8a13", new Class[]{SeatSelectFragment.class}, rx.functions.Func1.class);
        }
        return new SeatRefreshFunc(presenter);
    }

    @Override
    public Object call(Object o) {
        // A cast to Void succeeds only for null, because Void has no instances, so any non-null
        // emission throws ClassCastException before createSubmitRequest runs.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "212c22ede5fbc79f75209c2d4d6174c2", 4611686018427387904L, new Class[]{Object.class}, Object.class)) return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "212c22ede5fbc79f75209c2d4d6174c2", new Class[]{Object.class}, Object.class);return SeatSelectFragment.createSubmitRequest(this.presenter, (Void) o);}
 }

/*
 * An Action1 that sends each emitted Throwable, with the fragment captured at creation, to
 * SeatSelectFragment.logOrderCreateError. Unlike the shared SeatErrorSubscriber, it is tied to one
 * fragment and is built new through create.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatThrowableSubscriber implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment passed alongside every error. It is fixed after construction.
     */
    private final SeatSelectFragment presenter;

    public SeatThrowableSubscriber(SeatSelectFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(SeatSelectFragment presenter) {
        // Builds a new error subscriber per call unless PatchProxy supplies a replacement.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "623710ce27c191504f0da6d223cbb345", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "623710ce27c191504f0da6d223cbb345", new Class[]{SeatSelectFragment.class}, rx.functions.Action1.class) : new SeatThrowableSubscriber(presenter);
    }

    @Override
    public void call(Object object) {

        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "9ccfd6506e610c039543d4f30061903d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "9ccfd6506e610c039543d4f30061903d", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The Throwable cast throws ClassCastException for any other emitted type, so only error
        // values should be routed here.
        SeatSelectFragment.logOrderCreateError(this.presenter, (Throwable) object);
    }
}

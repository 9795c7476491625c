/*
 * Shares one stateless Action1 that sends each emitted Throwable to the static
 * SeatSelectFragment.handleIgnoredErrorSilently. The single object is created when the class
 * initializes and is then returned by getInstance. It is shaped like SeatErrorSubscriber and
 * differs only in the fragment method it calls.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatFailureSubscriber implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the only instance built by this class. It is written solely in the unpatched branch of
     * the static initializer below.
     */
    private static SeatFailureSubscriber instance;

    static {
        // Evaluated once during class initialization. When PatchProxy matches, dispatch replaces
        // construction and instance is not set here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "397ace12eba02878314a9e8ff4266b8c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "397ace12eba02878314a9e8ff4266b8c", new Class[0], Void.TYPE);
        } else {
            instance = new SeatFailureSubscriber();
        }
    }

    public static rx.functions.Action1 getInstance() {
        // No per-caller state exists, so every unpatched call returns the same subscriber object.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bb5afb67e0b6c9bd8224fea7aa85c0bd", 4611686018427387904L, new Class[0], rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bb5afb67e0b6c9bd8224fea7aa85c0bd", new Class[0], rx.functions.Action1.class) : instance;
    }

    @Override
    public void call(Object object) {

        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "e669a8cdb6ad06de04dd55f3673fe676", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "e669a8cdb6ad06de04dd55f3673fe676", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A non-Throwable emission fails the cast with ClassCastException before
        // handleIgnoredErrorSilently is reached.
        SeatSelectFragment.handleIgnoredErrorSilently((Throwable) object);
    }
}

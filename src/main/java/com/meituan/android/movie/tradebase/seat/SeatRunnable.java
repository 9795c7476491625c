/*
 * Wraps SeatSelectFragment.showGuideDialog for the captured fragment in a Runnable, so it can be
 * handed to anything that runs Runnables. SeatClickListener leads to the matching
 * dismissGuideDialog call.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment whose guide dialog is shown each time run executes.
     */
    private final SeatSelectFragment presenter;

    public SeatRunnable(SeatSelectFragment presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(SeatSelectFragment presenter) {
        // Returns a new Runnable per call unless PatchProxy dispatches a replacement object.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "b146c748532a781440921b4b9fb5a9d0", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, Runnable.class) ? (Runnable)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "b146c748532a781440921b4b9fb5a9d0", new Class[]{SeatSelectFragment.class}, Runnable.class) : new SeatRunnable(presenter);
    }

    @Override
    public void run() {

        // A patch match runs the replacement and returns, so the dialog is not shown by this
        // method.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "381ef788ba66a5715f1ce102bc1a2561", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "381ef788ba66a5715f1ce102bc1a2561", new Class[0], Void.TYPE);
            return;
        }
        // Runs on whichever thread executes this Runnable. Nothing here changes threads, so the
        // caller decides.
        SeatSelectFragment.showGuideDialog(this.presenter);
    }
}

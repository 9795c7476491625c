/*
 * Packages a scroll request as a Runnable: create captures an activity and a position, and run
 * later calls the static MovieTrailerActivity.onScrollTo with exactly those values. The factory
 * and run each check PatchProxy first and use the patched body when one is registered.
 */
package com.calrevex.trade.trailer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrailerRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieTrailerActivity activity;
    /**
     * Fixed at construction, so every run of this instance scrolls to the same position.
     */
    private final int position;

    public TrailerRunnable(MovieTrailerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static Runnable create(MovieTrailerActivity activity, int position) {
        // The position is boxed into an Integer because PatchProxy takes its arguments as an
        // Object array.
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(position)}, null, changeQuickRedirect, true, "a805132dc94b0f6542ba7eab72479e37", 4611686018427387904L, new Class[]{MovieTrailerActivity.class, Integer.TYPE}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{activity, new Integer(position)}, null, changeQuickRedirect, true, "a805132dc94b0f6542ba7eab72479e37", new Class[]{MovieTrailerActivity.class, Integer.TYPE}, Runnable.class);
        }
        return new TrailerRunnable(activity, position);
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffa1f3b7cbc6e452b0bd50faa927cff1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffa1f3b7cbc6e452b0bd50faa927cff1", new Class[0], Void.TYPE);
        } else {
            MovieTrailerActivity.onScrollTo(activity, position);
        }
    }
}

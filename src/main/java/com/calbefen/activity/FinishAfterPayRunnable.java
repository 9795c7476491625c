/*
 * Packages the static finishAfterPayResult of YPShowConfirmOrderActivity as a Runnable bound to
 * one activity. lambdaFactory$ returns a PatchProxy-provided Runnable when supported and otherwise
 * a new instance. run then either defers to PatchProxy or calls finishAfterPayResult with the
 * captured activity.
 */
package com.calbefen.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wraps a no-argument activity callback as a Runnable. Whichever thread runs it also runs that
 * callback, so posting it to another thread moves the activity work with it.
 */
public final class FinishAfterPayRunnable implements Runnable {
    /**
     * Public static value read by the factory and by every run call, so it applies to all
     * instances at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, so a Runnable that is run more than once passes the same activity each time.
     */
    private final YPShowConfirmOrderActivity activity;

    public FinishAfterPayRunnable(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static Runnable lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // When PatchProxy supports this call, the dispatched Runnable is returned instead of a new
        // instance.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "e6aa58cca933ebf6ea9a2827ed3f921e", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "e6aa58cca933ebf6ea9a2827ed3f921e", new Class[]{YPShowConfirmOrderActivity.class}, Runnable.class);
        }
        // Default path. Nothing about the activity is checked here.
        return new FinishAfterPayRunnable(activity);
    }

    @Override // java.lang.Runnable
    public void run() {
        // A supported PatchProxy route replaces the callback entirely.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64bf96f4a305e3dbb0169c9d8bf62028", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64bf96f4a305e3dbb0169c9d8bf62028", new Class[0], Void.TYPE);
        } else {
            // The activity captured at construction is used even if it has since finished, because
            // nothing here checks its state.
            YPShowConfirmOrderActivity.finishAfterPayResult(this.activity);
        }
    }
}

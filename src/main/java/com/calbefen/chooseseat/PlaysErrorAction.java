/*
 * Passes a failure from loading plays to the choose-seat activity's static onPlaysError handler,
 * together with the activity kept in arg$1. The factory builds one action per call unless patched.
 * Each call forwards its value after casting it to Throwable.
 */
package com.calbefen.chooseseat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Rx error callback for loading plays. Each value is cast to Throwable and forwarded to the
 * activity.
 */
public final class PlaysErrorAction implements Action1 {
    /**
     * Static redirect shared by all instances. While it is null, the patch checks let the original
     * code run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and never changed, so errors always reach the activity the
     * action was built for.
     */
    private final YPShowChooseSeatActivity arg$1;

    public PlaysErrorAction(YPShowChooseSeatActivity activity) {
        this.arg$1 = activity;
    }

    public static Action1 lambdaFactory$(YPShowChooseSeatActivity activity) {
        // A new callback is built per call unless a patch returns its own.
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "bb084ba8a9eef9d8feba833a68d444c4", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "bb084ba8a9eef9d8feba833a68d444c4", new Class[]{YPShowChooseSeatActivity.class}, Action1.class) : new PlaysErrorAction(activity);
    }

    /**
     * The value is typed Object because Action1 is used raw here. Only the cast below enforces the
     * Throwable type.
     */
    @Override
    public void call(Object value) {
        // A patch, when present, replaces the forwarding call below.
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "78bf3ff988abe728d228928d0a0c44ba", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "78bf3ff988abe728d228928d0a0c44ba", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A non-Throwable value here throws ClassCastException.
        YPShowChooseSeatActivity.onPlaysError(this.arg$1, (Throwable) value);
    }
}

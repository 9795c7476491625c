/*
 * Sends a failure from the drama request to the choose-seat activity's static onDramaError
 * handler, along with the activity kept in arg$1. Without a patch, every factory call makes a new
 * action. Every call then forwards its value after a single cast.
 */
package com.calbefen.chooseseat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Rx error callback for the drama request. Each value it receives is cast to Throwable before
 * reaching the activity.
 */
public final class DramaErrorAction implements Action1 {
    /**
     * Static redirect shared by every instance. While it is null, the factory and call run their
     * original code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set only by the constructor, so one action always reports to one activity.
     */
    private final YPShowChooseSeatActivity arg$1;

    public DramaErrorAction(YPShowChooseSeatActivity activity) {
        this.arg$1 = activity;
    }

    public static Action1 lambdaFactory$(YPShowChooseSeatActivity activity) {
        // It builds a fresh callback per activity unless an installed patch supplies one.
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "447733dfa3851419005254368d07686d", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "447733dfa3851419005254368d07686d", new Class[]{YPShowChooseSeatActivity.class}, Action1.class) : new DramaErrorAction(activity);
    }

    /**
     * The value arrives as Object because Action1 is used here without a type argument. The type
     * is checked only by the cast below.
     */
    @Override
    public void call(Object value) {
        // An installed patch receives the raw value and takes over the error handling.
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "6e3e59a0bf9b0988391d9b60c403437d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "6e3e59a0bf9b0988391d9b60c403437d", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast fails with ClassCastException if a non-Throwable is delivered.
        YPShowChooseSeatActivity.onDramaError(this.arg$1, (Throwable) value);
    }
}

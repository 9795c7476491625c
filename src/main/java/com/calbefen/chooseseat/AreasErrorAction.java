/*
 * Reports a failure from the area and price load to the choose-seat activity. A caller gets the
 * action from lambdaFactory$ and subscribes it as an error callback. Each call then casts the
 * received value to Throwable and passes it, with the captured activity, to the static
 * onAreasError handler. The factory and call both ask PatchProxy first whether an installed patch
 * covers them.
 */
package com.calbefen.chooseseat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Error action for the area and price load; the failure is forwarded to the activity.
 */
public final class AreasErrorAction implements Action1 {
    /**
     * Shared by every instance and read by both patch checks. While it is null,
     * PatchProxy.isSupport reports no patch and the original bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor, so every error this action receives goes to the same activity
     * for as long as the action is referenced.
     */
    private final YPShowChooseSeatActivity activity;

    public AreasErrorAction(YPShowChooseSeatActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowChooseSeatActivity activity) {
        // When patched, creation is delegated to the redirect and nothing is constructed here.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "faf4e46e33b5c760174387c3ab8f612e", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "faf4e46e33b5c760174387c3ab8f612e", new Class[]{YPShowChooseSeatActivity.class}, Action1.class);
        }
        // Without a patch, each call yields a separate action bound to the given activity.
        return new AreasErrorAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object throwable) {
        // Returning after dispatch keeps the error from being handled twice when a patch is
        // active.
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "50182f8e02d914b02e6038ae2fdf9545", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "50182f8e02d914b02e6038ae2fdf9545", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast to Throwable assumes this is used only as an error callback.
        YPShowChooseSeatActivity.onAreasError(this.activity, (Throwable) throwable);
    }
}

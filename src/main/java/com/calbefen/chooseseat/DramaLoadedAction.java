/*
 * Hands each drama detail result to the choose-seat activity. The factory binds one activity into
 * a new action stored in arg$1. Each call casts the emitted value to DramaDetailWrapper and passes
 * both to the static onDramaLoaded handler. Patch checks on the factory and on call let an
 * installed patch take over either step.
 */
package com.calbefen.chooseseat;

import com.calbefen.model.show.DramaDetailWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Rx callback that receives drama detail results and hands them to the activity. The incoming
 * value is cast to DramaDetailWrapper.
 */
public final class DramaLoadedAction implements Action1 {
    /**
     * Static redirect read by the factory and by call. While it is null, neither is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and assigned once, so every result this action receives goes to the same activity.
     */
    private final YPShowChooseSeatActivity arg$1;

    public DramaLoadedAction(YPShowChooseSeatActivity activity) {
        this.arg$1 = activity;
    }

    public static Action1 lambdaFactory$(YPShowChooseSeatActivity activity) {
        // Patch dispatch comes first, so a patched factory may return a different callback than
        // this class.
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "023905655ae18cbd2aeec80054021270", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "023905655ae18cbd2aeec80054021270", new Class[]{YPShowChooseSeatActivity.class}, Action1.class) : new DramaLoadedAction(activity);
    }

    /**
     * Action1 is used without a type argument, so the value comes in as Object and its type is
     * fixed only by the cast.
     */
    @Override
    public void call(Object value) {
        // The value is passed on to a patch unchanged. The cast below happens only on the
        // unpatched path.
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "428f91ae283bdd203682ebb8ddfd2dff", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "428f91ae283bdd203682ebb8ddfd2dff", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A value that is not a DramaDetailWrapper throws ClassCastException here.
        YPShowChooseSeatActivity.onDramaLoaded(this.arg$1, (DramaDetailWrapper) value);
    }
}

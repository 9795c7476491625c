/*
 * Forwards the play list response to the choose-seat activity. The factory wraps one activity in a
 * new action held in arg$1. Each call casts the emitted value to YPShowUnSeatListResponse and
 * passes it with the activity to the static onPlaysLoaded handler. Patch checks in front of the
 * factory and call let a patch replace either one.
 */
package com.calbefen.chooseseat;

import com.calbefen.model.show.YPShowUnSeatListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Rx callback for the play list response. Each value is cast to YPShowUnSeatListResponse before
 * the activity sees it.
 */
public final class PlaysLoadedAction implements Action1 {
    /**
     * Static redirect read by the factory and by call. While it is null, both keep their original
     * behaviour.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and assigned only by the constructor, so each response is delivered to the same
     * activity.
     */
    private final YPShowChooseSeatActivity arg$1;

    public PlaysLoadedAction(YPShowChooseSeatActivity activity) {
        this.arg$1 = activity;
    }

    public static Action1 lambdaFactory$(YPShowChooseSeatActivity activity) {
        // Patch dispatch is checked first. Without a patch, a new callback wrapping the activity
        // is returned.
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "b3fe6a6dad5a292bd9b1ed3ecbe29a35", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "b3fe6a6dad5a292bd9b1ed3ecbe29a35", new Class[]{YPShowChooseSeatActivity.class}, Action1.class) : new PlaysLoadedAction(activity);
    }

    /**
     * Action1 is used without a type argument, so call receives Object and relies on the cast for
     * the response type.
     */
    @Override
    public void call(Object value) {
        // When patched, the callback returns without casting or forwarding the value.
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "262bb65079e30ce7b9a6247be446df2b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "262bb65079e30ce7b9a6247be446df2b", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A value of any other type throws ClassCastException at this cast.
        YPShowChooseSeatActivity.onPlaysLoaded(this.arg$1, (YPShowUnSeatListResponse) value);
    }
}

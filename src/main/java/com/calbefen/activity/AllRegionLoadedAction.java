/*
 * Turns each emitted all-region response into a call on YPShowConfirmOrderActivity. lambdaFactory$
 * returns a PatchProxy-provided Action1 when one is supported and otherwise binds a new instance
 * to the activity. call then casts the value to MYAllRegionResponse and hands it, with that
 * activity, to the static onAllRegionLoaded. Every emission on one instance goes to the same
 * activity, because the field is final.
 */
package com.calbefen.activity;

import com.calbefen.model.MYAllRegionResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Forwards an all-region response to the activity. No failure listener for this request is in this
 * group.
 */
public final class AllRegionLoadedAction implements Action1 {
    /**
     * One static slot for the whole class. The factory and every instance consult it on each call,
     * so changing it affects listeners already created.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPShowConfirmOrderActivity activity;

    public AllRegionLoadedAction(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // When PatchProxy supports the call, the dispatched object is returned rather than a new
        // instance.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "6f7c65ecdbd0b8c4cecd4ea4f52e0a0a", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "6f7c65ecdbd0b8c4cecd4ea4f52e0a0a", new Class[]{YPShowConfirmOrderActivity.class}, Action1.class);
        }
        // Ordinary path, where the activity is stored without any check.
        return new AllRegionLoadedAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object response) {
        // A supported PatchProxy dispatch bypasses the cast and the activity call below.
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "0418838921c75a787eb7e78297fc3ef8", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "0418838921c75a787eb7e78297fc3ef8", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Emitted values must be MYAllRegionResponse or null. Any other type throws
            // ClassCastException.
            YPShowConfirmOrderActivity.onAllRegionLoaded(this.activity, (MYAllRegionResponse) response);
        }
    }
}

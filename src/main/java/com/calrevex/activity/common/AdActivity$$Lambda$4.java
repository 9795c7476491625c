/*
 * Wraps AdActivity.onCheckLoginResult as an Rx Action1 that expects a String, and keeps a
 * reference to the activity only. Each method checks the static changeQuickRedirect through
 * PatchProxy first. A redirect installed there can therefore replace both construction and
 * delivery for all instances.
 */
package com.calrevex.activity.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class AdActivity$$Lambda$4 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held strongly for as long as the subscriber holds this action.
     */
    private final AdActivity arg$1;

    public AdActivity$$Lambda$4(AdActivity adActivity) {
        this.arg$1 = adActivity;
    }

    private static Action1 get$Lambda(AdActivity adActivity) {
        if (PatchProxy.isSupport(new Object[]{adActivity}, null, changeQuickRedirect, true, "f2024e84c6c4b5fa6f7a5f95e7ba512c", 4611686018427387904L, new Class[]{AdActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{adActivity}, null, changeQuickRedirect, true, "f2024e84c6c4b5fa6f7a5f95e7ba512c", new Class[]{AdActivity.class}, Action1.class);
        }
        return new AdActivity$$Lambda$4(adActivity);
    }

    /**
     * Returns a new action on each call; the activity is not checked for null.
     */
    public static Action1 lambdaFactory$(AdActivity adActivity) {
        if (PatchProxy.isSupport(new Object[]{adActivity}, null, changeQuickRedirect, true, "efdae1f8b1eea77a29c4ae08dacd03e2", 4611686018427387904L, new Class[]{AdActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{adActivity}, null, changeQuickRedirect, true, "efdae1f8b1eea77a29c4ae08dacd03e2", new Class[]{AdActivity.class}, Action1.class);
        }
        return new AdActivity$$Lambda$4(adActivity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "8966a5e80a40ab293a3ee849ab3d4fe7", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "8966a5e80a40ab293a3ee849ab3d4fe7", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Non-String values fail with ClassCastException before the activity is reached; null
            // is passed on as null.
            this.arg$1.onCheckLoginResult((String) obj);
        }
    }
}

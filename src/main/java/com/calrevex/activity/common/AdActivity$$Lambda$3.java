/*
 * Turns an Rx Action1 callback into a call to AdActivity.onCheckLoginSuccess, capturing only the
 * activity. Subscribers obtain it from lambdaFactory$. When a value arrives, PatchProxy may route
 * it through the shared static changeQuickRedirect. Otherwise the raw value is cast and handed to
 * the activity.
 */
package com.calrevex.activity.common;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class AdActivity$$Lambda$3 implements Action1 {
    /**
     * Static, so a redirect installed here applies to every instance of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AdActivity arg$1;

    public AdActivity$$Lambda$3(AdActivity adActivity) {
        this.arg$1 = adActivity;
    }

    private static Action1 get$Lambda(AdActivity adActivity) {
        if (PatchProxy.isSupport(new Object[]{adActivity}, null, changeQuickRedirect, true, "d42fdddcd0f85c240136772bf2e0a03c", 4611686018427387904L, new Class[]{AdActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{adActivity}, null, changeQuickRedirect, true, "d42fdddcd0f85c240136772bf2e0a03c", new Class[]{AdActivity.class}, Action1.class);
        }
        return new AdActivity$$Lambda$3(adActivity);
    }

    /**
     * Creates a new instance per call; nothing is cached between calls.
     */
    public static Action1 lambdaFactory$(AdActivity adActivity) {
        if (PatchProxy.isSupport(new Object[]{adActivity}, null, changeQuickRedirect, true, "5977f860cecd477cbc0eb9771d1c8cfc", 4611686018427387904L, new Class[]{AdActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{adActivity}, null, changeQuickRedirect, true, "5977f860cecd477cbc0eb9771d1c8cfc", new Class[]{AdActivity.class}, Action1.class);
        }
        return new AdActivity$$Lambda$3(adActivity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "9c8167a3cd4dcdc255d9a8e026af1e3e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "9c8167a3cd4dcdc255d9a8e026af1e3e", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MYUserInfo throws ClassCastException here, before the activity
            // is reached; null passes the cast and arrives as null.
            this.arg$1.onCheckLoginSuccess((MYUserInfo) obj);
        }
    }
}

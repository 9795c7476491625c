/*
 * Delivers each MYUserInfo emitted to this Rx Action1 on to AdActivity.onOtherLinkUserInfo,
 * capturing only the activity. lambdaFactory$ builds the action. On each entry point PatchProxy
 * may divert the call through the shared static changeQuickRedirect, and otherwise the value is
 * cast and forwarded.
 */
package com.calrevex.activity.common;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class AdActivity$$Lambda$6 implements Action1 {
    /**
     * Static, so one redirect serves every instance of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AdActivity arg$1;

    public AdActivity$$Lambda$6(AdActivity adActivity) {
        this.arg$1 = adActivity;
    }

    private static Action1 get$Lambda(AdActivity adActivity) {
        if (PatchProxy.isSupport(new Object[]{adActivity}, null, changeQuickRedirect, true, "d3fac1f97ad7aa1e0efae2468b60a9ba", 4611686018427387904L, new Class[]{AdActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{adActivity}, null, changeQuickRedirect, true, "d3fac1f97ad7aa1e0efae2468b60a9ba", new Class[]{AdActivity.class}, Action1.class);
        }
        return new AdActivity$$Lambda$6(adActivity);
    }

    /**
     * Returns a new action each time; the activity is stored without a null check.
     */
    public static Action1 lambdaFactory$(AdActivity adActivity) {
        if (PatchProxy.isSupport(new Object[]{adActivity}, null, changeQuickRedirect, true, "6fb860fbb32d1e354b73b0a361c2ad70", 4611686018427387904L, new Class[]{AdActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{adActivity}, null, changeQuickRedirect, true, "6fb860fbb32d1e354b73b0a361c2ad70", new Class[]{AdActivity.class}, Action1.class);
        }
        return new AdActivity$$Lambda$6(adActivity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "a33ebdf32033b9ad496184dc01b7b73a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "a33ebdf32033b9ad496184dc01b7b73a", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value of another type throws ClassCastException here; null passes the cast
            // unchanged.
            this.arg$1.onOtherLinkUserInfo((MYUserInfo) obj);
        }
    }
}

/*
 * Adapts an RxJava Action1 to an activity: each value passed to call is cast to MYUserInfo and
 * handed to the stored activity's handleUserInfo.
 */
package com.calrevex.base;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * 将用户信息交给 SuperLinkBaseActivity 处理的回调
 */
public final class ActivityUserInfoAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor, so every call forwards to this same activity.
     */
    private final SuperLinkBaseActivity activity;

    public ActivityUserInfoAction(SuperLinkBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Factory that returns a new instance for the given activity, unless PatchProxy reports a
     * replacement method, in which case the replacement's result is returned instead.
     */
    public static Action1 create(SuperLinkBaseActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "9d0225bdb8b124adae8e9b72baf4154d", 4611686018427387904L, new Class[]{SuperLinkBaseActivity.class}, Action1.class)
                ? (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "9d0225bdb8b124adae8e9b72baf4154d", new Class[]{SuperLinkBaseActivity.class}, Action1.class)
                : new ActivityUserInfoAction(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "680dca3e871e60b2e77a767df4deb714", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "680dca3e871e60b2e77a767df4deb714", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException if the emitted value is not a MYUserInfo, while a
            // null value passes the cast unchanged.
            activity.handleUserInfo((MYUserInfo) obj);
        }
    }
}

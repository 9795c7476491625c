/*
 * Turns a MovieFansMeetingShareActivity into an RxJava Action1 that takes a String, named a file
 * path here, and passes it to the activity's static callShareContent. It keeps only the activity
 * given to create or the constructor.
 */
package com.calrevex.trade;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareUrlCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieFansMeetingShareActivity activity;

    public ShareUrlCallback(MovieFansMeetingShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Without a redirect, builds a fresh callback bound to activity on each call.
     */
    public static rx.functions.Action1 create(MovieFansMeetingShareActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "c04accc69604e5c5901c769fe34248cc", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "c04accc69604e5c5901c769fe34248cc", new Class[]{MovieFansMeetingShareActivity.class}, rx.functions.Action1.class) : new ShareUrlCallback(activity);
    }

    /**
     * The value must be a String or null; a value of any other type throws ClassCastException
     * inside the subscriber instead of reaching the activity.
     */
    @Override
    public void call(Object filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, this, changeQuickRedirect, false, "311e968307eb093ddeb43635aeebc2e9", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filePath}, this, changeQuickRedirect, false, "311e968307eb093ddeb43635aeebc2e9", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        MovieFansMeetingShareActivity.callShareContent(this.activity, (String)filePath);
    }
}

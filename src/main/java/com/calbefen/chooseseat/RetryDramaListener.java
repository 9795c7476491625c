/*
 * Routes a load view retry to the choose-seat activity's static retryDrama handler. The factory
 * wraps one activity in a new listener stored in arg$1. commonLoad passes that activity to the
 * handler unless an installed patch runs in its place. Patch checks guard both the factory and
 * commonLoad.
 */
package com.calbefen.chooseseat;

import com.calbefen.view.CommonLoadView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Second load listener that is bound to a different activity handler than the one in RetryPlaysListener.
 * The two are not interchangeable.
 */
public final class RetryDramaListener implements CommonLoadView.CommonLoadListener {
    /**
     * Static redirect read by the factory and by commonLoad. While it is null, the original code
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set only by the constructor, so one listener always retries for one activity.
     */
    private final YPShowChooseSeatActivity arg$1;

    public RetryDramaListener(YPShowChooseSeatActivity activity) {
        this.arg$1 = activity;
    }

    public static CommonLoadView.CommonLoadListener lambdaFactory$(YPShowChooseSeatActivity activity) {
        // This factory returns whatever the patch dispatcher gives back when a patch is installed.
        // Otherwise it wraps the given activity.
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "70da6afbf3e80be99a06200af4b362c4", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, CommonLoadView.CommonLoadListener.class) ? (CommonLoadView.CommonLoadListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "70da6afbf3e80be99a06200af4b362c4", new Class[]{YPShowChooseSeatActivity.class}, CommonLoadView.CommonLoadListener.class) : new RetryDramaListener(activity);
    }

    @Override
    public void commonLoad() {
        // When this check succeeds the method returns early, skipping the activity callback.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5fb383eda4fd7c70a2738631784abae6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fb383eda4fd7c70a2738631784abae6", new Class[0], Void.TYPE);
            return;
        }
        // The handler receives only the activity, because commonLoad carries no arguments.
        YPShowChooseSeatActivity.retryDrama(this.arg$1);
    }
}

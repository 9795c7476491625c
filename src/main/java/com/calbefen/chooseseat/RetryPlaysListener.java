/*
 * Routes a load view retry to the choose-seat activity's static retryPlays handler. lambdaFactory$
 * binds one activity into a new listener kept in arg$1. Each commonLoad call passes that activity
 * to the handler unless a patch claims the call. A PatchProxy check in front of both the factory
 * and commonLoad lets a patch replace either step.
 */
package com.calbefen.chooseseat;

import com.calbefen.view.CommonLoadView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Load listener that forwards each commonLoad call to the activity's static handler, passing along
 * the captured activity.
 */
public final class RetryPlaysListener implements CommonLoadView.CommonLoadListener {
    /**
     * Static redirect shared by all instances. While it is null, the factory and commonLoad keep
     * their original behaviour.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and assigned once, so every retry from this listener reaches the same activity.
     */
    private final YPShowChooseSeatActivity arg$1;

    public RetryPlaysListener(YPShowChooseSeatActivity activity) {
        this.arg$1 = activity;
    }

    public static CommonLoadView.CommonLoadListener lambdaFactory$(YPShowChooseSeatActivity activity) {
        // A new instance is built on each call unless a patch takes over. Instances are never
        // shared between activities.
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "4c0dbfac3db69ae8bbc410cd52ccda10", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, CommonLoadView.CommonLoadListener.class) ? (CommonLoadView.CommonLoadListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "4c0dbfac3db69ae8bbc410cd52ccda10", new Class[]{YPShowChooseSeatActivity.class}, CommonLoadView.CommonLoadListener.class) : new RetryPlaysListener(activity);
    }

    @Override
    public void commonLoad() {
        // A patched body replaces the forwarding call entirely, so the handler below runs only
        // when no patch applies.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ddc848fff452c66665abe43390c276c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ddc848fff452c66665abe43390c276c", new Class[0], Void.TYPE);
            return;
        }
        // retryPlays gets only the captured activity, because commonLoad passes no arguments from
        // the view.
        YPShowChooseSeatActivity.retryPlays(this.arg$1);
    }
}

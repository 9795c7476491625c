/*
 * Turns a retry request from the load view into a call to the choose-seat activity's static
 * retryDramaAfterError. The factory binds one activity into a new listener. When the view calls
 * commonLoad, the listener hands that activity to the handler unless a patch claims the call. This
 * class and RetryDramaAfterFailListener match except for which handler they call, so wiring the
 * wrong one runs the other retry.
 */
package com.calbefen.chooseseat;

import com.calbefen.view.CommonLoadView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Retry listener for the load view; a retry tap calls the activity's retryDramaAfterError.
 */
public final class RetryDramaAfterErrorListener implements CommonLoadView.CommonLoadListener {
    /**
     * Static redirect consulted by the factory and by commonLoad. While it is null, neither is
     * redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once, so every retry from this listener targets the same activity.
     */
    private final YPShowChooseSeatActivity activity;

    public RetryDramaAfterErrorListener(YPShowChooseSeatActivity activity) {
        this.activity = activity;
    }

    public static CommonLoadView.CommonLoadListener lambdaFactory$(YPShowChooseSeatActivity activity) {
        // A Robust redirect may supply this listener instead of a new instance.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "29d818d0b98e5959092212e12e9c14dd", 4611686018427387904L, new Class[]{YPShowChooseSeatActivity.class}, CommonLoadView.CommonLoadListener.class)) {
            return (CommonLoadView.CommonLoadListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "29d818d0b98e5959092212e12e9c14dd", new Class[]{YPShowChooseSeatActivity.class}, CommonLoadView.CommonLoadListener.class);
        }
        // Without a patch, each call returns a new listener for the given activity.
        return new RetryDramaAfterErrorListener(activity);
    }

    @Override // com.calbefen.view.CommonLoadView.CommonLoadListener
    public void commonLoad() {
        // A patched retry replaces the default one; the else branch keeps both from running.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a4665b694e5716a21f83d2eb88ebbd5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a4665b694e5716a21f83d2eb88ebbd5", new Class[0], Void.TYPE);
        } else {
            // The captured activity is passed explicitly; the listener adds no state of its own.
            YPShowChooseSeatActivity.retryDramaAfterError(this.activity);
        }
    }
}

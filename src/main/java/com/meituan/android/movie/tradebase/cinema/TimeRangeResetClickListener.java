/*
 * Turns a click on the reset button into a static call on TimeRangeFilter for the one filter fixed
 * at construction. create returns the listener typed as View.OnClickListener. Each click then goes
 * from onClick to TimeRangeFilter.onResetClicked with that same filter, unless a patch registered
 * through PatchProxy takes the call instead.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click handler for the reset button; it forwards to TimeRangeFilter.onResetClicked. Reset only
 * reselects "all" and does not close the panel or call the callback.
 */
public final class TimeRangeResetClickListener implements View.OnClickListener {

    /**
     * Static, so one patch registration covers create and onClick for all instances.
     */
    public static ChangeQuickRedirect patchRedirect;

    private final TimeRangeFilter filter;

    public TimeRangeResetClickListener(TimeRangeFilter filter) {
        this.filter = filter;
    }

    /**
     * Static factory that builds a new listener on every call when no patch answers.
     */
    public static View.OnClickListener create(TimeRangeFilter filter) {
        if (PatchProxy.isSupport(new Object[]{filter}, null, patchRedirect, true, "b99569f97f3a90029f6e07501c86633d", 4611686018427387904L, new Class[]{TimeRangeFilter.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{filter}, null, patchRedirect, true, "b99569f97f3a90029f6e07501c86633d", new Class[]{TimeRangeFilter.class}, View.OnClickListener.class);
        }
        return new TimeRangeResetClickListener(filter);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "1c89f1d7bafa0dc8e6d9d7546a676db9", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "1c89f1d7bafa0dc8e6d9d7546a676db9", new Class[]{View.class}, Void.TYPE);
        } else {
            // The view argument is passed along, but onResetClicked does not use it.
            TimeRangeFilter.onResetClicked(filter, view);
        }
    }
}

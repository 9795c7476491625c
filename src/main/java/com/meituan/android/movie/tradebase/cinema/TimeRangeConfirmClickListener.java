/*
 * Turns a click on the confirm button into a static call on TimeRangeFilter, always for the one
 * filter fixed at construction. Callers get the listener from create, which returns it typed only
 * as View.OnClickListener. Each click then goes from onClick to TimeRangeFilter.onConfirmClicked
 * with that same filter.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click handler for the confirm button; it forwards to TimeRangeFilter.onConfirmClicked. That call
 * sends the current selection to selectionCallback and then dismisses.
 */
public final class TimeRangeConfirmClickListener implements View.OnClickListener {

    /**
     * Static, so one patch registration covers create and onClick for every instance. Both hand it
     * to PatchProxy before running their own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Final and set once, so every click reaches the same filter.
     */
    private final TimeRangeFilter filter;

    public TimeRangeConfirmClickListener(TimeRangeFilter filter) {
        this.filter = filter;
    }

    public static View.OnClickListener create(TimeRangeFilter filter) {
        if (PatchProxy.isSupport(new Object[]{filter}, null, patchRedirect, true, "65475f2cd179f4bb224b74dcde6f2457", 4611686018427387904L, new Class[]{TimeRangeFilter.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{filter}, null, patchRedirect, true, "65475f2cd179f4bb224b74dcde6f2457", new Class[]{TimeRangeFilter.class}, View.OnClickListener.class);
        }
        return new TimeRangeConfirmClickListener(filter);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "4a29ee3ee7ba7aee83d7de8e80d6f861", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "4a29ee3ee7ba7aee83d7de8e80d6f861", new Class[]{View.class}, Void.TYPE);
        } else {
            // The view argument is passed along, but onConfirmClicked does not use it.
            TimeRangeFilter.onConfirmClicked(filter, view);
        }
    }
}

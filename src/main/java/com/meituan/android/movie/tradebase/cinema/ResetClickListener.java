/*
 * Click listener for the reset button that holds the filter view and forwards each click to
 * CinemaFilterView.onResetClicked, which returns each group to its catch-all item without
 * notifying the selection listener. initViews builds it through the static create factory; both
 * create and onClick first check PatchProxy and skip their own body when it dispatches.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once at construction; the clicked view is passed along but not used by the handler.
     */
    private final CinemaFilterView filterView;

    public ResetClickListener(CinemaFilterView filterView) {
        this.filterView = filterView;
    }

    public static View.OnClickListener create(CinemaFilterView filterView) {
        if (PatchProxy.isSupport(new Object[]{filterView}, null, quickRedirect, true, "975492b734fb43a66bbe48778703b2f7", 4611686018427387904L, new Class[]{CinemaFilterView.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{filterView}, null, quickRedirect, true, "975492b734fb43a66bbe48778703b2f7", new Class[]{CinemaFilterView.class}, View.OnClickListener.class);
        }

        return new ResetClickListener(filterView);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "31d2244e970b950fde9e98530e32bab2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "31d2244e970b950fde9e98530e32bab2", new Class[]{View.class}, Void.TYPE);
            return;
        }
        CinemaFilterView.onResetClicked(filterView, view);
    }
}

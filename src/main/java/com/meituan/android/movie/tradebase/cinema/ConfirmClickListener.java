/*
 * Click listener for the confirm button that holds the filter view it was created for and forwards
 * each click to CinemaFilterView.onConfirmClicked, which reads the selections, notifies the
 * listener and dismisses. initViews builds it through the static create factory, and both create
 * and onClick first check PatchProxy before running their own body.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once at construction; every click acts on this view.
     */
    private final CinemaFilterView filterView;

    public ConfirmClickListener(CinemaFilterView filterView) {
        this.filterView = filterView;
    }

    public static View.OnClickListener create(CinemaFilterView filterView) {
        if (PatchProxy.isSupport(new Object[]{filterView}, null, quickRedirect, true, "75a888e7f4f912cac397279c693ad5f4", 4611686018427387904L, new Class[]{CinemaFilterView.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{filterView}, null, quickRedirect, true, "75a888e7f4f912cac397279c693ad5f4", new Class[]{CinemaFilterView.class}, View.OnClickListener.class);
        }

        return new ConfirmClickListener(filterView);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "d5bf0bfe1332ef3c29160ec56df59c29", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "d5bf0bfe1332ef3c29160ec56df59c29", new Class[]{View.class}, Void.TYPE);
            return;
        }
        CinemaFilterView.onConfirmClicked(filterView, view);
    }
}

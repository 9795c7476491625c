/*
 * Forwards clicks on the subway tab of a CinemaFilterDistrictSubwayView to its static
 * onSubwayTabClicked handler, passing the owning view and the clicked view. The create factory and
 * onClick each check PatchProxy first and hand the call to accessDispatch when a replacement is
 * registered.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubwayTabClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The filter view whose tab state onSubwayTabClicked changes; it is held for the listener's
     * lifetime.
     */
    private final CinemaFilterDistrictSubwayView owner;

    public SubwayTabClickListener(CinemaFilterDistrictSubwayView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CinemaFilterDistrictSubwayView owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "fd2a02cf1561da6cccd21abe6ab0aaa6", 4611686018427387904L, new Class[]{CinemaFilterDistrictSubwayView.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "fd2a02cf1561da6cccd21abe6ab0aaa6", new Class[]{CinemaFilterDistrictSubwayView.class}, View.OnClickListener.class);
        }
        // Each call returns a new listener bound to the given owner.
        return new SubwayTabClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "9497cf6bf218da53b66e79478d2e6b0b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "9497cf6bf218da53b66e79478d2e6b0b", new Class[]{View.class}, Void.TYPE);
        } else {
            CinemaFilterDistrictSubwayView.onSubwayTabClicked(this.owner, v);
        }
    }
}

/*
 * Click listener that forwards a click to CinemaFilterDistrictSubwayView.onDistrictTabClicked
 * together with the view instance it was created for. The create factory and onClick each let
 * PatchProxy run a redirect instead of their body when one is installed.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemClickForwarder implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * The view whose tab handler receives the click; it is fixed at creation and never changed.
     */
    private final CinemaFilterDistrictSubwayView holder;

    public ItemClickForwarder(CinemaFilterDistrictSubwayView holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(CinemaFilterDistrictSubwayView holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, null, patchRedirect, true, "f18fed4a16db8669b476505d6b4cf698", 4611686018427387904L, new Class[]{CinemaFilterDistrictSubwayView.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{holder}, null, patchRedirect, true, "f18fed4a16db8669b476505d6b4cf698", new Class[]{CinemaFilterDistrictSubwayView.class}, View.OnClickListener.class);
        }
        return new ItemClickForwarder(holder);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "b326c2a0850c1e22d5c0699ceb829e17", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "b326c2a0850c1e22d5c0699ceb829e17", new Class[]{View.class}, Void.TYPE);
        } else {
            // Passes the clicked view along with the stored holder; this listener adds no state of
            // its own.
            CinemaFilterDistrictSubwayView.onDistrictTabClicked(holder, view);
        }
    }

}

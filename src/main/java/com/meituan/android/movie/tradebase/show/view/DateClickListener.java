/*
 * Click listener for one date cell: it captures the adapter, the cell's view holder and the
 * position at bind time. On a click it passes all of them, plus the clicked view, to the static
 * ShowDateAdapter.onItemClick, which holds the selection logic.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DateClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final ShowDateAdapter adapter;
    private final ShowDateAdapter.DateViewHolder holder;
    /**
     * Position as it was when the cell was bound; bindDateViewHolder attaches a fresh listener on
     * each bind, so a rebound cell gets a current value.
     */
    private final int position;

    public DateClickListener(ShowDateAdapter adapter, ShowDateAdapter.DateViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Returns a new instance on each call, typed as the plain View.OnClickListener interface.
     */
    public static View.OnClickListener create(ShowDateAdapter adapter, ShowDateAdapter.DateViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{adapter, holder, new Integer(position)}, null, patchRedirect, true, "5c6c09c9c3d8b5e7c5f90ec21dcb406b", 4611686018427387904L, new Class[]{ShowDateAdapter.class, ShowDateAdapter.DateViewHolder.class, Integer.TYPE}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adapter, holder, new Integer(position)}, null, patchRedirect, true, "5c6c09c9c3d8b5e7c5f90ec21dcb406b", new Class[]{ShowDateAdapter.class, ShowDateAdapter.DateViewHolder.class, Integer.TYPE}, View.OnClickListener.class);
        } else {
            return new DateClickListener(adapter, holder, position);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "9b199f8e827f0c14d3ad3425c2c287c0", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "9b199f8e827f0c14d3ad3425c2c287c0", new Class[]{View.class}, Void.TYPE);
        } else {
            // The checks (already selected, position in range) all happen in onItemClick, so this
            // method adds none.
            ShowDateAdapter.onItemClick(adapter, holder, position, view);
        }
    }
}

/*
 * Turns a long press on a venue row into a single-venue selection. createLongClickListener builds
 * an instance holding the adapter and the venue, or returns a patched listener when PatchProxy has
 * one. onBindData attaches it only in plain mode and clears it in select mode. onLongClick passes
 * the venue through VenueAdapter.dispatchLongClick to selectSingleVenue, which replaces the
 * selection and shows the confirm dialog.
 */
package com.calrevex.adapter;

import android.view.View;

import com.calrevex.model.drama.MYVenue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VenueLongClickListener implements View.OnLongClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final VenueAdapter adapter;
    /**
     * The venue bound when this listener was made; no holder is kept, because a long press does
     * not redraw the check icon.
     */
    private final MYVenue venue;

    public VenueLongClickListener(VenueAdapter adapter, MYVenue venue) {
        this.adapter = adapter;
        this.venue = venue;
    }

    /**
     * Factory called from onBindData. The static patch guard passes null as its target, since no
     * instance exists yet.
     */
    public static android.view.View.OnLongClickListener createLongClickListener(
            VenueAdapter adapter, MYVenue venue) {
        return PatchProxy.isSupport(new Object[]{adapter, venue}, null, patchRedirect, true,
                "cd672a1b310b5bb0abdb7b340968e1c0",
                4611686018427387904L,
                new Class[]{VenueAdapter.class, MYVenue.class},
                android.view.View.OnLongClickListener.class) ?
                (android.view.View.OnLongClickListener) PatchProxy.accessDispatch(
                        new Object[]{adapter, venue}, null, patchRedirect, true,
                        "cd672a1b310b5bb0abdb7b340968e1c0",
                        new Class[]{VenueAdapter.class, MYVenue.class},
                        android.view.View.OnLongClickListener.class
                ) :
                new com.calrevex.adapter.VenueLongClickListener(adapter, venue);
    }

    @Override
    public boolean onLongClick(View v) {
        // The result comes from VenueAdapter.selectSingleVenue, which returns true, so the long
        // press is consumed.
        return PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false,
                "a49eea6aa0b9c581ca8367c61f72eba5",
                4611686018427387904L,
                new Class[]{View.class},
                boolean.class) ?
                (boolean) PatchProxy.accessDispatch(
                        new Object[]{v}, this, patchRedirect, false,
                        "a49eea6aa0b9c581ca8367c61f72eba5",
                        new Class[]{View.class},
                        boolean.class
                ) :
                VenueAdapter.dispatchLongClick(adapter, venue, v);
    }
}

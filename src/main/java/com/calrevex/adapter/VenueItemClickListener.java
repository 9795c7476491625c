/*
 * Forwards a tap on a whole venue row to the adapter. createClickListener builds an instance that
 * holds the adapter, the venue and the row's holder, or returns a patched listener when PatchProxy
 * has one. onClick hands all three, with the tapped view, to VenueAdapter.dispatchItemClick, which
 * reaches handleItemClick. That handler chooses at tap time between opening the venue and toggling
 * its selection. The holder is kept so the toggle can redraw this row's check icon.
 */
package com.calrevex.adapter;

import android.view.View;

import com.calrevex.model.drama.MYVenue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VenueItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final VenueAdapter adapter;
    private final MYVenue venue;
    /**
     * Needed only in select mode, where toggleSelection updates this holder's check icon.
     */
    private final VenueAdapter.VenueViewHolder holder;

    public VenueItemClickListener(VenueAdapter adapter,
                                  MYVenue venue,
                                  VenueAdapter.VenueViewHolder holder) {
        this.adapter = adapter;
        this.venue = venue;
        this.holder = holder;
    }

    /**
     * Factory called from onBindData on every bind. The static patch guard passes null as its
     * target, since no instance exists yet.
     */
    public static android.view.View.OnClickListener createClickListener(
            VenueAdapter adapter, MYVenue venue, VenueAdapter.VenueViewHolder holder) {
        return PatchProxy.isSupport(new Object[]{adapter, venue, holder}, null, patchRedirect, true,
                "32214886a6defb01bea4fed361a6db68",
                4611686018427387904L,
                new Class[]{VenueAdapter.class, MYVenue.class, VenueAdapter.VenueViewHolder.class},
                android.view.View.OnClickListener.class) ?
                (android.view.View.OnClickListener) PatchProxy.accessDispatch(
                        new Object[]{adapter, venue, holder}, null, patchRedirect, true,
                        "32214886a6defb01bea4fed361a6db68",
                        new Class[]{VenueAdapter.class, MYVenue.class, VenueAdapter.VenueViewHolder.class},
                        android.view.View.OnClickListener.class
                ) :
                new com.calrevex.adapter.VenueItemClickListener(adapter, venue, holder);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false,
                "8e4f67cefe6bc3ec4262724061bf1d52",
                4611686018427387904L,
                new Class[]{View.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false,
                    "8e4f67cefe6bc3ec4262724061bf1d52",
                    new Class[]{View.class},
                    void.class);
            return;
        }
        // The mode is not checked here; handleItemClick reads mShowSelectIcon when the tap
        // happens.
        VenueAdapter.dispatchItemClick(adapter, venue, holder, v);
    }
}

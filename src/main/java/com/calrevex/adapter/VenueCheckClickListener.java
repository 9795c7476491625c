/*
 * Forwards a tap on a row's check icon to the adapter. createCheckListener builds an instance that
 * holds the adapter, the row's holder and its venue, or returns a patched listener when PatchProxy
 * has one. onClick passes all three, with the tapped view, to VenueAdapter.dispatchCheckClick,
 * which reaches the private handleCheckClick. The fields are final and set once, so each bind
 * gives the row a fresh listener instead of updating an old one.
 */
package com.calrevex.adapter;

import android.view.View;

import com.calrevex.model.drama.MYVenue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VenueCheckClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final VenueAdapter adapter;
    private final VenueAdapter.VenueViewHolder holder;
    /**
     * The venue bound when this listener was made; a recycled row gets a new listener, so the old
     * one never acts for a different item.
     */
    private final MYVenue venue;

    public VenueCheckClickListener(VenueAdapter adapter,
                                   VenueAdapter.VenueViewHolder holder,
                                   MYVenue venue) {
        this.adapter = adapter;
        this.holder = holder;
        this.venue = venue;
    }

    /**
     * Factory called from onBindData. The static patch guard passes null as its target, since no
     * instance exists yet.
     */
    public static android.view.View.OnClickListener createCheckListener(
            VenueAdapter adapter, VenueAdapter.VenueViewHolder holder, MYVenue venue) {
        return PatchProxy.isSupport(new Object[]{adapter, holder, venue}, null, patchRedirect, true,
                "242f937c18208899b415aa2badaab637",
                4611686018427387904L,
                new Class[]{VenueAdapter.class, VenueAdapter.VenueViewHolder.class, MYVenue.class},
                android.view.View.OnClickListener.class) ?
                (android.view.View.OnClickListener) PatchProxy.accessDispatch(
                        new Object[]{adapter, holder, venue}, null, patchRedirect, true,
                        "242f937c18208899b415aa2badaab637",
                        new Class[]{VenueAdapter.class, VenueAdapter.VenueViewHolder.class, MYVenue.class},
                        android.view.View.OnClickListener.class
                ) :
                new com.calrevex.adapter.VenueCheckClickListener(adapter, holder, venue);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false,
                "96663eec5c34bf5d56b28f313ed0b4c8",
                4611686018427387904L,
                new Class[]{View.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false,
                    "96663eec5c34bf5d56b28f313ed0b4c8",
                    new Class[]{View.class},
                    void.class);
            return;
        }
        VenueAdapter.dispatchCheckClick(adapter, holder, venue, v);
    }
}

/*
 * Click handler bound to one date cell. It stores the adapter and the position given at bind time,
 * and on a tap forwards both, with the clicked view, to ShowDateAdapter.onItemClicked.
 * onBindViewHolder obtains instances through create.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowDateClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final ShowDateAdapter host;
    /**
     * Fixed at construction; a fresh listener replaces this one on each rebind, so it never needs
     * updating.
     */
    private final int position;

    public ShowDateClickListener(ShowDateAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    public static View.OnClickListener create(ShowDateAdapter host, int position) {
        if (PatchProxy.isSupport(new Object[]{host, new Integer(position)}, null, patchRedirect, true, "611d4ad23460c75b7abb36ea6e10e17e", 4611686018427387904L, new Class[]{ShowDateAdapter.class, Integer.TYPE}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{host, new Integer(position)}, null, patchRedirect, true, "611d4ad23460c75b7abb36ea6e10e17e", new Class[]{ShowDateAdapter.class, Integer.TYPE}, View.OnClickListener.class);
        }
        return new ShowDateClickListener(host, position);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "cea100a48c158a54a3ff978084b6133a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "cea100a48c158a54a3ff978084b6133a", new Class[]{View.class}, Void.TYPE);
        } else {
            // With no redirect, the tap goes to the adapter's static handler, which ignores taps
            // on the current selection.
            ShowDateAdapter.onItemClicked(host, position, v);
        }
    }
}

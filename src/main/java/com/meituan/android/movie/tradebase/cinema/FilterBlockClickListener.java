/*
 * Click listener that, when its view is clicked, asks FilterContentView.dismissClick to close the
 * owning filter panel. FilterContentView attaches one to each of its two blocking areas. Both
 * create and onClick let PatchProxy substitute a redirect for their body when one is installed.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FilterBlockClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * The panel to close. It is held strongly, so the listener keeps the panel reachable for as
     * long as the clicked view keeps the listener.
     */
    private final FilterContentView owner;

    public FilterBlockClickListener(FilterContentView filterContentView) {
        this.owner = filterContentView;
    }

    public static View.OnClickListener create(FilterContentView filterContentView) {
        if (PatchProxy.isSupport(new Object[]{filterContentView}, null, patchRedirect, true, "1c23930069b547c7a78692f4c932923f", 4611686018427387904L, new Class[]{FilterContentView.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{filterContentView}, null, patchRedirect, true, "1c23930069b547c7a78692f4c932923f", new Class[]{FilterContentView.class}, View.OnClickListener.class);
        }
        return new FilterBlockClickListener(filterContentView);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "38287b905c02efbb916598da7662b533", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "38287b905c02efbb916598da7662b533", new Class[]{View.class}, Void.TYPE);
        } else {
            FilterContentView.dismissClick(owner, view);
        }
    }

}

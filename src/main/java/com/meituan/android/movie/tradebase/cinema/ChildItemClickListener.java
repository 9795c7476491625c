/*
 * Adapts a FilterSelectView to the platform item-click interface for its child list. Each click is
 * passed on, with all four arguments and the view held at construction, to the static
 * FilterSelectView.onChildItemClick. FilterSelectView installs it through create in
 * updateSelection.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChildItemClickListener implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The view whose selection state and select listener the click updates; fixed for the
     * listener's lifetime.
     */
    private final FilterSelectView owner;

    public ChildItemClickListener(FilterSelectView filterSelectView) {
        this.owner = filterSelectView;
    }

    /**
     * Returns a new listener unless patchRedirect supports this static call, in which case the
     * listener returned by accessDispatch is used instead.
     */
    public static AdapterView.OnItemClickListener create(FilterSelectView filterSelectView) {
        return PatchProxy.isSupport(new Object[]{filterSelectView}, null, patchRedirect, true, "87e72d01aa73ba52487b9e5c71bf3ba6", 4611686018427387904L, new Class[]{FilterSelectView.class}, AdapterView.OnItemClickListener.class) ? (AdapterView.OnItemClickListener) PatchProxy.accessDispatch(new Object[]{filterSelectView}, null, patchRedirect, true, "87e72d01aa73ba52487b9e5c71bf3ba6", new Class[]{FilterSelectView.class}, AdapterView.OnItemClickListener.class) : new ChildItemClickListener(filterSelectView);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // When patchRedirect supports the call, accessDispatch receives the click and the owner is
        // not told here.
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "09d9607f0863bb5301996625227dd445", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "09d9607f0863bb5301996625227dd445", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            FilterSelectView.onChildItemClick(this.owner, parent, view, position, id);
        }
    }
}

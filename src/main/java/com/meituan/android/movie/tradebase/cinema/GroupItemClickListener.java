/*
 * Adapts a FilterSelectView to the platform item-click interface for its group list. Each click is
 * passed on to the static FilterSelectView.onGroupItemClick, which either reports the clicked
 * group at once or fills the child list with its children. FilterSelectView installs it through
 * create in updateSelection.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GroupItemClickListener implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The view whose group list this listener serves; fixed for the listener's lifetime.
     */
    private final FilterSelectView owner;

    public GroupItemClickListener(FilterSelectView filterSelectView) {
        this.owner = filterSelectView;
    }

    /**
     * Returns a new listener unless patchRedirect supports this static call, in which case the
     * listener returned by accessDispatch is used instead.
     */
    public static AdapterView.OnItemClickListener create(FilterSelectView filterSelectView) {
        return PatchProxy.isSupport(new Object[]{filterSelectView}, null, patchRedirect, true, "bc076aec67d163cb21a3db946958c930", 4611686018427387904L, new Class[]{FilterSelectView.class}, AdapterView.OnItemClickListener.class) ? (AdapterView.OnItemClickListener) PatchProxy.accessDispatch(new Object[]{filterSelectView}, null, patchRedirect, true, "bc076aec67d163cb21a3db946958c930", new Class[]{FilterSelectView.class}, AdapterView.OnItemClickListener.class) : new GroupItemClickListener(filterSelectView);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // When patchRedirect supports the call, accessDispatch receives the click and the owner is
        // not told here.
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "5749259cb3428dabf8a0f9da9e20cecf", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "5749259cb3428dabf8a0f9da9e20cecf", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            FilterSelectView.onGroupItemClick(this.owner, parent, view, position, id);
        }
    }
}

/*
 * Click handler for one time-range option in TimeRangeFilter. It holds the filter, the option's
 * view and the MovieSubItem that view shows. On a tap it passes all three, plus the clicked view,
 * to TimeRangeFilter.onSubItemClicked. renderSubItems creates one per option through create.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubItemClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final TimeRangeFilter filter;
    /**
     * The view this listener is attached to, kept so onSubItemClicked can flip its selected state.
     */
    private final FilterServiceItemView subItemView;
    private final MovieSubItem subItem;

    public SubItemClickListener(TimeRangeFilter filter, FilterServiceItemView subItemView, MovieSubItem subItem) {
        this.filter = filter;
        this.subItemView = subItemView;
        this.subItem = subItem;
    }

    public static View.OnClickListener create(TimeRangeFilter filter, FilterServiceItemView subItemView, MovieSubItem subItem) {
        if (PatchProxy.isSupport(new Object[]{filter, subItemView, subItem}, null, patchRedirect, true, "be6c6b159de4aa2064229c5d47d4aaf5", 4611686018427387904L, new Class[]{TimeRangeFilter.class, FilterServiceItemView.class, MovieSubItem.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{filter, subItemView, subItem}, null, patchRedirect, true, "be6c6b159de4aa2064229c5d47d4aaf5", new Class[]{TimeRangeFilter.class, FilterServiceItemView.class, MovieSubItem.class}, View.OnClickListener.class);
        }
        return new SubItemClickListener(filter, subItemView, subItem);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "f6c4453635ca3bedae6ba03224b31dd4", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "f6c4453635ca3bedae6ba03224b31dd4", new Class[]{View.class}, Void.TYPE);
        } else {
            // The handler acts on every tap, including repeats: a regular option toggles each
            // time, and the "all" option is reselected.
            TimeRangeFilter.onSubItemClicked(filter, subItemView, subItem, view);
        }
    }
}

/*
 * Click listener for a single filter item that remembers both the filter view and the group the
 * item was added to, then forwards each click to CinemaFilterView.onItemClicked. Because
 * populateGroup creates one instance per item with that item's own group, toggleSelection only
 * touches children of that group. The static create factory and onClick each first check
 * PatchProxy and skip their own body when it dispatches.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.android.movie.tradebase.view.MovieFeatureGroupView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FilterItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final CinemaFilterView filterView;
    /**
     * The group whose children are cleared or toggled on click; fixed at construction.
     */
    private final MovieFeatureGroupView group;

    public FilterItemClickListener(CinemaFilterView filterView, MovieFeatureGroupView group) {
        this.filterView = filterView;
        this.group = group;
    }

    public static View.OnClickListener create(CinemaFilterView filterView, MovieFeatureGroupView group) {
        if (PatchProxy.isSupport(new Object[]{filterView, group}, null, quickRedirect, true, "ec66e8bf64686b911bc783bc4b678a3c", 4611686018427387904L, new Class[]{CinemaFilterView.class, MovieFeatureGroupView.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{filterView, group}, null, quickRedirect, true, "ec66e8bf64686b911bc783bc4b678a3c", new Class[]{CinemaFilterView.class, MovieFeatureGroupView.class}, View.OnClickListener.class);
        }

        return new FilterItemClickListener(filterView, group);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "cdbf793be2df70206ba0215868769c67", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "cdbf793be2df70206ba0215868769c67", new Class[]{View.class}, Void.TYPE);
            return;
        }
        CinemaFilterView.onItemClicked(filterView, group, view);
    }
}

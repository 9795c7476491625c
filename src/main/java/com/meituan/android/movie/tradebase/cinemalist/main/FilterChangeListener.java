/*
 * Adapts MovieFilterView's title-selection callback to
 * CinemaListPagePresenter.onFilterTitleClicked. It bundles the presenter, a load Action0 and the
 * FilterSelectionPresenter fixed at construction with the clicked view and its selected flag. The
 * static create factory is the usual way to build one. Both create and onTitleSelected defer to a
 * patch through PatchProxy when one is present.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.common.FilterSelectionPresenter;
import com.meituan.android.movie.tradebase.cinemalist.common.view.MovieFilterView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

/** Forwards filter tab clicks to the presenter. */
public final class FilterChangeListener implements MovieFilterView.TitleSelectListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These three references are captured once and passed unchanged on every click; the listener
     * holds no other state.
     */
    private final CinemaListPagePresenter controller;
    private final FilterSelectionPresenter filterState;
    private final Action0 loadAction;

    public static MovieFilterView.TitleSelectListener create(CinemaListPagePresenter presenter, Action0 action, FilterSelectionPresenter filterSelectionPresenter) {
        if (PatchProxy.isSupport(new Object[]{presenter, action, filterSelectionPresenter}, null, patchRedirect, true, "c750329343ade9d6848e97f9cf9eaac4", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class, Action0.class, FilterSelectionPresenter.class}, MovieFilterView.TitleSelectListener.class)) {
            return (MovieFilterView.TitleSelectListener) PatchProxy.accessDispatch(new Object[]{presenter, action, filterSelectionPresenter}, null, patchRedirect, true, "c750329343ade9d6848e97f9cf9eaac4", new Class[]{CinemaListPagePresenter.class, Action0.class, FilterSelectionPresenter.class}, MovieFilterView.TitleSelectListener.class);
        }
        return new FilterChangeListener(presenter, action, filterSelectionPresenter);
    }

    public FilterChangeListener(CinemaListPagePresenter presenter, Action0 action, FilterSelectionPresenter filterSelectionPresenter) {
        this.controller = presenter;
        this.loadAction = action;
        this.filterState = filterSelectionPresenter;
    }

    @Override
    public void onTitleSelected(View view, boolean selected) {
        // The boolean goes into the patch argument array boxed as a Byte while the declared
        // parameter type stays Boolean.TYPE; for example, selected == true is sent as Byte 1 and
        // false as Byte 0.
        if (PatchProxy.isSupport(new Object[]{view, new Byte(selected ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "77c83f117d5a85421d8602f85fadf6aa", 4611686018427387904L, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(selected ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "77c83f117d5a85421d8602f85fadf6aa", new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The presenter method takes the action before the filter state, which is a different
        // order from the field declarations, so keep this argument order if the fields are
        // reordered.
        CinemaListPagePresenter.onFilterTitleClicked(this.controller, this.loadAction, this.filterState, view, selected);
    }
}

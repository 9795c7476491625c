/*
 * Acts as an Action1 subscriber that receives CinemaFilterParams and forwards them to
 * CinemaListPagePresenter.onFilterChanged, together with the presenter captured at construction.
 * The static create factory and call both check PatchProxy first. Each returns early when a patch
 * handles it.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.android.movie.tradebase.cinema.CinemaFilterParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/** Passes changed filter parameters to the presenter. */
public final class FilterResultAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaListPagePresenter controller;

    public static Action1 create(CinemaListPagePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "2a62eeae1510eff164f05773ee169e6d", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "2a62eeae1510eff164f05773ee169e6d", new Class[]{CinemaListPagePresenter.class}, Action1.class);
        }
        return new FilterResultAction(presenter);
    }

    public FilterResultAction(CinemaListPagePresenter presenter) {
        this.controller = presenter;
    }

    @Override
    public void call(Object cinemaFilterParams) {
        if (PatchProxy.isSupport(new Object[]{cinemaFilterParams}, this, patchRedirect, false, "ee1aac52e7b3310cf258744f44de8c6a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaFilterParams}, this, patchRedirect, false, "ee1aac52e7b3310cf258744f44de8c6a", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The untyped argument is cast to CinemaFilterParams, so any other non-null type throws
        // ClassCastException here, before onFilterChanged runs.
        CinemaListPagePresenter.onFilterChanged(this.controller, (CinemaFilterParams) cinemaFilterParams);
    }
}

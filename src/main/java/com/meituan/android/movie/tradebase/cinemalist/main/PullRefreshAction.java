/*
 * Serves as an Action1 for load results. Each result is cast to LoadResult and given to
 * CinemaListPagePresenter.onPageLoaded along with the presenter and the
 * MovieCompatPullToRefreshView captured at creation. Both the create factory and call can be
 * replaced by a patch through PatchProxy, in which case they return the dispatched result at once.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.android.movie.tradebase.bridge.MovieCompatPullToRefreshView;
import com.meituan.android.movie.tradebase.pages.LoadResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/** Hands a load result together with the pull-to-refresh view to the presenter. */
public final class PullRefreshAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaListPagePresenter controller;
    /**
     * The same view instance is passed along with every result this action receives, for as long
     * as the action lives.
     */
    private final MovieCompatPullToRefreshView view;

    public static Action1 create(CinemaListPagePresenter presenter, MovieCompatPullToRefreshView movieCompatPullToRefreshView) {
        if (PatchProxy.isSupport(new Object[]{presenter, movieCompatPullToRefreshView}, null, patchRedirect, true, "d92cd04ea19850468fa90f5ab7c7e5a3", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class, MovieCompatPullToRefreshView.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter, movieCompatPullToRefreshView}, null, patchRedirect, true, "d92cd04ea19850468fa90f5ab7c7e5a3", new Class[]{CinemaListPagePresenter.class, MovieCompatPullToRefreshView.class}, Action1.class);
        }
        return new PullRefreshAction(presenter, movieCompatPullToRefreshView);
    }

    public PullRefreshAction(CinemaListPagePresenter presenter, MovieCompatPullToRefreshView movieCompatPullToRefreshView) {
        this.controller = presenter;
        this.view = movieCompatPullToRefreshView;
    }

    @Override
    public void call(Object loadResult) {
        if (PatchProxy.isSupport(new Object[]{loadResult}, this, patchRedirect, false, "26984911da4a3aff2cf742000c078259", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadResult}, this, patchRedirect, false, "26984911da4a3aff2cf742000c078259", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A non-null argument that is not a LoadResult throws ClassCastException at this cast,
        // before onPageLoaded is called.
        CinemaListPagePresenter.onPageLoaded(this.controller, this.view, (LoadResult) loadResult);
    }
}

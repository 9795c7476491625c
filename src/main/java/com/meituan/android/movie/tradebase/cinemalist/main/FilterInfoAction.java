/*
 * Success callback for CinemaListPresenter.loadCinemas. Each item is cast to MovieCinemaFilterInfo
 * and passed, with the captured presenter, to applyFilters, which hands it to the view's
 * showFilterInfo.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.android.movie.tradebase.cinema.MovieCinemaFilterInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class FilterInfoAction implements Action1 {
    // Robust hot-patch hook; when set, calls are dispatched to the patch instead
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction. Its view must be attached by the time an item arrives, because
     * applyFilters reads it without a null check.
     */
    private final CinemaListPresenter presenter;

    public FilterInfoAction(CinemaListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new action bound to the presenter, unless a patch supplies one instead.
     */
    public static Action1 create(CinemaListPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "64aa29a2cf9405bc16df96c4d36a7211", 4611686018427387904L, new Class[]{CinemaListPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "64aa29a2cf9405bc16df96c4d36a7211", new Class[]{CinemaListPresenter.class}, Action1.class);
        }
        return new FilterInfoAction(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "fd676fd4ba418b83a69f24c39929df24", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "fd676fd4ba418b83a69f24c39929df24", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Any non-null item of another type throws ClassCastException at this cast.
        CinemaListPresenter.applyFilters(this.presenter, (MovieCinemaFilterInfo) obj);
    }
}

/*
 * Success callback for CinemaListPresenter.loadHotMovies. The emitted item is cast to a raw List
 * and passed, with the captured presenter, to showFilters, which shows it through the view's
 * showMovies.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action1;

public final class FilterListAction implements Action1 {
    // Robust hot-patch hook; when set, calls are dispatched to the patch instead
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The presenter whose view shows the list; fixed at construction.
     */
    private final CinemaListPresenter presenter;

    public FilterListAction(CinemaListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new action bound to the presenter, unless a patch supplies one instead.
     */
    public static Action1 create(CinemaListPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "a08017f40ac58aea822f05f013d4fe51", 4611686018427387904L, new Class[]{CinemaListPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "a08017f40ac58aea822f05f013d4fe51", new Class[]{CinemaListPresenter.class}, Action1.class);
        }
        return new FilterListAction(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "ccc7e045a7971052131f09e1d9100e94", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "ccc7e045a7971052131f09e1d9100e94", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast checks only that the item is a List; the types of its elements are not checked
        // here.
        CinemaListPresenter.showFilters(this.presenter, (List) obj);
    }
}

/*
 * Error callback for CinemaListPresenter.loadCinemas. The Throwable it receives goes, with the
 * captured presenter, to the static onFilterError, which shows and logs it only when a view is
 * attached.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class FilterErrorAction implements Action1 {
    // Robust hot-patch hook; when set, calls are dispatched to the patch instead
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The presenter whose view gets the error; fixed at construction.
     */
    private final CinemaListPresenter presenter;

    public FilterErrorAction(CinemaListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new action bound to the presenter, unless a patch supplies the result instead.
     */
    public static Action1 create(CinemaListPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "13d1d8ab4af9151f0841cc0a037bcfe0", 4611686018427387904L, new Class[]{CinemaListPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "13d1d8ab4af9151f0841cc0a037bcfe0", new Class[]{CinemaListPresenter.class}, Action1.class);
        }
        return new FilterErrorAction(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "aee29dc4bfa251066dab354f3b4800aa", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "aee29dc4bfa251066dab354f3b4800aa", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast holds when this is used as an onError action, since that side only ever
        // receives a Throwable.
        CinemaListPresenter.onFilterError(this.presenter, (Throwable) obj);
    }
}

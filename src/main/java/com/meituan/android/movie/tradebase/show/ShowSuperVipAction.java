/*
 * Rx Action0 that stores a presenter and a MovieShowSuperVipInfo and, on call, forwards them to
 * the static MovieShowPresenter.openSuperVipCard. The create factory gives the
 * PatchProxy-dispatched Action0 when the hook supports it, and a new instance otherwise.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.MovieShowSuperVipInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class ShowSuperVipAction implements Action0 {

    /**
     * Static hook read by each isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieShowPresenter presenter;
    /**
     * Kept by reference from construction, so openSuperVipCard receives this info object in
     * whatever state it has when call runs.
     */
    private final MovieShowSuperVipInfo superVipInfo;

    public ShowSuperVipAction(MovieShowPresenter presenter, MovieShowSuperVipInfo superVipInfo) {
        this.presenter = presenter;
        this.superVipInfo = superVipInfo;
    }

    public static Action0 create(MovieShowPresenter presenter, MovieShowSuperVipInfo superVipInfo) {
        return PatchProxy.isSupport(new Object[]{presenter, superVipInfo}, null, changeQuickRedirect, true, "b73b27c56ffda6862517e7743d4ae42f", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieShowSuperVipInfo.class}, Action0.class) ? (Action0) PatchProxy.accessDispatch(new Object[]{presenter, superVipInfo}, null, changeQuickRedirect, true, "b73b27c56ffda6862517e7743d4ae42f", new Class[]{MovieShowPresenter.class, MovieShowSuperVipInfo.class}, Action0.class) : new ShowSuperVipAction(presenter, superVipInfo);
    }

    @Override
    public void call() {
        // A supported hook dispatches this call and returns before openSuperVipCard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb074f187e1afcd0a341267919923a93", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb074f187e1afcd0a341267919923a93", new Class[0], void.class);
        } else {
            MovieShowPresenter.openSuperVipCard(presenter, superVipInfo);
        }
    }
}

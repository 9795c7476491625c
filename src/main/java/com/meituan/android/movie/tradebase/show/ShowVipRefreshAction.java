/*
 * Rx Action0 pairing a presenter with a MovieShowVipInfo. Its call forwards both to the static
 * MovieShowPresenter.openVipInfo, unlike ShowVipAction, which calls openVipInfoWhenLoggedIn. The
 * create factory returns the PatchProxy-dispatched Action0 when the hook supports it.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class ShowVipRefreshAction implements Action0 {

    /**
     * Static hook read by the factory and by call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieShowPresenter presenter;
    /**
     * Stored by reference at construction and passed unchanged on every call.
     */
    private final MovieShowVipInfo vipInfo;

    public ShowVipRefreshAction(MovieShowPresenter presenter, MovieShowVipInfo vipInfo) {
        this.presenter = presenter;
        this.vipInfo = vipInfo;
    }

    public static Action0 create(MovieShowPresenter presenter, MovieShowVipInfo vipInfo) {
        return PatchProxy.isSupport(new Object[]{presenter, vipInfo}, null, changeQuickRedirect, true, "386ab6af2ab2e7c1239cd4bef32827de", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieShowVipInfo.class}, Action0.class) ? (Action0) PatchProxy.accessDispatch(new Object[]{presenter, vipInfo}, null, changeQuickRedirect, true, "386ab6af2ab2e7c1239cd4bef32827de", new Class[]{MovieShowPresenter.class, MovieShowVipInfo.class}, Action0.class) : new ShowVipRefreshAction(presenter, vipInfo);
    }

    @Override
    public void call() {
        // A supported hook dispatches the call, so openVipInfo is not reached from here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b52b26a994a49b83f64d08df487f040", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b52b26a994a49b83f64d08df487f040", new Class[0], void.class);
        } else {
            MovieShowPresenter.openVipInfo(presenter, vipInfo);
        }
    }
}

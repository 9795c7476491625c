/*
 * Rx Action0 pairing a presenter with a MovieShowVipInfo; its call forwards that pair to the
 * static MovieShowPresenter.openVipInfoWhenLoggedIn. create returns the PatchProxy-dispatched
 * Action0 when supported, otherwise a new action around the arguments.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class ShowVipAction implements Action0 {

    /**
     * Static hook consulted by both the factory and call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieShowPresenter presenter;
    /**
     * Fixed at construction, so each call passes the same info object, by reference, in whatever
     * state it has when call runs.
     */
    private final MovieShowVipInfo vipInfo;

    public ShowVipAction(MovieShowPresenter presenter, MovieShowVipInfo vipInfo) {
        this.presenter = presenter;
        this.vipInfo = vipInfo;
    }

    public static Action0 create(MovieShowPresenter presenter, MovieShowVipInfo vipInfo) {
        return PatchProxy.isSupport(new Object[]{presenter, vipInfo}, null, changeQuickRedirect, true, "6dfae75723b3350ee51af102c8bacd0a", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieShowVipInfo.class}, Action0.class) ? (Action0) PatchProxy.accessDispatch(new Object[]{presenter, vipInfo}, null, changeQuickRedirect, true, "6dfae75723b3350ee51af102c8bacd0a", new Class[]{MovieShowPresenter.class, MovieShowVipInfo.class}, Action0.class) : new ShowVipAction(presenter, vipInfo);
    }

    @Override
    public void call() {
        // When the hook supports call, only the dispatched code runs and openVipInfoWhenLoggedIn
        // is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11a19d955085e8739e9be65ac5cd8475", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11a19d955085e8739e9be65ac5cd8475", new Class[0], void.class);
        } else {
            MovieShowPresenter.openVipInfoWhenLoggedIn(presenter, vipInfo);
        }
    }
}

/*
 * Listens for clicks on the error layout of a MovieLoadingLayoutBase. It passes the clicked
 * layout, together with the owning MovieShowPresenter, to the static
 * MovieShowPresenter.setLoadingState. It holds no state beyond that presenter reference.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingLayoutCallback implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter whose static handler receives every error-layout click. It stays fixed for the
     * listener's lifetime.
     */
    private final MovieShowPresenter owner;

    public LoadingLayoutCallback(MovieShowPresenter movieShowPresenter) {
        this.owner = movieShowPresenter;
    }

    /**
     * Returns the listener typed as the interface. The PatchProxy check lets an installed patch
     * return a different instance.
     */
    public static MovieLoadingLayoutBase.OnErrorLayoutClickListener create(MovieShowPresenter movieShowPresenter) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, patchRedirect, true, "72da38243011d9049cfeadfaf0867eb4", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class)) {
            return (MovieLoadingLayoutBase.OnErrorLayoutClickListener) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, patchRedirect, true, "72da38243011d9049cfeadfaf0867eb4", new Class[]{MovieShowPresenter.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class);
        }
        return new LoadingLayoutCallback(movieShowPresenter);
    }

    /**
     * The layout argument is the one that was clicked, so one listener instance can serve several
     * loading layouts and the presenter still learns which one fired.
     */
    @Override // com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase.OnErrorLayoutClickListener
    public void onClick(MovieLoadingLayoutBase movieLoadingLayoutBase) {
        if (PatchProxy.isSupport(new Object[]{movieLoadingLayoutBase}, this, patchRedirect, false, "640257b8b533309f41712a4c5992d46d", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieLoadingLayoutBase}, this, patchRedirect, false, "640257b8b533309f41712a4c5992d46d", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
        } else {
            MovieShowPresenter.setLoadingState(this.owner, movieLoadingLayoutBase);
        }
    }
}

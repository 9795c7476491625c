/*
 * Forwards each MYMovieWrapper emitted by an RxJava stream to
 * DiscoveryPresenter.dispatchHotWrapper, with the presenter captured by create. The matching
 * failure path, dispatchHotError, is reached through DiscoveryStatusErrorAction. Before building
 * or forwarding, PatchProxy is asked whether a patched body exists, and if so that body runs
 * instead.
 */
package com.calrevex.main.discovery;

import com.calrevex.model.json.MYMovieWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DiscoveryMovieListAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter passed as the first argument on every emission.
     */
    private final DiscoveryPresenter presenter;

    public DiscoveryMovieListAction(DiscoveryPresenter discoveryPresenter) {
        this.presenter = discoveryPresenter;
    }

    public static Action1 create(DiscoveryPresenter discoveryPresenter) {
        if (PatchProxy.isSupport(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "128fe0667cad644e9123209020f1d9e4", 4611686018427387904L, new Class[]{DiscoveryPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "128fe0667cad644e9123209020f1d9e4", new Class[]{DiscoveryPresenter.class}, Action1.class);
        }
        return new DiscoveryMovieListAction(discoveryPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "1e3ec433bb5f2a7cda5a2d6739b3fd34", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "1e3ec433bb5f2a7cda5a2d6739b3fd34", new Class[]{Object.class}, Void.TYPE);
        } else {
            // This shares its payload type with DiscoveryMovieWrapperAction; only the target
            // method differs, dispatchHotWrapper here versus dispatchComingWrapper there.
            DiscoveryPresenter.dispatchHotWrapper(this.presenter, (MYMovieWrapper) obj);
        }
    }
}

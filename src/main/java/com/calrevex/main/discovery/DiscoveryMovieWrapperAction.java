/*
 * Delivers each MYMovieWrapper emission to DiscoveryPresenter.dispatchComingWrapper, along with
 * the presenter bound at creation. Failures for the same target go through
 * DiscoveryNetworkErrorAction to dispatchComingError. The static factory and call both defer to a
 * PatchProxy-dispatched body whenever one is supported.
 */
package com.calrevex.main.discovery;

import com.calrevex.model.json.MYMovieWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DiscoveryMovieWrapperAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound once by the constructor; the action holds no other instance state.
     */
    private final DiscoveryPresenter presenter;

    public DiscoveryMovieWrapperAction(DiscoveryPresenter discoveryPresenter) {
        this.presenter = discoveryPresenter;
    }

    public static Action1 create(DiscoveryPresenter discoveryPresenter) {
        // A patched factory result, if any, is returned as is.
        if (PatchProxy.isSupport(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "4d88c57b0230f899ba78601d2645d1e8", 4611686018427387904L, new Class[]{DiscoveryPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "4d88c57b0230f899ba78601d2645d1e8", new Class[]{DiscoveryPresenter.class}, Action1.class);
        }
        return new DiscoveryMovieWrapperAction(discoveryPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "05fb543c4353e2c9064eb435bedcd1a2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "05fb543c4353e2c9064eb435bedcd1a2", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A wrapper of another type throws ClassCastException here instead of being ignored.
            DiscoveryPresenter.dispatchComingWrapper(this.presenter, (MYMovieWrapper) obj);
        }
    }
}

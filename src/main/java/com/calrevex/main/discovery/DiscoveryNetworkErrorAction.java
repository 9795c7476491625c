/*
 * Error callback that passes a Throwable, and the presenter captured by create, to
 * DiscoveryPresenter.dispatchComingError, the failure counterpart of the dispatchComingWrapper
 * path. PatchProxy is consulted first in both create and call. When it supports a patch, the
 * patched body replaces the construction or the forwarding.
 */
package com.calrevex.main.discovery;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DiscoveryNetworkErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final reference, so one action always forwards to the same presenter.
     */
    private final DiscoveryPresenter presenter;

    public DiscoveryNetworkErrorAction(DiscoveryPresenter discoveryPresenter) {
        this.presenter = discoveryPresenter;
    }

    public static Action1 create(DiscoveryPresenter discoveryPresenter) {
        // create is static, so PatchProxy receives null in place of an instance.
        if (PatchProxy.isSupport(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "ee8edee2818523ff254a4240b2587f5d", 4611686018427387904L, new Class[]{DiscoveryPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "ee8edee2818523ff254a4240b2587f5d", new Class[]{DiscoveryPresenter.class}, Action1.class);
        }
        return new DiscoveryNetworkErrorAction(discoveryPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d046546680ccaa733d6bb8a29fee3861", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d046546680ccaa733d6bb8a29fee3861", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Only Throwable or null values pass this cast.
            DiscoveryPresenter.dispatchComingError(this.presenter, (Throwable) obj);
        }
    }
}

/*
 * Routes an RxJava error to DiscoveryPresenter.dispatchSecondAdError, pairing it with the
 * presenter bound at creation. It is the failure counterpart of DiscoveryAdResponseBindAction,
 * which feeds dispatchSecondAd. As in the other actions here, PatchProxy is checked first in
 * create and call, and a supported patch takes over.
 */
package com.calrevex.main.discovery;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DiscoveryFallbackErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DiscoveryPresenter presenter;

    public DiscoveryFallbackErrorAction(DiscoveryPresenter discoveryPresenter) {
        this.presenter = discoveryPresenter;
    }

    public static Action1 create(DiscoveryPresenter discoveryPresenter) {
        // create falls through to the constructor below only when no patch is supported.
        if (PatchProxy.isSupport(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "1a7a8e971142a50d2418d0ac3c2f737f", 4611686018427387904L, new Class[]{DiscoveryPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "1a7a8e971142a50d2418d0ac3c2f737f", new Class[]{DiscoveryPresenter.class}, Action1.class);
        }
        return new DiscoveryFallbackErrorAction(discoveryPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "eca48712397562a17ae137bbeb07a290", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "eca48712397562a17ae137bbeb07a290", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The value must be a Throwable or null; anything else fails the cast.
            DiscoveryPresenter.dispatchSecondAdError(this.presenter, (Throwable) obj);
        }
    }
}

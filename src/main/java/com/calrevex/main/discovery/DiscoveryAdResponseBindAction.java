/*
 * Subscriber-side callback that forwards each DrareVelAdResponse emitted by an RxJava stream to
 * DiscoveryPresenter.dispatchSecondAd, bound to the presenter given to the factory. It mirrors
 * DiscoveryAdResponseAction except for the target method, so the two route the same response type
 * to different handlers.
 */
package com.calrevex.main.discovery;

import com.calbefen.model.DrareVelAdResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DiscoveryAdResponseBindAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured presenter, passed as the first argument of dispatchSecondAd.
     */
    private final DiscoveryPresenter presenter;

    public DiscoveryAdResponseBindAction(DiscoveryPresenter discoveryPresenter) {
        this.presenter = discoveryPresenter;
    }

    public static Action1 create(DiscoveryPresenter discoveryPresenter) {
        if (PatchProxy.isSupport(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "75fe3e66d3c7c1bdb532833da4afe78c", 4611686018427387904L, new Class[]{DiscoveryPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "75fe3e66d3c7c1bdb532833da4afe78c", new Class[]{DiscoveryPresenter.class}, Action1.class);
        }
        return new DiscoveryAdResponseBindAction(discoveryPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast to DrareVelAdResponse throws if anything else is emitted.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "619f27b5d85563613a70d08103c81e6e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            // If PatchProxy supports a patched implementation, that implementation replaces the
            // forwarding in the else branch entirely.
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "619f27b5d85563613a70d08103c81e6e", new Class[]{Object.class}, Void.TYPE);
        } else {
            DiscoveryPresenter.dispatchSecondAd(this.presenter, (DrareVelAdResponse) obj);
        }
    }
}

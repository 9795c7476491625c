/*
 * Forwards each YPShowVenuesResponse emitted by an RxJava stream to
 * DiscoveryPresenter.dispatchVenues, with the presenter captured by create. Its failure
 * counterpart, DiscoveryErrorAction, sends errors to dispatchVenuesError. Both create and call
 * first check PatchProxy and let a supported patch take over.
 */
package com.calrevex.main.discovery;

import com.calrevex.model.YPShowVenuesResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DiscoveryVenuesAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only state the action carries; it is final, so it is fixed per instance.
     */
    private final DiscoveryPresenter presenter;

    public DiscoveryVenuesAction(DiscoveryPresenter discoveryPresenter) {
        this.presenter = discoveryPresenter;
    }

    public static Action1 create(DiscoveryPresenter discoveryPresenter) {
        // A patched factory result is returned directly, bypassing the constructor.
        if (PatchProxy.isSupport(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "5bba06609b8949d23f67e548818e864f", 4611686018427387904L, new Class[]{DiscoveryPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "5bba06609b8949d23f67e548818e864f", new Class[]{DiscoveryPresenter.class}, Action1.class);
        }
        return new DiscoveryVenuesAction(discoveryPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "98364997a9869d2e60815f5112f0d2b9", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "98364997a9869d2e60815f5112f0d2b9", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Any emission that is not a YPShowVenuesResponse or null fails the cast.
            DiscoveryPresenter.dispatchVenues(this.presenter, (YPShowVenuesResponse) obj);
        }
    }
}

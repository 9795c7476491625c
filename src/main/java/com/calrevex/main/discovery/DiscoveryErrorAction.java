/*
 * Error callback for an RxJava subscription. The Throwable passed to call is forwarded to
 * DiscoveryPresenter.dispatchVenuesError, along with the presenter captured at construction.
 * PatchProxy is consulted before both the factory and the forwarding, and a supported patch
 * replaces either one.
 */
package com.calrevex.main.discovery;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DiscoveryErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter handed to dispatchVenuesError on every error; because it is final, one action
     * always serves one presenter.
     */
    private final DiscoveryPresenter presenter;

    public DiscoveryErrorAction(DiscoveryPresenter discoveryPresenter) {
        this.presenter = discoveryPresenter;
    }

    public static Action1 create(DiscoveryPresenter discoveryPresenter) {
        if (PatchProxy.isSupport(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "951c80489b7ac5aaaae33356075b85ce", 4611686018427387904L, new Class[]{DiscoveryPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "951c80489b7ac5aaaae33356075b85ce", new Class[]{DiscoveryPresenter.class}, Action1.class);
        }
        return new DiscoveryErrorAction(discoveryPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "24910a2c6e42fc9cbd068f762082ec94", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "24910a2c6e42fc9cbd068f762082ec94", new Class[]{Object.class}, Void.TYPE);
        } else {
            // RxJava hands onError callbacks a Throwable, so the cast holds there; any other
            // emitted object would throw ClassCastException here.
            DiscoveryPresenter.dispatchVenuesError(this.presenter, (Throwable) obj);
        }
    }
}

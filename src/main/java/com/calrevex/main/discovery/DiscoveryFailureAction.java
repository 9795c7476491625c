/*
 * Error-path counterpart for ad loading. The Throwable received by call goes to
 * DiscoveryPresenter.dispatchAdError, along with the presenter supplied to create. Each entry
 * point first asks PatchProxy whether a patched body is available, and runs that body instead when
 * it is.
 */
package com.calrevex.main.discovery;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DiscoveryFailureAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed target for every forwarded error.
     */
    private final DiscoveryPresenter presenter;

    public DiscoveryFailureAction(DiscoveryPresenter discoveryPresenter) {
        this.presenter = discoveryPresenter;
    }

    public static Action1 create(DiscoveryPresenter discoveryPresenter) {
        // create is a static factory, so returning the patched result here skips construction.
        if (PatchProxy.isSupport(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "018fa3c875b3f6e6cba1ce51303332e2", 4611686018427387904L, new Class[]{DiscoveryPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "018fa3c875b3f6e6cba1ce51303332e2", new Class[]{DiscoveryPresenter.class}, Action1.class);
        }
        return new DiscoveryFailureAction(discoveryPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "1893fd3644e3481a1a50a457177de171", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "1893fd3644e3481a1a50a457177de171", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A null obj passes the cast and reaches dispatchAdError as null.
            DiscoveryPresenter.dispatchAdError(this.presenter, (Throwable) obj);
        }
    }
}

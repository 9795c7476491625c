/*
 * Adapts an RxJava Action1 callback into a call on DiscoveryPresenter: each emitted ad response
 * goes to the static DiscoveryPresenter.dispatchAdResponse, together with the presenter captured
 * at construction. Both the factory and call first ask Robust's PatchProxy whether a patched body
 * exists, and if so they return or run that body instead.
 */
package com.calrevex.main.discovery;

import com.calbefen.model.DrareVelAdResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DiscoveryAdResponseAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter that receives every emission; it is set once by the constructor and never
     * reassigned.
     */
    private final DiscoveryPresenter presenter;

    public DiscoveryAdResponseAction(DiscoveryPresenter discoveryPresenter) {
        this.presenter = discoveryPresenter;
    }

    public static Action1 create(DiscoveryPresenter discoveryPresenter) {
        // When PatchProxy reports a patch for this static factory, the patched result is returned
        // and no new instance is built here.
        if (PatchProxy.isSupport(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "aceff45a5ea54eab4e13a02c73d9a8c5", 4611686018427387904L, new Class[]{DiscoveryPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "aceff45a5ea54eab4e13a02c73d9a8c5", new Class[]{DiscoveryPresenter.class}, Action1.class);
        }
        return new DiscoveryAdResponseAction(discoveryPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast below throws ClassCastException if the stream emits anything other than a
        // DrareVelAdResponse.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "35a66ca46f168bc5e56b7436250ea3ba", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "35a66ca46f168bc5e56b7436250ea3ba", new Class[]{Object.class}, Void.TYPE);
        } else {
            DiscoveryPresenter.dispatchAdResponse(this.presenter, (DrareVelAdResponse) obj);
        }
    }
}

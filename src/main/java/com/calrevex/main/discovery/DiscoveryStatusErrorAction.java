/*
 * Error callback that forwards a Throwable, with the presenter bound at creation, to
 * DiscoveryPresenter.dispatchHotError, the failure path matching dispatchHotWrapper. Like its
 * siblings, it asks PatchProxy before constructing in create and before forwarding in call, and
 * defers to a patched body when one is supported.
 */
package com.calrevex.main.discovery;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DiscoveryStatusErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter passed to dispatchHotError on every error.
     */
    private final DiscoveryPresenter presenter;

    public DiscoveryStatusErrorAction(DiscoveryPresenter discoveryPresenter) {
        this.presenter = discoveryPresenter;
    }

    public static Action1 create(DiscoveryPresenter discoveryPresenter) {
        // A supported patch returns its own Action1 and skips the constructor.
        if (PatchProxy.isSupport(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "6a9b3948382438d51bb5334d7a4ce1de", 4611686018427387904L, new Class[]{DiscoveryPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{discoveryPresenter}, null, changeQuickRedirect, true, "6a9b3948382438d51bb5334d7a4ce1de", new Class[]{DiscoveryPresenter.class}, Action1.class);
        }
        return new DiscoveryStatusErrorAction(discoveryPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "dbc115e6e561e067a24b8a75a7de7e66", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "dbc115e6e561e067a24b8a75a7de7e66", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The stream must emit a Throwable or null here; other types fail the cast.
            DiscoveryPresenter.dispatchHotError(this.presenter, (Throwable) obj);
        }
    }
}

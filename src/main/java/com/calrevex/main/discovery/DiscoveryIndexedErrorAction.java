/*
 * Error callback that forwards a Throwable, plus an index fixed at creation, to
 * DiscoveryPresenter.dispatchDramaListError. Given the same index as a DiscoveryDramaFeedAction,
 * it reports failures under the same value that action uses for its feeds. PatchProxy is checked
 * before both the factory and the forwarding.
 */
package com.calrevex.main.discovery;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DiscoveryIndexedErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied into every dispatchDramaListError call and never changed after construction.
     */
    private final int index;
    private final DiscoveryPresenter presenter;

    public DiscoveryIndexedErrorAction(DiscoveryPresenter discoveryPresenter, int index) {
        this.presenter = discoveryPresenter;
        this.index = index;
    }

    public static Action1 create(DiscoveryPresenter discoveryPresenter, int index) {
        // The index is boxed for PatchProxy's Object[] argument list.
        if (PatchProxy.isSupport(new Object[]{discoveryPresenter, new Integer(index)}, null, changeQuickRedirect, true, "7c7cfb19cefbc495970812a7fdd15115", 4611686018427387904L, new Class[]{DiscoveryPresenter.class, Integer.TYPE}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{discoveryPresenter, new Integer(index)}, null, changeQuickRedirect, true, "7c7cfb19cefbc495970812a7fdd15115", new Class[]{DiscoveryPresenter.class, Integer.TYPE}, Action1.class);
        }
        return new DiscoveryIndexedErrorAction(discoveryPresenter, index);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "74591a0e65ad73f1c661385522e05b19", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "74591a0e65ad73f1c661385522e05b19", new Class[]{Object.class}, Void.TYPE);
        } else {
            DiscoveryPresenter.dispatchDramaListError(this.presenter, this.index, (Throwable) obj);
        }
    }
}

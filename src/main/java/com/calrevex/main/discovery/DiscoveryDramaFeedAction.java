/*
 * Forwards a DramaListFeed emitted by an RxJava stream to DiscoveryPresenter.dispatchDramaList,
 * tagging it with an index fixed when the action is created. The factory and call each check
 * PatchProxy first and defer to a patched body when one is supported. Otherwise create builds the
 * action, and call casts the value and forwards it.
 */
package com.calrevex.main.discovery;

import com.zenvovia.model.DramaListFeed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DiscoveryDramaFeedAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Forwarded unchanged with every feed, so actions made with different indices can share one
     * presenter and still be told apart.
     */
    private final int index;
    private final DiscoveryPresenter presenter;

    public DiscoveryDramaFeedAction(DiscoveryPresenter discoveryPresenter, int index) {
        this.presenter = discoveryPresenter;
        this.index = index;
    }

    public static Action1 create(DiscoveryPresenter discoveryPresenter, int index) {
        // The int is boxed for the argument array, while the class array names Integer.TYPE to
        // match the primitive parameter.
        if (PatchProxy.isSupport(new Object[]{discoveryPresenter, new Integer(index)}, null, changeQuickRedirect, true, "5bfdd47cebb1ed9d57a87a934b0e3b1a", 4611686018427387904L, new Class[]{DiscoveryPresenter.class, Integer.TYPE}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{discoveryPresenter, new Integer(index)}, null, changeQuickRedirect, true, "5bfdd47cebb1ed9d57a87a934b0e3b1a", new Class[]{DiscoveryPresenter.class, Integer.TYPE}, Action1.class);
        }
        return new DiscoveryDramaFeedAction(discoveryPresenter, index);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "80edd2f5b1e2b4ce2cdf392be1c8a291", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "80edd2f5b1e2b4ce2cdf392be1c8a291", new Class[]{Object.class}, Void.TYPE);
        } else {
            DiscoveryPresenter.dispatchDramaList(this.presenter, this.index, (DramaListFeed) obj);
        }
    }
}

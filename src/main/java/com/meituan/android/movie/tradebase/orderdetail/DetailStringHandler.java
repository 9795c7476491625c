/*
 * Sends each emitted String to OrderDetailFragment.openUrl on the fragment bound through create,
 * so a stream of URL strings can be subscribed directly. Both the factory and call check
 * PatchProxy first and use accessDispatch when a redirect is present.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class DetailStringHandler implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment that opens each URL, fixed at construction.
     */
    private final OrderDetailFragment target;

    public DetailStringHandler(OrderDetailFragment orderDetailFragment) {
        this.target = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        // Without a redirect this builds a new instance for each call to create, so separate
        // subscriptions do not share a handler.
        return (!PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, quickRedirect, true, "801f76a429e5cfecae36baa102ceb0f5", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) ? new DetailStringHandler(orderDetailFragment) : (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, quickRedirect, true, "801f76a429e5cfecae36baa102ceb0f5", new Class[]{OrderDetailFragment.class}, Action1.class);
    }

    @Override
    public void call(Object obj) {
        // A non-String value throws ClassCastException here; null is passed through to openUrl
        // as a null String.
        if (!PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "b0542c19c7361edfd16a8d90ba79610e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            OrderDetailFragment.openUrl(this.target, (String) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "b0542c19c7361edfd16a8d90ba79610e", new Class[]{Object.class}, Void.TYPE);
        }
    }
}

/*
 * Calls OrderDetailFragment.onCartoonMoreClick on the bound fragment for each value from an RxJava
 * stream that carries no data. PatchProxy can redirect both the factory and the call through
 * accessDispatch.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class DetailVoidHandler implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment whose "more" handler runs on each emission.
     */
    private final OrderDetailFragment target;

    public DetailVoidHandler(OrderDetailFragment orderDetailFragment) {
        this.target = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        return (!PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, quickRedirect, true, "c4c0f4f7431c33f21ae6a2ee2c97a3dd", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) ? new DetailVoidHandler(orderDetailFragment) : (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, quickRedirect, true, "c4c0f4f7431c33f21ae6a2ee2c97a3dd", new Class[]{OrderDetailFragment.class}, Action1.class);
    }

    @Override
    public void call(Object obj) {
        // Only null passes the Void cast, and a non-null value throws ClassCastException before
        // the fragment is reached. CartoonListFunc uses the same Void input to build the matching
        // URL.
        if (!PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "50237057baa5d3f3e727c1ddc72cdfa2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            OrderDetailFragment.onCartoonMoreClick(this.target, (Void) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "50237057baa5d3f3e727c1ddc72cdfa2", new Class[]{Object.class}, Void.TYPE);
        }
    }
}

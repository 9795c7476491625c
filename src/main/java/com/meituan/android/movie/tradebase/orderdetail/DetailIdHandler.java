/*
 * Forwards each value from an RxJava stream to OrderDetailFragment.onDealMoreClick as a Long id,
 * bound to the fragment given to create. As in the sibling handlers, PatchProxy is checked before
 * construction and before each call, and a registered redirect takes over in both places.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class DetailIdHandler implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment that receives each id.
     */
    private final OrderDetailFragment target;

    public DetailIdHandler(OrderDetailFragment orderDetailFragment) {
        this.target = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        return (!PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, quickRedirect, true, "0348ed9d18ab6b3bc4473424e8c873c3", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) ? new DetailIdHandler(orderDetailFragment) : (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, quickRedirect, true, "0348ed9d18ab6b3bc4473424e8c873c3", new Class[]{OrderDetailFragment.class}, Action1.class);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Long throws ClassCastException at the cast, and null passes
        // through as a null Long.
        if (!PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "0ab222f312e01d18079b0b973bbcc93a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            OrderDetailFragment.onDealMoreClick(this.target, (Long) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "0ab222f312e01d18079b0b973bbcc93a", new Class[]{Object.class}, Void.TYPE);
        }
    }
}

/*
 * Adapts a stream of strings to a static order-detail fragment helper, passing the fragment
 * captured at construction with every emitted value. The factory and the callback first give
 * PatchProxy a chance to redirect through patchRedirect.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx callback that forwards each emitted string to onRelationClick.
 */
public final class StringAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fragment given to the static helper as its first argument.
     */
    private final OrderDetailFragment presenter;

    public StringAction(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    /**
     * Returns a new instance unless a redirect provides the Action1.
     */
    public static rx.functions.Action1 create(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "b8f1570e69acb2bf607285fb60a318d1", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "b8f1570e69acb2bf607285fb60a318d1", new Class[]{OrderDetailFragment.class}, rx.functions.Action1.class);
        }
        return new StringAction(orderDetailFragment);
    }

    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "63fd1ca4bfb51b0716e8c1a6cc44b649", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "63fd1ca4bfb51b0716e8c1a6cc44b649", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Values that are not Strings throw ClassCastException; null reaches the helper as is.
            OrderDetailFragment.onRelationClick(this.presenter, (String) value);
        }
    }
}

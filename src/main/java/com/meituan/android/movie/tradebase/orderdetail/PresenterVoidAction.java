/*
 * An Rx Action1 that calls OrderDetailFragment.onFansMeetingClick with the fragment captured by
 * create each time an event arrives. The factory and call each defer to a PatchProxy dispatch when
 * one is reported.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PresenterVoidAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the fragment for as long as the subscription keeps this action.
     */
    private final OrderDetailFragment presenter;

    public PresenterVoidAction(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "0a9ab2b41f8e49c88fb1b87dca8d2f2e", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "0a9ab2b41f8e49c88fb1b87dca8d2f2e", new Class[]{OrderDetailFragment.class}, Action1.class);
        }
        return new PresenterVoidAction(orderDetailFragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "23f595db0d90ce824a07a724771af5ad", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "23f595db0d90ce824a07a724771af5ad", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A Void can only hold null, so every event carries no data and only its arrival
            // matters; any non-null value throws ClassCastException.
            OrderDetailFragment.onFansMeetingClick(this.presenter, (Void) obj);
        }
    }
}

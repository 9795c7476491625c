/*
 * Receives OrderDetailPresenter.OrderIds values through an RxJava Action1 and forwards each one,
 * with the captured fragment, to OrderDetailFragment.onCinemaInfoClick. Both the factory and call
 * defer to PatchProxy.accessDispatch when PatchProxy.isSupport is true.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDetailPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class IntentEventAction implements Action1 {

    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fragment that handles each forwarded OrderIds value; it is set once at construction.
     */
    private final OrderDetailFragment fragment;

    public IntentEventAction(OrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        // Callers receive an Action1, which may be a patched implementation rather than an
        // IntentEventAction.
        return (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "d06919d7b5afcfc565dbf04b9308429f", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "d06919d7b5afcfc565dbf04b9308429f", new Class[]{OrderDetailFragment.class}, Action1.class) : new IntentEventAction(orderDetailFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "487d527f1b92732329411bb805f35f07", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "487d527f1b92732329411bb805f35f07", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The emitted value must be an OrderIds instance or null; any other type fails the
            // cast with ClassCastException.
            OrderDetailFragment.onCinemaInfoClick(this.fragment, (OrderDetailPresenter.OrderIds) obj);
        }
    }
}

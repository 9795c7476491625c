/*
 * Receives signals through an RxJava Action1, casts each to Void and forwards it with the stored
 * fragment to OrderDetailFragment.onQrCodeClick. Both the factory and call hand control to
 * PatchProxy.accessDispatch when PatchProxy.isSupport is true.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class VoidAction implements Action1 {

    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fragment bound at creation that receives every forwarded signal.
     */
    private final OrderDetailFragment fragment;

    public VoidAction(OrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        // A new VoidAction is created only when no patch reports support for this factory.
        return (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "4a49892e43effb217022f529f416b3bd", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "4a49892e43effb217022f529f416b3bd", new Class[]{OrderDetailFragment.class}, Action1.class) : new VoidAction(orderDetailFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "6570ab1b00b81193830313af6752261c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "6570ab1b00b81193830313af6752261c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Void has no instances that ordinary code can create, so this cast succeeds in
            // practice only when the emitted value is null.
            OrderDetailFragment.onQrCodeClick(this.fragment, (Void) obj);
        }
    }
}

/*
 * Adapts an RxJava Action1 callback to the order detail fragment. Each value delivered to call is
 * cast to a Bitmap and handed, together with the captured fragment, to
 * OrderDetailFragment.onShareTicketImage. Both the create factory and call first ask
 * PatchProxy.isSupport whether a patch takes over, and they run their own body only when it does
 * not.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class BitmapCallbackB implements Action1 {

    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fragment fixed at construction; every call forwards to it, so this callback keeps the
     * fragment reachable as long as it is subscribed.
     */
    private final OrderDetailFragment fragment;

    public BitmapCallbackB(OrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        // When PatchProxy reports support, the Action1 returned by accessDispatch is used instead
        // of a new instance, so callers should rely only on the Action1 type.
        return (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "28d6e43fb97d722274ecf95c30de7356", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "28d6e43fb97d722274ecf95c30de7356", new Class[]{OrderDetailFragment.class}, Action1.class) : new BitmapCallbackB(orderDetailFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "63f85c514b565638d6be98507e435db1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "63f85c514b565638d6be98507e435db1", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast accepts a Bitmap or null; any other emitted type throws ClassCastException
            // before the fragment is reached.
            OrderDetailFragment.onShareTicketImage(this.fragment, (Bitmap) obj);
        }
    }
}

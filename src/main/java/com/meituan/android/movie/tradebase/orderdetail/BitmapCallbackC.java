/*
 * Turns each Bitmap emitted to an RxJava Action1 into a call to
 * OrderDetailFragment.onSaveTicketImage on the fragment captured at construction. The static
 * create factory and the call method both defer to PatchProxy.accessDispatch whenever
 * PatchProxy.isSupport is true, and skip their local body in that case.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class BitmapCallbackC implements Action1 {

    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Receiver for every forwarded bitmap; it is set once and never replaced.
     */
    private final OrderDetailFragment fragment;

    public BitmapCallbackC(OrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        // Returns whatever Action1 the dispatch yields when a patch is active, otherwise a fresh
        // BitmapCallbackC bound to the given fragment.
        return (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "67c72a58b01747e68336eb1d26035ae7", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "67c72a58b01747e68336eb1d26035ae7", new Class[]{OrderDetailFragment.class}, Action1.class) : new BitmapCallbackC(orderDetailFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "3dddd1cf8e2adb208dda26f89fee6ca0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "3dddd1cf8e2adb208dda26f89fee6ca0", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The emitted value must be a Bitmap or null for the cast to pass, and the fragment
            // passed in at creation is handed over as the first argument.
            OrderDetailFragment.onSaveTicketImage(this.fragment, (Bitmap) obj);
        }
    }
}

/*
 * Connects an RxJava Action1 to the order detail fragment by casting each emitted value to Bitmap
 * and forwarding it, along with the stored fragment, to OrderDetailFragment.onShareBitmapSaved.
 * The create factory and call each check PatchProxy.isSupport first, and when it is true they
 * return or run the dispatched result rather than their own code.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class BitmapLoadedAction implements Action1 {

    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fragment captured by create or the constructor, used as the first argument on every call.
     */
    private final OrderDetailFragment fragment;

    public BitmapLoadedAction(OrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        // A patched dispatch may return a different Action1, so callers should not depend on
        // receiving a BitmapLoadedAction.
        return (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "95b11b0ec4ae6d637143d2270eb71556", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "95b11b0ec4ae6d637143d2270eb71556", new Class[]{OrderDetailFragment.class}, Action1.class) : new BitmapLoadedAction(orderDetailFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "5883b4ab8665db60d74e12f7ea066707", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "5883b4ab8665db60d74e12f7ea066707", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Only a Bitmap or null survives this cast; other values fail here with
            // ClassCastException.
            OrderDetailFragment.onShareBitmapSaved(this.fragment, (Bitmap) obj);
        }
    }
}

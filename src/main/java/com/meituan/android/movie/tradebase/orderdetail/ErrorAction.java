/*
 * Receives a failure object through an RxJava Action1, casts it to Throwable and passes it with
 * the stored fragment to OrderDetailFragment.onPermissionError. Like the factory, call first asks
 * PatchProxy.isSupport and lets accessDispatch handle the value when a patch applies.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {

    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fragment that receives every reported error; it is assigned once.
     */
    private final OrderDetailFragment fragment;

    public ErrorAction(OrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        // Falls back to constructing an ErrorAction only when no patch reports support for this
        // factory.
        return (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "32b4a90b4edc710414ce9188daeba5aa", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "32b4a90b4edc710414ce9188daeba5aa", new Class[]{OrderDetailFragment.class}, Action1.class) : new ErrorAction(orderDetailFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "fe3b7b6f05b2ada998a21e1201794b1c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "fe3b7b6f05b2ada998a21e1201794b1c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The value must be a Throwable or null, otherwise the cast throws before the fragment
            // sees it.
            OrderDetailFragment.onPermissionError(this.fragment, (Throwable) obj);
        }
    }
}

/*
 * Adapts an RxJava emission into a call on OrderDetailFragment. Each value is cast to a dialog
 * data item and passed to the static onSuccessDialogClose, along with the fragment held since
 * construction. Before running its own body, the factory and the callback each ask PatchProxy
 * whether patchRedirect routes them elsewhere.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDataAction implements rx.functions.Action1 {
    /**
     * Redirect table that PatchProxy consults before each method body here.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final OrderDetailFragment presenter;

    public DialogDataAction(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    /**
     * Returns a new instance unless a redirect supplies the callback instead.
     */
    public static rx.functions.Action1 create(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "dd4f2c24d745d6572db599cdfba8d4f0", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "dd4f2c24d745d6572db599cdfba8d4f0", new Class[]{OrderDetailFragment.class}, rx.functions.Action1.class);
        }
        return new DialogDataAction(orderDetailFragment);
    }

    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "5c90d4d626e8de0e33e4f4c044cff3e5", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "5c90d4d626e8de0e33e4f4c044cff3e5", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MovieOrderDialogData throws ClassCastException here; null
            // passes the cast unchanged.
            OrderDetailFragment.onSuccessDialogClose(this.presenter, (MovieOrderDialogWrapper.MovieOrderDialogData) value);
        }
    }
}

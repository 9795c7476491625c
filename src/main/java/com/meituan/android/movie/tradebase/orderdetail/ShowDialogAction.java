/*
 * Makes an RxJava Action1 out of a static order-detail fragment helper. The fragment is fixed when
 * the action is built, and each emission is cast to a dialog data item. PatchProxy may take over
 * the factory or the callback through patchRedirect before the normal body runs.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx callback that passes each emitted dialog item to the fragment's onOrderDialogEvent.
 */
public final class ShowDialogAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Passed as the first argument because the target helper is static.
     */
    private final OrderDetailFragment presenter;

    public ShowDialogAction(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    /**
     * Returns the callback typed as rx.functions.Action1, as the subscribe sites expect.
     */
    public static rx.functions.Action1 create(OrderDetailFragment orderDetailFragment) {
        // With a redirect present, its result is cast to Action1 and returned; otherwise a new
        // instance is built.
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "b00f37f1cd1ebaad551e0e730d29966d", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "b00f37f1cd1ebaad551e0e730d29966d", new Class[]{OrderDetailFragment.class}, rx.functions.Action1.class);
        }
        return new ShowDialogAction(orderDetailFragment);
    }

    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "354363402e470c3666511abcaf68be2c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "354363402e470c3666511abcaf68be2c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Any non-null value that is not a MovieOrderDialogData throws ClassCastException
            // here.
            OrderDetailFragment.onOrderDialogEvent(this.presenter, (MovieOrderDialogWrapper.MovieOrderDialogData) value);
        }
    }
}

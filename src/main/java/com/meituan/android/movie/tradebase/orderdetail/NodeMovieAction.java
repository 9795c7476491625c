/*
 * Receives NodeMovie values through an RxJava Action1 and forwards each one, with the fragment
 * captured at creation, to OrderDetailFragment.onMovieClick. The factory and call each check
 * PatchProxy.isSupport first and run the dispatched code instead of their own when it is true.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.seatorder.model.NodeMovie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class NodeMovieAction implements Action1 {

    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fragment that receives every forwarded NodeMovie; it is never reassigned.
     */
    private final OrderDetailFragment fragment;

    public NodeMovieAction(OrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        // Falls back to a new NodeMovieAction only when no patch reports support for this factory
        // method.
        return (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, patchRedirect, true, "bd5f1a9adce7bc02e7a726870068cf18", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, patchRedirect, true, "bd5f1a9adce7bc02e7a726870068cf18", new Class[]{OrderDetailFragment.class}, Action1.class) : new NodeMovieAction(orderDetailFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "5e8c69cb067de709775517a78d089cfa", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "5e8c69cb067de709775517a78d089cfa", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is neither a NodeMovie nor null fails this cast before the fragment is
            // called.
            OrderDetailFragment.onMovieClick(this.fragment, (NodeMovie) obj);
        }
    }
}

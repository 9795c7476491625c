/*
 * Relays each emitted OrderDetailPresenter.CartoonListHolder to
 * OrderDetailFragment.onCartoonListItemClick on the fragment bound through create. It has the same
 * shape as DetailIntentHandler, which receives the same holder type but calls openCartoon, so
 * which of the two is subscribed decides the fragment method that runs. PatchProxy redirects are
 * checked before construction and before each call.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDetailPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class DetailIntentForwarder implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment that handles list-item clicks, fixed for this action's lifetime.
     */
    private final OrderDetailFragment target;

    public DetailIntentForwarder(OrderDetailFragment orderDetailFragment) {
        this.target = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        return (!PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, quickRedirect, true, "72d4c51c2df4e00ac72259b44750f5ac", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) ? new DetailIntentForwarder(orderDetailFragment) : (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, quickRedirect, true, "72d4c51c2df4e00ac72259b44750f5ac", new Class[]{OrderDetailFragment.class}, Action1.class);
    }

    @Override
    public void call(Object obj) {
        // An emission of any other type throws ClassCastException at the holder cast; null reaches
        // the fragment as a null holder.
        if (!PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "17609d3a08f38e2f7fb08f8171432f5f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            OrderDetailFragment.onCartoonListItemClick(this.target, (OrderDetailPresenter.CartoonListHolder) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "17609d3a08f38e2f7fb08f8171432f5f", new Class[]{Object.class}, Void.TYPE);
        }
    }
}

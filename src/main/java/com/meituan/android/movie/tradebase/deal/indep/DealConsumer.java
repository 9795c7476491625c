/*
 * Turns each value from the view's result stream into an order submission.
 * DealPresenter.subscribeDealAlert subscribes an instance to observeResult, and every value is
 * cast to DealOrderParams and handed to DealPresenter.requestPreOrder along with the presenter
 * captured at construction.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.deal.DealOrderParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final DealPresenter presenter;

    public DealConsumer(final DealPresenter dealPresenter) {
        this.presenter = dealPresenter;
    }

    /**
     * Factory used in place of the constructor. When PatchProxy.isSupport finds a redirect for
     * this signature, accessDispatch supplies the Action1 and no DealConsumer is built.
     */
    public static rx.functions.Action1 create(final DealPresenter dealPresenter) {
        return (rx.functions.Action1) (PatchProxy.isSupport(new Object[]{dealPresenter}, null, patchRedirect, true, "90af5375eb58413ef141f8d1ed2b70b8", 4611686018427387904L, new Class[]{DealPresenter.class}, rx.functions.Action1.class) ? PatchProxy.accessDispatch(new Object[]{dealPresenter}, null, patchRedirect, true, "90af5375eb58413ef141f8d1ed2b70b8", new Class[]{DealPresenter.class}, rx.functions.Action1.class) : new DealConsumer(dealPresenter));
    }

    @Override
    public void call(Object obj) {
        // A value of any other type fails the cast with ClassCastException before a submission
        // starts, while null passes the cast and reaches requestPreOrder.
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "53aa149cf692a5ba970123ffb729edba", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "53aa149cf692a5ba970123ffb729edba", new Class[]{Object.class}, Void.TYPE);
        } else {
            DealPresenter.requestPreOrder(this.presenter, (DealOrderParams) obj);
        }
    }
}

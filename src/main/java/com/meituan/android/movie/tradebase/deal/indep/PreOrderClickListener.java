/*
 * Routes a view click to DealOrderActivityPresenter.onMoreDetailClick, passing the presenter and
 * MovieDealPreOrder fixed at construction plus the clicked view. The static create and onClick
 * first ask PatchProxy whether a patch exists. If one does, they return or run its dispatch result
 * instead.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreOrderClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final DealOrderActivityPresenter owner;

    /**
     * Captured at creation and final, so every click reports this pre-order; a different pre-order
     * needs a new listener.
     */
    private final MovieDealPreOrder preOrder;

    public PreOrderClickListener(DealOrderActivityPresenter owner2, MovieDealPreOrder preOrder2) {
        this.owner = owner2;
        this.preOrder = preOrder2;
    }

    public static View.OnClickListener create(DealOrderActivityPresenter owner2, MovieDealPreOrder preOrder2) {
        if (PatchProxy.isSupport(new Object[]{owner2, preOrder2}, null, changeQuickRedirect, true, "8b5143080733a7c5d8da8103d59a700d", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, MovieDealPreOrder.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{owner2, preOrder2}, null, changeQuickRedirect, true, "8b5143080733a7c5d8da8103d59a700d", new Class[]{DealOrderActivityPresenter.class, MovieDealPreOrder.class}, View.OnClickListener.class);
        } else {
            return new PreOrderClickListener(owner2, preOrder2);
        }
    }

    @Override
    public void onClick(View view) {
        // When a patch applies, onMoreDetailClick is skipped entirely. The patch's argument array
        // holds only the view, and the listener itself is passed as the receiver.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "ca851e8e6fbb5f6c027de256836b44fa", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "ca851e8e6fbb5f6c027de256836b44fa", new Class[]{View.class}, Void.TYPE);
        } else {
            DealOrderActivityPresenter.onMoreDetailClick(this.owner, this.preOrder, view);
        }
    }
}

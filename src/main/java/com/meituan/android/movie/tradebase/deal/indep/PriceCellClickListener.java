/*
 * Binds one MovieDealPriceCellItemModel to a click handler: each click on the view calls
 * DealOrderActivityPresenter.onCouponCellClick with the presenter and model chosen at
 * construction. Both create and onClick consult PatchProxy first, and a reported patch runs
 * through PatchProxy.accessDispatch in place of the normal body.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.view.View;

import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PriceCellClickListener implements View.OnClickListener {

    /**
     * Shared by all instances and passed to each PatchProxy call here; it is not assigned anywhere
     * in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DealOrderActivityPresenter owner;

    /**
     * Final reference stored once, so repeated clicks always pass the same model.
     */
    private final MovieDealPriceCellItemModel priceModel;

    public PriceCellClickListener(DealOrderActivityPresenter owner2, MovieDealPriceCellItemModel priceModel2) {
        this.owner = owner2;
        this.priceModel = priceModel2;
    }

    public static View.OnClickListener create(DealOrderActivityPresenter owner2, MovieDealPriceCellItemModel priceModel2) {
        // Static form of the patch check: a null receiver, the static flag set, and the parameter
        // classes listed in constructor order.
        if (PatchProxy.isSupport(new Object[]{owner2, priceModel2}, null, changeQuickRedirect, true, "f48bb7a6f01d06bc3abac795943da818", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, MovieDealPriceCellItemModel.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{owner2, priceModel2}, null, changeQuickRedirect, true, "f48bb7a6f01d06bc3abac795943da818", new Class[]{DealOrderActivityPresenter.class, MovieDealPriceCellItemModel.class}, View.OnClickListener.class);
        } else {
            return new PriceCellClickListener(owner2, priceModel2);
        }
    }

    @Override
    public void onClick(View view) {
        // The patch check comes first; when it applies, onCouponCellClick is not called at all.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "723f0e8c06095ffd72f8482a209064ad", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "723f0e8c06095ffd72f8482a209064ad", new Class[]{View.class}, Void.TYPE);
        } else {
            // The clicked view and the model fixed at creation go to onCouponCellClick.
            DealOrderActivityPresenter.onCouponCellClick(this.owner, this.priceModel, view);
        }
    }
}

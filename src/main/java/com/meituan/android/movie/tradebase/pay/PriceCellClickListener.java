/*
 * Binds one price-cell model to a PayPresenter as a click listener. On each click it hands the
 * model and the clicked View to PayPresenter.showCouponDialog. The model is fixed at construction,
 * so each cell needs its own listener instance. As in the sibling adapters, the Robust hook is
 * checked first in both the factory and onClick.
 */
package com.meituan.android.movie.tradebase.pay;

import android.view.View;

import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PriceCellClickListener implements View.OnClickListener {

    /**
     * Static and shared across every listener instance. When a patch matches, the patched code
     * runs instead of the local code.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is captured once and reused on every click. Clicking always shows the dialog for this
     * cell's model, even if the view is later rebound.
     */
    private final MovieDealPriceCellItemModel model;
    /**
     * This is passed to the static showCouponDialog without a cast, so any PayPresenter works.
     */
    private final PayPresenter presenter;

    /**
     * Neither argument is checked here, so nulls are stored as given and only reach
     * showCouponDialog when a click happens.
     */
    public PriceCellClickListener(PayPresenter payPresenter, MovieDealPriceCellItemModel movieDealPriceCellItemModel) {
        this.presenter = payPresenter;
        this.model = movieDealPriceCellItemModel;
    }

    public static View.OnClickListener create(PayPresenter payPresenter, MovieDealPriceCellItemModel movieDealPriceCellItemModel) {
        // When a patch claims this factory, the patch supplies the listener instead of a new
        // PriceCellClickListener.
        return PatchProxy.isSupport(new Object[]{payPresenter, movieDealPriceCellItemModel}, null, patchRedirect, true, "24ddf979c1255d739f97a4d7c7d73ba2", 4611686018427387904L, new Class[]{PayPresenter.class, MovieDealPriceCellItemModel.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{payPresenter, movieDealPriceCellItemModel}, null, patchRedirect, true, "24ddf979c1255d739f97a4d7c7d73ba2", new Class[]{PayPresenter.class, MovieDealPriceCellItemModel.class}, View.OnClickListener.class) : new PriceCellClickListener(payPresenter, movieDealPriceCellItemModel);
    }

    @Override
    public final void onClick(View view) {
        // If a patch claims onClick, the patch handles the click, and showCouponDialog is not
        // called.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "77433eb0010fb8c1e12f3f0585c4faa6", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "77433eb0010fb8c1e12f3f0585c4faa6", new Class[]{View.class}, Void.TYPE);
        } else {
            // The clicked view is passed along with the stored model, so the dialog logic gets
            // both the cell's data and the view that was tapped.
            PayPresenter.showCouponDialog(this.presenter, this.model, view);
        }
    }
}

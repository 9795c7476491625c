/*
 * Routes clicks on a view to the static DealRecommendView.onRecommendClick, passing the
 * DealRecommendView given at construction along with the clicked view. newOrderClickListener
 * builds one listener per DealRecommendView. Both it and onClick first hand control to a Robust
 * patch when PatchProxy reports one.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderBlockClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once and final, so a listener always reports to the DealRecommendView it was made
     * for, even if it is attached to another widget.
     */
    private final DealRecommendView block;

    public OrderBlockClickListener(DealRecommendView dealRecommendView) {
        this.block = dealRecommendView;
    }

    public static View.OnClickListener newOrderClickListener(DealRecommendView dealRecommendView) {
        if (PatchProxy.isSupport(new Object[]{dealRecommendView}, null, changeQuickRedirect, true, "6433d797420ebd6a8c1ef73f707dde4d", 4611686018427387904L, new Class[]{DealRecommendView.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dealRecommendView}, null, changeQuickRedirect, true, "6433d797420ebd6a8c1ef73f707dde4d", new Class[]{DealRecommendView.class}, View.OnClickListener.class);
        }
        return new OrderBlockClickListener(dealRecommendView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // When a patch handles the click, the normal handler below is skipped entirely.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "b101b9a501439db4c100914fcdf506a9", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "b101b9a501439db4c100914fcdf506a9", new Class[]{View.class}, Void.TYPE);
        } else {
            DealRecommendView.onRecommendClick(this.block, view);
        }
    }
}

/*
 * Rx Func1 that turns each DealPurchaseView.DealPickerEvent into a deal parameter through
 * DealSelectionDialog.createDealParam, together with the MovieDeal captured by create or the
 * constructor. Both call and create defer to PatchProxy.accessDispatch when changeQuickRedirect
 * supports them.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.view.DealPurchaseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class DealRefundFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieDeal deal;

    @Override
    public Object call(Object obj) {
        // Because the Func1 type is raw, the cast happens here, and an input that is not a
        // DealPickerEvent fails with ClassCastException before createDealParam runs.
        return !PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "918de163ccfbcc85639263ce3e2923fb", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? DealSelectionDialog.createDealParam(deal, (DealPurchaseView.DealPickerEvent) obj) : PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "918de163ccfbcc85639263ce3e2923fb", new Class[]{Object.class}, Object.class);
    }

    public DealRefundFunc(MovieDeal deal) {
        this.deal = deal;
    }

    public static Func1 create(MovieDeal deal) {
        if (!PatchProxy.isSupport(new Object[]{deal}, null, changeQuickRedirect, true, "b5f6c4b4676f62d7e3590b2948135316", 4611686018427387904L, new Class[]{MovieDeal.class}, Func1.class)) {
            return new DealRefundFunc(deal);
        }
        return (Func1) PatchProxy.accessDispatch(new Object[]{deal}, null, changeQuickRedirect, true, "b5f6c4b4676f62d7e3590b2948135316", new Class[]{MovieDeal.class}, Func1.class);
    }
}

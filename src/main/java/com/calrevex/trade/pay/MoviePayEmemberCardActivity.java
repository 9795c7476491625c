/*
 * Hosts the purchase of a discount card. onCreate builds a BuyDiscountCardPresenter on this
 * activity, passes it the route bundle and then registers it with addModule.
 */
package com.calrevex.trade.pay;

import android.os.Bundle;

import com.calrevex.trade.MovieBaseActivity;
import com.meituan.android.movie.tradebase.indep.emember.pay.BuyDiscountCardPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePayEmemberCardActivity extends MovieBaseActivity {
    /**
     * Used by the PatchProxy checks below; a dispatched replacement stands in for the whole method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MoviePayEmemberCardActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60935bed3b350ebae36d108e4d3501b0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60935bed3b350ebae36d108e4d3501b0", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "76f06f7b8be7659efe0d720b6d7efa56", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "76f06f7b8be7659efe0d720b6d7efa56", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        BuyDiscountCardPresenter presenter = new BuyDiscountCardPresenter(this);
        // Route parameters go in before the presenter is added as a module.
        presenter.initRouteParams(bundle);
        addModule(presenter);
    }
}

/*
 * Hosts the deal-detail content. onCreate runs the base activity's onCreate, creates a
 * DealDetailPage bound to this activity, passes it the onCreate Bundle through initRouteParams,
 * then registers it with addModule.
 */
package com.calrevex.trade.deal;

import android.os.Bundle;

import com.calrevex.trade.MovieBaseActivity;
import com.meituan.android.movie.tradebase.deal.indep.DealDetailPage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Thin host screen whose deal-detail content comes from a DealDetailPage module it creates in
 * onCreate.
 */
public class MovieDealDetailActivity extends MovieBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDealDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a38e4776920b8e47e1908b268bd4a35", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a38e4776920b8e47e1908b268bd4a35", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // When PatchProxy reports a redirect, the dispatched code replaces the whole body, so
        // neither super.onCreate nor the page setup runs.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "2a1ffc7efd9df65f63b2e2780fd14c24", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "2a1ffc7efd9df65f63b2e2780fd14c24", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        final DealDetailPage dealDetailView2 = new DealDetailPage(this);
        // The onCreate Bundle is saved instance state, so on a first launch this receives null.
        dealDetailView2.initRouteParams(bundle);
        addModule(dealDetailView2);
    }
}

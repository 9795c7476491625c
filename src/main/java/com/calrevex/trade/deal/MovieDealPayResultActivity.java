/*
 * Hosts the deal pay result. Unless PatchProxy redirects onCreate, it runs the base onCreate, then
 * creates a PayResultPresenter bound to this activity, gives it the onCreate Bundle via
 * initRouteParams and adds it with addModule.
 */
package com.calrevex.trade.deal;

import android.os.Bundle;

import com.calrevex.trade.MovieBaseActivity;
import com.meituan.android.movie.tradebase.payresult.deal.PayResultPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealPayResultActivity extends MovieBaseActivity {
    /**
     * Static redirect handle passed to both PatchProxy guards; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDealPayResultActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5131f8583f758ac60f8bd28b9ef4c39", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5131f8583f758ac60f8bd28b9ef4c39", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "312e5112bd89e8661a77ea87f0ff539d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "312e5112bd89e8661a77ea87f0ff539d", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // Android throws if super.onCreate is skipped, so this call must stay in the else
            // branch.
            super.onCreate(bundle);
            PayResultPresenter delegate = new PayResultPresenter(this);
            delegate.initRouteParams(bundle);
            addModule(delegate);
        }
    }
}

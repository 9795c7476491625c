/*
 * Hosts the cinema deal listing by composition. Unless PatchProxy redirects onCreate, it calls the
 * base onCreate, builds a CinemaDealPresenter on this activity, feeds it the onCreate Bundle and
 * registers it via addModule, in that order.
 */
package com.calrevex.trade.deal;

import android.os.Bundle;

import com.calrevex.trade.MovieBaseActivity;
import com.meituan.android.movie.tradebase.deal.CinemaDealPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealListActivity extends MovieBaseActivity {
    /**
     * Static redirect handle read by each PatchProxy guard below; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDealListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee8475da2f78014050e76d8a8e070085", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee8475da2f78014050e76d8a8e070085", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "5d8fc0d55973f64665da57def53c7e98", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "5d8fc0d55973f64665da57def53c7e98", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // Android throws if super.onCreate is skipped, so the else branch must keep this call.
            super.onCreate(bundle);
            CinemaDealPresenter delegate = new CinemaDealPresenter(this);
            delegate.initRouteParams(bundle);
            addModule(delegate);
        }
    }
}

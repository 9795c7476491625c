/*
 * Hosts the deal order detail. Unless PatchProxy redirects onCreate, it runs the base onCreate,
 * creates a MovieDealOrderDetailPage bound to this activity, hands it the onCreate Bundle through
 * initRouteParams and registers it with addModule.
 */
package com.calrevex.trade.deal;

import android.os.Bundle;

import com.calrevex.trade.MovieBaseActivity;
import com.meituan.android.movie.tradebase.dealorder.indep.MovieDealOrderDetailPage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealOrderDetailActivity extends MovieBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDealOrderDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef1b74501c027f9f5b806c2d818f1db8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef1b74501c027f9f5b806c2d818f1db8", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // With a redirect in place only the dispatched code runs; the else branch holds the normal
        // setup.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "b67e58c13044c806d24aa0f350a18ddb", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "b67e58c13044c806d24aa0f350a18ddb", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(bundle);
            MovieDealOrderDetailPage delegate = new MovieDealOrderDetailPage(this);
            // On a first launch the onCreate Bundle is null, so that is what the page receives
            // here.
            delegate.initRouteParams(bundle);
            addModule(delegate);
        }
    }
}

/*
 * Hosts deal order confirmation. Unless PatchProxy redirects it, onCreate runs the base onCreate,
 * creates a DealOrderActivityPresenter bound to this activity, passes it the onCreate Bundle
 * through initRouteParams and registers it with addModule. The activity also implements
 * OrderSubmitCallback, so it can be handed submit results as a MovieDealOrderSubmitResult.
 */
package com.calrevex.trade.deal;

import android.os.Bundle;

import com.calrevex.trade.MovieBaseActivity;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.android.movie.tradebase.deal.indep.OrderSubmitCallback;
import com.meituan.android.movie.tradebase.deal.indep.DealOrderActivityPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieDealOrderConfirmationActivity extends MovieBaseActivity implements OrderSubmitCallback {
    /**
     * Static redirect handle consulted by each PatchProxy guard; no code here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDealOrderConfirmationActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "36fc3e794a8e48234a296cd18a8c0cb6", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36fc3e794a8e48234a296cd18a8c0cb6", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // A matching redirect runs instead of the body, and the early return skips all setup
        // below.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "c9acc7c3c1ca808588252ee2b83d1017", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "c9acc7c3c1ca808588252ee2b83d1017", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The presenter receives this activity, which is both the host and an OrderSubmitCallback.
        DealOrderActivityPresenter dealOrderActivityPresenter = new DealOrderActivityPresenter(this);
        dealOrderActivityPresenter.initRouteParams(bundle);
        addModule(dealOrderActivityPresenter);
    }

    @Override // com.meituan.android.movie.tradebase.deal.indep.OrderSubmitCallback
    public void onOrderSubmitted(MovieDealOrderSubmitResult movieDealOrderSubmitResult) {
        MovieDealOrderSubmitResult.PaymentInfo paymentInfo = movieDealOrderSubmitResult.paymentInfo;
    }
}

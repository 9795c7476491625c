/*
 * Rx action subscribed in PayResultPresenter.subscribeViews to the error stream of the newest
 * DealPayStatusView. Each item is cast to MovieDealPayStatus and passed to routeToDefault, which
 * opens the pending orders screen and finishes the presenter's activity. create makes one instance
 * per presenter, and each method defers to a PatchProxy replacement when one is reported.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.payresult.deal.model.MovieDealPayStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** Passes an emitted status on to PayResultPresenter.routeToDefault. */
public final class StatusRouteAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The presenter whose activity is routed and finished; it is bound at construction.
     */
    private final PayResultPresenter presenter;

    public StatusRouteAction(PayResultPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(PayResultPresenter resultPresenter) {
        return PatchProxy.isSupport(new Object[] { resultPresenter }, null, changeQuickRedirect, true,
                "279b76d4b94882a4f145cd64fac25f22", 4611686018427387904L,
                new Class[] { PayResultPresenter.class }, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy
                        .accessDispatch(new Object[] { resultPresenter }, null, changeQuickRedirect, true,
                                "279b76d4b94882a4f145cd64fac25f22", new Class[] { PayResultPresenter.class },
                                rx.functions.Action1.class)
                        : new StatusRouteAction(resultPresenter);
    }

    @Override
    public void call(Object payResultStatus) {
        if (PatchProxy.isSupport(new Object[] { payResultStatus }, this, changeQuickRedirect, false,
                "f8e9012741556f0597564a2a240af583", 4611686018427387904L,
                new Class[] { Object.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { payResultStatus }, this, changeQuickRedirect, false,
                    "f8e9012741556f0597564a2a240af583", new Class[] { Object.class }, Void.TYPE);
        } else {
            // The cast throws ClassCastException if the stream emits anything other than a
            // MovieDealPayStatus. A null item passes the cast, and routeToDefault does not read
            // the status anyway.
            PayResultPresenter.routeToDefault(this.presenter, (MovieDealPayStatus) payResultStatus);
        }
    }
}

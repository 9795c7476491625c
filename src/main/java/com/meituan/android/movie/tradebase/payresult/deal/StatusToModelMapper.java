/*
 * Rx Func1 used by PayResultPresenter.observeResult to turn each MovieDealPayStatus emitted by a
 * status view into a DealPayInfo. It holds its presenter so that toPayResultModel can attach the
 * presenter's order id. With order id 42, status s becomes a DealPayInfo whose payStatus is s and
 * dealId is 42.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.payresult.deal.model.MovieDealPayStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** Maps current payment status to a view model. */
public final class StatusToModelMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The presenter's orderId is read on each call, not at construction, so the id used is
     * whatever the presenter holds when the status arrives.
     */
    private final PayResultPresenter presenter;

    public StatusToModelMapper(PayResultPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(PayResultPresenter resultPresenter) {
        return PatchProxy.isSupport(new Object[] { resultPresenter }, null, changeQuickRedirect, true,
                "9a5eb6e2b41700faa161e773fbd93905", 4611686018427387904L,
                new Class[] { PayResultPresenter.class }, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy
                        .accessDispatch(new Object[] { resultPresenter }, null, changeQuickRedirect, true,
                                "9a5eb6e2b41700faa161e773fbd93905", new Class[] { PayResultPresenter.class },
                                rx.functions.Func1.class)
                        : new StatusToModelMapper(resultPresenter);
    }

    @Override
    public Object call(Object payResultStatus) {
        // The cast throws ClassCastException for items that are not statuses, and a new
        // DealPayInfo is built for every item.
        return PatchProxy.isSupport(new Object[] { payResultStatus }, this, changeQuickRedirect, false,
                "43b8a9b183c60c8a78d250590f637c56", 4611686018427387904L, new Class[] { Object.class },
                Object.class) ? (Object) PatchProxy.accessDispatch(new Object[] { payResultStatus }, this,
                        changeQuickRedirect, false, "43b8a9b183c60c8a78d250590f637c56", new Class[] { Object.class },
                        Object.class) : PayResultPresenter.toPayResultModel(this.presenter, (MovieDealPayStatus) payResultStatus);
    }
}

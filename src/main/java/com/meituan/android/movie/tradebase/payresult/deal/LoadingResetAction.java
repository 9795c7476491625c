/*
 * Rx side-effect action attached with doOnNext to the stream from PayResultPresenter.payComplete.
 * Each emitted order id first passes through resetLoadingState, which sets the presenter's loading
 * layout to state 0, before downstream subscribers see it. create makes one instance per
 * presenter.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** Resets the loading layout when an order id is emitted. */
public final class LoadingResetAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The presenter whose loading layout is reset; it is bound once at construction.
     */
    private final PayResultPresenter presenter;

    public LoadingResetAction(PayResultPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(PayResultPresenter presenter) {
        return PatchProxy.isSupport(new Object[] { presenter }, null, changeQuickRedirect, true,
                "054c3ec46a20e953837349ec36c698e9", 4611686018427387904L,
                new Class[] { PayResultPresenter.class }, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy
                        .accessDispatch(new Object[] { presenter }, null, changeQuickRedirect, true,
                                "054c3ec46a20e953837349ec36c698e9", new Class[] { PayResultPresenter.class },
                                rx.functions.Action1.class)
                        : new LoadingResetAction(presenter);
    }

    @Override
    public void call(Object dealId) {
        if (PatchProxy.isSupport(new Object[] { dealId }, this, changeQuickRedirect, false,
                "49b91ca105f6d4fd1ee8e97102d4f3f0", 4611686018427387904L,
                new Class[] { Object.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { dealId }, this, changeQuickRedirect, false,
                    "49b91ca105f6d4fd1ee8e97102d4f3f0", new Class[] { Object.class }, Void.TYPE);
        } else {
            // The cast to Long holds because payComplete emits only Long values. The layout being
            // reset is created in initRouteParams, so emissions must not arrive before that method
            // has run, or presenter.loadingLayout is still null.
            PayResultPresenter.resetLoadingState(this.presenter, (Long) dealId);
        }
    }
}

/*
 * Click handler for the error layout of a MovieLoadingLayoutBase that asks a PayResultPresenter to
 * query the payment again. create builds one listener per presenter. onClick forwards to
 * PayResultPresenter.retryPay, which pushes the presenter's order id into its pay trigger, so the
 * stream returned by payComplete emits again.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** Retries the payment query when the error layout is clicked. */
public final class ErrorRetryListener implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {
    /**
     * Static hook passed to both PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The presenter whose trigger is fired; it is fixed at construction, so one listener serves
     * exactly one presenter.
     */
    private final PayResultPresenter presenter;

    public ErrorRetryListener(PayResultPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * PayResultPresenter.initRouteParams calls this when it installs the listener on its loading
     * layout; unless PatchProxy reports a replacement, the result is the same as calling the
     * constructor.
     */
    public static MovieLoadingLayoutBase.OnErrorLayoutClickListener create(PayResultPresenter presenter) {
        return PatchProxy.isSupport(new Object[] { presenter }, null, changeQuickRedirect, true,
                "d9b2b2f190f30464f37089272e245e11", 4611686018427387904L,
                new Class[] { PayResultPresenter.class }, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class)
                ? (MovieLoadingLayoutBase.OnErrorLayoutClickListener)
                PatchProxy.accessDispatch(new Object[] { presenter }, null, changeQuickRedirect, true,
                        "d9b2b2f190f30464f37089272e245e11", new Class[] { PayResultPresenter.class },
                        MovieLoadingLayoutBase.OnErrorLayoutClickListener.class) : new ErrorRetryListener(presenter);
    }

    @Override
    public void onClick(MovieLoadingLayoutBase view) {
        if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false,
                "d59625dc8ae408cd695afe39f7d3d81f", 4611686018427387904L,
                new Class[] { MovieLoadingLayoutBase.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false,
                    "d59625dc8ae408cd695afe39f7d3d81f", new Class[] { MovieLoadingLayoutBase.class }, Void.TYPE);
        } else {
            // This goes through a static helper because the trigger subject is private to
            // PayResultPresenter and this is a separate class.
            PayResultPresenter.retryPay(this.presenter, view);
        }
    }
}

/*
 * Connects clicks on the loading layout's error area to the payment retry path: create wraps a
 * PayPresenter as the layout's OnErrorLayoutClickListener, and each click passes the tapped layout
 * and the presenter to MoviePayActivity.onRetry.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener for the loading layout that hands the clicked layout to the presenter's
 * onRetry.
 */
public final class PayLoadingListener implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * onClick casts this to MoviePayActivity, so a presenter of any other type throws
     * ClassCastException on the first click, not at construction.
     */
    private final PayPresenter presenter;

    public PayLoadingListener(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static MovieLoadingLayoutBase.OnErrorLayoutClickListener create(PayPresenter payPresenter) {
        // The return type is the listener interface, so callers can register the result directly
        // on the layout; without a redirect, each call returns a new instance.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "9067717db40c11522fa8234ec292a27b", 4611686018427387904L, new Class[]{PayPresenter.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class) ? (MovieLoadingLayoutBase.OnErrorLayoutClickListener) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "9067717db40c11522fa8234ec292a27b", new Class[]{PayPresenter.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class) : new PayLoadingListener(payPresenter);
    }

    @Override
    public void onClick(MovieLoadingLayoutBase movieLoadingLayoutBase) {
        // An installed Robust patch replaces the body below, and onRetry is then not called
        // for this click.
        if (PatchProxy.isSupport(new Object[]{movieLoadingLayoutBase}, this, patchRedirect, false, "c2a5956720014f82cf756d7298486375", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieLoadingLayoutBase}, this, patchRedirect, false, "c2a5956720014f82cf756d7298486375", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
        } else {
            // The layout argument is forwarded without a cast, so onRetry receives the same
            // instance that the click came from.
            MoviePayActivity.onRetry((MoviePayActivity) this.presenter, movieLoadingLayoutBase);
        }
    }
}

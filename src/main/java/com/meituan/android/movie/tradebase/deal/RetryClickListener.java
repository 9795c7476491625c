/*
 * Error-layout click listener bound to one CinemaDealPresenter. A click calls onErrorRetry, which
 * fires the presenter's refresh stream again through reloadDeals.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

public final class RetryClickListener implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {

    private final CinemaDealPresenter presenter;

    public RetryClickListener(CinemaDealPresenter presenter) {
        this.presenter = presenter;
    }

    public static MovieLoadingLayoutBase.OnErrorLayoutClickListener createListener(CinemaDealPresenter presenter) {
        return new RetryClickListener(presenter);
    }

    @Override
    public void onClick(final MovieLoadingLayoutBase loadingLayoutBase) {
        // The clicked layout is passed along, but onErrorRetry does not use it.
        CinemaDealPresenter.onErrorRetry(presenter, loadingLayoutBase);
    }
}

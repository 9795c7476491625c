/*
 * Attached to the loading layout's error view. A click calls
 * FansMeetingPresenter.onErrorLayoutClick, which restarts loading from state 0 so the loading view
 * shows while the fetch is retried.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

public final class RetryClickListener implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {

    private final FansMeetingPresenter presenter;

    public static MovieLoadingLayoutBase.OnErrorLayoutClickListener createErrorClickListener(FansMeetingPresenter presenter) {
        return new RetryClickListener(presenter);
    }

    public RetryClickListener(FansMeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(MovieLoadingLayoutBase view) {
        FansMeetingPresenter.onErrorLayoutClick(presenter,view);
    }
}

/*
 * Error callback of the fan-meeting fetch: casts the value to Throwable and passes it to
 * FansMeetingPresenter.onLoadError, which shows the toast and sets the error state.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import rx.functions.Action1;

public final class LoadErrorListener implements Action1 {

    private final FansMeetingPresenter presenter;

    public static Action1 createErrorListener(FansMeetingPresenter presenter) {
        return new LoadErrorListener(presenter);
    }

    public LoadErrorListener(FansMeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        FansMeetingPresenter.onLoadError(presenter, (Throwable) o);
    }
}

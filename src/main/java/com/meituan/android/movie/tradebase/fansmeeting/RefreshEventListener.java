/*
 * Receives each pull-to-refresh event and hands it to FansMeetingPresenter.onRefreshEvent, which
 * fetches again without resetting the loading layout.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import rx.functions.Action1;

public final class RefreshEventListener implements Action1 {

    private final FansMeetingPresenter presenter;

    public static Action1 createRefreshListener(FansMeetingPresenter presenter) {
        return new RefreshEventListener(presenter);
    }

    public RefreshEventListener(FansMeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        FansMeetingPresenter.onRefreshEvent(presenter, o);
    }
}

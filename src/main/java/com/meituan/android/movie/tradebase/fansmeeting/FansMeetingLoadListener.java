/*
 * Success callback of the fan-meeting fetch: casts each emitted value to MovieFansMeeting and
 * hands it with the presenter to FansMeetingPresenter.showFansMeetings.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import rx.functions.Action1;

public final class FansMeetingLoadListener implements Action1 {

    private final FansMeetingPresenter presenter;

    public static Action1 createDataListener(FansMeetingPresenter presenter) {
        return new FansMeetingLoadListener(presenter);
    }

    public FansMeetingLoadListener(FansMeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        // A value of any other type would throw ClassCastException here.
        FansMeetingPresenter.showFansMeetings(presenter, (MovieFansMeeting) o);
    }
}

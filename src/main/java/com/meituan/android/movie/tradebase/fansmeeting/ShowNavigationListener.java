/*
 * Connects adapter clicks to navigation: each show reported by FansMeetingAdapter goes to
 * FansMeetingPresenter.navigateToShow, which opens seat selection for that show.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

public final class ShowNavigationListener implements FansMeetingAdapter.ShowActionListener {

    private final FansMeetingPresenter presenter;

    public static FansMeetingAdapter.ShowActionListener createShowListener(FansMeetingPresenter presenter) {
        return new ShowNavigationListener(presenter);
    }

    public ShowNavigationListener(FansMeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onShowClick(MovieFansMeeting.Show show) {
        FansMeetingPresenter.navigateToShow(presenter, show);
    }
}

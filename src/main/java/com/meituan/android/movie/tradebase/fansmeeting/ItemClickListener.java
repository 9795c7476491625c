/*
 * Click handler for one adapter row. It holds the adapter and the show bound to that row and, on
 * click, passes both with the clicked view to FansMeetingAdapter.notifyShowClicked. That method
 * reads the adapter's listener at click time.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import android.view.View;

@SuppressWarnings("deprecation")
public final class ItemClickListener implements View.OnClickListener {

    private final FansMeetingAdapter adapter;
    private final MovieFansMeeting.Show show;

    public static View.OnClickListener createClickListener(FansMeetingAdapter adapter,
            MovieFansMeeting.Show show) {
        return new ItemClickListener(adapter, show);
    }

    public ItemClickListener(FansMeetingAdapter adapter, MovieFansMeeting.Show show) {
        this.adapter = adapter;
        this.show = show;
    }

    @Override
    public void onClick(View view) {
        FansMeetingAdapter.notifyShowClicked(adapter, show, view);
    }
}

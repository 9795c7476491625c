/*
 * Rx click callback tied to one MovieSeatInfoView: each click emitted by the notice-count text is
 * cast to Void and passed to onNoticeClick, which opens the notice popup.
 */
package com.meituan.android.movie.tradebase.seat.view;

import rx.functions.Action1;

public final class NoticeClickAction implements Action1 {
  private final MovieSeatInfoView view;

  public NoticeClickAction(MovieSeatInfoView view) {
    this.view = view;
  }

  public static Action1 create(MovieSeatInfoView view) {
    return new NoticeClickAction(view);
  }

  @Override
  public void call(Object o) {
    MovieSeatInfoView.onNoticeClick(view, (Void) o);
  }
}

/*
 * Rx click callback tied to one MovieSeatInfoView: each click emitted by the popup's notice-count
 * text is cast to Void and passed to MovieSeatInfoView.dismissNoticePopup to close the popup.
 */
package com.meituan.android.movie.tradebase.seat.view;

import rx.functions.Action1;

public final class DismissNoticeAction implements Action1 {
  private final MovieSeatInfoView view;

  public DismissNoticeAction(MovieSeatInfoView view) {
    this.view = view;
  }

  public static Action1 create(MovieSeatInfoView view) {
    return new DismissNoticeAction(view);
  }

  @Override
  public void call(Object o) {
    MovieSeatInfoView.dismissNoticePopup(view, (Void) o);
  }
}

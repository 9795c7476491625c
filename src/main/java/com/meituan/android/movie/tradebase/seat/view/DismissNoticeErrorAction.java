/*
 * A single shared, stateless error callback for the popup's click stream: it casts each error to
 * Throwable and passes it to MovieSeatInfoView.logPopupError.
 */
package com.meituan.android.movie.tradebase.seat.view;

import rx.functions.Action1;

public final class DismissNoticeErrorAction implements Action1 {
  private static final DismissNoticeErrorAction instance = new DismissNoticeErrorAction();

  public DismissNoticeErrorAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    MovieSeatInfoView.logPopupError((Throwable) o);
  }
}

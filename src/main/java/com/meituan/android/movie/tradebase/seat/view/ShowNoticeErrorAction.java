/*
 * A single shared error callback for the notice-count click stream wired in
 * MovieSeatInfoView.initViews: it casts each error to Throwable and logs it through logError.
 */
package com.meituan.android.movie.tradebase.seat.view;

import rx.functions.Action1;

public final class ShowNoticeErrorAction implements Action1 {
  private static final ShowNoticeErrorAction instance = new ShowNoticeErrorAction();

  public ShowNoticeErrorAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    MovieSeatInfoView.logError((Throwable) o);
  }
}

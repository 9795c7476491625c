/*
 * Func1 that maps each Long to the result of OrderDetailPresenter.queryOrderForPoll. It passes the
 * presenter and an OrderDetailPresenter.OrderRefreshEvent, both fixed when the mapper is made.
 * Because the event is captured, every emission mapped by one instance reuses that same event, and
 * a different event needs a new mapper from create.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LongDetailMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect redirect;
  private final OrderDetailPresenter presenter;
  /**
   * Bound at construction and final. Unpatched calls pass it unchanged alongside each incoming
   * Long.
   */
  private final OrderDetailPresenter.OrderRefreshEvent detail;

  public LongDetailMapper(OrderDetailPresenter presenter,
      OrderDetailPresenter.OrderRefreshEvent detail) {
    this.presenter = presenter;
    this.detail = detail;
  }

     /**
      * Factory taking both the presenter and the event. When PatchProxy reports a patch, the
      * dispatched Func1 is returned instead of a new LongDetailMapper.
      */
     public static rx.functions.Func1 create(OrderDetailPresenter presenter, OrderDetailPresenter.OrderRefreshEvent detail) {
         return PatchProxy.isSupport(new Object[]{presenter, detail}, null, redirect, true, "3c7f0f78c2a7619308ad68c47fa24a4f", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, OrderDetailPresenter.OrderRefreshEvent.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter, detail}, null, redirect, true, "3c7f0f78c2a7619308ad68c47fa24a4f", new Class[]{OrderDetailPresenter.class, OrderDetailPresenter.OrderRefreshEvent.class}, rx.functions.Func1.class) : new LongDetailMapper(presenter, detail);
     }

     @Override
     public Object call(Object arg0) {
         // The input must be a Long or null. Other types throw ClassCastException before
         // queryOrderForPoll runs.
         return PatchProxy.isSupport(new Object[]{arg0}, this, redirect, false, "af408f993455c7d768487d647b32e67a", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{arg0}, this, redirect, false, "af408f993455c7d768487d647b32e67a", new Class[]{Object.class}, Object.class) : OrderDetailPresenter.queryOrderForPoll(this.presenter, this.detail, (Long) arg0);
     }
}

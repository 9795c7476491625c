/*
 * Func1 that turns each Long into whatever OrderDetailPresenter.queryExhibitions returns for the
 * presenter captured at construction. It fits operators that take a Func1, such as map or flatMap.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealRecommendMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect redirect;
  private final OrderDetailPresenter presenter;

  public DealRecommendMapper(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

     /**
      * Factory used instead of the constructor. If PatchProxy.isSupport reports a patch, the
      * dispatched Func1 is returned instead of a new mapper.
      */
     public static rx.functions.Func1 create(OrderDetailPresenter presenter) {
         return PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "40415db3102593fbb59f0e3e06c360d8", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "40415db3102593fbb59f0e3e06c360d8", new Class[]{OrderDetailPresenter.class}, rx.functions.Func1.class) : new DealRecommendMapper(presenter);
     }

     @Override
     public Object call(Object arg0) {
         // Unless patched, the input must be a Long or null. Any other type throws
         // ClassCastException before queryExhibitions is called.
         return PatchProxy.isSupport(new Object[]{arg0}, this, redirect, false, "048d2e7c0e3a90d027fe298c52e987dc", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{arg0}, this, redirect, false, "048d2e7c0e3a90d027fe298c52e987dc", new Class[]{Object.class}, Object.class) : OrderDetailPresenter.queryExhibitions(this.presenter, (Long) arg0);
     }
}

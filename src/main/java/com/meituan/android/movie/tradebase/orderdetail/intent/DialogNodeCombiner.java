/*
 * Func2 that merges two values into one through OrderDetailPresenter.createDialogBundle. The first
 * argument is cast to MovieOrderDialogWrapper and the second to NodeResponse, and both are passed
 * with the presenter captured at construction. Its two-argument shape fits RxJava operators that
 * join two streams, such as zip or combineLatest.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.NodeResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogNodeCombiner implements rx.functions.Func2 {
    public static ChangeQuickRedirect redirect;
  private final OrderDetailPresenter presenter;

  public DialogNodeCombiner(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

     /**
      * Factory used instead of the constructor. A patch reported by PatchProxy.isSupport returns
      * its own Func2 instead.
      */
     public static rx.functions.Func2 create(OrderDetailPresenter presenter) {
         return PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "8f6a3efdbd57625a22b22c0f86eb6d25", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, rx.functions.Func2.class) ? (rx.functions.Func2) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "8f6a3efdbd57625a22b22c0f86eb6d25", new Class[]{OrderDetailPresenter.class}, rx.functions.Func2.class) : new DialogNodeCombiner(presenter);
     }

     @Override
     public Object call(Object arg0, Object arg1) {
         // Argument order matters: arg0 must be the dialog wrapper and arg1 the node response. If
         // the sources are swapped, the first cast throws ClassCastException. A patch reported by
         // PatchProxy replaces the whole combination.
         return PatchProxy.isSupport(new Object[]{arg0, arg1}, this, redirect, false, "810324c8b333d5205a3fc275b03dff6a", 4611686018427387904L, new Class[]{Object.class, Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{arg0, arg1}, this, redirect, false, "810324c8b333d5205a3fc275b03dff6a", new Class[]{Object.class, Object.class}, Object.class) : OrderDetailPresenter.createDialogBundle(this.presenter, (MovieOrderDialogWrapper) arg0, (NodeResponse) arg1);
     }
}

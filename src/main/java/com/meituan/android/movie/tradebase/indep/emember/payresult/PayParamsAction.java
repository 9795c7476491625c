/*
 * Adapts PayResultPresenter.showContent to an RxJava Action1, so payComplete can run it through
 * doOnNext on every params value the presenter's subject emits. It holds only the presenter it was
 * built for.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardPayResultParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayParamsAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
  private final PayResultPresenter
      presenter;

  public PayParamsAction(PayResultPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Factory used by payComplete. When PatchProxy reports a replacement through the static
   * redirect, the replacement's result is returned instead of a new instance.
   */
  public static rx.functions.Action1 create(final PayResultPresenter presenter){
    if (PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "f9b8565a85364d11cdcdbdb9dbf52074", 4611686018427387904L, new Class[]{PayResultPresenter.class}, rx.functions.Action1.class)) {
      return (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "f9b8565a85364d11cdcdbdb9dbf52074", new Class[]{PayResultPresenter.class}, rx.functions.Action1.class);
    } else {
      return new PayParamsAction(presenter);
    }

  }

  /**
   * The raw Action1 takes Object, so the value is cast here; anything other than
   * MovieEmemberCardPayResultParams would throw ClassCastException.
   */
  @Override public void call(Object param) {
    if (PatchProxy.isSupport(new Object[]{param}, this, redirect, false, "a36fd6387619572feb6f6f98cf51911f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{param}, this, redirect, false, "a36fd6387619572feb6f6f98cf51911f", new Class[]{Object.class}, Void.TYPE);
      return;
    } else {
      PayResultPresenter.showContent(presenter,(MovieEmemberCardPayResultParams)param);
    }

  }
}

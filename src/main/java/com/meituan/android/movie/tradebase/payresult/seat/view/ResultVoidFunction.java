/*
 * Wraps an AbstractPayStatusView in an RxJava Func1 that maps each received value to the result of
 * the static AbstractPayStatusView.orderOfClick for that view. create is a patchable factory, and
 * call either returns a patch's result or the orderOfClick result.
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Function of Void.
 */
public final class ResultVoidFunction implements rx.functions.Func1 {
  /**
   * Hot fix flag.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The result view.
   */
  private final AbstractPayStatusView view;

  /**
   * The same view is used for every mapped value.
   */
  public ResultVoidFunction(AbstractPayStatusView view) {
    this.view = view;
  }

  public static rx.functions.Func1 create(AbstractPayStatusView view) {

    // Static patch check with a null target; without a patch, a new function bound to the view is
    // created.
    return PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true,
        "369b590b56e80c0823ba566cf203f857", 4611686018427387904L,
        new Class[]{AbstractPayStatusView.class}
     , rx.functions.Func1.class)
        ? (rx.functions.Func1) PatchProxy
            .accessDispatch(new Object[]{view}, null, changeQuickRedirect, true,
                "369b590b56e80c0823ba566cf203f857", new Class[]{AbstractPayStatusView.class}, rx.functions.Func1.class) :
        new ResultVoidFunction(view);
  }


  /**
   * The method returns whatever the patch or orderOfClick returns; the input cast to Void succeeds
   * only for null and throws ClassCastException for any other object.
   */
  @Override public Object call(Object aVoid) {
    return PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false,
        "6d51d853103d9ca8c9a4f53a2076d580", 4611686018427387904L, new Class[]{Object.class}
     , Object.class)
        ? PatchProxy
            .accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false,
                "6d51d853103d9ca8c9a4f53a2076d580", new Class[]{Object.class}, Object.class) :
        AbstractPayStatusView.orderOfClick(view, (Void) aVoid);
  }
}

/*
 * Turns a click on the loading layout's error view into a retry on the seat pay-result fragment.
 * create wraps the fragment in a new listener, and onClick hands the fragment and the clicked
 * layout to the static SeatPayResultFragment.retryLoad. Both methods first ask PatchProxy whether
 * a replacement is registered under their string key and run the dispatched version instead when
 * one is.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatLoadingLayoutCallback implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {
  public static ChangeQuickRedirect redirect;
  /**
   * Fragment that receives the retry; set once in the constructor and never reassigned.
   */
  private final SeatPayResultFragment presenter;

  public SeatLoadingLayoutCallback(final SeatPayResultFragment presenter) {
    this.presenter = presenter;
  }

  public static MovieLoadingLayoutBase.OnErrorLayoutClickListener create(final SeatPayResultFragment res) {
    if (PatchProxy.isSupport(new Object[]{res}, null, redirect, true, "cb3961d098425338e3f962c8366bc58c", 4611686018427387904L, new Class[]{SeatPayResultFragment.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class)) {
      return (MovieLoadingLayoutBase.OnErrorLayoutClickListener) PatchProxy.accessDispatch(new Object[]{res}, null, redirect, true, "cb3961d098425338e3f962c8366bc58c", new Class[]{SeatPayResultFragment.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class);
    }
    // A fresh listener is made on each call, so two calls with the same fragment give two distinct
    // objects.
    return new SeatLoadingLayoutCallback(res);
  }

  @Override
  public void onClick(final MovieLoadingLayoutBase ml) {
    if (PatchProxy.isSupport(new Object[]{ml}, this, redirect, false, "fb031a74aa33fc51396d8983da7d3dbd", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{ml}, this, redirect, false, "fb031a74aa33fc51396d8983da7d3dbd", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
    } else {
      // retryLoad is static, so the fragment is passed explicitly along with the layout that was
      // clicked, unchanged.
      SeatPayResultFragment.retryLoad(presenter, ml);
    }
  }
}

/*
 * Sets the title and description text views of a pay-result view for a seat order, choosing
 * between unknown-status copy and regular order-status text. The title never reads order data;
 * only the description uses the order's status description. Each method first gives a PatchProxy
 * patch the chance to run in its place.
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;

import android.content.Context;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The widget for pay result.
 */
public class OrderStatusPayResultView extends AbstractPayStatusView {
  /**
   * Hot fix flag.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public OrderStatusPayResultView(Context context) {
    super(context);
    // The constructor body has no work of its own beyond the patch hook; all setup comes from the
    // superclass.
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
        "2fd21d4ab222bc90de5d97e6981b560f", 6917529027641081856L,
        new Class[]{Context.class}
     , void.class)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
          "2fd21d4ab222bc90de5d97e6981b560f", new Class[]{Context.class}, void.class);
      return;
    }
  }


  @Override
  public void bindTitle(MovieSeatOrder order, TextView tv) {
    // If a patch is registered for bindTitle, it runs instead and the method returns early.
    if (PatchProxy.isSupport(new Object[]{order, tv}, this, changeQuickRedirect, false,
        "eccd5490235a5748713aff1441f18cf2", 4611686018427387904L,
        new Class[]{MovieSeatOrder.class, TextView.class}
     , void.class)) {
      PatchProxy.accessDispatch(new Object[]{order, tv}, this, changeQuickRedirect, false,
          "eccd5490235a5748713aff1441f18cf2", new Class[]{MovieSeatOrder.class, TextView.class}, void.class);
      return;
    }
    // Both branches go through setTextOrGone, unlike the migrate view, which uses plain setText
    // for the unknown case.
    if (order.isUnknownStatus()) {
      ViewUtils.setTextOrGone(tv, CopyWriterManager.getInstance().getString(R.string.movie_seat_pay_result_unknown));
    } else {
      // For any status other than unknown, the title is the fixed wait_tip1 copy, whatever the
      // order holds.
      ViewUtils.setTextOrGone(tv, CopyWriterManager.getInstance().getString(R.string.movie_seat_payresult_wait_tip1));
    }
  }

  @Override
  public void bindDesc(MovieSeatOrder order, TextView tv) {
    // Same patch check as above, keyed to bindDesc's own signature.
    if (PatchProxy.isSupport(new Object[]{order, tv}, this, changeQuickRedirect, false,
        "ae759c0aa630525f392d07ae1e33d48a", 4611686018427387904L,
        new Class[]{MovieSeatOrder.class, TextView.class}
     , void.class)) {
      PatchProxy.accessDispatch(new Object[]{order, tv}, this, changeQuickRedirect, false,
          "ae759c0aa630525f392d07ae1e33d48a", new Class[]{MovieSeatOrder.class, TextView.class}, void.class);
      return;
    }
    // The unknown case again writes fixed copy through setTextOrGone rather than reading the
    // order.
    if (order.isUnknownStatus()) {
      ViewUtils.setTextOrGone(tv, CopyWriterManager.getInstance().getString(R.string.movie_seat_pay_result_unknown_desc));
    } else {
      // getOrderStatusDesc is used here, where the migrate view uses its migrate sub-description;
      // wait_tip2 copy is the fallback in both views.
      ViewUtils.setTextWithFallback(tv, order.getOrderStatusDesc(),
          CopyWriterManager.getInstance().getString(R.string.movie_seat_payresult_wait_tip2));
    }
  }
}

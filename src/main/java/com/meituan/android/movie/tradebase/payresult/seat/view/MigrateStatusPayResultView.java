/*
 * Sets the title and description text views of a pay-result view from a seat order's migrate
 * target status. When the order reports an unknown status, both texts come from fixed
 * CopyWriterManager strings instead. Each method first asks PatchProxy whether a patch handles it;
 * if so, the patch runs and the method's own body is skipped.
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
 * The view for pay result view.
 */
public class MigrateStatusPayResultView extends AbstractPayStatusView {
  /**
   * Hot fix flag.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public MigrateStatusPayResultView(Context context) {
    super(context);
    // super(context) has already run by this point, so a patched constructor can only add to an
    // initialised view, not replace the superclass setup.
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
        "2b8860ba3249b94b871a87fbbf459c1b", 6917529027641081856L,
        new Class[]{Context.class}
     , void.class)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
          "2b8860ba3249b94b871a87fbbf459c1b", new Class[]{Context.class}, void.class);
      return;
    }
  }

  @Override
  public void bindTitle(MovieSeatOrder order, TextView tv) {
    // A PatchProxy patch replaces the whole method when present, so neither branch below runs in
    // that case.
    if (PatchProxy.isSupport(new Object[]{order, tv}, this, changeQuickRedirect, false,
        "c1d1674d0134d77ccb658278b97026a6", 4611686018427387904L,
        new Class[]{MovieSeatOrder.class, TextView.class}
     , void.class)) {
      PatchProxy.accessDispatch(new Object[]{order, tv}, this, changeQuickRedirect, false,
          "c1d1674d0134d77ccb658278b97026a6", new Class[]{MovieSeatOrder.class, TextView.class}, void.class);
      return;
    }
    // The unknown status takes priority: the order's migrate description is ignored and fixed copy
    // is written with plain setText, leaving the view's visibility unchanged.
    if (order.isUnknownStatus()) {
      tv.setText(CopyWriterManager.getInstance().getString(R.string.movie_seat_pay_result_unknown));
    } else {
      // Unlike bindDesc, no fallback string is supplied here, so the title depends only on
      // getMigrateTargetStatusDesc.
      ViewUtils.setTextOrGone(tv, order.getMigrateTargetStatusDesc());
    }
  }

  @Override
  public void bindDesc(MovieSeatOrder order, TextView tv) {
    if (PatchProxy.isSupport(new Object[]{order, tv}, this, changeQuickRedirect, false,
        "4f4e3816ca21023b30d19f41179711b1", 4611686018427387904L,
        new Class[]{MovieSeatOrder.class, TextView.class}
     , void.class)) {
      PatchProxy.accessDispatch(new Object[]{order, tv}, this, changeQuickRedirect, false,
          "4f4e3816ca21023b30d19f41179711b1", new Class[]{MovieSeatOrder.class, TextView.class}, void.class);
      return;
    }
    // The same unknown-status check as bindTitle keeps the title and description consistent for
    // one order.
    if (order.isUnknownStatus()) {
      tv.setText(CopyWriterManager.getInstance().getString(R.string.movie_seat_pay_result_unknown_desc));
    } else {
      // The migrate sub-description is shown, with the wait_tip2 copy passed as the fallback text.
      ViewUtils.setTextWithFallback(tv, order.getMigrateTargetStatusSubDesc(),
          CopyWriterManager.getInstance().getString(R.string.movie_seat_payresult_wait_tip2));
    }
  }
}

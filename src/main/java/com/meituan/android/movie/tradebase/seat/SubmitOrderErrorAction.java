/*
 * Error handler for submitOrder's stream: holding one presenter, it forwards the failure as a
 * Throwable to SeatPresenter.onSubmitOrderError, which skips everything when no view is attached
 * and otherwise shows the error on the view and logs it under "submit seat order".
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubmitOrderErrorAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final reference captured by create.
     */
    private final SeatPresenter presenter;

    public SubmitOrderErrorAction(SeatPresenter seatPresenter) {
        presenter = seatPresenter;
    }

    public static rx.functions.Action1 create(SeatPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "bfb50bac66084868159720e0747a41c8", 4611686018427387904L, new Class[]{SeatPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "bfb50bac66084868159720e0747a41c8", new Class[]{SeatPresenter.class}, rx.functions.Action1.class);
        }
        return new SubmitOrderErrorAction(presenter);
    }

    @Override
    public void call(Object obj) {
        // When a patch covers call, accessDispatch handles the error and the method returns before
        // onSubmitOrderError.
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "bb77aade900ffb035e05d473e37a9ad1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "bb77aade900ffb035e05d473e37a9ad1", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        SeatPresenter.onSubmitOrderError(presenter, (Throwable) obj);
    }
}

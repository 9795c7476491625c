/*
 * Success handler for the delete-order stream: each SeatOrderDeleteResult delivered on the main
 * thread is passed, with the stored presenter, to SeatPresenter.showDeleteResult, which forwards
 * it to the view.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DeleteOrderResultAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor and final, so one instance always reports to the same presenter.
     */
    private final SeatPresenter presenter;

    public DeleteOrderResultAction(SeatPresenter seatPresenter) {
        presenter = seatPresenter;
    }

    public static rx.functions.Action1 create(SeatPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "5e7c3ca48097ae6f8ffe7f4555f50866", 4611686018427387904L, new Class[]{SeatPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "5e7c3ca48097ae6f8ffe7f4555f50866", new Class[]{SeatPresenter.class}, rx.functions.Action1.class);
        }
        return new DeleteOrderResultAction(presenter);
    }

    @Override
    public void call(Object obj) {
        // Instance method, so this and false are passed, unlike the static create check; when a
        // patch handles the value, the forwarding below is skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "b8e3fb5bd4360bc1d2c611b85dee2c61", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "b8e3fb5bd4360bc1d2c611b85dee2c61", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Any value other than a SeatOrderDeleteResult throws ClassCastException here.
        SeatPresenter.showDeleteResult(presenter, (SeatOrderDeleteResultWrapper.SeatOrderDeleteResult) obj);
    }
}

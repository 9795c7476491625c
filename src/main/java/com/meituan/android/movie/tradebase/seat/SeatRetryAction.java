/*
 * Connects ErrorDialogHelper's confirm callback to SeatSelectFragment.reloadSeats for the fragment
 * captured at creation. It mirrors SeatRefreshAction, which handles the cancel callback by
 * clearing the selection.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatRetryAction implements ErrorDialogHelper.ConfirmListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment whose seats are reloaded on confirm. It is fixed for the listener's lifetime.
     */
    private final SeatSelectFragment presenter;

    public SeatRetryAction(SeatSelectFragment presenter) {
        this.presenter = presenter;
    }

    public static ErrorDialogHelper.ConfirmListener create(SeatSelectFragment presenter) {
        // Creates a new ConfirmListener per call unless a PatchProxy replacement is dispatched
        // instead.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "56c4b88fc41c852ba9aa3abbdbc3c4b9", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, ErrorDialogHelper.ConfirmListener.class) ? (ErrorDialogHelper.ConfirmListener)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "56c4b88fc41c852ba9aa3abbdbc3c4b9", new Class[]{SeatSelectFragment.class}, ErrorDialogHelper.ConfirmListener.class) : new SeatRetryAction(presenter);
    }

    @Override
    public void onConfirm() {

        // A matching patch runs in place of the reload, and the early return prevents a second
        // reload.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "988b350fab5d6063d2c07a1186e5ea81", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "988b350fab5d6063d2c07a1186e5ea81", new Class[0], Void.TYPE);
            return;
        }
        // The confirm callback passes no data, so reloadSeats depends only on the fragment's own
        // state.
        SeatSelectFragment.reloadSeats(this.presenter);
    }
}

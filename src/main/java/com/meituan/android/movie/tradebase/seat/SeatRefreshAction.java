/*
 * Connects ErrorDialogHelper's cancel callback to SeatSelectFragment.clearSelection for the
 * fragment captured at creation. SeatRetryAction covers the confirm callback in the same way,
 * calling reloadSeats instead.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatRefreshAction implements ErrorDialogHelper.CancelListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment whose selection is cleared when the dialog reports a cancel.
     */
    private final SeatSelectFragment presenter;

    public SeatRefreshAction(SeatSelectFragment presenter) {
        this.presenter = presenter;
    }

    public static ErrorDialogHelper.CancelListener create(SeatSelectFragment presenter) {
        // Returns the dispatched replacement if PatchProxy matches, otherwise a new CancelListener
        // for this fragment.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "57d9410c7a2d78e415c4dc1574249a27", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, ErrorDialogHelper.CancelListener.class) ? (ErrorDialogHelper.CancelListener)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "57d9410c7a2d78e415c4dc1574249a27", new Class[]{SeatSelectFragment.class}, ErrorDialogHelper.CancelListener.class) : new SeatRefreshAction(presenter);
    }

    @Override
    public void onCancel() {

        // On a match the replacement handles the cancel and clearSelection is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b5efd9171eebfc4f388f083641bd4ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b5efd9171eebfc4f388f083641bd4ae", new Class[0], Void.TYPE);
            return;
        }
        // The callback carries no arguments, so the captured fragment is the only input
        // clearSelection receives.
        SeatSelectFragment.clearSelection(this.presenter);
    }
}

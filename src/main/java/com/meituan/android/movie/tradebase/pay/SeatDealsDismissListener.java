/*
 * Links one SeatDealsDialog to Android's dismiss callback. forDialog wraps that dialog in a
 * listener, and onDismiss passes it with the dismissed DialogInterface to the static
 * SeatDealsDialog.handleDismiss. PatchProxy is asked first in both places, so a patch may supply
 * the listener or take over the dismissal.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dismiss listener bound to one SeatDealsDialog. It forwards to SeatDealsDialog.handleDismiss,
 * which closes any open progress dialog.
 */
public final class SeatDealsDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Static patch hook shared by all instances. A supported call is dispatched through PatchProxy
     * and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog this listener was made for. It is final, so the listener cannot be moved to
     * another sheet after construction.
     */
    private final SeatDealsDialog dialog;

    public SeatDealsDismissListener(SeatDealsDialog seatDealsDialog) {
        this.dialog = seatDealsDialog;
    }

    /**
     * Factory that returns a new listener for each dialog, so each sheet dismisses its own
     * progress dialog.
     */
    public static DialogInterface.OnDismissListener forDialog(SeatDealsDialog seatDealsDialog) {
        return PatchProxy.isSupport(new Object[]{seatDealsDialog}, null, changeQuickRedirect, true, "33975d1dd4559ee40b5d4eb70060f177", 4611686018427387904L, new Class[]{SeatDealsDialog.class}, DialogInterface.OnDismissListener.class) ? (DialogInterface.OnDismissListener) PatchProxy.accessDispatch(new Object[]{seatDealsDialog}, null, changeQuickRedirect, true, "33975d1dd4559ee40b5d4eb70060f177", new Class[]{SeatDealsDialog.class}, DialogInterface.OnDismissListener.class) : new SeatDealsDismissListener(seatDealsDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "194ec28a0f454e786e5f1f8c15af88af", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "194ec28a0f454e786e5f1f8c15af88af", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            SeatDealsDialog.handleDismiss(this.dialog, dialogInterface);
        }
    }
}

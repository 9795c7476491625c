/*
 * Carries one DealSelectionDialog reference from creation to dismissal. create builds the
 * listener, and when Android reports the dismissal, onDismiss hands that reference and the
 * dismissed DialogInterface to the static DealSelectionDialog.onDismiss. Both steps first consult
 * PatchProxy, so an installed patch can replace either one.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dismiss listener that forwards the dialog's dismissal to DealSelectionDialog.onDismiss, together
 * with the dialog it was built for.
 */
public final class DealSelectionDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Shared by every instance. Each method passes it to PatchProxy.isSupport, and when that
     * reports support, the method's own body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor and never changed, so one listener always forwards to the same
     * dialog. It is passed on without a null check.
     */
    private final DealSelectionDialog payInfo;

    public DealSelectionDismissListener(DealSelectionDialog dealSelectionDialog) {
        this.payInfo = dealSelectionDialog;
    }

    /**
     * Factory for the listener. If a Robust patch is installed for this method, the patched result
     * is returned instead of a new instance.
     */
    public static DialogInterface.OnDismissListener create(DealSelectionDialog dealSelectionDialog) {
        return PatchProxy.isSupport(new Object[]{dealSelectionDialog}, null, patchRedirect, true, "894dc6ec1bbc451e63b9478d946714ad", 4611686018427387904L, new Class[]{DealSelectionDialog.class}, DialogInterface.OnDismissListener.class) ? (DialogInterface.OnDismissListener) PatchProxy.accessDispatch(new Object[]{dealSelectionDialog}, null, patchRedirect, true, "894dc6ec1bbc451e63b9478d946714ad", new Class[]{DealSelectionDialog.class}, DialogInterface.OnDismissListener.class) : new DealSelectionDismissListener(dealSelectionDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // If a Robust patch covers this method, it handles the dismissal and the forwarding below
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, patchRedirect, false, "406bd1815c6ffef0b6518a9e0052273b", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, patchRedirect, false, "406bd1815c6ffef0b6518a9e0052273b", new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        DealSelectionDialog.onDismiss(this.payInfo, dialogInterface);
    }
}

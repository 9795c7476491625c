/*
 * Adapts a click on the dialog's negative button to ErrorDialogHelper's static onCancelClicked,
 * passing along the helper it was built with, the dialog and the button id. Both create and
 * onClick first ask PatchProxy whether a redirect handles the call; when it does, the redirect's
 * result stands and the local body never runs.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Negative-button listener for the two-button error dialog; it forwards to
 * ErrorDialogHelper.onCancelClicked, which cancels the dialog and then calls the cancel listener.
 */
public final class ErrorDialogCancelClickListener implements DialogInterface.OnClickListener {
    /**
     * Passed to every PatchProxy check in this class; as a public static field, it is shared by
     * all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keeps the helper reference so the click can reach its cancelListener; the listener lives as
     * long as the dialog holds it.
     */
    private final ErrorDialogHelper dialogHelper;

    public ErrorDialogCancelClickListener(ErrorDialogHelper errorDialogHelper) {
        this.dialogHelper = errorDialogHelper;
    }

    /**
     * Factory used by showError; it returns a new instance per dialog rather than a shared one.
     */
    public static DialogInterface.OnClickListener create(ErrorDialogHelper errorDialogHelper) {
        // When a redirect applies, its returned listener is used as is and no new instance is
        // built here.
        if (PatchProxy.isSupport(new Object[]{errorDialogHelper}, null, changeQuickRedirect, true, "a31f62bfb5ccbe8b57258521d510c5dd", 4611686018427387904L, new Class[]{ErrorDialogHelper.class}, DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{errorDialogHelper}, null, changeQuickRedirect, true, "a31f62bfb5ccbe8b57258521d510c5dd", new Class[]{ErrorDialogHelper.class}, DialogInterface.OnClickListener.class);
        }
        return new ErrorDialogCancelClickListener(errorDialogHelper);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        // The button id is boxed into an Integer so it fits the Object array handed to PatchProxy,
        // while Integer.TYPE keeps its declared type.
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "dc0d5797ae87597f267feb36b0a793a0", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "dc0d5797ae87597f267feb36b0a793a0", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Cancelling, not dismissing, means a cancel handler on the dialog runs too, and it
            // runs before cancelListener.
            ErrorDialogHelper.onCancelClicked(this.dialogHelper, dialogInterface, which);
        }
    }
}

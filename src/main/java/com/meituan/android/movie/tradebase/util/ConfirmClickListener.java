/*
 * Adapts a dialog button click into the confirm handling of an ErrorDialogHelper. create builds a
 * listener that holds one helper, and onClick hands the dialog and button index to
 * ErrorDialogHelper.onConfirmClicked, which dismisses the dialog and then runs the helper's
 * confirm listener if one was set.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Patch slot read by the PatchProxy guards below. When a guard reports support, the call goes
     * to PatchProxy.accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ErrorDialogHelper dialogHelper;

    public ConfirmClickListener(ErrorDialogHelper errorDialogHelper) {
        this.dialogHelper = errorDialogHelper;
    }

    public static DialogInterface.OnClickListener create(ErrorDialogHelper errorDialogHelper) {
        if (PatchProxy.isSupport(new Object[]{errorDialogHelper}, null, changeQuickRedirect, true, "df6c7ca38b48c3b67d17fbefa2026c88", 4611686018427387904L, new Class[]{ErrorDialogHelper.class}, DialogInterface.OnClickListener.class)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{errorDialogHelper}, null, changeQuickRedirect, true, "df6c7ca38b48c3b67d17fbefa2026c88", new Class[]{ErrorDialogHelper.class}, DialogInterface.OnClickListener.class);
        }
        return new ConfirmClickListener(errorDialogHelper);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "1ce54a0534181638970233d070740cd5", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "1ce54a0534181638970233d070740cd5", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The helper is passed in explicitly because onConfirmClicked is static and reads the
            // listener fields from that instance.
            ErrorDialogHelper.onConfirmClicked(this.dialogHelper, dialogInterface, i);
        }
    }
}

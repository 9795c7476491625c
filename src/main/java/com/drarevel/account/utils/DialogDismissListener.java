/*
 * Turns a view click into AccountDialogs.cancelExitDialog, passing the AlertDialog captured at
 * construction and the clicked view. The static create factory and onClick each consult the Robust
 * PatchProxy first and run their own body only when no patch claims the call.
 */
package com.drarevel.account.utils;

import android.app.AlertDialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissListener implements View.OnClickListener {
  /**
   * Robust patch hook shared by the factory and every instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set once in the constructor, so each listener always acts on the same dialog.
   */
  private final AlertDialog dialog;

  public DialogDismissListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(AlertDialog dialog) {
    if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, "84590f5246c8119d0dc211bdf46ddf26", 4611686018427387904L, new Class[]{AlertDialog.class}, View.OnClickListener.class)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true, "84590f5246c8119d0dc211bdf46ddf26", new Class[]{AlertDialog.class}, View.OnClickListener.class);
    } else {
      // A new listener is built for every call; nothing is cached.
      return new DialogDismissListener(dialog);
    }
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "e3042cc9e97667984e0c73c77a008a6f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "e3042cc9e97667984e0c73c77a008a6f", new Class[]{View.class}, Void.TYPE);
    } else {
      // Receives the stored dialog and the view that was clicked.
      AccountDialogs.cancelExitDialog(this.dialog, v);
    }
  }
}

/*
 * Bundles an input field, a context, a response error and a dialog into a click handler that hands
 * all four, plus the clicked view, to AccountDialogs.submitValidateCode. Nothing is read or
 * validated here; the EditText is passed as is, so its content is taken by the callee at click
 * time, not when the listener is made. The static create factory and onClick each defer to the
 * Robust patch hook when a patch claims them.
 */
package com.drarevel.account.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.drarevel.account.net.MYResponseBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditTextConfirmListener implements View.OnClickListener {
  /**
   * Robust patch hook; while null, create and onClick run their local bodies.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The four fields are fixed at construction and passed in this order on every click, so one
   * listener always submits for the same field, error and dialog.
   */
  private final EditText editText;
  private final Context context;
  private final MYResponseBase.ResponseError responseError;
  private final AlertDialog dialog;

  public EditTextConfirmListener(EditText editText, Context context, MYResponseBase.ResponseError responseError, AlertDialog dialog) {
    this.editText = editText;
    this.context = context;
    this.responseError = responseError;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(EditText editText, Context context, MYResponseBase.ResponseError responseError, AlertDialog dialog) {
    if (PatchProxy.isSupport(new Object[]{editText, context, responseError, dialog}, null, changeQuickRedirect, true, "a211427a6b57489d88be6bbba0e6399d", 4611686018427387904L, new Class[]{EditText.class, Context.class, MYResponseBase.ResponseError.class, AlertDialog.class}, View.OnClickListener.class)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{editText, context, responseError, dialog}, null, changeQuickRedirect, true, "a211427a6b57489d88be6bbba0e6399d", new Class[]{EditText.class, Context.class, MYResponseBase.ResponseError.class, AlertDialog.class}, View.OnClickListener.class);
    } else {
      // Arguments are stored as given with no null checks; a null only surfaces inside the callee
      // once a click happens.
      return new EditTextConfirmListener(editText, context, responseError, dialog);
    }
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "f1385b8991ee6b44de075ca3d038feed", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "f1385b8991ee6b44de075ca3d038feed", new Class[]{View.class}, Void.TYPE);
    } else {
      // Argument order must match submitValidateCode's parameters, with the clicked view last.
      AccountDialogs.submitValidateCode(this.editText, this.context, this.responseError, this.dialog, v);
    }
  }
}

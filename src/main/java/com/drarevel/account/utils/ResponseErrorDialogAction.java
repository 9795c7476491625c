/*
 * Adapts an RxJava Action1 so that each emitted response, cast to MYResponse, goes to
 * AccountDialogs.handleValidateResponse together with the response error, context and dialog
 * captured at construction. Unlike the singleton actions, a new instance is built per use through
 * create, since each one carries its own state. Both create and call consult the Robust patch hook
 * first.
 */
package com.drarevel.account.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.drarevel.account.net.MYResponse;
import com.drarevel.account.net.MYResponseBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ResponseErrorDialogAction implements Action1 {
  /**
   * Robust patch hook shared by the factory and all instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Captured once; every response this action receives is handled against the same error, context
   * and dialog.
   */
  private final MYResponseBase.ResponseError responseError;
  private final Context context;
  private final AlertDialog dialog;

  public ResponseErrorDialogAction(MYResponseBase.ResponseError responseError, Context context, AlertDialog dialog) {
    this.responseError = responseError;
    this.context = context;
    this.dialog = dialog;
  }

  public static Action1 create(MYResponseBase.ResponseError responseError, Context context, AlertDialog dialog) {
    if (PatchProxy.isSupport(new Object[]{responseError, context, dialog}, null, changeQuickRedirect, true, "15b2a738f410f1d4effc63bfc155b212", 4611686018427387904L, new Class[]{MYResponseBase.ResponseError.class, Context.class, AlertDialog.class}, Action1.class)) {
      return (Action1) PatchProxy.accessDispatch(new Object[]{responseError, context, dialog}, null, changeQuickRedirect, true, "15b2a738f410f1d4effc63bfc155b212", new Class[]{MYResponseBase.ResponseError.class, Context.class, AlertDialog.class}, Action1.class);
    } else {
      // No caching and no null checks; the arguments are stored exactly as given.
      return new ResponseErrorDialogAction(responseError, context, dialog);
    }
  }

  @Override
  public void call(Object response) {
    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "0b703e576957c3bb96531a2cc3c9742b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "0b703e576957c3bb96531a2cc3c9742b", new Class[]{Object.class}, Void.TYPE);
    } else {
      // The emitted item must be a MYResponse, or the cast throws ClassCastException. The stored
      // values come first and the response last, matching the callee's parameter order.
      AccountDialogs.handleValidateResponse(this.responseError, this.context, this.dialog, (MYResponse) response);
    }
  }
}

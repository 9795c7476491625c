/*
 * Click listener that captures an int code, a Context, a response error and an AlertDialog. On
 * each click it passes all four, plus the clicked View, to AccountDialogs.handleExceptionAction,
 * which decides what the click does. Instances come from create or the constructor. Create, like
 * onClick, first yields to a PatchProxy hot patch when one claims the call.
 */
package com.drarevel.account.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.drarevel.account.net.MYResponseBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseErrorClickListener implements View.OnClickListener {

    // Robust hot-fix redirect; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This class never inspects the code; it only passes it as the first argument to
     * handleExceptionAction.
     */
    private final int errorCode;
    private final Context context;
    private final MYResponseBase.ResponseError error;
    private final AlertDialog dialog;

    /**
     * The constructor stores its arguments without checks and skips the patch hook that create
     * applies.
     */
    public ResponseErrorClickListener(int i, Context context, MYResponseBase.ResponseError responseError, AlertDialog alertDialog) {
        this.errorCode = i;
        this.context = context;
        this.error = responseError;
        this.dialog = alertDialog;
    }

    public static View.OnClickListener create(int i, Context context, MYResponseBase.ResponseError responseError, AlertDialog alertDialog) {
        // The int is boxed with Integer.valueOf for the argument array. Integer.TYPE in the Class
        // array records the declared primitive int parameter.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), context, responseError, alertDialog}, null, patchRedirect, true, "83f2f0f3be8deb44930a2ae8013d5b00", 4611686018427387904L, new Class[]{Integer.TYPE, Context.class, MYResponseBase.ResponseError.class, AlertDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), context, responseError, alertDialog}, null, patchRedirect, true, "83f2f0f3be8deb44930a2ae8013d5b00", new Class[]{Integer.TYPE, Context.class, MYResponseBase.ResponseError.class, AlertDialog.class}, View.OnClickListener.class);
        }
        return new ResponseErrorClickListener(i, context, responseError, alertDialog);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "9ebd7bb7f802946331e74af8d5debb2e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "9ebd7bb7f802946331e74af8d5debb2e", new Class[]{View.class}, Void.TYPE);
        } else {
            // The argument order here must match handleExceptionAction: code, context, error,
            // dialog, then the clicked view.
            AccountDialogs.handleExceptionAction(errorCode, context, error, dialog, view);
        }
    }
}

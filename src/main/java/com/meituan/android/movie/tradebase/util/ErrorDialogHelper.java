/*
 * Turns a Throwable into an alert dialog and routes its button clicks back to optional callbacks.
 * A Builder collects the activity, an optional context, the error and three listeners, and build
 * copies them into a helper. showError then picks a dialog using a ServerException taken from the
 * error. Codes 401 and 10010101 get a confirm/cancel dialog whose buttons hold
 * ConfirmClickListener and ErrorDialogCancelClickListener. Other cases get a single-button message
 * dialog that may finish the activity when it closes. The static callbacks take the helper as a
 * parameter and read its listener fields from it.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.ServerException;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owns the message dialog, supplies the network error text and is finished on dismiss. It also
     * owns the two-button dialog when context is null.
     */
    private Activity activity;
    private CancelListener cancelListener;
    /**
     * Optional. Only the 401/10010101 dialog prefers it over activity.
     */
    private Context context;
    private ConfirmListener confirmListener;
    private Throwable error;
    private PreShowListener preShowListener;

    /**
     * Copies the six builder fields, so later setter calls on the same builder do not reach this
     * helper.
     */
    public ErrorDialogHelper(Builder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, false, "668de730eb8eb7b218f5b96bdf879cfa", 6917529027641081856L, new Class[]{Builder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, false, "668de730eb8eb7b218f5b96bdf879cfa", new Class[]{Builder.class}, Void.TYPE);
            return;
        }
        this.confirmListener = builder.confirmListener;
        this.cancelListener = builder.cancelListener;
        this.preShowListener = builder.preShowListener;
        this.error = builder.error;
        this.activity = builder.activity;
        this.context = builder.context;
    }

    public void showError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5c7d6053f4147e127e2d62810e848b45", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5c7d6053f4147e127e2d62810e848b45", new Class[0], Void.TYPE);
        } else if (this.error != null) {
            ServerException serverException = ErrorUtils.findCause(this.error, ServerException.class);
            // Without a ServerException the error is handled as a network failure in the else
            // branch.
            if (serverException != null) {
                switch (serverException.getErrorCode()) {
                    // Both codes share the two-button dialog: a title, the network error message,
                    // a confirm button and a cancel button, each built around this helper. The
                    // pre-show listener is not run on this path, since only createMessageDialog
                    // calls it.
                    case 401:
                    case 10010101:
                        new AlertDialog.Builder(this.context != null ? this.context : this.activity).setMessage(ErrorUtils.getNetworkErrorMessage(this.activity, this.error)).setTitle(CopyWriterManager.getInstance().getString(R.string.movie_dialog_title)).setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_dialog_confirm), ConfirmClickListener.create(this)).setNegativeButton(CopyWriterManager.getInstance().getString(R.string.movie_dialog_cancle), ErrorDialogCancelClickListener.create(this)).create().show();
                        return;
                    default:
                        // Server errors with any other code show the server's own message. They
                        // pass true, so the activity finishes once this dialog closes.
                        createMessageDialog(serverException.getMessage(), true).show();
                        return;
                }
            } else {
                // Non-server errors show the network error text and pass false, so the activity
                // stays open.
                createMessageDialog(ErrorUtils.getNetworkErrorMessage(this.activity, this.error), false).show();
            }
        }
    }

    public static void onConfirmClicked(ErrorDialogHelper errorDialogHelper, DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{errorDialogHelper, dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, "95ce84a9c0b647e836d816d883f79b98", 4611686018427387904L, new Class[]{ErrorDialogHelper.class, DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorDialogHelper, dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, "95ce84a9c0b647e836d816d883f79b98", new Class[]{ErrorDialogHelper.class, DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The dialog is dismissed before onConfirm runs, so the listener never sees it still open.
        dialogInterface.dismiss();
        if (errorDialogHelper.confirmListener != null) {
            errorDialogHelper.confirmListener.onConfirm();
        }
    }

    public static void onCancelClicked(ErrorDialogHelper errorDialogHelper, DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{errorDialogHelper, dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, "d8c8a73f831fda9b01e758971bf7ac34", 4611686018427387904L, new Class[]{ErrorDialogHelper.class, DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorDialogHelper, dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, "d8c8a73f831fda9b01e758971bf7ac34", new Class[]{ErrorDialogHelper.class, DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // cancel rather than dismiss, so a cancel listener set on the dialog itself runs before
        // the helper's cancel listener.
        dialogInterface.cancel();
        if (errorDialogHelper.cancelListener != null) {
            errorDialogHelper.cancelListener.onCancel();
        }
    }

    /**
     * Builds the dialog without showing it; the caller calls show. The flag is captured by the
     * dismiss lambda, so it applies however the dialog closes, whether through the button or the
     * back key.
     */
    private Dialog createMessageDialog(String message, boolean finishActivity) {
        if (PatchProxy.isSupport(new Object[]{message, new Byte(finishActivity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "76d5c4b8137f36b63b58119265e8856c", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{message, new Byte(finishActivity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "76d5c4b8137f36b63b58119265e8856c", new Class[]{String.class, Boolean.TYPE}, Dialog.class);
        }
        if (this.preShowListener != null) {
            this.preShowListener.onPreShow();
        }
        // Unlike the two-button dialog, this one is always owned by activity and ignores context.
        // The positive button cancels, and a cancelled dialog is also dismissed, so the dismiss
        // listener still decides whether to finish.
        return new AlertDialog.Builder(this.activity).setMessage(message).setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_i_got_it), ErrorDialogHelper::cancelDialog).setOnDismissListener(dialog -> finishActivityOnDismiss(this, finishActivity, dialog)).setTitle(CopyWriterManager.getInstance().getString(R.string.movie_dialog_title)).create();
    }

    /**
     * Positive-button handler for the message dialog. The button index is ignored.
     */
    public static void cancelDialog(DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, "1bdd4b337d8ce8d22d1382c5382b7ee9", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, "1bdd4b337d8ce8d22d1382c5382b7ee9", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            dialogInterface.cancel();
        }
    }

    public static void finishActivityOnDismiss(ErrorDialogHelper errorDialogHelper, boolean finishActivity, DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{errorDialogHelper, new Byte(finishActivity ? (byte) 1 : (byte) 0), dialogInterface}, null, changeQuickRedirect, true, "fb3228965f9524af5efd4856fd5f359f", 4611686018427387904L, new Class[]{ErrorDialogHelper.class, Boolean.TYPE, DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorDialogHelper, new Byte(finishActivity ? (byte) 1 : (byte) 0), dialogInterface}, null, changeQuickRedirect, true, "fb3228965f9524af5efd4856fd5f359f", new Class[]{ErrorDialogHelper.class, Boolean.TYPE, DialogInterface.class}, Void.TYPE);
        } else if (finishActivity) {
            errorDialogHelper.activity.finish();
        }
    }

    /**
     * Runs just before a message dialog is built, and never for the two-button dialog.
     */
    public interface PreShowListener {
        void onPreShow();
    }

    /**
     * Runs after onCancelClicked has cancelled the dialog.
     */
    public interface CancelListener {
        void onCancel();
    }

    /**
     * Runs after onConfirmClicked has dismissed the dialog.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Mutable collector for the helper's settings. Every setter returns this for chaining and none
     * validate, so passing null clears a value.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ConfirmListener confirmListener;
        private CancelListener cancelListener;
        private PreShowListener preShowListener;
        private Throwable error;
        private Context context;
        private Activity activity;

        /**
         * The activity is the only value taken up front; everything else starts as null.
         */
        public Builder(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "836c3e8413541ca8bbbe52b95ee0c15e", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "836c3e8413541ca8bbbe52b95ee0c15e", new Class[]{Activity.class}, Void.TYPE);
                return;
            }
            this.activity = activity;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setPreShowListener(PreShowListener preShowListener) {
            this.preShowListener = preShowListener;
            return this;
        }

        public Builder setError(Throwable error) {
            this.error = error;
            return this;
        }

        /**
         * Each call makes a new helper from the current values, so one builder can produce several
         * helpers.
         */
        public ErrorDialogHelper build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa1db2cda706f9ceb81479eeb44089ae", 4611686018427387904L, new Class[0], ErrorDialogHelper.class)) {
                return (ErrorDialogHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa1db2cda706f9ceb81479eeb44089ae", new Class[0], ErrorDialogHelper.class);
            }
            return new ErrorDialogHelper(this);
        }
    }
}

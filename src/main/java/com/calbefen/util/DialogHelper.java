/*
 * Shows alert dialogs styled with R.style.AlertDialog and reports the user's choice through a
 * DialogCallback. showConfirmDialog supplies confirm and cancel labels and hands off to
 * showDialogWithButtons, which builds a two-button dialog or, when no cancel label is given,
 * delegates to showSimpleDialog for a single-button, non-cancelable dialog. Positive buttons call
 * reDo and the negative button calls cancelDo, each after dismissing the dialog. Each builder path
 * first checks that its host is present and not finishing, and shows nothing otherwise; a shared
 * instance is created lazily by getInstance.
 */
package com.calbefen.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.calbefen.R;
import com.calbefen.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogHelper {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Shared instance, filled on the first getInstance call with no locking around the check.
     */
    private static DialogHelper instance;
    private CallbackHandler delegate;

    public DialogHelper() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e85aee54ebb46f406a62ff2597752a03", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e85aee54ebb46f406a62ff2597752a03", new Class[0], Void.TYPE);
        } else {
            this.delegate = new CallbackHandler();
        }
    }

    public static DialogHelper getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "9074cf9563de66b46f7c9fbbd82d656f", 4611686018427387904L, new Class[0], DialogHelper.class)) {
            return (DialogHelper) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "9074cf9563de66b46f7c9fbbd82d656f", new Class[0], DialogHelper.class);
        }
        // The first call creates the instance and later calls return the same object, so all
        // callers share one helper.
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    public void showConfirmDialog(Activity act, String title, String msg, DialogCallback callback) {
        if (PatchProxy.isSupport(new Object[]{act, title, msg, callback}, this, quickRedirect, false, "bd5b89784f70dbefa93f2e51dfb8f44d", 4611686018427387904L, new Class[]{Activity.class, String.class, String.class, DialogCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{act, title, msg, callback}, this, quickRedirect, false, "bd5b89784f70dbefa93f2e51dfb8f44d", new Class[]{Activity.class, String.class, String.class, DialogCallback.class}, Void.TYPE);
        } else {
            // Uses the app's confirm and cancel string resources as button labels, which normally
            // leads to the two-button dialog.
            showDialogWithButtons(act, title, msg, R.string.confirm, R.string.cancel, callback);
        }
    }

    public void showDialogWithButtons(Activity act, String title, String msg, int okLabelResId, int cancelLabelResId, DialogCallback callback) {
        if (PatchProxy.isSupport(new Object[]{act, title, msg, new Integer(okLabelResId), new Integer(cancelLabelResId), callback}, this, quickRedirect, false, "5f6e9c21e4386ab20567abf1539c8605", 4611686018427387904L, new Class[]{Activity.class, String.class, String.class, Integer.TYPE, Integer.TYPE, DialogCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{act, title, msg, new Integer(okLabelResId), new Integer(cancelLabelResId), callback}, this, quickRedirect, false, "5f6e9c21e4386ab20567abf1539c8605", new Class[]{Activity.class, String.class, String.class, Integer.TYPE, Integer.TYPE, DialogCallback.class}, Void.TYPE);
        } else if (cancelLabelResId <= 0) {
            showSimpleDialog(act, title, msg, act.getString(okLabelResId), callback);
        } else if (act == null || act.isFinishing()) {
        } else {
            // Reached only for a live activity; a null or finishing one falls into the empty
            // branch above, showing nothing and calling no callback method.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(act, R.style.AlertDialog);
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(msg);
            // Dismisses first, then calls reDo, so the callback runs with the dialog already
            // closed; a null callback just closes it.
            alertDialogBuilder.setPositiveButton(okLabelResId, new DialogInterface.OnClickListener() {
                // Each anonymous listener carries its own patch hook, separate from the
                // class-level one.
                public ChangeQuickRedirect quickRedirect;

                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "f1fbf05ea936140428f946c58adb972d", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "f1fbf05ea936140428f946c58adb972d", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    dialog.dismiss();
                    if (callback != null) {
                        callback.reDo();
                    }
                }
            });
            // Same order for the negative button, ending in cancelDo.
            alertDialogBuilder.setNegativeButton(cancelLabelResId, new DialogInterface.OnClickListener() {
                public ChangeQuickRedirect quickRedirect;

                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "25cebd0f9e6d93f74fea1562ed8ca0d2", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "25cebd0f9e6d93f74fea1562ed8ca0d2", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    dialog.dismiss();
                    if (callback != null) {
                        callback.cancelDo();
                    }
                }
            });
            alertDialogBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public ChangeQuickRedirect quickRedirect;

                @Override // android.content.DialogInterface.OnKeyListener
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(keyCode), event}, this, quickRedirect, false, "1d06169045ba21a4fb2f61faaa679807", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{dialog, new Integer(keyCode), event}, this, quickRedirect, false, "1d06169045ba21a4fb2f61faaa679807", new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
                    }
                    // Key code 4 is KeyEvent.KEYCODE_BACK. The listener dismisses on Back but
                    // returns false in every case, so the key is not consumed and neither reDo nor
                    // cancelDo runs; onKey is called for both key-down and key-up events.
                    if (keyCode == 4) {
                        dialog.dismiss();
                        return false;
                    }
                    return false;
                }
            });
            // Nothing keeps the builder or the dialog, so each call creates and shows a new
            // dialog.
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }

    public void showSimpleDialog(Context context, String title, String msg, String okLabel, DialogCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, title, msg, okLabel, callback}, this, quickRedirect, false, "12c1e729c2e203b17ba1a3db4a774a5e", 4611686018427387904L, new Class[]{Context.class, String.class, String.class, String.class, DialogCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, msg, okLabel, callback}, this, quickRedirect, false, "12c1e729c2e203b17ba1a3db4a774a5e", new Class[]{Context.class, String.class, String.class, String.class, DialogCallback.class}, Void.TYPE);
            return;
        }
        // A null context shows nothing. For a BaseActivity its isFinished report also suppresses
        // the dialog; other contexts skip that check.
        if (context != null) {
            if (!(context instanceof BaseActivity) || !((BaseActivity) context).isFinished()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialog);
                alertDialogBuilder.setTitle(title);
                alertDialogBuilder.setMessage(msg);
                // Non-cancelable, so Back and touches outside do not close it; the OK button is
                // the only way out, and it leads to reDo when a callback is given.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(okLabel, new DialogInterface.OnClickListener() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "4f3f7958b66b82ef50528753df2cd52d", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "4f3f7958b66b82ef50528753df2cd52d", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                            return;
                        }
                        dialog.dismiss();
                        if (callback != null) {
                            callback.reDo();
                        }
                    }
                });
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
            }
        }
    }

    /**
     * reDo follows the positive button in both dialog styles; cancelDo follows only the negative
     * button of the two-button dialog, and Back closes that dialog without calling either.
     */
    public interface DialogCallback {
        void cancelDo();

        void reDo();
    }
}

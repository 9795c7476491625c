/*
 * Static helpers that build and show the app's modal popups: one shared waiting dialog, titled and
 * untitled CommonDialog prompts with one or two buttons, progress dialogs handed back to the
 * caller, and TimerOverDialog prompts. Most public methods form overload chains. A short overload
 * fills in defaults (the R.string.ok and R.string.cancel labels, the R.string.dialog_title title,
 * and true for any dialog flag the caller omits) and delegates until a full overload constructs,
 * configures and shows the dialog. Every method first asks PatchProxy whether a replacement is
 * registered through changeQuickRedirect; if so, it forwards its boxed arguments there and skips
 * its own body. The waiting dialog is the only dialog kept in a static field; every other dialog
 * is created per call and is not stored here.
 */
package com.calbefen.view.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.calbefen.R;
import com.calbefen.bridge.ContextHolder;
import com.calbefen.view.dialog.BaseDialog;
import com.calbefen.view.dialog.CommonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PopupUtils {

    /**
     * Passed to PatchProxy.isSupport and PatchProxy.accessDispatch in every method below. The
     * outcome of that isSupport call decides whether a method runs its own body or hands its
     * arguments to accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned the simple class name in the static initializer, but only when PatchProxy does not
     * take over that initializer.
     */
    private static String TAG;
    /**
     * The single waiting dialog this class tracks. Only the four-argument String showWaitingDialog
     * sets it. It is reset to null only when dismissWaitingDialog or a later showWaitingDialog
     * dismisses it while it is still showing. If the dialog was closed some other way, for example
     * by the user cancelling it, the reference stays until the next showWaitingDialog overwrites
     * it.
     */
    private static WaitingDialog sWaitingDialog;
    private static Toast mToast;
    /**
     * Written by init: either the caller's context or, for a null argument, the context from
     * ContextHolder.
     */
    private static Context mContext;

    static {
        // Class initialization goes through the same PatchProxy check as the methods. Because the
        // initializer is static, it passes an empty argument array and a null target. TAG is
        // assigned only on the non-dispatched branch.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "43bf30c93ab58a1b9688f4cfc87c0e39", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "43bf30c93ab58a1b9688f4cfc87c0e39", new Class[0], Void.TYPE);
        } else {
            TAG = PopupUtils.class.getSimpleName();
        }
    }

    /**
     * Instances carry no state, since every field is static. The constructor only runs the
     * PatchProxy check with itself as the target and false in the flag position, where the static
     * methods pass true.
     */
    public PopupUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "be29bbc94bf191b87cd7453d7e643336", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "be29bbc94bf191b87cd7453d7e643336", new Class[0], Void.TYPE);
        }
    }

    /**
     * Records a context for this class in mContext. Nothing else is initialised here, and the show
     * methods below take their context as a parameter rather than reading mContext.
     */
    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "f03c7d2e185c9350d2bf7b4927b3f8c5", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "f03c7d2e185c9350d2bf7b4927b3f8c5", new Class[]{Context.class}, Void.TYPE);
        } else if (context == null) {
            mContext = ContextHolder.getContext();
        } else {
            mContext = context;
        }
    }

    /**
     * Resolves stringId through the context's resources and delegates with canceledOnTouchOutside
     * true. That overload then adds cancelable true, so showWaitingDialog(ctx, id) ends as
     * showWaitingDialog(ctx, text, true, true). A null context does nothing. Every
     * showWaitingDialog overload is static synchronized and locks the PopupUtils class; the nested
     * calls re-enter that same lock, so the chain does not block itself.
     */
    public static synchronized void showWaitingDialog(Context context, int stringId) {
        // The int is boxed as an Integer in the argument array, and Integer.TYPE names its
        // parameter type. This lets PatchProxy tell this overload apart from the String variant
        // with the same arity.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(stringId)}, null, changeQuickRedirect, true, "e62d11af20a989f9f667b2731cbda039", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(stringId)}, null, changeQuickRedirect, true, "e62d11af20a989f9f667b2731cbda039", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        } else if (context != null) {
            showWaitingDialog(context, context.getResources().getString(stringId), true);
        }
    }

    /**
     * Shows the waiting dialog with the text as given and both flags true, so the user can dismiss
     * it by tapping outside or by cancelling. A null context does nothing.
     */
    public static synchronized void showWaitingDialog(Context context, String msg) {
        if (PatchProxy.isSupport(new Object[]{context, msg}, null, changeQuickRedirect, true, "81095d24b272992fe76a4f67989a9d15", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, msg}, null, changeQuickRedirect, true, "81095d24b272992fe76a4f67989a9d15", new Class[]{Context.class, String.class}, Void.TYPE);
        } else if (context != null) {
            showWaitingDialog(context, msg, true, true);
        }
    }

    /**
     * Resolves stringId and keeps the caller's canceledOnTouchOutside, with cancelable fixed to
     * true. For example, (ctx, id, false) becomes (ctx, text, false, true).
     */
    public static synchronized void showWaitingDialog(Context context, int stringId, boolean canceledOnTouchOutside) {
        // Each boolean goes into the argument array as a Byte, 1 for true and 0 for false, while
        // the matching entry in the class array stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(stringId), new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "3d18b2507a0b6a07e97a6745a884d37a", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(stringId), new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "3d18b2507a0b6a07e97a6745a884d37a", new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (context != null) {
            showWaitingDialog(context, context.getResources().getString(stringId), canceledOnTouchOutside, true);
        }
    }

    /**
     * String form of the three-argument overload: keeps canceledOnTouchOutside and fixes
     * cancelable to true before reaching the overload that builds the dialog. A null context does
     * nothing.
     */
    public static synchronized void showWaitingDialog(Context context, String message, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, message, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "4a789744adeabf21006eda87f89137c5", 4611686018427387904L, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "4a789744adeabf21006eda87f89137c5", new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE);
        } else if (context != null) {
            showWaitingDialog(context, message, canceledOnTouchOutside, true);
        }
    }

    /**
     * Resolves stringId and passes both flags through unchanged. Here the text comes from
     * context.getString instead of getResources().getString, which looks up the same string
     * resource.
     */
    public static synchronized void showWaitingDialog(Context context, int stringId, boolean canceledOnTouchOutside, boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(stringId), new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "4be2cbb40e0dd4793de31d67a2a013cd", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(stringId), new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "4be2cbb40e0dd4793de31d67a2a013cd", new Class[]{Context.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (context != null) {
            showWaitingDialog(context, context.getString(stringId), canceledOnTouchOutside, cancelable);
        }
    }

    /**
     * The only overload that touches sWaitingDialog; every other showWaitingDialog variant ends
     * here. At most one tracked waiting dialog exists at a time: a showing one is closed before
     * the new one takes the field. A null context leaves the current dialog alone.
     */
    public static synchronized void showWaitingDialog(Context context, String message, boolean canceledOnTouchOutside, boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{context, message, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "c47099763720468beb0b3ff87a440a42", 4611686018427387904L, new Class[]{Context.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "c47099763720468beb0b3ff87a440a42", new Class[]{Context.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (context != null) {
            // Dismisses only a dialog that is still visible, so two waiting dialogs don't stack on
            // screen when a second request starts before the first one finishes. A dialog that is
            // already hidden is not dismissed again; it is simply overwritten below.
            if (sWaitingDialog != null && sWaitingDialog.isShowing()) {
                sWaitingDialog.dismiss();
                sWaitingDialog = null;
            }
            // A new WaitingDialog is built on every call, so any dismiss listener set on the
            // previous one does not carry over to it.
            sWaitingDialog = new WaitingDialog(context);
            // Both flags and the message are applied before show, so the dialog appears already
            // configured.
            sWaitingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            sWaitingDialog.setCancelable(cancelable);
            sWaitingDialog.setMessage(message);
            sWaitingDialog.show();
        }
    }

    /**
     * Closes the tracked waiting dialog and clears the field, but only while the dialog is
     * showing. When no dialog exists, or it is already hidden, nothing happens and a hidden dialog
     * stays referenced. Unlike the show overloads, this method is not synchronized.
     */
    public static void dismissWaitingDialog() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d179658b4b71c38a4899b933e3d14c4d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d179658b4b71c38a4899b933e3d14c4d", new Class[0], Void.TYPE);
        } else if (sWaitingDialog != null && sWaitingDialog.isShowing()) {
            sWaitingDialog.dismiss();
            sWaitingDialog = null;
        }
    }

    /**
     * Returns true only when a waiting dialog is tracked and reports isShowing. Both a null field
     * and a hidden dialog give false, including one the user cancelled whose reference is still
     * held.
     */
    public static boolean isWaitingDialogShowing() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1272142884979fbae477153626fa354d", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1272142884979fbae477153626fa354d", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (sWaitingDialog == null || !sWaitingDialog.isShowing()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Attaches the listener to whichever waiting dialog is tracked at the moment of the call.
     * Every showWaitingDialog creates a new dialog, so the listener must be set after the show
     * call it is meant for. Set before that call, it lands on the old dialog, or nowhere when the
     * field is null.
     */
    public static void setWaitingDialogDismissListener(DialogInterface.OnDismissListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, "7d69b886e0bb8b027212d85983e1c001", 4611686018427387904L, new Class[]{DialogInterface.OnDismissListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, "7d69b886e0bb8b027212d85983e1c001", new Class[]{DialogInterface.OnDismissListener.class}, Void.TYPE);
        } else if (!(sWaitingDialog == null || listener == null)) {
            sWaitingDialog.setOnDismissListener(listener);
        }
    }

    /**
     * Untitled single-button prompt from a string id. It adds the R.string.ok label and
     * canceledOnTouchOutside true, and the next step adds cancelable true. For example, (ctx, id,
     * l) runs through the five- and six-argument int overloads to (ctx, text, R.string.ok, l,
     * true, true).
     */
    public static void showNoTitleDialog(Context context, int message, BaseDialog.OnButtonClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), listener}, null, changeQuickRedirect, true, "288efc846dfb2e7cbd669ea963ede10a", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), listener}, null, changeQuickRedirect, true, "288efc846dfb2e7cbd669ea963ede10a", new Class[]{Context.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showNoTitleDialog(context, message, (int) R.string.ok, listener, true);
        }
    }

    /**
     * Same chain as the three-argument form but with a caller-chosen label id:
     * canceledOnTouchOutside becomes true here and cancelable becomes true in the next step.
     */
    public static void showNoTitleDialog(Context context, int message, int okText, BaseDialog.OnButtonClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), new Integer(okText), listener}, null, changeQuickRedirect, true, "d8a89139c2579f738f98b95fafd5455a", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), new Integer(okText), listener}, null, changeQuickRedirect, true, "d8a89139c2579f738f98b95fafd5455a", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showNoTitleDialog(context, message, okText, listener, true);
        }
    }

    /**
     * Keeps the caller's canceledOnTouchOutside and fixes cancelable to true before the message id
     * is resolved.
     */
    public static void showNoTitleDialog(Context context, int message, int okText, BaseDialog.OnButtonClickListener listener, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), new Integer(okText), listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "14213c07ae9b14e31192088f33463f1b", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), new Integer(okText), listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "14213c07ae9b14e31192088f33463f1b", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE);
        } else {
            showNoTitleDialog(context, message, okText, listener, canceledOnTouchOutside, true);
        }
    }

    /**
     * Turns the message id into its string and hands everything to the six-argument CharSequence
     * overload that builds the single-button dialog. From there on, the int and CharSequence
     * routes share the same guards and label fallback.
     */
    public static void showNoTitleDialog(Context context, int message, int okText, BaseDialog.OnButtonClickListener listener, boolean canceledOnTouchOutside, boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), new Integer(okText), listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "93b2ba2396b73650b6234ed1a3d37cdd", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), new Integer(okText), listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "93b2ba2396b73650b6234ed1a3d37cdd", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            showNoTitleDialog(context, context.getString(message), okText, listener, canceledOnTouchOutside, cancelable);
        }
    }

    /**
     * CharSequence entry point with every default: the R.string.ok label and both flags true. It
     * jumps straight to the full overload.
     */
    public static void showNoTitleDialog(Context context, CharSequence message, BaseDialog.OnButtonClickListener l) {
        if (PatchProxy.isSupport(new Object[]{context, message, l}, null, changeQuickRedirect, true, "fd9bb50582f31e5402d0a92bb29ee500", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, l}, null, changeQuickRedirect, true, "fd9bb50582f31e5402d0a92bb29ee500", new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showNoTitleDialog(context, message, (int) R.string.ok, l, true, true);
        }
    }

    /**
     * Keeps the caller's canceledOnTouchOutside, with the R.string.ok label and cancelable fixed
     * to true.
     */
    public static void showNoTitleDialog(Context context, CharSequence message, BaseDialog.OnButtonClickListener l, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, message, l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "b7f9408c05231a844f9200321faa3684", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "b7f9408c05231a844f9200321faa3684", new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE);
        } else {
            showNoTitleDialog(context, message, (int) R.string.ok, l, canceledOnTouchOutside, true);
        }
    }

    /**
     * Passes both caller flags through and uses R.string.ok as the button label.
     */
    public static void showNoTitleDialog(Context context, CharSequence message, BaseDialog.OnButtonClickListener l, boolean canceledOnTouchOutside, boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{context, message, l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "87a40fce8fe86ad4d029ee62308c0eae", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "87a40fce8fe86ad4d029ee62308c0eae", new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            showNoTitleDialog(context, message, (int) R.string.ok, l, canceledOnTouchOutside, cancelable);
        }
    }

    /**
     * Builds and shows every untitled single-button prompt in this class. Returns without showing
     * anything when context or message is null.
     */
    public static void showNoTitleDialog(Context context, CharSequence message, int buttonString, BaseDialog.OnButtonClickListener l, boolean canceledOnTouchOutside, boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{context, message, new Integer(buttonString), l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ac026e0466dc6f7b66844fe592348154", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, new Integer(buttonString), l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ac026e0466dc6f7b66844fe592348154", new Class[]{Context.class, CharSequence.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (context != null && message != null) {
            // The label starts as R.string.ok and switches to buttonString only when getString
            // returns a non-null string for that id. When the shorter overloads pass R.string.ok
            // themselves, both paths give the same label.
            int wordId = R.string.ok;
            if (context.getString(buttonString) != null) {
                wordId = buttonString;
            }
            CommonDialog commonDialog = new CommonDialog(context, wordId, l);
            // Hiding the header is what makes this prompt untitled; the titled variants further
            // down call setTitle instead.
            commonDialog.setHeaderVisible(false);
            commonDialog.setContentText(message);
            commonDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            commonDialog.setCancelable(cancelable);
            commonDialog.show();
        }
    }

    /**
     * Untitled two-button prompt from a string id, using the R.string.ok and R.string.cancel
     * labels and both flags true.
     */
    public static void showNoTitleDialog(Context context, int message, BaseDialog.OnButtonClickListener okListener, BaseDialog.OnButtonClickListener cancelListener) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), okListener, cancelListener}, null, changeQuickRedirect, true, "96f3677f4de9998a83ec8e7fc069ee2a", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), okListener, cancelListener}, null, changeQuickRedirect, true, "96f3677f4de9998a83ec8e7fc069ee2a", new Class[]{Context.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showNoTitleDialog(context, message, R.string.ok, R.string.cancel, okListener, cancelListener, true, true);
        }
    }

    /**
     * Same as the four-argument form, but keeps the caller's canceledOnTouchOutside; cancelable
     * stays true.
     */
    public static void showNoTitleDialog(Context context, int message, BaseDialog.OnButtonClickListener okListener, BaseDialog.OnButtonClickListener cancelListener, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), okListener, cancelListener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "f2682f1ae6acc9aa5ae5a666eda5319e", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), okListener, cancelListener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "f2682f1ae6acc9aa5ae5a666eda5319e", new Class[]{Context.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE);
        } else {
            showNoTitleDialog(context, message, R.string.ok, R.string.cancel, okListener, cancelListener, canceledOnTouchOutside, true);
        }
    }

    /**
     * Resolves the message id to text and delegates to the eight-argument CharSequence overload,
     * which does the null checks and label fallback for both buttons.
     */
    public static void showNoTitleDialog(Context context, int message, int ok, int cancel, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l, boolean canceledOnTouchOutside, boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), new Integer(ok), new Integer(cancel), ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "518089f0ab1ea197fe4a951467b84fe8", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), new Integer(ok), new Integer(cancel), ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "518089f0ab1ea197fe4a951467b84fe8", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            showNoTitleDialog(context, context.getString(message), ok, cancel, ok_l, cancel_l, canceledOnTouchOutside, cancelable);
        }
    }

    /**
     * CharSequence form with default labels and both flags true.
     */
    public static void showNoTitleDialog(Context context, CharSequence message, BaseDialog.OnButtonClickListener okListener, BaseDialog.OnButtonClickListener cancelListener) {
        if (PatchProxy.isSupport(new Object[]{context, message, okListener, cancelListener}, null, changeQuickRedirect, true, "3d528f70c8218e03bf5894b2ec43a3fb", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, okListener, cancelListener}, null, changeQuickRedirect, true, "3d528f70c8218e03bf5894b2ec43a3fb", new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showNoTitleDialog(context, message, R.string.ok, R.string.cancel, okListener, cancelListener, true, true);
        }
    }

    /**
     * CharSequence form with default labels, the caller's canceledOnTouchOutside, and cancelable
     * true.
     */
    public static void showNoTitleDialog(Context context, CharSequence message, BaseDialog.OnButtonClickListener okListener, BaseDialog.OnButtonClickListener cancelListener, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, message, okListener, cancelListener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "699744ed11e3d9cebe8cd4fda4f6afd1", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, okListener, cancelListener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "699744ed11e3d9cebe8cd4fda4f6afd1", new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE);
        } else {
            showNoTitleDialog(context, message, R.string.ok, R.string.cancel, okListener, cancelListener, canceledOnTouchOutside, true);
        }
    }

    /**
     * Builds and shows every untitled two-button prompt. Returns without showing anything when
     * context or message is null.
     */
    public static void showNoTitleDialog(Context context, CharSequence message, int ok, int cancel, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l, boolean canceledOnTouchOutside, boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{context, message, new Integer(ok), new Integer(cancel), ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "9f08e97d2d6b1d9c4cffad31506b73a1", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, new Integer(ok), new Integer(cancel), ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "9f08e97d2d6b1d9c4cffad31506b73a1", new Class[]{Context.class, CharSequence.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (context != null && message != null) {
            int ok_word = R.string.ok;
            int cancel_word = R.string.cancel;
            // Each label is checked on its own. A custom ok id can therefore be combined with the
            // default cancel label, or the other way round, depending on which ids give non-null
            // strings.
            if (context.getString(ok) != null) {
                ok_word = ok;
            }
            if (context.getString(cancel) != null) {
                cancel_word = cancel;
            }
            // Labels and listeners are passed as pairs, the ok pair first and the cancel pair
            // second. Swapping the pairs would put each listener on the other button.
            CommonDialog commonDialog = new CommonDialog(context, ok_word, ok_l, cancel_word, cancel_l);
            // The header is hidden just as in the single-button untitled builder, so the
            // two-button prompt also shows no title.
            commonDialog.setHeaderVisible(false);
            commonDialog.setContentText(message);
            commonDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            commonDialog.setCancelable(cancelable);
            commonDialog.show();
        }
    }

    /**
     * Titled prompt with one listener. The default title is resolved to text here, before the
     * chain continues through the four- and five-argument CharSequence overloads. The chain ends
     * with canceledOnTouchOutside and cancelable both true.
     */
    public static void showDialog(Context context, CharSequence message, BaseDialog.OnButtonClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{context, message, listener}, null, changeQuickRedirect, true, "2a6607244f861602fb0940f27f2c1f77", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, listener}, null, changeQuickRedirect, true, "2a6607244f861602fb0940f27f2c1f77", new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showDialog(context, context.getString(R.string.dialog_title), message, listener);
        }
    }

    /**
     * Same as the three-argument form but keeps the caller's canceledOnTouchOutside; the title is
     * still the resolved R.string.dialog_title.
     */
    public static void showDialog(Context context, CharSequence message, BaseDialog.OnButtonClickListener listener, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, message, listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "4c3d37496f3f192ec572a889a622f84b", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "4c3d37496f3f192ec572a889a622f84b", new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE);
        } else {
            showDialog(context, context.getString(R.string.dialog_title), message, listener, canceledOnTouchOutside);
        }
    }

    /**
     * The int-message form keeps the title as the id R.string.dialog_title and follows the int
     * overloads. There, title and message are passed to the dialog as ids rather than as resolved
     * text.
     */
    public static void showDialog(Context context, int message, BaseDialog.OnButtonClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), listener}, null, changeQuickRedirect, true, "62595e7ee51b2442efcb5fa2e28a3599", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), listener}, null, changeQuickRedirect, true, "62595e7ee51b2442efcb5fa2e28a3599", new Class[]{Context.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showDialog(context, R.string.dialog_title, message, listener);
        }
    }

    /**
     * Int form that keeps the caller's canceledOnTouchOutside and later adds cancelable true.
     */
    public static void showDialog(Context context, int message, BaseDialog.OnButtonClickListener listener, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ad40c1e4b281f9ea23a2c9fb77848473", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ad40c1e4b281f9ea23a2c9fb77848473", new Class[]{Context.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE);
        } else {
            showDialog(context, R.string.dialog_title, message, listener, canceledOnTouchOutside);
        }
    }

    /**
     * Titled single-listener prompt with both flags defaulting to true through the next two
     * overloads.
     */
    public static void showDialog(Context context, CharSequence title, CharSequence message, BaseDialog.OnButtonClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{context, title, message, listener}, null, changeQuickRedirect, true, "83b28dd9c9db78892376e01aa731be76", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, CharSequence.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, message, listener}, null, changeQuickRedirect, true, "83b28dd9c9db78892376e01aa731be76", new Class[]{Context.class, CharSequence.class, CharSequence.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showDialog(context, title, message, listener, true);
        }
    }

    /**
     * Keeps canceledOnTouchOutside and fixes cancelable to true.
     */
    public static void showDialog(Context context, CharSequence title, CharSequence message, BaseDialog.OnButtonClickListener listener, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, title, message, listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "c52a6fe7e5b8f202b6af7353d438953b", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, message, listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "c52a6fe7e5b8f202b6af7353d438953b", new Class[]{Context.class, CharSequence.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE);
        } else {
            showDialog(context, title, message, listener, canceledOnTouchOutside, true);
        }
    }

    /**
     * Builds and shows the titled single-listener prompt from text. No label id is passed to
     * CommonDialog here, unlike the okText overloads.
     */
    public static void showDialog(Context context, CharSequence title, CharSequence message, BaseDialog.OnButtonClickListener listener, boolean canceledOnTouchOutside, boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{context, title, message, listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "48d1cb5ed4abefe3d5accf450c3a3b06", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, message, listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "48d1cb5ed4abefe3d5accf450c3a3b06", new Class[]{Context.class, CharSequence.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (context != null && message != null) {
            CommonDialog commonDialog = new CommonDialog(context, listener);
            commonDialog.setTitle(title);
            commonDialog.setContentText(message);
            commonDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            commonDialog.setCancelable(cancelable);
            commonDialog.show();
        }
    }

    /**
     * Int title and message with both flags defaulting to true through the five- and six-argument
     * int overloads.
     */
    public static void showDialog(Context context, int title, int message, BaseDialog.OnButtonClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(title), new Integer(message), listener}, null, changeQuickRedirect, true, "e535ff1fc36d2329396a8436c2f2c9b4", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(title), new Integer(message), listener}, null, changeQuickRedirect, true, "e535ff1fc36d2329396a8436c2f2c9b4", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showDialog(context, title, message, listener, true);
        }
    }

    /**
     * Keeps canceledOnTouchOutside and fixes cancelable to true.
     */
    public static void showDialog(Context context, int title, int message, BaseDialog.OnButtonClickListener listener, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(title), new Integer(message), listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "55288ca9bd7f13b99ab54d99abab3b6b", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(title), new Integer(message), listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "55288ca9bd7f13b99ab54d99abab3b6b", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE);
        } else {
            showDialog(context, title, message, listener, canceledOnTouchOutside, true);
        }
    }

    /**
     * Builds and shows the titled single-listener prompt from resource ids. It uses the same
     * CommonDialog constructor as the CharSequence variant, but passes the ids themselves to
     * setTitle and setContentText.
     */
    public static void showDialog(Context context, int title, int message, BaseDialog.OnButtonClickListener listener, boolean canceledOnTouchOutside, boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(title), new Integer(message), listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "a98e0d1b942a5e0fbb3b9473f8221e1e", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(title), new Integer(message), listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "a98e0d1b942a5e0fbb3b9473f8221e1e", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (context != null && context.getString(message) != null) {
            CommonDialog commonDialog = new CommonDialog(context, listener);
            commonDialog.setTitle(title);
            commonDialog.setContentText(message);
            commonDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            commonDialog.setCancelable(cancelable);
            commonDialog.show();
        }
    }

    /**
     * Adds a custom button label to the int title and message prompt; both flags default to true
     * through the next two overloads.
     */
    public static void showDialog(Context context, int title, int message, int okText, BaseDialog.OnButtonClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(title), new Integer(message), new Integer(okText), listener}, null, changeQuickRedirect, true, "7277b542406050ca33941ba56d50e086", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(title), new Integer(message), new Integer(okText), listener}, null, changeQuickRedirect, true, "7277b542406050ca33941ba56d50e086", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showDialog(context, title, message, okText, listener, true);
        }
    }

    /**
     * Keeps canceledOnTouchOutside and fixes cancelable to true.
     */
    public static void showDialog(Context context, int title, int message, int okText, BaseDialog.OnButtonClickListener listener, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(title), new Integer(message), new Integer(okText), listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "211047c2fcc7e94b24666cfe3d905618", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(title), new Integer(message), new Integer(okText), listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "211047c2fcc7e94b24666cfe3d905618", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE);
        } else {
            showDialog(context, title, message, okText, listener, canceledOnTouchOutside, true);
        }
    }

    /**
     * Builds and shows the titled prompt with a chosen button label, after the same message guard
     * as the other int builders.
     */
    public static void showDialog(Context context, int title, int message, int okText, BaseDialog.OnButtonClickListener listener, boolean canceledOnTouchOutside, boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(title), new Integer(message), new Integer(okText), listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "d94a9f4c7896b7c7ec964432158bfd5a", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(title), new Integer(message), new Integer(okText), listener, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "d94a9f4c7896b7c7ec964432158bfd5a", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (context != null && context.getString(message) != null) {
            // The label starts as R.string.ok and switches to okText only when getString returns a
            // non-null string for it, the same fallback the untitled builders use.
            int wordId = R.string.ok;
            if (context.getString(okText) != null) {
                wordId = okText;
            }
            CommonDialog commonDialog = new CommonDialog(context, wordId, listener);
            commonDialog.setTitle(title);
            commonDialog.setContentText(message);
            commonDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            commonDialog.setCancelable(cancelable);
            commonDialog.show();
        }
    }

    /**
     * Two-button titled prompt from a message id, using the R.string.dialog_title id and both
     * flags true.
     */
    public static void showDialog(Context context, int message, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), ok_l, cancel_l}, null, changeQuickRedirect, true, "19cfae8b0be81fb7b88cfa68c9661566", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), ok_l, cancel_l}, null, changeQuickRedirect, true, "19cfae8b0be81fb7b88cfa68c9661566", new Class[]{Context.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showDialog(context, R.string.dialog_title, message, ok_l, cancel_l, true, true);
        }
    }

    /**
     * Same as the four-argument form but keeps the caller's canceledOnTouchOutside.
     */
    public static void showDialog(Context context, int message, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e2d3e07c634f8ad68673b3caf997d070", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e2d3e07c634f8ad68673b3caf997d070", new Class[]{Context.class, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE);
        } else {
            showDialog(context, R.string.dialog_title, message, ok_l, cancel_l, canceledOnTouchOutside, true);
        }
    }

    /**
     * Two-button prompt with caller-chosen title and message ids and both flags true.
     */
    public static void showDialog(Context context, int title, int message, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(title), new Integer(message), ok_l, cancel_l}, null, changeQuickRedirect, true, "fc3845940fa26019ea5f42339efdcc73", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(title), new Integer(message), ok_l, cancel_l}, null, changeQuickRedirect, true, "fc3845940fa26019ea5f42339efdcc73", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showDialog(context, title, message, ok_l, cancel_l, true, true);
        }
    }

    /**
     * Keeps canceledOnTouchOutside and fixes cancelable to true.
     */
    public static void showDialog(Context context, int title, int message, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(title), new Integer(message), ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "1cd45d5db48312a065d3685883842825", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(title), new Integer(message), ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "1cd45d5db48312a065d3685883842825", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE);
        } else {
            showDialog(context, title, message, ok_l, cancel_l, canceledOnTouchOutside, true);
        }
    }

    /**
     * Builds and shows the titled two-button prompt from ids. It uses the CommonDialog constructor
     * that takes only the two listeners, so no label ids are chosen here.
     */
    public static void showDialog(Context context, int title, int message, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l, boolean canceledOnTouchOutside, boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(title), new Integer(message), ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "300f6689d4a6bdb4dac9e148816c8799", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(title), new Integer(message), ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "300f6689d4a6bdb4dac9e148816c8799", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (context != null && context.getString(message) != null) {
            CommonDialog commonDialog = new CommonDialog(context, ok_l, cancel_l);
            commonDialog.setTitle(title);
            commonDialog.setContentText(message);
            commonDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            commonDialog.setCancelable(cancelable);
            commonDialog.show();
        }
    }

    /**
     * Titled two-button prompt from text, with both flags true.
     */
    public static void showDialog(Context context, CharSequence title, CharSequence message, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l) {
        if (PatchProxy.isSupport(new Object[]{context, title, message, ok_l, cancel_l}, null, changeQuickRedirect, true, "cdfbb97f6654363449cdd560322e9141", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, message, ok_l, cancel_l}, null, changeQuickRedirect, true, "cdfbb97f6654363449cdd560322e9141", new Class[]{Context.class, CharSequence.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showDialog(context, title, message, ok_l, cancel_l, true, true);
        }
    }

    /**
     * Resolves R.string.dialog_title to text and uses both flags true.
     */
    public static void showDialog(Context context, CharSequence message, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l) {
        if (PatchProxy.isSupport(new Object[]{context, message, ok_l, cancel_l}, null, changeQuickRedirect, true, "d6d149b153601ba8ff819a4e18617679", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, ok_l, cancel_l}, null, changeQuickRedirect, true, "d6d149b153601ba8ff819a4e18617679", new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showDialog(context, context.getString(R.string.dialog_title), message, ok_l, cancel_l, true, true);
        }
    }

    /**
     * Same default title as the four-argument form, but keeps the caller's canceledOnTouchOutside
     * and fixes cancelable to true.
     */
    public static void showDialog(Context context, CharSequence message, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, message, ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ab23f63cde4ec83488eff6e572cedde7", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ab23f63cde4ec83488eff6e572cedde7", new Class[]{Context.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE);
        } else {
            showDialog(context, context.getString(R.string.dialog_title), message, ok_l, cancel_l, canceledOnTouchOutside, true);
        }
    }

    /**
     * Keeps canceledOnTouchOutside and fixes cancelable to true.
     */
    public static void showDialog(Context context, CharSequence title, CharSequence message, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, title, message, ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e47ebea77e21683f9e9cb7c9fc2af187", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, message, ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e47ebea77e21683f9e9cb7c9fc2af187", new Class[]{Context.class, CharSequence.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE);
        } else {
            showDialog(context, title, message, ok_l, cancel_l, canceledOnTouchOutside, true);
        }
    }

    /**
     * Builds and shows the titled two-button prompt from text. Returns without showing anything
     * when context or message is null.
     */
    public static void showDialog(Context context, CharSequence title, CharSequence message, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l, boolean canceledOnTouchOutside, boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{context, title, message, ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "c660070b3f23045c70e99e311c86ceb6", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, message, ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "c660070b3f23045c70e99e311c86ceb6", new Class[]{Context.class, CharSequence.class, CharSequence.class, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (context != null && message != null) {
            CommonDialog commonDialog = new CommonDialog(context, ok_l, cancel_l);
            commonDialog.setTitle(title);
            commonDialog.setContentText(message);
            commonDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            commonDialog.setCancelable(cancelable);
            commonDialog.show();
        }
    }

    /**
     * Two-button prompt with custom labels under the default title. It goes to the eight-argument
     * overload with canceledOnTouchOutside true, which then adds cancelable true.
     */
    public static void showDialog(Context context, CharSequence message, int ok, int cancel, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l) {
        if (PatchProxy.isSupport(new Object[]{context, message, new Integer(ok), new Integer(cancel), ok_l, cancel_l}, null, changeQuickRedirect, true, "d5935d99f16b74bb3f3268c48d1aa234", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, new Integer(ok), new Integer(cancel), ok_l, cancel_l}, null, changeQuickRedirect, true, "d5935d99f16b74bb3f3268c48d1aa234", new Class[]{Context.class, CharSequence.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class}, Void.TYPE);
        } else {
            showDialog(context, context.getString(R.string.dialog_title), message, ok, cancel, ok_l, cancel_l, true);
        }
    }

    /**
     * Keeps canceledOnTouchOutside and fixes cancelable to true.
     */
    public static void showDialog(Context context, CharSequence title, CharSequence message, int ok, int cancel, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, title, message, new Integer(ok), new Integer(cancel), ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "568378841cad81d099e34c845e7aa0ec", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, CharSequence.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, message, new Integer(ok), new Integer(cancel), ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "568378841cad81d099e34c845e7aa0ec", new Class[]{Context.class, CharSequence.class, CharSequence.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE}, Void.TYPE);
        } else {
            showDialog(context, title, message, ok, cancel, ok_l, cancel_l, canceledOnTouchOutside, true);
        }
    }

    /**
     * Builds and shows the titled two-button prompt with custom labels. It applies the same
     * per-button label fallback as the untitled two-button builder, then sets the title before the
     * content.
     */
    public static void showDialog(Context context, CharSequence title, CharSequence message, int ok, int cancel, BaseDialog.OnButtonClickListener ok_l, BaseDialog.OnButtonClickListener cancel_l, boolean canceledOnTouchOutside, boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{context, title, message, new Integer(ok), new Integer(cancel), ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "6c340127368e8b27b3cae54387ffb166", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, CharSequence.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, message, new Integer(ok), new Integer(cancel), ok_l, cancel_l, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "6c340127368e8b27b3cae54387ffb166", new Class[]{Context.class, CharSequence.class, CharSequence.class, Integer.TYPE, Integer.TYPE, BaseDialog.OnButtonClickListener.class, BaseDialog.OnButtonClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (context != null && message != null) {
            int ok_word = R.string.ok;
            int cancel_word = R.string.cancel;
            // For example, if ok resolves but cancel does not, the dialog gets the caller's ok
            // label and R.string.cancel.
            if (context.getString(ok) != null) {
                ok_word = ok;
            }
            if (context.getString(cancel) != null) {
                cancel_word = cancel;
            }
            CommonDialog commonDialog = new CommonDialog(context, ok_word, ok_l, cancel_word, cancel_l);
            commonDialog.setTitle(title);
            commonDialog.setContentText(message);
            commonDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            commonDialog.setCancelable(cancelable);
            commonDialog.show();
        }
    }

    /**
     * Shows a progress dialog and returns it. The dialog is not stored in sWaitingDialog, so
     * dismissWaitingDialog and isWaitingDialogShowing don't see it; the caller keeps the reference
     * and must close it.
     */
    public static CustomProcessDialog showDialogWithProgress(Context ctx, CharSequence msg, boolean canceledOnTouchOutside, boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{ctx, msg, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "f58e598b54e855f8443f6efadabe4f69", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, Boolean.TYPE, Boolean.TYPE}, CustomProcessDialog.class)) {
            return (CustomProcessDialog) PatchProxy.accessDispatch(new Object[]{ctx, msg, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "f58e598b54e855f8443f6efadabe4f69", new Class[]{Context.class, CharSequence.class, Boolean.TYPE, Boolean.TYPE}, CustomProcessDialog.class);
        } else if (ctx == null) {
            return null;
        } else {
            // The dialog is created with the R.style.Theme_TranslucentDialog theme.
            CustomProcessDialog dialog = new CustomProcessDialog(ctx, R.style.Theme_TranslucentDialog);
            // The message is converted to a String because setContentMessage is called with a
            // String here.
            dialog.setContentMessage(msg.toString());
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Shorthand for a progress dialog that taps outside cannot close but a cancel, such as the
     * back key, can. It returns the same dialog, or null, that showDialogWithProgress returns.
     */
    public static CustomProcessDialog showLoadingDialog(Context ctx, String msg) {
        if (PatchProxy.isSupport(new Object[]{ctx, msg}, null, changeQuickRedirect, true, "2487e09ab111b6afaa29091746c79bbf", 4611686018427387904L, new Class[]{Context.class, String.class}, CustomProcessDialog.class)) {
            return (CustomProcessDialog) PatchProxy.accessDispatch(new Object[]{ctx, msg}, null, changeQuickRedirect, true, "2487e09ab111b6afaa29091746c79bbf", new Class[]{Context.class, String.class}, CustomProcessDialog.class);
        }
        return showDialogWithProgress(ctx, msg, false, true);
    }

    /**
     * Two-button TimerOverDialog with both flags true, in the order cancelable then
     * canceledOnTouchOutside.
     */
    public static void showTimeOverDialog(Context context, int message, int left_string, int right_string, TimerOverDialog.OnViewClickListener left_listener, TimerOverDialog.OnViewClickListener right_listener) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), new Integer(left_string), new Integer(right_string), left_listener, right_listener}, null, changeQuickRedirect, true, "462bd500364f874c5d6cc7d7758f5845", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, TimerOverDialog.OnViewClickListener.class, TimerOverDialog.OnViewClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), new Integer(left_string), new Integer(right_string), left_listener, right_listener}, null, changeQuickRedirect, true, "462bd500364f874c5d6cc7d7758f5845", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, TimerOverDialog.OnViewClickListener.class, TimerOverDialog.OnViewClickListener.class}, Void.TYPE);
        } else {
            showTimeOverDialog(context, message, left_string, right_string, left_listener, right_listener, true, true);
        }
    }

    /**
     * Builds and shows the two-button timer prompt. Unlike the rest of this class, the flag
     * parameters come cancelable first and canceledOnTouchOutside second, so call sites must
     * follow that order. A null context does nothing.
     */
    public static void showTimeOverDialog(Context context, int message, int left_string, int right_string, TimerOverDialog.OnViewClickListener left_listener, TimerOverDialog.OnViewClickListener right_listener, boolean cancelable, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), new Integer(left_string), new Integer(right_string), left_listener, right_listener, new Byte(cancelable ? (byte) 1 : (byte) 0), new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "77c5eb6b26eacda1878414904c34d27d", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, TimerOverDialog.OnViewClickListener.class, TimerOverDialog.OnViewClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), new Integer(left_string), new Integer(right_string), left_listener, right_listener, new Byte(cancelable ? (byte) 1 : (byte) 0), new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "77c5eb6b26eacda1878414904c34d27d", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, TimerOverDialog.OnViewClickListener.class, TimerOverDialog.OnViewClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (context != null) {
            TimerOverDialog mTimerOverDialog = new TimerOverDialog(context);
            // The message, the two labels and their listeners are handed to the dialog's own
            // showTimeOverDialog before the flags are set and show is called.
            mTimerOverDialog.showTimeOverDialog(message, left_string, right_string, left_listener, right_listener);
            mTimerOverDialog.setCancelable(cancelable);
            mTimerOverDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            mTimerOverDialog.show();
        }
    }

    /**
     * Single-button TimerOverDialog with both flags true.
     */
    public static void showTimeOverDialog(Context context, int message, int string, TimerOverDialog.OnViewClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), new Integer(string), listener}, null, changeQuickRedirect, true, "5876e1a13cd59c6106aa455d7dfe9835", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, TimerOverDialog.OnViewClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), new Integer(string), listener}, null, changeQuickRedirect, true, "5876e1a13cd59c6106aa455d7dfe9835", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, TimerOverDialog.OnViewClickListener.class}, Void.TYPE);
        } else {
            showTimeOverDialog(context, message, string, listener, true, true);
        }
    }

    /**
     * Builds and shows the single-button timer prompt, with the same
     * cancelable-then-canceledOnTouchOutside parameter order as the two-button builder. A null
     * context does nothing.
     */
    public static void showTimeOverDialog(Context context, int message, int string, TimerOverDialog.OnViewClickListener listener, boolean cancelable, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(message), new Integer(string), listener, new Byte(cancelable ? (byte) 1 : (byte) 0), new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "d8c5e8810317e5b4170bf457fae2c203", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, TimerOverDialog.OnViewClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(message), new Integer(string), listener, new Byte(cancelable ? (byte) 1 : (byte) 0), new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "d8c5e8810317e5b4170bf457fae2c203", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, TimerOverDialog.OnViewClickListener.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (context != null) {
            TimerOverDialog mTimerOverDialog = new TimerOverDialog(context);
            // Content is set through showTimeOneButtonDialog, the one-button counterpart of the
            // call in the two-button builder, before the flags are applied and the dialog is
            // shown.
            mTimerOverDialog.showTimeOneButtonDialog(message, string, listener);
            mTimerOverDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            mTimerOverDialog.setCancelable(cancelable);
            mTimerOverDialog.show();
        }
    }
}

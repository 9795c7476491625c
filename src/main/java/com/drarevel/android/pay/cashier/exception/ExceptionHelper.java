/*
 * Turns failures into user-facing alert dialogs. getErrorMessage chooses the text: extractMessage
 * takes the first non-empty message from an ErrorCodeException in the cause chain, and otherwise
 * falls back to the cashier_net_error_tips string. createErrorDialog shows a dialog with that text
 * and a positive button wired to DismissClickListener, and tints the button with a color that is
 * resolved once and cached in textColor. showErrorDialog can also attach DismissFinishListener, so
 * that closing the dialog finishes the activity.
 */
package com.drarevel.android.pay.cashier.exception;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;

import com.drarevel.android.pay.cashier.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExceptionHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached color for the positive button; 0 means not yet resolved, so a resolved value of 0 is
     * looked up again for every dialog.
     */
    private static int textColor;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ae08d938b0cc6b48aedcd4b609c2b798", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ae08d938b0cc6b48aedcd4b609c2b798", new Class[0], Void.TYPE);
        } else {
            textColor = 0;
        }
    }

    /**
     * The context is needed only to load the fallback text, but it is read even when an
     * ErrorCodeException supplies the message, so it must not be null.
     */
    public static String getErrorMessage(Context context, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{context, error}, null, changeQuickRedirect, true, "b4cc4f6cb9cb2b2bc1fdc05f2fee72a6", 4611686018427387904L, new Class[]{Context.class, Throwable.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, error}, null, changeQuickRedirect, true, "b4cc4f6cb9cb2b2bc1fdc05f2fee72a6", new Class[]{Context.class, Throwable.class}, String.class);
        }
        return ExceptionHelper.extractMessage(error, context.getString(R.string.cashier_net_error_tips));
    }

    /**
     * Walks the cause chain outward from throwable. For a RuntimeException wrapping
     * ErrorCodeException("Card declined", 101), the first step finds no message and moves to the
     * cause, which returns "Card declined". A null throwable, or a chain with no
     * ErrorCodeException carrying text, returns message unchanged.
     */
    public static String extractMessage(final Throwable throwable, final String message) {
        if (PatchProxy.isSupport(new Object[]{throwable, message}, null, changeQuickRedirect, true, "487179417aa447c22a09a9e1e2dfedcc", 4611686018427387904L, new Class[]{Throwable.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{throwable, message}, null, changeQuickRedirect, true, "487179417aa447c22a09a9e1e2dfedcc", new Class[]{Throwable.class, String.class}, String.class);
        }
        Throwable t = throwable;
        while (t != null) {
            String errorMessage = null;
            // Messages of every other exception type are skipped, so only ErrorCodeException text
            // or the fallback can be shown.
            if (t instanceof ErrorCodeException) {
                errorMessage = t.getMessage();
            }
            // An ErrorCodeException with a null or empty message does not stop the search; its
            // cause is examined next.
            if (!TextUtils.isEmpty(errorMessage)) {
                return errorMessage;
            }
            t = t.getCause();
        }
        return message;
    }

    /**
     * Shows the error dialog without a dismiss listener, so the calling screen stays open after
     * the dialog closes.
     */
    public static void showError(Context context, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{context, throwable}, null, changeQuickRedirect, true, "586a9a8671ff243470ec7ff8728b4dd9", 4611686018427387904L, new Class[]{Context.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, throwable}, null, changeQuickRedirect, true, "586a9a8671ff243470ec7ff8728b4dd9", new Class[]{Context.class, Throwable.class}, Void.TYPE);
            return;
        }
        ExceptionHelper.createErrorDialog(context, ExceptionHelper.getErrorMessage(context, throwable));
    }

    public static void showErrorDialog(Activity activity, Throwable throwable, boolean finishOnDismiss) {
        if (PatchProxy.isSupport(new Object[]{activity, throwable, new Byte((byte) (finishOnDismiss ? 1 : 0))}, null, changeQuickRedirect, true, "3e4beca4cf030f617d2f0b39e0f33d4c", 4611686018427387904L, new Class[]{Activity.class, Throwable.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, throwable, new Byte((byte) (finishOnDismiss ? 1 : 0))}, null, changeQuickRedirect, true, "3e4beca4cf030f617d2f0b39e0f33d4c", new Class[]{Activity.class, Throwable.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        AlertDialog alertDialog = createErrorDialog(activity, ExceptionHelper.getErrorMessage(activity, throwable));
        if (finishOnDismiss) {
            // The listener is attached after show has already run; it still takes effect because
            // it fires only when the dialog later closes.
            alertDialog.setOnDismissListener(DismissFinishListener.createListener(activity));
        }
    }

    public static void finishActivity(final Activity activity, final DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{activity, dialog}, null, changeQuickRedirect, true, "6dfccc22f63d8c4d8691c7bd212cd703", 4611686018427387904L, new Class[]{Activity.class, DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, dialog}, null, changeQuickRedirect, true, "6dfccc22f63d8c4d8691c7bd212cd703", new Class[]{Activity.class, DialogInterface.class}, Void.TYPE);
        } else {
            activity.finish();
        }
    }

    private static AlertDialog createErrorDialog(final Context context, final String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{context, errorMessage}, null, changeQuickRedirect, true, "e163e071bdf52b7024d9fb6a25fbf404", 4611686018427387904L, new Class[]{Context.class, String.class}, AlertDialog.class)) {
            return (AlertDialog) PatchProxy.accessDispatch(new Object[]{context, errorMessage}, null, changeQuickRedirect, true, "e163e071bdf52b7024d9fb6a25fbf404", new Class[]{Context.class, String.class}, AlertDialog.class);
        }
        if (0 == textColor) {
            // Reads the theme attribute cashier_attr_color_dialog_positive; if the theme does not
            // set it, getColor falls back to the cashier_color_dialog_positive resource.
            TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.cashier_attr_color_dialog_positive});
            textColor = typedArray.getColor(0, context.getResources().getColor(R.color.cashier_color_dialog_positive));
            // The TypedArray must be recycled once the color has been read.
            typedArray.recycle();
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.cashier_alert_title)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.cashier_i_got_it, DismissClickListener.getInstance())
                .create();
        // show must come before getButton, because the dialog builds its buttons only when it is
        // first shown; before that, getButton returns null.
        alertDialog.show();
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (null != positiveButton) {
            positiveButton.setTextColor(textColor);
        }
        return alertDialog;
    }

    /**
     * Dismisses the dialog whichever button was pressed; which is ignored.
     */
    public static void dismissDialog(final DialogInterface dialog, final int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, null, changeQuickRedirect, true, "39736e3348896562b3dedd2a3440e98d", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, null, changeQuickRedirect, true, "39736e3348896562b3dedd2a3440e98d", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            dialog.dismiss();
        }
    }
}

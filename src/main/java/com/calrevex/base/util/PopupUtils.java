/*
 * Static helpers for short user messages: toasts built on the application context, one tracked
 * loading dialog that showPopup replaces and dismissPopup closes, and a single-button text dialog.
 * Every method first asks PatchProxy.isSupport whether a patch is registered on
 * changeQuickRedirect. If one is, accessDispatch runs it and the method's own body is skipped. The
 * shorter overloads only fill in defaults and call the full ones, so a change to a full overload
 * reaches every caller. The toast and the loading dialog live in static fields, so all callers in
 * the process share them.
 */
package com.calrevex.base.util;

import android.content.Context;
import android.widget.Toast;

import com.calrevex.base.R;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.view.popup.LoadingDialog;
import com.calrevex.base.view.popup.PopupDialog;
import com.calrevex.base.view.popup.TextPopupDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PopupUtils
{
    /**
     * Patch hook passed to PatchProxy at the start of every method in this class; it is static, so
     * one value covers all callers.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Toast currentToast;
    /**
     * The one loading dialog this class tracks. showPopup sets it, and it is cleared to null only
     * when a showing dialog is dismissed through showPopup or dismissPopup. A dialog the user
     * cancelled stays referenced but not showing until the next showPopup replaces it.
     */
    private static LoadingDialog currentPopup;

    public static void showToast(String message)
    {
        // This is the same patch check as in every method here: a registered patch receives the
        // arguments, boxed in an Object array, together with their types, and the else branch runs
        // only when no patch applies.
        if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, "1c686c7a61a850a6b48c888f79fa16a7", 4611686018427387904L, new Class[]{String.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, "1c686c7a61a850a6b48c888f79fa16a7", new Class[]{String.class}, Void.TYPE);
        }
        else
        {
            // A duration of 0 equals Toast.LENGTH_SHORT.
            showToast(message, 0);
        }
    }

    /**
     * duration goes straight to Toast.makeText, so callers pass Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showToast(String message, int duration)
    {
        if (PatchProxy.isSupport(new Object[]{message, new Integer(duration)}, null, changeQuickRedirect, true, "06a235f3cc37d636ed21a76e20fe8619", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{message, new Integer(duration)}, null, changeQuickRedirect, true, "06a235f3cc37d636ed21a76e20fe8619", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        }
        else
        {
            // This uses the application context, so it works without an Activity. Each call
            // replaces the stored reference, and earlier toasts are not cancelled.
            currentToast = Toast.makeText(AppContext.getContext(), message, duration);
            currentToast.show();
        }
    }

    /**
     * Both showPopup overloads are synchronized on the class, so two calls cannot interleave while
     * they dismiss and replace currentPopup. A null context is ignored here and again in the full
     * overload.
     */
    public static synchronized void showPopup(Context context, String message)
    {
        if (PatchProxy.isSupport(new Object[]{context, message}, null, changeQuickRedirect, true, "93d00fd405a9f9cc9b1d6703d7b7d357", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{context, message}, null, changeQuickRedirect, true, "93d00fd405a9f9cc9b1d6703d7b7d357", new Class[]{Context.class, String.class}, Void.TYPE);
        }
        else if (context != null)
        {
            // Both flags are true, so the user can dismiss the loading dialog by touching outside
            // it or by pressing back.
            showPopup(context, message, true, true);
        }
    }

    /**
     * A null context returns without touching currentPopup, so an earlier dialog stays as it was.
     */
    public static synchronized void showPopup(Context context, String msg, boolean canceledOnTouchOutside, boolean cancelable)
    {
        if (PatchProxy.isSupport(new Object[]{context, msg, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "66412b132ade2a1293ae3a4209fc6afa", 4611686018427387904L, new Class[]{Context.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{context, msg, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "66412b132ade2a1293ae3a4209fc6afa", new Class[]{Context.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        }
        else if (context != null)
        {
            // Only one loading dialog is tracked. A visible one is dismissed before the new one is
            // created, so dismissPopup always acts on the latest dialog.
            if (currentPopup != null && currentPopup.isShowing())
            {
                currentPopup.dismiss();
                currentPopup = null;
            }
            // The dialog is bound to the given context. The context must be able to host a window,
            // such as an Activity.
            currentPopup = new LoadingDialog(context);
            currentPopup.setCanceledOnTouchOutside(canceledOnTouchOutside);
            currentPopup.setCancelable(cancelable);
            currentPopup.setMessage(msg);
            currentPopup.show();
        }
    }

    /**
     * Closes the tracked dialog only if it is still showing, and then forgets it. With no dialog,
     * or one that was already cancelled, nothing happens and the reference is kept.
     */
    public static void dismissPopup()
    {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cec06a81df94e49f41c11bb73d511b7e", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cec06a81df94e49f41c11bb73d511b7e", new Class[0], Void.TYPE);
        }
        else if (currentPopup != null && currentPopup.isShowing())
        {
            currentPopup.dismiss();
            currentPopup = null;
        }
    }

    /**
     * Shows a text dialog with no header and one button. It returns without showing anything when
     * context or btnText is null. Each call creates a new dialog that is not tracked, so
     * dismissPopup never closes it.
     */
    public static void showDialog(Context context, CharSequence btnText, int strResId, PopupDialog.Callback2 callback, boolean canceledOnTouchOutside, boolean cancelable)
    {
        if (PatchProxy.isSupport(new Object[]{context, btnText, new Integer(strResId), callback, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "2c06edcee744023aae694ec7981e1b89", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, Integer.TYPE, PopupDialog.Callback2.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{context, btnText, new Integer(strResId), callback, new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), new Byte(cancelable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "2c06edcee744023aae694ec7981e1b89", new Class[]{Context.class, CharSequence.class, Integer.TYPE, PopupDialog.Callback2.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        }
        else if (context != null && btnText != null)
        {
            // If the resource resolves to null, the label falls back to R.string.ok. An id that
            // does not exist throws Resources.NotFoundException rather than reaching this
            // fallback.
            if (context.getString(strResId) == null)
            {
                strResId = R.string.ok;
            }
            TextPopupDialog popup = new TextPopupDialog(context, strResId, callback);
            // The header is hidden, so btnText is shown as the dialog body and strResId labels the
            // button.
            popup.setHeaderVisible(false);
            popup.setMessage(btnText);
            popup.setCanceledOnTouchOutside(canceledOnTouchOutside);
            popup.setCancelable(cancelable);
            popup.show();
        }
    }

    /**
     * The null checks happen in the full overload, so this one passes null arguments straight
     * through.
     */
    public static void showDialog(Context context, CharSequence btnText, int strResId, PopupDialog.Callback2 callback)
    {
        if (PatchProxy.isSupport(new Object[]{context, btnText, new Integer(strResId), callback}, null, changeQuickRedirect, true, "f218c14c5190bc30a7efb1d547e32b0e", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, Integer.TYPE, PopupDialog.Callback2.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{context, btnText, new Integer(strResId), callback}, null, changeQuickRedirect, true, "f218c14c5190bc30a7efb1d547e32b0e", new Class[]{Context.class, CharSequence.class, Integer.TYPE, PopupDialog.Callback2.class}, Void.TYPE);
        }
        else
        {
            // The defaults make the dialog cancelable both by touching outside and by pressing
            // back.
            showDialog(context, btnText, strResId, callback, true, true);
        }
    }
}

/*
 * Starts the system dialer for a phone string that may hold several numbers. dialPhoneNumber trims
 * the input and splits it on separators; a single piece is dialled directly, while several go to
 * showDialChooser, which lists them in a dialog and dials the tapped one. Both use the DIAL
 * action, so the user still confirms the call in the dialer.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneUtils {

    /**
     * Robust patch hook for the static methods; when it holds a patch, isSupport is true and the
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 号码分隔符可以为： 空格/竖线/斜杠/逗号/顿号
     * 如果分隔以后，数组长度超过1，弹会出让用于自己选择是拨打哪一个号码
     * 分隔以后，数组长度为1，就做普通的拨打
     */
    public static void dialPhoneNumber(final Activity activity, String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{activity, phoneNumber}, null, changeQuickRedirect, true,
                "59cc1a3675ef44d9919684e1136a672e", 4611686018427387904L, new Class[]{Activity.class, String.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, phoneNumber}, null, changeQuickRedirect, true,
                    "59cc1a3675ef44d9919684e1136a672e", new Class[]{Activity.class, String.class}, Void.TYPE);
            return;
        }
        if (phoneNumber != null) {
            phoneNumber = phoneNumber.trim();
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        // The class matches a space, pipe, slash, ASCII comma, full-width comma or enumeration
        // comma, so "123/456" gives two entries; adjacent separators such as ", " leave an empty
        // entry between them, while trailing empties are dropped by split.
        String[] split = phoneNumber.split("[ |/,，、]");
        if (split.length > 1) {
            showDialChooser(activity, split);
        } else {
            // One piece means no separator was found, so the trimmed string itself becomes the
            // tel: URI.
            activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber)));
        }
    }

    public static void showDialChooser(final Activity activity, final String[] phoneNumbers) {
        if (PatchProxy.isSupport(new Object[]{activity, phoneNumbers}, null, changeQuickRedirect, true,
                "f4de2c1b2e8c8ffe28babb8e035dda0c", 4611686018427387904L,
                new Class[]{Activity.class, String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, phoneNumbers}, null, changeQuickRedirect, true,
                    "f4de2c1b2e8c8ffe28babb8e035dda0c", new Class[]{Activity.class, String[].class}, Void.TYPE);
            return;
        }
        // Entries are listed as given and in array order, so the index the listener receives maps
        // straight back into phoneNumbers.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("拨打电话")
                .setItems(phoneNumbers, new DialogInterface.OnClickListener() {

                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this,
                                changeQuickRedirect, false, "5c140843cf407530569f2829905b5681", 4611686018427387904L,
                                new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect,
                                    false, "5c140843cf407530569f2829905b5681",
                                    new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                            return;
                        }
                        // The dialog is closed before the dialer starts, so it is not still
                        // showing when the user returns to the activity.
                        dialog.dismiss();
                        activity.startActivity(new Intent("android.intent.action.DIAL",
                                Uri.parse("tel:" + phoneNumbers[which])));
                    }
                }).create();
        // Tapping outside cancels the dialog without dialling anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}

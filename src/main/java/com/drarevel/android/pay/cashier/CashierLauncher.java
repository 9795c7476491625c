/*
 * Opens the in-app cashier screen by building a deep-link URI that carries the trade number and
 * pay token, then starting it for a result from the calling activity.
 */
package com.drarevel.android.pay.cashier;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CashierLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The request code i comes back in the caller's onActivityResult. Per
     * Activity.startActivityForResult, a negative code means no result is delivered.
     */
    public static void launch(Activity activity, String tradeNumber, String payToken, int i) {
        if (PatchProxy.isSupport(new Object[]{activity, tradeNumber, payToken, new Integer(i)}, null, changeQuickRedirect, true, "570fb8aad2a4d806dc534bf18e207381", 4611686018427387904L, new Class[]{Activity.class, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, tradeNumber, payToken, new Integer(i)}, null, changeQuickRedirect, true, "570fb8aad2a4d806dc534bf18e207381", new Class[]{Activity.class, String.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // buildUpon keeps the fixed scheme, host and path, so the parameters below are appended
        // after them.
        Uri.Builder builder = Uri.parse("maoyanpayment://cashier/launch").buildUpon();
        // The builder percent-encodes the values. With tradeNumber T1 and payToken P1, the query
        // becomes trade_number=T1&pay_token=P1.
        builder.appendQueryParameter("trade_number", tradeNumber);
        builder.appendQueryParameter("pay_token", payToken);
        Uri uri = builder.build();
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // Only components in the caller's own package can resolve this intent. If none matches,
        // startActivityForResult throws ActivityNotFoundException.
        intent.setPackage(activity.getPackageName());
        activity.startActivityForResult(intent, i);
    }
}

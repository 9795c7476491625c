/*
 * Starts an activity from a given Context and reports the outcome as a boolean instead of
 * throwing. A PatchProxy patch, if present, takes the call in place of the body.
 */
package com.drarevel.android.router.medium;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityStarter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean startActivity(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, changeQuickRedirect, true, "24b3f737c0b8282755adf1168790a794", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, intent}, null, changeQuickRedirect, true, "24b3f737c0b8282755adf1168790a794", new Class[]{Context.class, Intent.class}, Boolean.TYPE)).booleanValue();
        } else if (intent == null) {
            return true;
        } else {
            // Any Throwable is caught, including a missing target activity or a null context, and
            // the result is false.
            try {
                context.startActivity(intent);
                return true;
            } catch (Throwable th) {
                return false;
            }
        }
    }
}

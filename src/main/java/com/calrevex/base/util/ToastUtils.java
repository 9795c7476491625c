/*
 * Shows an ActivityToast with a message, but only when the given context is an Activity or a
 * ContextWrapper whose base context is one; for any other context nothing is shown. The
 * two-argument overload forwards to the three-argument one with a duration of -1. Both overloads
 * let PatchProxy handle the call first through changeQuickRedirect.
 */
package com.calrevex.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToastUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showToast(Context context, CharSequence message) {
        if (PatchProxy.isSupport(new Object[]{context, message}, null, changeQuickRedirect, true, "9dfebaf759521d9e955206e9a3b80b18", 4611686018427387904L, new Class[]{Context.class, CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message}, null, changeQuickRedirect, true, "9dfebaf759521d9e955206e9a3b80b18", new Class[]{Context.class, CharSequence.class}, Void.TYPE);
        } else {
            showToast(context, message, -1);
        }

    }

    public static void showToast(Context context, CharSequence message, int duration) {
        if (PatchProxy.isSupport(new Object[]{context, message, new Integer(duration)}, null, changeQuickRedirect, true, "9467b4b3843444d153cc6d1382c96de5", 4611686018427387904L, new Class[]{Context.class, CharSequence.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, message, new Integer(duration)}, null, changeQuickRedirect, true, "9467b4b3843444d153cc6d1382c96de5", new Class[]{Context.class, CharSequence.class, Integer.TYPE}, Void.TYPE);
        } else if (context instanceof Activity) {
            (new com.sankuai.meituan.android.ui.widget.ActivityToast((Activity)context, message, duration)).show();
        } else if (context instanceof ContextWrapper && ((ContextWrapper)context).getBaseContext() instanceof Activity) {
            (new com.sankuai.meituan.android.ui.widget.ActivityToast((Activity)((ContextWrapper)context).getBaseContext(), message, duration)).show();
        }

    }
}

/*
 * Shows the library's toasts through one cached Toast and keeps two settings, a debug flag and a
 * message prefix, in static fields that ShareManager.configure writes. All state is static, so the
 * settings and the cached Toast are shared by every caller in the process. In this class showToast
 * is the route to the screen: it fetches the cached Toast, updates its text and shows it.
 */
package com.share.library;

import android.content.Context;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ToastUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String TAG;
    private static boolean debugEnabled;
    /**
     * Created on the first showToast and kept for the life of the process.
     */
    private static Toast toast;
    private static String prefix;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "21b013ede3674cc0fa0dc797ef461a59", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "21b013ede3674cc0fa0dc797ef461a59", new Class[0], Void.TYPE);
        } else {
            // Empty until ShareManager.configure or setPrefix replaces it.
            prefix = "";
            TAG = ToastUtils.class.getSimpleName();
        }
    }

    public static void setDebugEnabled(boolean isDebugEnable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isDebugEnable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "3b951b34f3ff0e5cd0b06db2a60367f3", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isDebugEnable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "3b951b34f3ff0e5cd0b06db2a60367f3", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            debugEnabled = isDebugEnable;
        }
    }

    public static void setPrefix(String prefixStr) {
        if (PatchProxy.isSupport(new Object[]{prefixStr}, null, changeQuickRedirect, true, "07b65a97edf0a4d45247a806f465cb20", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{prefixStr}, null, changeQuickRedirect, true, "07b65a97edf0a4d45247a806f465cb20", new Class[]{String.class}, Void.TYPE);
        } else {
            prefix = prefixStr;
        }
    }

    public static void showToast(Context context, String msg) {
        if (PatchProxy.isSupport(new Object[]{context, msg}, null, changeQuickRedirect, true, "085bec87fe748a5aa137e733b0b2f964", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, msg}, null, changeQuickRedirect, true, "085bec87fe748a5aa137e733b0b2f964", new Class[]{Context.class, String.class}, Void.TYPE);
        } else {
            // Duration comes from the first creation: 0 is Toast.LENGTH_SHORT, and later messages
            // only change the text.
            getToast(context, msg).show();
        }
    }

    // Reuses a single Toast so consecutive messages replace each other
    private static Toast getToast(Context context, String msg) {
        if (PatchProxy.isSupport(new Object[]{context, msg}, null, changeQuickRedirect, true, "eefb92380a7df7278750bf428ae383a4", 4611686018427387904L, new Class[]{Context.class, String.class}, Toast.class)) {
            return (Toast) PatchProxy.accessDispatch(new Object[]{context, msg}, null, changeQuickRedirect, true, "eefb92380a7df7278750bf428ae383a4", new Class[]{Context.class, String.class}, Toast.class);
        }
        if (toast == null) {
            // The application context keeps the cached Toast from holding on to the caller's
            // Activity; Toast.makeText needs a Looper thread, so the first call must come from one
            // such as the main thread.
            toast = Toast.makeText(context.getApplicationContext(), msg, 0);
        } else {
            // Later calls ignore their context and only swap the text on the existing Toast.
            toast.setText(msg);
        }
        return toast;
    }

    public ToastUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff8137147f952e7d10d428cfc045826d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff8137147f952e7d10d428cfc045826d", new Class[0], Void.TYPE);
        }
    }
}

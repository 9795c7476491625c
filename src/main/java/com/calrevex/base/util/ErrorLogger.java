/*
 * Turns a throwable into a short text summary and reports it, wrapped in a small JSON object,
 * through the codelog error call. logError is the entry point: it passes the throwable to
 * formatThrowable and hands that text to buildErrorJson. buildErrorJson adds the user id and a
 * value read from AppEnvironment, and the result is sent with the caller's class and tag. The
 * shared Gson and the log tag are created by the static initializer. Each method first offers
 * itself to PatchProxy, and a patch result replaces the body.
 */
package com.calrevex.base.util;

import android.util.Log;

import com.calrevex.base.UserAccount;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class ErrorLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG;
    public static final Gson gson;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4cc2c979dd8f5bd3eec0465c23c26754", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4cc2c979dd8f5bd3eec0465c23c26754", new Class[0], Void.TYPE);
            // a patched initializer leaves the fields unset
            TAG = null;
            gson = null;
        } else {
            // The tag is used only when formatting itself throws.
            TAG = ErrorLogger.class.getSimpleName();
            gson = new Gson();
        }
    }

    /**
     * Every other member is static; the constructor only performs the patch check, passing this
     * and false where the static methods pass null and true.
     */
    public ErrorLogger() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a30d3036b64cf89fc4e1eb7ff201f187", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a30d3036b64cf89fc4e1eb7ff201f187", new Class[0], Void.TYPE);
        }
    }

    /**
     * Sends the class, the tag and a JSON summary of throwable to codelog. A null throwable still reports,
     * with an empty "error" value.
     */
    public static void logError(Class cls, String tag, Throwable throwable, Object extra) {
        if (PatchProxy.isSupport(new Object[]{cls, tag, throwable, extra}, null, changeQuickRedirect, true, "769b312fb6e6250946336708f4482b53", 4611686018427387904L, new Class[]{Class.class, String.class, Throwable.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cls, tag, throwable, extra}, null, changeQuickRedirect, true, "769b312fb6e6250946336708f4482b53", new Class[]{Class.class, String.class, Throwable.class, Object.class}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (extra instanceof String) {
            sb.append(extra);
        } else if (extra != null) {
            sb.append(gson.toJson(extra));
        }
        // The throwable is formatted first and then wrapped, so the JSON "error" value holds the
        // summary text.
        com.dianping.codelog.Codelog.error(cls, tag, buildErrorJson(formatThrowable(throwable)));
    }

    private static String buildErrorJson(String error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "b1f3f7e46c44da705b6849adcca40b1c", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "b1f3f7e46c44da705b6849adcca40b1c", new Class[]{String.class}, String.class);
        }
        // The keys go into a HashMap, so their order in the JSON is not fixed. A new Gson is built
        // on each call instead of using the shared one.
        Map hashMap = new HashMap<>();
        // The cityId entry is filled from getLastUpdateTime as it stands.
        hashMap.put("cityId", AppEnvironment.getInstance().getLastUpdateTime());
        hashMap.put("userId", UserAccount.getInstance().getUserId());
        hashMap.put("error", error);
        return new Gson().toJson(hashMap);
    }

    public static String formatThrowable(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "789e0cc2020e009c8a793234732fa29f", 4611686018427387904L, new Class[]{Throwable.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "789e0cc2020e009c8a793234732fa29f", new Class[]{Throwable.class}, String.class);
        } else if (throwable == null) {
            // A null throwable yields "", which logError then sends as the error value.
            return "";
        } else {
            try {
                // 100 is only the initial capacity; the builder grows as needed.
                StringBuilder sb = new StringBuilder(100);
                // Class.toString gives "class " plus the full name. The message follows after a
                // newline and reads "null" when absent.
                sb.append(throwable.getClass().toString()).append('\n').append(throwable.getMessage());
                // Writes at most three frames of the top throwable. With five frames, only indexes
                // 0 to 2 are written; an empty stack trace adds none.
                int min = Math.min(3, throwable.getStackTrace().length);
                for (int i = 0; i < min; i++) {
                    StackTraceElement stackTraceElement = throwable.getStackTrace()[i];
                    sb.append("\n at: ").append(stackTraceElement.getClassName()).append(stackTraceElement.getFileName()).append(stackTraceElement.getLineNumber());
                }
                // Walks the whole cause chain from the nearest cause outward, giving each cause
                // its class, message and at most two frames.
                for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
                    sb.append("\n cause by: ");
                    sb.append(cause.getClass().toString()).append('\n');
                    sb.append(cause.getMessage());
                    int causeFrameCount = Math.min(2, cause.getStackTrace().length);
                    for (int i2 = 0; i2 < causeFrameCount; i2++) {
                        StackTraceElement causeFrame = cause.getStackTrace()[i2];
                        sb.append("\n at: ").append(causeFrame.getClassName()).append(causeFrame.getFileName()).append(causeFrame.getLineNumber());
                    }
                }
                return sb.toString();
            } catch (Exception e) {
                Log.i(TAG, e.toString(), e);
                return throwable.getMessage();
            }
        }
    }
}

/*
 * Turns a network failure into user feedback. A Throwable is unwrapped once if it is a
 * ConversionException, then sorted by type. HTTP status errors go to handleHttpError, where a 401
 * either runs the caller's UnauthorizedAction or opens TokenFailTransitActivity, handing over an
 * optional RetryCallback through that activity's static pending slot. Other status codes go to the
 * ErrorCallback, or to a toast of the exception's message when there is no callback. Socket,
 * unknown-host and timeout errors share one connection toast, and any other non-null error gets a
 * generic toast. Each method first asks PatchProxy whether redirectPatch supplies a replacement,
 * and if it does, that replacement runs instead of the body.
 */
package com.drarevel.android.net.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.android.net.netutils.exception.HttpStatusException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.exception.ConversionException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public class NetErrorUtils {
    /**
     * Hot-patch hook shared by every static method here. When PatchProxy.isSupport reports a patch
     * for a method's key, the body is skipped and accessDispatch runs in its place.
     */
    public static ChangeQuickRedirect redirectPatch;

    /**
     * Receives non-401 HTTP errors in place of the default toast; handleHttpError passes it the
     * HttpStatusException itself.
     */
    public interface ErrorCallback {
        void onError(Throwable error);
    }

    /**
     * Told whether re-login worked: true after a successful login, false when the user cancels,
     * the login fails, or a newer pending callback replaces this one.
     */
    public interface RetryCallback {
        void onResult(boolean success);
    }

    /**
     * Runs in place of the login screen when a 401 arrives and the caller supplied one.
     */
    public interface UnauthorizedAction {
        void onUnauthorized();
    }

    /**
     * Unwraps a ConversionException to its cause once, then returns true only for an
     * HttpStatusException with status 401. A null input, a ConversionException with no cause, or
     * one wrapping a 403 all yield false.
     */
    public static boolean isUnauthorized(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, redirectPatch, true, "6a4e9d121eb70c1576ef632afbeac2bb", 4611686018427387904L, new Class[]{Throwable.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{e}, null, redirectPatch, true, "6a4e9d121eb70c1576ef632afbeac2bb", new Class[]{Throwable.class}, Boolean.TYPE)).booleanValue();
        }
        Throwable e2 = e instanceof ConversionException ? e.getCause() : e;
        return (e2 instanceof HttpStatusException) && ((HttpStatusException) e2).statusCode == 401;
    }

    /**
     * Shortcut with no callbacks, so a 401 opens the login screen and every other HTTP status
     * becomes a toast of its message.
     */
    public static void showError(Context context, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{context, e}, null, redirectPatch, true, "1250d4a8223b4f7a145aa045743d5e51", 4611686018427387904L, new Class[]{Context.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, e}, null, redirectPatch, true, "1250d4a8223b4f7a145aa045743d5e51", new Class[]{Context.class, Throwable.class}, Void.TYPE);
        } else {
            showErrorWithCallbacks(context, e, null, null);
        }
    }

    public static void showErrorWithCallbacks(Context context, Throwable e, UnauthorizedAction onUnauthorized, ErrorCallback onError) {
        if (PatchProxy.isSupport(new Object[]{context, e, onUnauthorized, onError}, null, redirectPatch, true, "a8352ea4a72b0d4782b8bcae7eaacd4a", 4611686018427387904L, new Class[]{Context.class, Throwable.class, UnauthorizedAction.class, ErrorCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, e, onUnauthorized, onError}, null, redirectPatch, true, "a8352ea4a72b0d4782b8bcae7eaacd4a", new Class[]{Context.class, Throwable.class, UnauthorizedAction.class, ErrorCallback.class}, Void.TYPE);
        } else {
            dispatchError(context, e, onUnauthorized, onError, null);
        }
    }

    /**
     * Does nothing when context or e is null. The HttpStatusException test comes first so that
     * status errors never fall into the generic branch.
     */
    private static void dispatchError(Context context, Throwable e, UnauthorizedAction onUnauthorized, ErrorCallback onError, RetryCallback retryCallback) {
        if (PatchProxy.isSupport(new Object[]{context, e, onUnauthorized, onError, retryCallback}, null, redirectPatch, true, "71cbb25c73a53848211e91b061ebe344", 4611686018427387904L, new Class[]{Context.class, Throwable.class, UnauthorizedAction.class, ErrorCallback.class, RetryCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, e, onUnauthorized, onError, retryCallback}, null, redirectPatch, true, "71cbb25c73a53848211e91b061ebe344", new Class[]{Context.class, Throwable.class, UnauthorizedAction.class, ErrorCallback.class, RetryCallback.class}, Void.TYPE);
        } else if (context == null || e == null) {
        } else {
            // Only one level of ConversionException is peeled off. If its cause is null, e2 is
            // null, no branch below fires, and nothing is shown.
            Throwable e2 = e instanceof ConversionException ? e.getCause() : e;
            if (e2 instanceof HttpStatusException) {
                handleHttpError(context, (HttpStatusException) e2, onUnauthorized, onError, retryCallback);
            } else if (e2 instanceof SocketException) {
                // Socket, unknown-host and both kinds of timeout failure all show this same
                // connection message.
                showToast(context, "请检查网络连接是否断开！");
            } else if (e2 instanceof UnknownHostException) {
                showToast(context, "请检查网络连接是否断开！");
            } else if (e2 instanceof ConnectTimeoutException) {
                showToast(context, "请检查网络连接是否断开！");
            } else if (e2 instanceof SocketTimeoutException) {
                showToast(context, "请检查网络连接是否断开！");
            } else if (e2 != null) {
                showToast(context, "喵~好像哪里出错了啦...");
            }
        }
    }

    /**
     * Caller-supplied callbacks take priority over the built-in handling. For a 401,
     * onUnauthorized replaces the login redirect; for any other code, onError replaces the toast.
     * For example, a 500 with message m and no onError shows m as a toast.
     */
    private static void handleHttpError(Context context, HttpStatusException webError, UnauthorizedAction onUnauthorized, ErrorCallback onError, RetryCallback retryCallback) {
        if (PatchProxy.isSupport(new Object[]{context, webError, onUnauthorized, onError, retryCallback}, null, redirectPatch, true, "d587cc476718bd4e3d27c61950ab17dc", 4611686018427387904L, new Class[]{Context.class, HttpStatusException.class, UnauthorizedAction.class, ErrorCallback.class, RetryCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, webError, onUnauthorized, onError, retryCallback}, null, redirectPatch, true, "d587cc476718bd4e3d27c61950ab17dc", new Class[]{Context.class, HttpStatusException.class, UnauthorizedAction.class, ErrorCallback.class, RetryCallback.class}, Void.TYPE);
        } else if (context == null || webError == null) {
        } else {
            int statusCode = webError.statusCode;
            String alert = webError.message;
            switch (statusCode) {
                case 401:
                    if (onUnauthorized != null) {
                        onUnauthorized.onUnauthorized();
                        return;
                    } else {
                        redirectToLogin(context, retryCallback);
                        return;
                    }
                default:
                    if (onError != null) {
                        onError.onError(webError);
                        return;
                    } else {
                        showToast(context, alert);
                        return;
                    }
            }
        }
    }

    /**
     * Stores the retry callback before starting the activity, so that its onCreate or onNewIntent
     * can claim it. Storing it also resolves any earlier pending callback with false. A null
     * retryCallback is not stored, so an earlier pending one stays in place.
     */
    private static void redirectToLogin(Context context, RetryCallback retryCallback) {
        if (PatchProxy.isSupport(new Object[]{context, retryCallback}, null, redirectPatch, true, "e2ac7702e4e08942196ea6921521042f", 4611686018427387904L, new Class[]{Context.class, RetryCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, retryCallback}, null, redirectPatch, true, "e2ac7702e4e08942196ea6921521042f", new Class[]{Context.class, RetryCallback.class}, Void.TYPE);
            return;
        }
        if (retryCallback != null) {
            TokenFailTransitActivity.setPendingCallback(retryCallback);
        }
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context (the application context that
        // NetErrorRetryHandler keeps) start the screen too.
        Intent intent = new Intent(context, TokenFailTransitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void showToast(Context context, CharSequence alert) {
        if (PatchProxy.isSupport(new Object[]{context, alert}, null, redirectPatch, true, "9337bb1f691ed7cc4c6efef20a4b084b", 4611686018427387904L, new Class[]{Context.class, CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, alert}, null, redirectPatch, true, "9337bb1f691ed7cc4c6efef20a4b084b", new Class[]{Context.class, CharSequence.class}, Void.TYPE);
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, alert, 0).show();
        }
    }
}

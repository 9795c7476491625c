/*
 * Shares a ShareContent to the QQ client by one of three routes, chosen by which fields are
 * filled: a local image through the Tencent SDK, a link card through the same SDK, or plain text
 * through a system send intent aimed at the QQ package. The constructor builds the Tencent
 * instance from the configured QQ app id and keeps the nearest Activity weakly, and share() needs
 * that Activity to still be alive. The SDK routes report later through QqShareListener, while the
 * intent route reports at once. All routes call ResultCallback.onResult with first argument 2, and
 * the status is 1 for success, 2 for failure and 3 for cancel; the intent route reports only 1 or
 * 2.
 */
package com.share.library.action;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.share.library.ResultCallback;
import com.share.library.ShareConfigProvider;
import com.share.library.ShareContent;
import com.share.library.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;
import java.util.List;

public class QqShareHandler implements ShareAction {

    /**
     * Robust patch hook: every method first asks PatchProxy whether a patch is registered here,
     * and if so the patch runs and the body below is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    private static final String tag = QqShareHandler.class.getSimpleName();

    public Tencent tencentAuth;
    /**
     * Held weakly so the handler does not keep a screen alive; once the Activity is collected,
     * share() does nothing and no callback fires.
     */
    public WeakReference<Context> contextRef;

    public QqShareHandler(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "f58655c2e6e5d86e268984f553d2aae7", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "f58655c2e6e5d86e268984f553d2aae7", new Class[]{Context.class}, Void.TYPE);
            return;
        }

        // The SDK instance gets the application context, so only contextRef ties this handler to a
        // screen.
        tencentAuth = Tencent.createInstance(ShareConfigProvider.getConfig().getQqAppId(), context.getApplicationContext());

        // findActivity may return a base context that is not an Activity; both SDK branches in
        // share() then refuse with a toast, but the plain-text branch still runs because its
        // intent carries FLAG_ACTIVITY_NEW_TASK.
        contextRef = new WeakReference<>(findActivity(context));
    }

    @Override
    public void share(ShareContent shareContent, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{shareContent, callback}, this, quickRedirect, false, "56163e45e974b48e5c274343bc8eb279", 4611686018427387904L, new Class[]{ShareContent.class, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareContent, callback}, this, quickRedirect, false, "56163e45e974b48e5c274343bc8eb279", new Class[]{ShareContent.class, ResultCallback.class}, Void.TYPE);
            return;
        }

        // A null content or a cleared Activity reference ends the call with no toast and no
        // callback.
        if (null != shareContent && null != contextRef && null != contextRef.get()) {
            Context context = contextRef.get();

            // Checked before any branch, so when QQ is missing no route is tried and the callback
            // is never invoked.
            if (!tencentAuth.isQQInstalled(contextRef.get())) {
                // 未安装qq
                ToastUtils.showToast(context, "未安装QQ客户端");
                return;
            }

            // Routes are tried in priority order. A non-empty content, used as a local image path,
            // wins even if siteUrl is set; siteUrl is used only when content is empty; otherwise
            // the plain-text route runs.
            if (!TextUtils.isEmpty(shareContent.content)) {
                // 本地图片地址不为空，直接分享图片
                if (context instanceof Activity) {
                    Bundle params = new Bundle();
                    params.putInt("req_type", 5);
                    params.putString("imageLocalUrl", shareContent.content);
                    // The SDK needs an Activity to open QQ, and the outcome arrives later through
                    // QqShareListener, not here.
                    tencentAuth.shareToQQ((Activity) context, params, new QqShareListener(context, callback));
                } else {
                    ToastUtils.showToast(context, "context必须为Activity");
                }
            } else if (!TextUtils.isEmpty(shareContent.siteUrl)) {
                // 跳转地址不为空，分享图文消息
                if (context instanceof Activity) {
                    // Fields are mapped for the link card as follows: title to title, imagePath to
                    // summary, siteUrl to targetUrl, and url to the remote image.
                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("title", shareContent.title);
                    params.putString("summary", shareContent.imagePath);
                    params.putString("targetUrl", shareContent.siteUrl);
                    params.putString("imageUrl", shareContent.url);
                    tencentAuth.shareToQQ((Activity) context, params, new QqShareListener(context, callback));
                } else {
                    ToastUtils.showToast(context, "context必须为Activity");
                }
            } else {
                // 纯文本，通过系统分享发送给QQ客户端
                String className = findQqComponent(context);
                // The class name from findQqComponent pins the send to one QQ activity and is the
                // empty string when none was found; only title (as subject) and imagePath (as
                // body) are sent.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, shareContent.title);
                i.setClassName("com.tencent.mobileqq", className);
                // Required because context may not be an Activity, and starting an activity from
                // any other context needs a new task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra(Intent.EXTRA_TEXT, shareContent.imagePath);

                boolean success = startActivitySafely(context, i);
                // Success here means only that QQ's activity was launched; the send itself is
                // never observed, so status 1 follows a launch and status 2 follows a thrown
                // exception.
                if (success) {
                    if (null != callback) {
                        callback.onResult(2, 1);
                    }
                } else {
                    if (null != callback) {
                        callback.onResult(2, 2);
                    }
                }
            }
        }

    }

    /**
     * Unwraps ContextWrapper layers until it finds an Activity. For example, a theme wrapper
     * around an Activity yields that Activity, while an Application context yields its innermost
     * base context, which is not an Activity.
     */
    private Context findActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "fe05c53756690db9bb7778a84d62eec4", 4611686018427387904L, new Class[]{Context.class}, Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "fe05c53756690db9bb7778a84d62eec4", new Class[]{Context.class}, Context.class);
        }

        if (context instanceof Activity) {
            return context;
        }

        // 寻找当前上下文对应的activity
        Context iterator = context;
        while (iterator instanceof ContextWrapper) {
            if (iterator instanceof Activity) {
                return iterator;
            }

            iterator = ((ContextWrapper) iterator).getBaseContext();
        }

        // 没有找到，使用最内层的context
        return iterator;
    }

    /**
     * Returns false instead of throwing when the launch fails, for example when no activity
     * matches; the exception is logged at info level.
     */
    public boolean startActivitySafely(Context context, Intent i) {
        if (PatchProxy.isSupport(new Object[]{context, i}, this, quickRedirect, false, "e7aa6f4f5f682efa79c5ea5bfcf0683d", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context, i}, this, quickRedirect, false, "e7aa6f4f5f682efa79c5ea5bfcf0683d", new Class[]{Context.class, Intent.class}, Boolean.TYPE);
        }

        boolean success = false;
        try {
            context.startActivity(i);
            success = true;
        } catch (Exception e) {
            Log.i(tag, e.toString(), e);
        }

        return success;
    }

    /**
     * 搜索qq客户端的全路径
     */
    private String findQqComponent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "e5a08bb70135cfbb275563295ac05a24", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "e5a08bb70135cfbb275563295ac05a24", new Class[]{Context.class}, String.class);
        }

        // Stays empty when no installed activity in the QQ package accepts a text/plain send.
        String result = "";
        Intent targetIntent = new Intent(android.content.Intent.ACTION_SEND);
        targetIntent.setType("text/plain");

        // Lists every activity that accepts a text/plain send and keeps the first one from QQ's
        // package; later matches are ignored.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(targetIntent, 0);
        for (ResolveInfo resolveInfo : activities) {
            if (TextUtils.equals("com.tencent.mobileqq", resolveInfo.activityInfo.packageName)) {
                result = resolveInfo.activityInfo.name;
                break;
            }
        }

        return result;
    }


    /**
     * Bridges Tencent SDK callbacks to ResultCallback: complete maps to status 1, error to 2 and
     * cancel to 3.
     */
    public static class QqShareListener implements IUiListener {

        public static ChangeQuickRedirect quickRedirect;

        public WeakReference<Context> contextRef;
        /**
         * The callback is held weakly, so the caller must keep its own reference until QQ returns;
         * otherwise notifyCallback reports nothing.
         */
        public WeakReference<ResultCallback> callbackRef;

        public QqShareListener(Context context, ResultCallback callback) {
            if (PatchProxy.isSupport(new Object[]{context, callback}, this, quickRedirect, false, "89f757d85cbf58931a09c3a641aa7830", 6917529027641081856L, new Class[]{Context.class, ResultCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, callback}, this, quickRedirect, false, "89f757d85cbf58931a09c3a641aa7830", new Class[]{Context.class, ResultCallback.class}, Void.TYPE);
                return;
            }

            this.contextRef = new WeakReference<>(context);
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onComplete(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "6b370158561f62e83a8609927d9cc2be", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "6b370158561f62e83a8609927d9cc2be", new Class[]{Object.class}, Void.TYPE);
                return;
            }

            notifyCallback(1);
        }

        @Override
        public void onError(UiError uiError) {
            if (PatchProxy.isSupport(new Object[]{uiError}, this, quickRedirect, false, "d1ccf6396b7c0399e7466c4da6c30913", 4611686018427387904L, new Class[]{UiError.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{uiError}, this, quickRedirect, false, "d1ccf6396b7c0399e7466c4da6c30913", new Class[]{UiError.class}, Void.TYPE);
                return;
            }

            notifyCallback(2);
            // The callback is notified first; the error text is shown only if the context is still
            // reachable.
            if (null != contextRef.get()) {
                ToastUtils.showToast(contextRef.get(), uiError.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e0853608fc4eb1a947a90a55a22c00cc", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e0853608fc4eb1a947a90a55a22c00cc", new Class[0], Void.TYPE);
                return;
            }

            notifyCallback(3);
        }

        public void notifyCallback(int status) {
            if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, quickRedirect, false, "954ee33a369c3506967756f1b52cd8fb", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, quickRedirect, false, "954ee33a369c3506967756f1b52cd8fb", new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }

            if (null != callbackRef.get()) {
                callbackRef.get().onResult(2, status);
            }
        }
    }
}

/*
 * Shows a login-expired dialog in its own Activity and reports the outcome to at most one
 * RetryCallback. The callback arrives through the static pendingCallback slot, which
 * setPendingCallback fills before the activity starts. onCreate, or onNewIntent for a reused
 * instance, moves it into the instance field and clears the slot. The dialog's login button calls
 * ILoginSession.login with a LoginResultCallback that reports true or false later, while cancel
 * and the back key report false at once. Each choice then posts message 1 to
 * ActivityFinishHandler, which finishes the activity through a weak reference, and onDestroy
 * removes any such message still queued.
 */
package com.drarevel.android.net.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class TokenFailTransitActivity extends Activity {
    /**
     * Hot-patch hook checked by the constructor and methods of this class; the anonymous listeners
     * and nested classes each consult their own.
     */
    public static ChangeQuickRedirect redirectPatch;
    /**
     * Static handoff slot between NetErrorUtils and the next created or re-delivered instance. It
     * holds at most one callback and is shared by all instances.
     */
    private static NetErrorUtils.RetryCallback pendingCallback;
    /**
     * Callback this instance reports to. It may be null, in which case each dialog choice only
     * finishes the activity.
     */
    private NetErrorUtils.RetryCallback callback;
    private Handler handler;
    private ILoginSession loginSession;

    /**
     * The body only consults the patch hook; the fields are set up in onCreate.
     */
    public TokenFailTransitActivity() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "7dc0ea383b306fd04e10510cbd46a774", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "7dc0ea383b306fd04e10510cbd46a774", new Class[0], Void.TYPE);
        }
    }

    /**
     * Replacing a pending callback first tells the old one false, so none is left waiting.
     * Example: with A pending, setting B calls A.onResult(false) and leaves B pending; setting
     * null afterwards calls B.onResult(false) and empties the slot.
     */
    public static void setPendingCallback(NetErrorUtils.RetryCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, redirectPatch, true, "76d6090e2a2ec131a0fc86c207782279", 4611686018427387904L, new Class[]{NetErrorUtils.RetryCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, redirectPatch, true, "76d6090e2a2ec131a0fc86c207782279", new Class[]{NetErrorUtils.RetryCallback.class}, Void.TYPE);
            return;
        }
        if (pendingCallback != null) {
            pendingCallback.onResult(false);
        }
        pendingCallback = callback;
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirectPatch, false, "98047e4b1f1a7a3f39ae44616da20ac1", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirectPatch, false, "98047e4b1f1a7a3f39ae44616da20ac1", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The session and handler are created before the dialog because its button and key
        // listeners use both.
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(this, ILoginSession.class);
        this.handler = new ActivityFinishHandler(this);
        // Claiming and then clearing the slot keeps a later instance from picking up the same
        // callback and reporting to it a second time.
        this.callback = pendingCallback;
        pendingCallback = null;
        showLoginExpiredDialog();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "cf2cd5daa15e855e5e6a5c1f457bcef9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "cf2cd5daa15e855e5e6a5c1f457bcef9", new Class[0], Void.TYPE);
            return;
        }
        // Drops any queued finish message so the handler does not act after the activity is
        // destroyed.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, redirectPatch, false, "ad41493e5f8aaaa0c1146b2730cb117b", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, redirectPatch, false, "ad41493e5f8aaaa0c1146b2730cb117b", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // A callback set while this instance is already running replaces the one it holds. An
        // empty slot leaves the current callback untouched.
        if (pendingCallback != null) {
            this.callback = pendingCallback;
            pendingCallback = null;
        }
    }

    private void showLoginExpiredDialog() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "2ff1dda0dde7792e4376f6c92848ed5f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "2ff1dda0dde7792e4376f6c92848ed5f", new Class[0], Void.TYPE);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is non-cancelable, so outside touches and the default back handling do not
        // dismiss it; the key listener below handles the back key instead.
        builder.setTitle("提示").setMessage("登录状态过期，请重新登录").setCancelable(false).setPositiveButton("登录", new DialogInterface.OnClickListener() {
            public ChangeQuickRedirect redirectPatch;

            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, redirectPatch, false, "6c5a307142593fc866b9bef692ae3606", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, redirectPatch, false, "6c5a307142593fc866b9bef692ae3606", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Without a retry callback, login runs with a null LoginCallback.
                LoginResultCallback loginCallback = TokenFailTransitActivity.this.callback != null ? new LoginResultCallback(TokenFailTransitActivity.this.callback) : null;
                TokenFailTransitActivity.this.loginSession.login(TokenFailTransitActivity.this, loginCallback);
                // Finishing is posted right after login starts rather than after its result.
                // LoginResultCallback holds the RetryCallback and not the activity, so it can
                // still report after the activity is gone.
                TokenFailTransitActivity.this.handler.sendEmptyMessage(1);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public ChangeQuickRedirect redirectPatch;

            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, redirectPatch, false, "a631b35bc3c57b997c6930e408c27d91", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, redirectPatch, false, "a631b35bc3c57b997c6930e408c27d91", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Cancel reports failure immediately, then finishes the activity.
                if (TokenFailTransitActivity.this.callback != null) {
                    TokenFailTransitActivity.this.callback.onResult(false);
                }
                TokenFailTransitActivity.this.handler.sendEmptyMessage(1);
            }
        }).setOnKeyListener(new DialogInterface.OnKeyListener() {
            public ChangeQuickRedirect redirectPatch;

            @Override // android.content.DialogInterface.OnKeyListener
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(keyCode), event}, this, redirectPatch, false, "d4901c081fd54a88536211d4d8ef0e8a", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{dialog, new Integer(keyCode), event}, this, redirectPatch, false, "d4901c081fd54a88536211d4d8ef0e8a", new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
                }
                // Only the back key closes the dialog and reports false; other keys pass through.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // Back key down is consumed and the dialog is closed on key up, so false is reported once.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                // Dismissed explicitly because the non-cancelable dialog would not close on back
                // by itself.
                dialog.dismiss();
                if (TokenFailTransitActivity.this.callback != null) {
                    TokenFailTransitActivity.this.callback.onResult(false);
                }
                TokenFailTransitActivity.this.handler.sendEmptyMessage(1);
                return true;
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Adapts ILoginSession's success and failure callbacks to a RetryCallback, reporting true or
     * false. As a static class it keeps no reference to the activity, and a null callback makes
     * both methods do nothing.
     */
    public static class LoginResultCallback implements ILoginSession.LoginCallback {
        public static ChangeQuickRedirect redirectPatch;
        private NetErrorUtils.RetryCallback callback;

        public LoginResultCallback(NetErrorUtils.RetryCallback callback) {
            if (PatchProxy.isSupport(new Object[]{callback}, this, redirectPatch, false, "986ad0fc7d0debf2fb6ed898ef1a6904", 6917529027641081856L, new Class[]{NetErrorUtils.RetryCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{callback}, this, redirectPatch, false, "986ad0fc7d0debf2fb6ed898ef1a6904", new Class[]{NetErrorUtils.RetryCallback.class}, Void.TYPE);
            } else {
                this.callback = callback;
            }
        }

        @Override // com.drarevel.android.service.login.ILoginSession.LoginCallback
        public void onLoginSuccess() {
            if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "7acce361738ef40e4f87438a470912a0", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "7acce361738ef40e4f87438a470912a0", new Class[0], Void.TYPE);
            } else if (this.callback != null) {
                this.callback.onResult(true);
            }
        }

        @Override // com.drarevel.android.service.login.ILoginSession.LoginCallback
        public void onLoginFailure() {
            if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "8735741ecc72dcafea55cb70442415f8", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "8735741ecc72dcafea55cb70442415f8", new Class[0], Void.TYPE);
            } else if (this.callback != null) {
                this.callback.onResult(false);
            }
        }
    }

    /**
     * Finishes the activity on message 1 and ignores any other code. The weak reference means a
     * message handled after the activity is collected finds null and does nothing, instead of
     * keeping the activity reachable. It is built in onCreate, so it runs on that thread's Looper.
     */
    public static class ActivityFinishHandler extends Handler {
        public static ChangeQuickRedirect redirectPatch;
        private WeakReference<Activity> activityRef;

        public ActivityFinishHandler(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, redirectPatch, false, "f1bc634e5915d13a257c8226a176af05", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, redirectPatch, false, "f1bc634e5915d13a257c8226a176af05", new Class[]{Activity.class}, Void.TYPE);
            } else {
                this.activityRef = new WeakReference<>(activity);
            }
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            Activity activity;
            if (PatchProxy.isSupport(new Object[]{msg}, this, redirectPatch, false, "d0903af3a2dcc98c4a77f061750f29e6", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, redirectPatch, false, "d0903af3a2dcc98c4a77f061750f29e6", new Class[]{Message.class}, Void.TYPE);
            } else if (msg.what == 1 && (activity = this.activityRef.get()) != null) {
                activity.finish();
            }
        }
    }

    /**
     * Static accessors that read an instance's fields directly; a null instance throws
     * NullPointerException.
     */
    public static NetErrorUtils.RetryCallback getCallback(TokenFailTransitActivity instance) {
        return instance.callback;
    }

    public static Handler getHandler(TokenFailTransitActivity instance) {
        return instance.handler;
    }

    public static ILoginSession getLoginSession(TokenFailTransitActivity instance) {
        return instance.loginSession;
    }
}

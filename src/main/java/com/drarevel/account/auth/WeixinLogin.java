/*
 * Runs a WeChat login as an RxJava Observable: it waits for an authorization code, then exchanges
 * it for account login data. loadThirdLoginInfo resets and registers a static broadcast receiver.
 * On subscription, bindSubscriber wraps the subscriber in an AuthSubscriber that is shared with
 * the TokenAuthHook. A code arriving through the receiver's notifyCode, or through the hook
 * callback, goes to requestLogin, and ApiTransformers unwraps the server response. The receiver is
 * unregistered on completion, on error, on dismissLoading and whenever it delivers a result, so
 * each login waits for at most one broadcast.
 */
package com.drarevel.account.auth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.drarevel.account.AccountManager;
import com.drarevel.account.R;
import com.drarevel.account.auth.hook.AuthSubscriber;
import com.drarevel.account.auth.hook.TokenAuthHook;
import com.drarevel.account.exception.AuthException;
import com.drarevel.account.model.MYThirdLoginVo;
import com.drarevel.account.net.AccountApi;
import com.drarevel.account.net.MYResponse;
import com.drarevel.account.net.common.ApiTransformers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.lang.ref.SoftReference;

public final class WeixinLogin extends AbstractAuthLogin {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so one receiver serves all instances. registerAuthReceiver rebinds it to the newest
     * login, and unregisterAuthReceiver clears it.
     */
    private static WeiXinLoginBroadcast authBroadcast;
    private TokenAuthHook authHook;
    /**
     * Null until the Observable is subscribed, so notifyError does nothing for results that arrive
     * earlier.
     */
    private AuthSubscriber<String> authCallback;

    public WeixinLogin(Activity activity, TokenAuthHook authHook) {
        super(activity);
        if (PatchProxy.isSupport(new Object[]{activity, authHook}, this, changeQuickRedirect, false, "663759e1b436dd7dad1ddb9ba0fcbda2", 6917529027641081856L, new Class[]{Activity.class, TokenAuthHook.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, authHook}, this, changeQuickRedirect, false, "663759e1b436dd7dad1ddb9ba0fcbda2", new Class[]{Activity.class, TokenAuthHook.class}, Void.TYPE);
        } else {
            this.authHook = authHook;
            // The hook receives the activity before showSelection can call authorize.
            this.authHook.attachActivity(activity);
        }
    }

    @Override
    public rx.Observable<MYResponse<MYThirdLoginVo>> loadThirdLoginInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "16509518407bad76db67f9acf623f8f6", 4611686018427387904L, new Class[0], rx.Observable.class))
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "16509518407bad76db67f9acf623f8f6", new Class[0], rx.Observable.class);
        // Drops any receiver left by an earlier login, so the new one is registered fresh and
        // bound to this instance.
        unregisterAuthReceiver();
        registerAuthReceiver(); //开始准备监听微信返回的CODE
        // Subscription runs on the io scheduler, so bindSubscriber and the login request both run
        // off the calling thread. Nothing is emitted until the hook or the receiver delivers a
        // code.
        return rx.Observable.create((rx.Subscriber<? super String> subscriber) -> bindSubscriber(subscriber))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(authCode -> requestLogin(authCode))
                .compose(ApiTransformers.<MYThirdLoginVo>responseFlatMapper())
                .doOnCompleted(() -> unregisterAuthReceiver())
                .doOnError(throwable -> onLoginError((Throwable) throwable));
    }

    /**
     * 微信登陆后，绑定回调(用他的CallBack收集 微信的CODE)
     */
    void bindSubscriber(rx.Subscriber subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, "201a41c8828cdd5cae7167e701a9403c", 4611686018427387904L, new Class[]{rx.Subscriber.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, "201a41c8828cdd5cae7167e701a9403c", new Class[]{rx.Subscriber.class}, Void.TYPE);
        } else {
            // Wraps the Rx subscriber so that success and fail calls from the hook or receiver
            // emit into the stream. A new subscription replaces the previous wrapper.
            authCallback = new AuthSubscriber<>(1, subscriber);
            authHook.setCallback(authCallback);
        }
    }


    static rx.Observable requestLogin(String authCode) {
        if (PatchProxy.isSupport(new Object[]{authCode}, null, changeQuickRedirect, true, "89a740a58216b5204a1576253bd4743d", 4611686018427387904L, new Class[]{String.class}, rx.Observable.class))
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{authCode}, null, changeQuickRedirect, true, "89a740a58216b5204a1576253bd4743d", new Class[]{String.class}, rx.Observable.class);
        // Sends the code together with the channel from AccountManager; the first argument 1 is
        // the same value bindSubscriber passes to AuthSubscriber.
        return AccountApi.thirdPartyLogin(1, AccountManager.getInstance().getChannel(), authCode);
    }

    void onLoginError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "01c345ad84b46673d570b8caf45cf772", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "01c345ad84b46673d570b8caf45cf772", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // Any error in the chain, including a failed login request, leaves no receiver registered.
        unregisterAuthReceiver();

        AccountManager.getInstance().report(WeixinLogin.class, "微信登陆", throwable.getMessage());
    }


    @Override
    public void showSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a35aa09923fc0fb96b0b7be3c6c4cd01", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a35aa09923fc0fb96b0b7be3c6c4cd01", new Class[0], Void.TYPE);
        } else {
            // Starts authorization through the hook with no argument. The result comes back
            // through the callback set in bindSubscriber or through the broadcast.
            authHook.authorize((Void) null);
        }
    }

    private void notifyError(AuthException exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, "045ccd4f9388d2ac742a893aee7a5d95", 4611686018427387904L, new Class[]{AuthException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, "045ccd4f9388d2ac742a893aee7a5d95", new Class[]{AuthException.class}, Void.TYPE);
        } else if (authCallback != null) {
            authCallback.fail(exception);
            AccountManager.getInstance().report(WeixinLogin.class, "onError", exception.getMessage());
        }
    }


    private void notifyCode(String authCode) {
        if (PatchProxy.isSupport(new Object[]{authCode}, this, changeQuickRedirect, false, "a22277a9f569727bddaabdba02937e92", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{authCode}, this, changeQuickRedirect, false, "a22277a9f569727bddaabdba02937e92", new Class[]{String.class}, Void.TYPE);
        } else {
            // Emits the code into the stream, which triggers requestLogin through the flatMap.
            authCallback.success(authCode);
        }
    }

    @Override
    public void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c959ce65ef24b008e0665c1fdb87f70", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c959ce65ef24b008e0665c1fdb87f70", new Class[0], Void.TYPE);
        } else {
            // Releases only the hook; the receiver is left to the other paths that unregister it.
            authHook.release();
        }
    }

    private synchronized void registerAuthReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "403b331059dae9cacadec5d257ded9a7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "403b331059dae9cacadec5d257ded9a7", new Class[0], Void.TYPE);
        } else {
            // Registers only when no receiver exists; otherwise the existing one is reused and
            // just rebound below.
            if (authBroadcast == null) {
                authBroadcast = new WeiXinLoginBroadcast();
                IntentFilter intentFilter = new IntentFilter("com.drarevel.account.action.for.authcode.weixin");
                // From Android 13 an export flag can be passed; RECEIVER_NOT_EXPORTED limits
                // delivery to broadcasts sent by this app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Registered on the application context, so the registration is not tied to
                    // the activity's lifecycle.
                    activity.getApplicationContext().registerReceiver(authBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED); //注册微信登陆回调成功的广播~~重点！！
                } else {
                    activity.getApplicationContext().registerReceiver(authBroadcast, intentFilter); //注册微信登陆回调成功的广播~~重点！！
                }
            }
            // Runs even when a receiver is reused, and replays any code it has already stored to
            // this instance.
            authBroadcast.setAuthLogin(this);
        }
    }

    synchronized void unregisterAuthReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f5a6351f7ce8aee580372029f94da6e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f5a6351f7ce8aee580372029f94da6e", new Class[0], Void.TYPE);
        } else {
            // Clears the static field before unregistering, so a second call finds null and skips
            // unregisterReceiver, which throws for a receiver that is not registered.
            WeiXinLoginBroadcast broadcast = authBroadcast;
            authBroadcast = null;
            if (broadcast != null) {
                activity.getApplicationContext().unregisterReceiver(broadcast);
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aef7922e52260331833f3c2d6cc1f257", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aef7922e52260331833f3c2d6cc1f257", new Class[0], Void.TYPE);
        } else {
            // Treats dismissing the loading state as a user cancel: the pending subscriber fails
            // with the cancel message and code 2, then the receiver is removed.
            notifyError(new AuthException(activity.getString(R.string.my_auth_cancel), AuthPlatform.WEIXIN.getType(), 2));
            unregisterAuthReceiver();
        }
    }

    /**
     * Receives the auth result broadcast and forwards it to the WeixinLogin it was last bound to.
     * It reads a boolean "result", a string "code" and a serializable "exception".
     */
    public static class WeiXinLoginBroadcast extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String KEY_AUTH_EXCEPTION = "exception";
        public static final String KEY_AUTH_CODE = "code";
        public static final String KEY_EXTRA_RESULT = "result";
        /**
         * Holds a code for replay: setAuthLogin delivers it to a newly bound login and then clears
         * it.
         */
        private String authCode;
        /**
         * A soft reference, so the receiver does not keep the login reachable on its own. Once it
         * is cleared, results are no longer delivered.
         */
        private SoftReference<WeixinLogin> authLogin;

        public WeiXinLoginBroadcast() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0bdb47905474f5dbb35f9da1f18c236", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0bdb47905474f5dbb35f9da1f18c236", new Class[0], Void.TYPE);
            }
        }

        public void setAuthLogin(WeixinLogin authLogin) {
            if (PatchProxy.isSupport(new Object[]{authLogin}, this, changeQuickRedirect, false, "817576885198d9a821be5a8226fcce29", 4611686018427387904L, new Class[]{WeixinLogin.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{authLogin}, this, changeQuickRedirect, false, "817576885198d9a821be5a8226fcce29", new Class[]{WeixinLogin.class}, Void.TYPE);
            } else {
                this.authLogin = new SoftReference<>(authLogin);
                // A code stored before this bind goes straight to the new login, which then
                // unregisters the receiver. Clearing the field means the code is delivered only
                // once.
                if (!TextUtils.isEmpty(authCode) && authLogin != null) {
                    authLogin.notifyCode(authCode);
                    authLogin.unregisterAuthReceiver();
                    authCode = null;
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts that carry the "result" extra are handled; all others are ignored.
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "d79874c43d2e04402af845968d50737e", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "d79874c43d2e04402af845968d50737e", new Class[]{Context.class, Intent.class}, Void.TYPE);
            } else if (intent.hasExtra(KEY_EXTRA_RESULT)) {
                WeixinLogin authLogin = this.authLogin.get();
                boolean result = intent.getBooleanExtra(KEY_EXTRA_RESULT, false);
                String code = intent.getStringExtra(KEY_AUTH_CODE);
                Serializable exception = intent.getSerializableExtra(KEY_AUTH_EXCEPTION);
                // Clears any earlier code before the new result is applied.
                authCode = null;
                if (authLogin != null) {
                    // Each handled broadcast ends listening, whatever its outcome.
                    authLogin.unregisterAuthReceiver();
                }
                // Success needs both result true and a non-empty code. For example, result true
                // with an empty code goes to the error branch.
                if (result && !TextUtils.isEmpty(code)) {
                    if (authLogin != null) {
                        authCode = code;
                        authLogin.notifyCode(code);
                    }
                } else {
                    if (authLogin != null) {
                        // A serialized AuthException from the sender is passed on as it is; any
                        // other or missing value becomes a generic AuthException for the WeChat
                        // platform.
                        authLogin.notifyError(exception instanceof AuthException ? ((AuthException) exception) : new AuthException(AuthPlatform.WEIXIN.getType()));
                    }
                }
            }
        }
    }
}

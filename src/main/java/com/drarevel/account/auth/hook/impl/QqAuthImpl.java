/*
 * Drives a QQ login through the Tencent SDK and turns its listener callbacks into AuthSubscriber
 * outcomes. attachActivity reads the app id and creates the Tencent instance and a QQToken;
 * authorize then starts login with this object as the IUiListener. The host must pass the activity
 * result to handleActivityResult, which hands it to Tencent.onActivityResultData with this
 * listener, and the SDK then calls onComplete, onError or onCancel. release logs out and clears
 * all state, after which those callbacks find no subscriber and return.
 */
package com.drarevel.account.auth.hook.impl;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.account.auth.AuthConfig;
import com.drarevel.account.auth.AuthPlatform;
import com.drarevel.account.auth.PackageChecker;
import com.drarevel.account.auth.hook.AuthSubscriber;
import com.drarevel.account.auth.hook.ResultCheckingAuthHook;
import com.drarevel.account.exception.AuthException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ第三方登录
 *
 */
public final class QqAuthImpl implements ResultCheckingAuthHook, IUiListener {
    /**
     * Hook read by each PatchProxy.isSupport call below; when a patch applies, accessDispatch runs
     * it in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Activity given to login and to the availability checks.
     */
    private Activity activity;
    private Tencent tencent;
    /**
     * Token object filled with the access token, expiry and open id when a login completes.
     */
    private QQToken qqAuth;
    private AuthSubscriber<String> callback;

    public QqAuthImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fda4427c6f871b671d10f536b4b1dc12", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fda4427c6f871b671d10f536b4b1dc12", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void attachActivity(Activity currentActivity) {
        if (PatchProxy.isSupport(new Object[]{currentActivity}, this, changeQuickRedirect, false, "3c4291ae74718c260129adb246f47999", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{currentActivity}, this, changeQuickRedirect, false, "3c4291ae74718c260129adb246f47999", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        this.activity = currentActivity;
        // The same app id keys both the SDK instance and the token.
        String appId = AuthConfig.getQqAppId(currentActivity);
        this.tencent = Tencent.createInstance(appId, currentActivity.getApplicationContext());
        this.qqAuth = new QQToken(appId);
    }

    @Override
    public void setCallback(AuthSubscriber<String> callback) {
        this.callback = callback;
    }

    @Override
    public void authorize(Void authRequest) {
        if (PatchProxy.isSupport(new Object[]{authRequest}, this, changeQuickRedirect, false, "56a46a72a926357a959e815692720227", 4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{authRequest}, this, changeQuickRedirect, false, "56a46a72a926357a959e815692720227", new Class[]{Void.class}, Void.TYPE);
            return;
        }
        final Tencent tencent = this.tencent;
        // Login is started only while tencent.isSessionValid() is false; otherwise authorize returns with no
        // callback at all.
        if (null != tencent && !tencent.isSessionValid()) {
            // Requests the get_user_info and upload_pic scopes, with this object as the listener
            // that receives the outcome.
            tencent.login(this.activity, "get_user_info,upload_pic", this);
        }
    }

    @Override
    public boolean isAvailable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9842306e8ffc7263fbb6e28836c66509", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9842306e8ffc7263fbb6e28836c66509", new Class[0], Boolean.TYPE);
        }
        // Requires both that the QQ app is installed and that the SDK supports single sign-on for
        // this activity.
        return PackageChecker.isQqInstalled(activity) && tencent.isSupportSSOLogin(activity);
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63bc8cb08cba04d0cd2e1832cd62a93e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63bc8cb08cba04d0cd2e1832cd62a93e", new Class[0], Void.TYPE);
            return;
        }
        Tencent tencent = this.tencent;
        // tencent is null if attachActivity never ran or release already ran, so release can be
        // called twice.
        if (null != tencent) {
            tencent.logout();
        }
        this.tencent = null;
        activity = null;
        qqAuth = null;
        callback = null;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data, boolean isPortraitMode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data, new Byte(isPortraitMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4d6e77d17930358ccedc89aa063392d0", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class, Boolean.TYPE}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data, new Byte(isPortraitMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4d6e77d17930358ccedc89aa063392d0", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class, Boolean.TYPE}, Boolean.TYPE);
        }
        // The SDK's return value is passed back as the handled flag, and the SDK reports the
        // outcome through this object's listener methods.
        return Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(Object response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "5f1fdf05c6206d7f150d9d12118f0c17", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "5f1fdf05c6206d7f150d9d12118f0c17", new Class[]{Object.class}, Void.TYPE);
            return;
        }


        final AuthSubscriber<String> subscriber = this.callback;
        if (null == subscriber) {
            return;
        }

        // A null response or an empty JSONObject fails with an AuthException carrying the QQ
        // platform type.
        if (null == response || ((JSONObject) response).length() == 0) {
            subscriber.fail(new AuthException(AuthPlatform.QQ.getType()));
            return;
        }
        // qqAuth is null before attachActivity; in that case the subscriber gets neither a success
        // nor a failure.
        if (null != this.qqAuth) {
            JSONObject jo = (JSONObject) response;
            // optString yields an empty string for a missing key, so each field is read without
            // throwing.
            String token = jo.optString("access_token");
            String openId = jo.optString("openid");
            String expires = jo.optString("expires_in");
            qqAuth.setAccessToken(token, expires);
            qqAuth.setOpenId(openId);
            // The subscriber receives only the access token; the open id and expiry stay in
            // qqAuth.
            subscriber.success(token);
        }
    }

    @Override
    public void onError(UiError e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "28261d631a60855174edf86cb575100b", 4611686018427387904L, new Class[]{UiError.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "28261d631a60855174edf86cb575100b", new Class[]{UiError.class}, Void.TYPE);
            return;
        }
        // As in onComplete and onCancel, callback is null-checked here, so an error after
        // release or before setCallback is ignored.
        final AuthSubscriber<String> subscriber = this.callback;
        if (null != subscriber) {
            // The SDK's error message becomes the exception message; no other UiError field is
            // passed on.
            subscriber.fail(new AuthException(e.errorMessage, AuthPlatform.QQ.getType(), 0));
        }
    }

    @Override
    public void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b46a081820ab1869343dd27305206247", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b46a081820ab1869343dd27305206247", new Class[0], Void.TYPE);
            return;
        }
        final AuthSubscriber<String> subscriber = this.callback;
        if (null != subscriber) {
            // A cancel in the QQ UI becomes AuthSubscriber.cancel, which emits onError with a
            // cancel AuthException.
            subscriber.cancel();
        }
    }
}

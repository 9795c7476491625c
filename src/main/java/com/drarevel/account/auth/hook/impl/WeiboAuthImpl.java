/*
 * Runs a Weibo SSO login and relays its listener callbacks to an AuthSubscriber. attachActivity
 * installs the SDK with the app id, redirect URI and scope list, then builds a WeiboSsoHandler
 * wired to this object; authorize starts SSO. The host must forward activity results to
 * onActivityResult, which hands them to authorizeCallBack, and the SDK then calls onSuccess,
 * cancel or onFailure. release only drops references; no SDK call undoes the install.
 */
package com.drarevel.account.auth.hook.impl;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.account.auth.AuthConfig;
import com.drarevel.account.auth.hook.ActivityResultAuthHook;
import com.drarevel.account.auth.hook.AuthSubscriber;
import com.drarevel.account.exception.AuthException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * 新浪微博第三方登录
 *
 */
public final class WeiboAuthImpl implements ActivityResultAuthHook, WbAuthListener {
    /**
     * Hook read by each PatchProxy.isSupport call below; when a patch applies, accessDispatch runs
     * it instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until attachActivity and after release; authorize and onActivityResult do nothing while
     * it is null.
     */
    private SsoHandler ssoHandler;
    private AuthSubscriber<String> callback;

    public WeiboAuthImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a663867d3f3f0b522aa74bfd6e6157d8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a663867d3f3f0b522aa74bfd6e6157d8", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isPortraitMode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data, new Byte(isPortraitMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3fd6055c681517703b54540c60ef1762", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data, new Byte(isPortraitMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3fd6055c681517703b54540c60ef1762", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (null != ssoHandler) {
            // No request code is filtered here; every forwarded result reaches the SSO handler.
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void attachActivity(Activity currentActivity) {
        if (PatchProxy.isSupport(new Object[]{currentActivity}, this, changeQuickRedirect, false, "732678c2ce90e6e3f4c770329ab9d810", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{currentActivity}, this, changeQuickRedirect, false, "732678c2ce90e6e3f4c770329ab9d810", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        final String appId = AuthConfig.getWeiboAppId(currentActivity);
        final String redirectUri = AuthConfig.getWeiboRedirectUri(currentActivity);
        // Each attachActivity call installs the SDK again, with config read from the current
        // activity, before the handler is replaced.
        WbSdk.install(
                currentActivity,
                new AuthInfo(
                        currentActivity,
                        appId,
                        redirectUri,
                        "email," +
                        "direct_messages_read," +
                        "direct_messages_write," +
                        "friendships_groups_read," +
                        "friendships_groups_write," +
                        "statuses_to_me_read," +
                        "follow_app_official_microblog," +
                        "invitation_write"
                )
        );
        // Replaces any earlier handler; the listener is this object, so all SDK callbacks land in
        // onSuccess, cancel and onFailure below.
        ssoHandler = new WeiboSsoHandler(currentActivity, this);
    }

    @Override
    public void setCallback(AuthSubscriber<String> callback) {
        this.callback = callback;
    }

    @Override
    public void authorize(Void authRequest) {
        if (PatchProxy.isSupport(new Object[]{authRequest}, this, changeQuickRedirect, false, "e1f2c59639864b3a2868b4efc33bb65b", 4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{authRequest}, this, changeQuickRedirect, false, "e1f2c59639864b3a2868b4efc33bb65b", new Class[]{Void.class}, Void.TYPE);
            return;
        }
        if (null != ssoHandler) {
            // this is passed again as the listener for the SSO flow.
            ssoHandler.authorize(this);
        }
    }

    @Override
    public boolean isAvailable() {
        // Reports true without checking the device or the app.
        return true;
    }

    @Override
    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
        if (PatchProxy.isSupport(new Object[]{oauth2AccessToken}, this, changeQuickRedirect, false, "151f8a2c2701851c55b05722fe7dc247", 4611686018427387904L, new Class[]{Oauth2AccessToken.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{oauth2AccessToken}, this, changeQuickRedirect, false, "151f8a2c2701851c55b05722fe7dc247", new Class[]{Oauth2AccessToken.class}, Void.TYPE);
            return;
        }
        // A token whose isSessionValid() is false is dropped, so the subscriber gets neither a
        // success nor a failure; only the token string is passed on.
        if (null != callback && oauth2AccessToken.isSessionValid()) {
            callback.success(oauth2AccessToken.getToken());
        }
    }

    @Override
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0cde28878307ea31dbc72afc77872295", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0cde28878307ea31dbc72afc77872295", new Class[0], Void.TYPE);
            return;
        }
        if (null != callback) {
            // A cancel becomes AuthSubscriber.cancel, an onError carrying a cancel AuthException.
            callback.cancel();
        }
    }

    @Override
    public void onFailure(WbConnectErrorMessage e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "62ce2bc421f70965aafacd2786f9a310", 4611686018427387904L, new Class[]{WbConnectErrorMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "62ce2bc421f70965aafacd2786f9a310", new Class[]{WbConnectErrorMessage.class}, Void.TYPE);
            return;
        }
        if (null != callback) {
            // The SDK's error message becomes the exception message; no other field of the error
            // is passed on.
            callback.fail(new AuthException(e.getErrorMessage(), 3, 0));
        }
    }

    @Override
    public void release() {
        // No SDK teardown happens here; later callbacks from the handler find callback null and
        // are ignored.
        ssoHandler = null;
        callback = null;
    }

    /**
     * Sets the inherited authListener field in the constructor, so the handler holds this listener
     * from construction onward.
     */
    public static class WeiboSsoHandler extends SsoHandler {
        WeiboSsoHandler(Activity activity, WbAuthListener authListener) {
            super(activity);
            this.authListener = authListener;
        }
    }
}

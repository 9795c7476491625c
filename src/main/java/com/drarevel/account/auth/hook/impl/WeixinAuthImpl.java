/*
 * Prepares a WeChat login and sends the authorization request through the OpenSDK. attachActivity
 * formats the not-installed and not-supported messages with the platform display name, reads the
 * app id and creates the IWXAPI. setCallback then checks the client: it either fails the given
 * callback with one of those messages, or registers the app id when the client is usable.
 * authorize sends a SendAuth request. No method here receives the response or reports a success.
 */
package com.drarevel.account.auth.hook.impl;

import android.app.Activity;

import com.drarevel.account.R;
import com.drarevel.account.auth.AuthConfig;
import com.drarevel.account.auth.AuthPlatform;
import com.drarevel.account.auth.hook.AuthSubscriber;
import com.drarevel.account.auth.hook.TokenAuthHook;
import com.drarevel.account.exception.AuthException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信第三方登录
 *
 */
public final class WeixinAuthImpl implements TokenAuthHook {
    /**
     * Hook read by each PatchProxy.isSupport call below; when a patch applies, accessDispatch runs
     * it instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built in attachActivity and used only as failure messages in setCallback.
     */
    private String notInstalledMessage;
    private String notSupportedMessage;
    /**
     * Kept so setCallback can register the same id the API was created with.
     */
    private String appId;
    private IWXAPI wxApi;

    public WeixinAuthImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7fa48b61232a90d5977d704cf525643a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7fa48b61232a90d5977d704cf525643a", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void attachActivity(Activity currentActivity) {
        if (PatchProxy.isSupport(new Object[]{currentActivity}, this, changeQuickRedirect, false, "61c41c1acc58c3a4538affeb35fe1b12", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{currentActivity}, this, changeQuickRedirect, false, "61c41c1acc58c3a4538affeb35fe1b12", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // The resource string is the format, and the display name is substituted into it.
        notInstalledMessage = String.format(currentActivity.getString(R.string.my_auth_not_install_client), AuthPlatform.WEIXIN.getDisplayName());
        notSupportedMessage = String.format(currentActivity.getString(R.string.my_auth_api_not_support), AuthPlatform.WEIXIN.getDisplayName());
        appId = AuthConfig.getWeixinAppId(currentActivity);
        wxApi = WXAPIFactory.createWXAPI(currentActivity, appId);
    }

    @Override
    public void setCallback(AuthSubscriber<String> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "bc195f572618ecedb7007af955ba3c81", 4611686018427387904L, new Class[]{AuthSubscriber.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "bc195f572618ecedb7007af955ba3c81", new Class[]{AuthSubscriber.class}, Void.TYPE);
            return;
        }
        // The checks run in order, installed first and then API support; only a client passing
        // both is registered.
        if (null != wxApi) {
            if (!wxApi.isWXAppInstalled()) {
                callback.fail(new AuthException(notInstalledMessage, AuthPlatform.WEIXIN.getType(), 1));
            } else if (!wxApi.isWXAppSupportAPI()) {
                callback.fail(new AuthException(notSupportedMessage, AuthPlatform.WEIXIN.getType(), 4));
            } else {
                // Registration happens only in this branch, so authorize relies on setCallback
                // having been called after attachActivity.
                wxApi.registerApp(appId);
            }
        } else {
            // wxApi is null before attachActivity and after release, giving a failure built from
            // the platform type alone.
            callback.fail(new AuthException(AuthPlatform.WEIXIN.getType()));
        }
    }

    @Override
    public void authorize(Void authRequest) {
        if (PatchProxy.isSupport(new Object[]{authRequest}, this, changeQuickRedirect, false, "0db3415655fa59e3485fa23c3b85136b", 4611686018427387904L, new Class[]{Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{authRequest}, this, changeQuickRedirect, false, "0db3415655fa59e3485fa23c3b85136b", new Class[]{Void.class}, Void.TYPE);
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // The request asks for the snsapi_userinfo scope and carries a fixed state value; with no
        // wxApi nothing is sent and no callback fires.
        req.scope = "snsapi_userinfo";
        req.state = "weixin_code";
        if (null != wxApi) {
            wxApi.sendReq(req);
        }
    }

    @Override
    public boolean isAvailable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2aaf7823451ed1a604fa60d2cbc2fcc7", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2aaf7823451ed1a604fa60d2cbc2fcc7", new Class[0], Boolean.TYPE);
        }
        // Makes the same two checks as setCallback, but answers with a boolean and fires no
        // callback.
        return null != wxApi && wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed7e79f222134b2833beb7c4f436c1b3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed7e79f222134b2833beb7c4f436c1b3", new Class[0], Void.TYPE);
            return;
        }
        if (null != wxApi) {
            // detach runs before the reference is dropped; appId and the messages stay set, so a
            // later attachActivity replaces them.
            wxApi.detach();
        }
        wxApi = null;
    }
}

/*
 * Receives WeChat open-SDK callbacks in an Activity and turns them into auth broadcasts through
 * AuthManager. onCreate reads the app id, builds the IWXAPI lazily through getWXApi and lets it
 * parse the launching intent. onNewIntent does the same for intents delivered to a running
 * instance. The SDK then calls back onReq or onResp on this handler. Subclasses can override
 * onHandleIntent and onHandleResp and return true to keep the activity open; otherwise it finishes
 * itself after each result.
 */
package com.drarevel.account.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.drarevel.account.AccountManager;
import com.drarevel.account.R;
import com.drarevel.account.exception.AuthException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryBaseActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set in onCreate before getWXApi runs, because the API object is created with it.
     */
    protected String mAppId;
    /**
     * Created once by getWXApi and reused; it stays null until onCreate reaches that call.
     */
    private IWXAPI mWXApi;

    public static ChangeQuickRedirect changeQuickRedirect;

    public WXEntryBaseActivity() {
        // Every method starts with this check: when PatchProxy reports a replacement for the
        // method, the call goes there, and in methods that return, the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f7f5ecee002677ed5b40cddccda4537", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f7f5ecee002677ed5b40cddccda4537", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9fcacee9c57df9c25a7cfced77a4a476", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9fcacee9c57df9c25a7cfced77a4a476", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Must come before getWXApi, which passes mAppId to WXAPIFactory on first creation.
        mAppId = AuthConfig.getWeixinAppId(this);
        mWXApi = getWXApi();
        try {
            // handleIntent parses the intent and, for a WeChat callback, invokes onReq or onResp
            // on this handler; false means the intent could not be handled.
            boolean legal = mWXApi.handleIntent(getIntent(), this);
            Log.d("OAUTH", "onCreate legal = " + legal);
            // The subclass hook runs for both outcomes, before any broadcast is sent.
            boolean isHandled = onHandleIntent(legal);
            if (!legal) {
                // An intent the SDK rejects is reported as a cancellation, with the cancel message
                // and code 2, the same code onResp uses for ERR_USER_CANCEL.
                AuthManager.sendAuthErrorBroadcast(this, new AuthException(getString(R.string.my_auth_cancel), AuthPlatform.WEIXIN.getType(), 2));
                if (!isHandled) {
                    finish();
                }
            }
        } catch (Exception e) {
            // Failures are only reported; the activity is not finished on this path.
            AccountManager.getInstance().report(WXEntryBaseActivity.class, "授权出错", e.getMessage());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "8f16f7467a88567b44352d817e33ccf9", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "8f16f7467a88567b44352d817e33ccf9", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see this one rather than the one
        // that first started the activity.
        setIntent(intent);
        // Before onCreate has created the API there is nothing to parse with, so the intent is
        // ignored.
        if (null != mWXApi) {
            boolean legal = mWXApi.handleIntent(intent, this);
            Log.d("OAUTH", "onNewIntent legal = " + legal);
            boolean isHandled = onHandleIntent(legal);
            if (!legal) {
                AuthManager.sendAuthErrorBroadcast(this, new AuthException(getString(R.string.my_auth_cancel), AuthPlatform.WEIXIN.getType(), 2));
                if (!isHandled) {
                    finish();
                }
            }
        }
    }

    /**
     * Hook for subclasses: returning true stops the base class from finishing after an illegal
     * intent. The default false always finishes.
     */
    public boolean onHandleIntent(boolean legal) {
        return false;
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (PatchProxy.isSupport(new Object[]{baseReq}, this, changeQuickRedirect, false, "4fbf892bc4fe92a8175ffe6387d8c822", 4611686018427387904L, new Class[]{BaseReq.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baseReq}, this, changeQuickRedirect, false, "4fbf892bc4fe92a8175ffe6387d8c822", new Class[]{BaseReq.class}, Void.TYPE);
            return;
        }
        Log.d("OAUTH", "onReq baseReq = " + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.isSupport(new Object[]{baseResp}, this, changeQuickRedirect, false, "ae75add1ef396e9fd26652be82a85b6a", 4611686018427387904L, new Class[]{BaseResp.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baseResp}, this, changeQuickRedirect, false, "ae75add1ef396e9fd26652be82a85b6a", new Class[]{BaseResp.class}, Void.TYPE);
            return;
        }
        Log.d("OAUTH", "onResp baseResp = " + baseResp);
        // Only auth responses carry a code. Any other non-null response type sends no broadcast
        // but still falls through to onHandleResp and finish.
        if (baseResp != null && baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            // The state must equal "weixin_code" exactly; a missing or different state is rejected
            // with code 0, and resp.code is never broadcast.
            if (!"weixin_code".equals(resp.state)) {
                AuthManager.sendAuthErrorBroadcast(this, new AuthException(AuthPlatform.WEIXIN.getType(), 0));
                return;
            }
            // Maps SDK result codes: ERR_OK broadcasts resp.code, user cancel sends code 2, auth
            // denied sends code 3, and any other value sends code 0.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    AuthManager.sendAuthCodeBroadcast(this, resp.code);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    AuthManager.sendAuthErrorBroadcast(this, new AuthException(AuthPlatform.WEIXIN.getType(), 2));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    AuthManager.sendAuthErrorBroadcast(this, new AuthException(AuthPlatform.WEIXIN.getType(), 3));
                    break;
                default:
                    AuthManager.sendAuthErrorBroadcast(this, new AuthException(AuthPlatform.WEIXIN.getType(), 0));
                    break;
            }
        } else {
            if (baseResp == null) {
                AuthManager.sendAuthErrorBroadcast(this, new AuthException(AuthPlatform.WEIXIN.getType(), 0));
            }
        }
        // Runs for every response, rejected ones included, so a subclass decides whether the
        // activity stays open.
        boolean isHandled = onHandleResp(baseResp);
        if (!isHandled) {
            finish();
        }
    }

    public boolean onHandleResp(BaseResp baseResp) {
        return false;
    }

    public IWXAPI getWXApi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31250916823c72e63faf79fe37695eed", 4611686018427387904L, new Class[0], IWXAPI.class)) {
            return (IWXAPI) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31250916823c72e63faf79fe37695eed", new Class[0], IWXAPI.class);
        }
        // Created on the first call only, and the same instance serves later calls, so changing
        // mAppId afterwards has no effect on it.
        return mWXApi == null ? (mWXApi = WXAPIFactory.createWXAPI(WXEntryBaseActivity.this, mAppId, true)) : mWXApi;
    }
}

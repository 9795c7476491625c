/*
 * Receives WeChat's responses to share, login and add-card requests, turns each into app
 * broadcasts and an optional recorded message, then closes itself. onHandleResp branches on the
 * concrete response type and then on its errCode. Share results broadcast the raw errCode. A
 * successful login broadcasts the authorization code, URL and state to this app's own package. Any
 * non-empty message goes to ShareUtils.recordShare. Requests arriving through onReq are handed to
 * the base class and the activity finishes at once.
 */
package com.calrevex.wxapi;

import android.content.Intent;

import com.calrevex.base.util.StringUtils;
import com.drarevel.account.auth.WXEntryBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.share.library.ShareUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WXEntryActivity extends WXEntryBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Action of the broadcast that carries every share result, with the integer errCode under
     * EXTRA_RESULT.
     */
    private static final String WEIXIN_SHARE_ACTION = "weixinshare";
    private static final String EXTRA_RESULT = "result";

    public WXEntryActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b821899d617caa7271033937dbbb8f2c",
                6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "b821899d617caa7271033937dbbb8f2c", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (PatchProxy.isSupport(new Object[]{baseReq}, this, changeQuickRedirect, false,
                "9353a352847d7565b98a4f46a7d0737f", 4611686018427387904L, new Class[]{BaseReq.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baseReq}, this, changeQuickRedirect, false,
                    "9353a352847d7565b98a4f46a7d0737f", new Class[]{BaseReq.class}, Void.TYPE);
        } else {
            super.onReq(baseReq);
            // Nothing is shown for requests, so the activity closes as soon as the base class has
            // handled the request.
            finish();
        }
    }

    @Override
    public boolean onHandleResp(BaseResp baseResp) {
        if (PatchProxy.isSupport(new Object[]{baseResp}, this, changeQuickRedirect, false,
                "18021908b332c1c08108246d4cfc39a9", 4611686018427387904L, new Class[]{BaseResp.class},
                Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{baseResp}, this, changeQuickRedirect, false,
                    "18021908b332c1c08108246d4cfc39a9", new Class[]{BaseResp.class}, Boolean.TYPE);
        }
        // A null response skips all classification; the activity still finishes and the base class
        // decides the return value.
        if (baseResp == null) {
            finish();
            return super.onHandleResp(baseResp);
        }

        // Stays empty for outcomes that need no record; the hasContent check before recordShare
        // relies on this.
        String returnMsg = "";

        if (baseResp instanceof SendMessageToWX.Resp) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    returnMsg = "认证失败";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    returnMsg = "分享取消";
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    returnMsg = "分享成功";
                    // A successful share sends this broadcast in addition to the
                    // WEIXIN_SHARE_ACTION one below, so listeners get two broadcasts for one
                    // success.
                    Intent intent = new Intent("SHARE_SUCCESS_ACTION");
                    sendBroadcast(intent);
                    break;
                default:
                    returnMsg = "未知错误";
                    break;
            }

            // Sent for every share outcome, including cancel and unknown codes, with errCode as
            // the "result" extra.
            final Intent intent = new Intent(WEIXIN_SHARE_ACTION);
            intent.putExtra(EXTRA_RESULT, baseResp.errCode);
            sendBroadcast(intent);
        } else if (baseResp instanceof SendAuth.Resp) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    returnMsg = "认证失败";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    returnMsg = "登录取消";
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // A successful login records no message; the result travels only in the
                    // broadcast.
                    returnMsg = "";
                    SendAuth.Resp sendAuthResp = (SendAuth.Resp) baseResp;
                    Intent intent = new Intent("AUTH_SUCCESS_FROM_WX");
                    intent.putExtra("AUTH_CODE", sendAuthResp.code);
                    intent.putExtra("AUTH_URL", sendAuthResp.url);
                    intent.putExtra("AUTH_STATE", sendAuthResp.state);
                    // Limits delivery to receivers inside this app, since the broadcast carries
                    // the authorization code.
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    break;
                default:
                    returnMsg = "未知错误";
                    break;
            }

        } else if (baseResp instanceof AddCardToWXCardPackage.Resp) {
            // Add-card responses leave returnMsg empty for every errCode, so nothing is recorded.
            switch (baseResp.errCode) {
                default:
                    break;
            }
        } else {
            // Any other response type records a type-error message.
            returnMsg = "类型错误";
        }

        if (StringUtils.hasContent(returnMsg)) {
            ShareUtils.recordShare(getApplicationContext(), 1000L, returnMsg);
        }
        // Reached for every non-null response; the activity finishes before the base class
        // computes the return value.
        finish();
        return super.onHandleResp(baseResp);
    }
}

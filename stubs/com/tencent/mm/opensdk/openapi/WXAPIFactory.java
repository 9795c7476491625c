/* Stand-in for the WeChat open SDK (sign-in, pay, share; not served by any registry): behaves as when WeChat is not installed. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Makes the stand-in API. WeChat is not installed: nothing is sent. An intent that carries the
 * extra {@link #EXTRA_RESP_TYPE} is read back as WeChat's answer: a pay answer is unpaid
 * ({@link BaseResp.ErrCode#ERR_COMM}) unless a test has called {@link #setPayErrCode(int)}; a
 * sign-in answer is a cancel.
 */
public class WXAPIFactory {
    public static final String EXTRA_RESP_TYPE = "stand_in_wx_resp_type";
    public static final String EXTRA_STATE = "stand_in_wx_state";
    public static final String EXTRA_EXT_DATA = "stand_in_wx_ext_data";

    private static int payErrCode = BaseResp.ErrCode.ERR_COMM;

    /** For tests only: the errCode of the next pay answers. */
    public static void setPayErrCode(int errCode) {
        payErrCode = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here; the SDK uses it to check WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Unlike the SDK, which reads WeChat's own answer, only this stub's
                // EXTRA_RESP_TYPE extra counts; an unknown type gives false.
                if (intent == null || handler == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
                    return false;
                }
                int type = intent.getIntExtra(EXTRA_RESP_TYPE, 0);
                BaseResp resp;
                if (type == PayReq.TYPE) {
                    PayResp payResp = new PayResp();
                    payResp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
                    payResp.errCode = payErrCode;
                    resp = payResp;
                } else if (type == SendAuth.TYPE) {
                    SendAuth.Resp authResp = new SendAuth.Resp();
                    authResp.state = intent.getStringExtra(EXTRA_STATE);
                    authResp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                    resp = authResp;
                } else {
                    return false;
                }
                handler.onResp(resp);
                return true;
            }

            @Override
            public void detach() {
            }
        };
    }
}

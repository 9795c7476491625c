/*
 * Receives WeChat payment callbacks. onCreate creates an IWXAPI for APP_ID and has it parse the
 * launching intent, and onNewIntent repeats the parsing for intents delivered to an instance that
 * already exists. Parsed responses arrive in onResp and go straight to the shared PayHelper
 * instance together with this activity, while requests are ignored. The screen uses
 * R.layout.pay_view.
 */
package com.calrevex.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.calbefen.base.BaseActivity;
import com.calrevex.R;
import com.drarevel.android.pay.cashier.PayHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WX_PAY_BROADCAST = "WX_PAY_BROADCAST";
    public static final String WX_PAY_RESULT = "WX_PAY_RESULT";
    public static final String WX_PAY_EXTRA = "WX_PAY_Extra";
    private IWXAPI wxApi;

    public WXPayEntryActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "988c66c9bf4323b59917ab2599885d02",
                6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "988c66c9bf4323b59917ab2599885d02", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "702346e303f070e43072b65a884f6146", 4611686018427387904L, new Class[]{Bundle.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    "702346e303f070e43072b65a884f6146", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // handleIntent parses the intent and calls back onReq or onResp on this activity,
            // which it receives as the handler.
            wxApi = WXAPIFactory.createWXAPI(this, APP_ID);
            wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false,
                "998098f928cab7f2674a6551233913f0", 4611686018427387904L, new Class[]{Intent.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false,
                    "998098f928cab7f2674a6551233913f0", new Class[]{Intent.class}, Void.TYPE);
        } else {
            super.onNewIntent(intent);
            // setIntent keeps getIntent() pointing at the newest intent for any later reads.
            setIntent(intent);
            // The intent is parsed only once onCreate has assigned wxApi; otherwise it is dropped
            // here.
            if (wxApi != null) {
                wxApi.handleIntent(intent, this);
            }
        }
    }

    /**
     * Requests from WeChat need no handling in this activity.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (PatchProxy.isSupport(new Object[]{resp}, this, changeQuickRedirect, false,
                "f1a72ea361a73acdc51e0a3e6b518c4f", 4611686018427387904L, new Class[]{BaseResp.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resp}, this, changeQuickRedirect, false,
                    "f1a72ea361a73acdc51e0a3e6b518c4f", new Class[]{BaseResp.class}, Void.TYPE);
        } else {
            // The response is not inspected here; PayHelper receives it with this activity as
            // context and decides what the payment outcome means.
            PayHelper.getInstance().onWXResp(this, resp);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.pay_view;
    }
}

/*
 * Handles URLs for channel 13. A mbspay: link is handed to the callback as a VIEW Intent for the
 * installed bank client, and a landing-page URL becomes a pay result built from its SUCCESS and
 * ORDERID parameters. Any other URL returns false and is left to the caller.
 */
package com.drarevel.android.pay.cashier.webpay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.drarevel.android.pay.cashier.model.CashierPayResult;

/**
 * 建行H5支付URL处理方式：mbspay: 协议在已安装建行客户端时交由客户端打开；
 * 落地页URL中 SUCCESS=Y，表示成功；SUCCESS=N，表示失败；其它情况按取消处理。
 */
public class CcbWebPayHandler extends BaseWebPayHandler {
    private static final String TAG = "CCBPAY";

    public CcbWebPayHandler(Context context, WebPayCallback callback, String tradeNum) {
        super(context, callback, tradeNum);
    }

    @Override
    public int getChannel() {
        return 13;
    }

    @Override
    public boolean handleUrl(String url) {
        // The scheme link is taken over only when the bank client package has a launch intent.
        // Without one, the URL falls through and, lacking the landing path, returns false.
        if (url.startsWith("mbspay:") && context.getPackageManager().getLaunchIntentForPackage("com.chinamworld.main") != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            callback.launchIntent(intent);
            return true;
        }
        Uri uri = Uri.parse(url);
        String checkUrl = uri.getPath();
        if (!TextUtils.isEmpty(checkUrl) && checkUrl.endsWith("/maoyancashier/landing")) {
            String resultCode = uri.getQueryParameter("SUCCESS");
            // This local shadows the field; a missing ORDERID is null, so buildResult falls back
            // to the field's order number.
            String tradeNum = uri.getQueryParameter("ORDERID");
            Log.d(TAG, "parseUrl: SUCCESS=" + resultCode);
            Log.d(TAG, "parseUrl: ORDERID=" + tradeNum);
            CashierPayResult payResult = null;
            // SUCCESS is mapped onto the base status codes: Y to "1" (success), N to "3"
            // (failure), and anything else, including a missing parameter, to "2" (cancel).
            if ("Y".equals(resultCode)) {
                payResult = buildResult(tradeNum, "1", "");
            } else if ("N".equals(resultCode)) {
                payResult = buildResult(tradeNum, "3", "");
            } else {
                payResult = buildResult(tradeNum, "2", "");
            }
            callback.onPayResult(payResult);
            return true;
        }
        return false;
    }
}

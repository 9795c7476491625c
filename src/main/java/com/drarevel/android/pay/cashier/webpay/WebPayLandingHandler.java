/*
 * Turns landing-page URLs into pay results by passing their result and payNo query parameters to
 * buildResult; other URLs return false.
 */
package com.drarevel.android.pay.cashier.webpay;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.pay.cashier.model.CashierPayResult;

/** 落地页支付URL处理方式：URL路径以 /maoyancashier/landing 结尾的，按照 result 参数来判断成功、失败、取消
 */
public class WebPayLandingHandler extends BaseWebPayHandler {

    public WebPayLandingHandler(Context context, WebPayCallback callback, String tradeNum) {
        super(context, callback, tradeNum);
    }

    @Override
    public int getChannel() {
        return 9;
    }

    @Override
    public boolean handleUrl(String url) {
        Uri uri = Uri.parse(url);
        String checkUrl = uri.getPath();
        if (!TextUtils.isEmpty(checkUrl) && checkUrl.endsWith("/maoyancashier/landing")) {
            String payNo = uri.getQueryParameter("payNo");
            String result = uri.getQueryParameter("result");
            // A missing result becomes an empty string so the switch in buildResult never sees
            // null. The empty code then falls to the default branch and is reported as a failure,
            // code 1.
            if (result == null) {
                result = "";
            }
            CashierPayResult payResult = buildResult(payNo, result, "");
            callback.onPayResult(payResult);
            return true;
        }
        return false;
    }
}

/*
 * Turns the outcome of a web payment page (a cancel, a failure, or a status code) into a
 * CashierPayResult and passes it to the WebPayCallback. Subclasses supply the channel number and
 * the URL matching. They call buildResult and deliver its result to the callback themselves, while
 * onCancel and onFailed report directly.
 */
package com.drarevel.android.pay.cashier.webpay;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.model.CashierPayResult;

public abstract class BaseWebPayHandler implements WebPayHandler {
    /**
     * Order number given at construction, used whenever the page supplies none; see buildResult.
     */
    protected String tradeNum;
    protected WebPayCallback callback;
    protected Context context;

    public BaseWebPayHandler(Context context, WebPayCallback callback, String tradeNum) {
        this.context = context;
        this.callback = callback;
        this.tradeNum = tradeNum;
    }

    public abstract int getChannel();

    @Override
    public void onCancel() {
        // Cancel always reports result code 2 with empty raw code and raw message, matching the
        // "2" branch of buildResult.
        CashierPayResult payResult = new CashierPayResult();
        payResult.setResultCode(2);
        payResult.setPayChannel(getChannel());
        payResult.setMessage(context.getString(R.string.cashier_pay_cancel));
        payResult.setRawResultCode("");
        payResult.setRawMessage("");
        payResult.setTradeNum(tradeNum);
        callback.onPayResult(payResult);
    }

    @Override
    public void onFailed(String message) {
        // The caller's message is kept only as the raw message; the user-facing message is always
        // the generic failure text.
        CashierPayResult payResult = new CashierPayResult();
        payResult.setResultCode(1);
        payResult.setPayChannel(getChannel());
        payResult.setMessage(context.getString(R.string.cashier_pay_result_failed_txt));
        payResult.setRawResultCode("");
        payResult.setRawMessage(message);
        payResult.setTradeNum(tradeNum);
        callback.onPayResult(payResult);
    }

    /**
     * 状态码 "1"、"4" 为成功，"2" 为取消，其它为失败
     */
    public CashierPayResult buildResult(String payNo, String statusCode, String message) {
        int resultCode;
        String finalMessage;
        // statusCode must not be null, because a String switch calls hashCode on it. Example: "4"
        // gives code 0 with the success text; "3", or any unknown code such as "", gives code 1
        // with the failure text.
        switch (statusCode) {
            case "1":
            case "4":
                resultCode = 0;
                finalMessage = context.getString(R.string.cashier_pay_result_succeed_txt);
                break;
            case "2":
                resultCode = 2;
                finalMessage = context.getString(R.string.cashier_pay_cancel);
                break;
            case "3":
            default:
                resultCode = 1;
                finalMessage = context.getString(R.string.cashier_pay_result_failed_txt);
                break;
        }
        CashierPayResult payResult = new CashierPayResult();
        payResult.setResultCode(resultCode);
        payResult.setPayChannel(getChannel());
        // A null or empty payNo falls back to the constructor's order number.
        if (TextUtils.isEmpty(payNo)) {
            payNo = tradeNum;
        }
        payResult.setTradeNum(payNo);
        // The raw code keeps the page's own status string, e.g. "4", even though resultCode
        // collapses it to 0.
        payResult.setRawResultCode(statusCode);
        payResult.setMessage(finalMessage);
        payResult.setRawMessage(message);
        return payResult;
    }
}

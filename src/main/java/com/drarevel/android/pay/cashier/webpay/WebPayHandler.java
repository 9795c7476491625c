/*
 * Per-channel web payment contract: cancel and error events from the page, plus each watched URL
 * offered through handleUrl.
 */
package com.drarevel.android.pay.cashier.webpay;

public interface WebPayHandler {
    /**
     * H5 页面中用户取消了支付
     */
    void onCancel();

    /**
     * H5 页面中支付出错
     *
     * @param message 错误信息
     */
    void onFailed(String message);

    /**
     * 如果有特殊的网关需要自己处理的网关，返回 true 表示已处理
     *
     * @param url 当前被监视的网关
     * @return true 表示已经处理
     */
    boolean handleUrl(String url);
}

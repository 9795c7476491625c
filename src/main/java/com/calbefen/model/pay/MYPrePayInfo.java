package com.calbefen.model.pay;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * CalreVex 预下单校验支付数据响应实体，用于预下单请求、支付校验请求
 */

@Keep
public class MYPrePayInfo implements Serializable {
    public String tradeNo; //商家交易号
    public String payToken; //支付TOKEN
    public String payType; //支付方式
    public String payUrl; //支付跳转URL, 当支付方式为AliPay时才有
    public String h5Url; //H5页面URL

    /**
     * When true the client goes to h5Url instead of using payToken or payUrl.
     */
    public boolean needRedirect; //是否需要跳转到 H5支付页面
}

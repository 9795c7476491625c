/*
 * Holds WeChat Pay order parameters and converts them into the OpenSDK PayReq that a WeChat
 * payment request is built from. The constructor and toPayReq both defer to a Robust patch when
 * PatchProxy reports one.
 */
package com.drarevel.android.pay.cashier.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.Serializable;

@Keep
public class WxPayParams implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String appId;
    public String mchId;
    public String prePayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String paySign;
    public String signType;

    public WxPayParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d2340aed0feb25c073342850937b673d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d2340aed0feb25c073342850937b673d", new Class[0], Void.TYPE);
        }
    }


    /**
     * Builds a fresh PayReq on each call, copying fields one to one. Nulls pass through unchanged,
     * since nothing is checked.
     */
    public PayReq toPayReq() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9818eace235dafdf7bc9d604df1c6588", 4611686018427387904L, new Class[0], PayReq.class)) {
            return (PayReq) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9818eace235dafdf7bc9d604df1c6588", new Class[0], PayReq.class);
        }
        final PayReq payReq = new PayReq();
        payReq.appId = appId;
        // The names differ between the two classes here: mchId fills partnerId, and further down
        // paySign fills sign.
        payReq.partnerId = mchId;
        payReq.prepayId = prePayId;
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.packageValue = packageValue;
        payReq.sign = paySign;
        payReq.signType = signType;
        return payReq;
    }
}

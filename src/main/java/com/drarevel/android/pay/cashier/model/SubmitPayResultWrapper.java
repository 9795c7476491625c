/*
 * Wraps a payment-submission reply in the generic Result envelope with a SubmitPayResult payload,
 * and offers error() to build a failed reply locally. Every method first asks the Robust
 * PatchProxy whether a patch is installed for it. If one is, accessDispatch runs the patch, and
 * where the method returns, the patch's value replaces the normal body.
 */
package com.drarevel.android.pay.cashier.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class SubmitPayResultWrapper extends Result<SubmitPayResultWrapper.SubmitPayResult> implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SubmitPayResultWrapper() {
        // With no return after dispatch, the constructor falls through to its empty body either
        // way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b8d9828ccc0d4ace35923b56ff2179c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b8d9828ccc0d4ace35923b56ff2179c", new Class[0], Void.TYPE);
        }
    }

    public static SubmitPayResultWrapper error() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "342599a4676a02d03a4878995e740cd3", 4611686018427387904L, new Class[0], SubmitPayResultWrapper.class)) {
            return (SubmitPayResultWrapper) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "342599a4676a02d03a4878995e740cd3", new Class[0], SubmitPayResultWrapper.class);
        }
        // The failed wrapper gets success false and no payload, so callers should check success
        // before reading the payload.
        SubmitPayResultWrapper wrapper = new SubmitPayResultWrapper();
        wrapper.success = false;
        return wrapper;
    }

    /**
     * Holds the parameters for several payment channels side by side, one field each. Four of them
     * reuse UnionPayParam, which carries only tn.
     */
    @Keep
    public static class SubmitPayResult implements Serializable {
        public int paymentType;
        public String remind;
        public String alipay;
        public ABCBankPayParam abcPay;
        public CcbPayParam ccbPay;
        public boolean needCheckBankCard;
        public IcbcB2CPayParams icbcB2Cpay;
        public UnionPayParam unionpay;
        public UnionPayParam unionAndroidPay;
        public WxPayParams wechat;
        public UnionPayParam unionApplePay;
        public UnionPayParam unionFastPay;
    }
}

/*
 * Carries an order's refund state: how much can be refunded, whether a refund is allowed and
 * shown, its progress code, and description, notice and detail link texts. The is* and should*
 * methods turn the int codes into booleans, each by comparing to a fixed literal.
 * getRefundProgressStr hands the progress code to RefundStatusConverter for a display string. Gson
 * @SerializedName annotations bind the JSON keys tag, allow, notice and detailUrl to differently
 * named fields.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class NodeRefund implements Serializable {
    /**
     * Codes for refundProgress: 0 not refunded, 1 refunding, 2 succeeded, 3 failed. isUnrefund,
     * isRefunding, isRefundSucceeded and isRefundFailed compare against these same literals.
     */
    public static final int REFUND_SUCCESS = 2;
    public static final int REFUNDING = 1;
    public static final int REFUND_FAILURE = 3;
    public static final int UNREFUND = 0;
    /**
     * These are the values for shouldDisplayRefund. ALLOW_REFUND_YES is the one allowRefund value
     * that counts as allowed.
     */
    public static final int DISPLAY_REFUND = 1;
    public static final int HIDE_REFUND = 0;
    public static final int ALLOW_REFUND_YES = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("tag")
    @Deprecated
    private String refundTag;
    /**
     * The refundable amount is stored as a float and is 0.0f until set.
     */
    private float canRefundMoney;
    @SerializedName("allow")
    private int allowRefund;
    private int allowRefundTime;
    private String refundDesc;
    private String refundDescUrl;
    @SerializedName("notice")
    @Deprecated
    private String refundNotice;
    private int refundProgress;
    private int shouldDisplayRefund;
    @SerializedName("detailUrl")
    private String refundDetailUrl;
    @Deprecated
    private String notAllowRefundReason;
    /**
     * Public field with no accessor, read and written directly; Gson fills it from the key note by
     * default.
     */
    public String note;

    public NodeRefund() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e1a3b4f5d1efbd8f1b0123019f0c2e9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e1a3b4f5d1efbd8f1b0123019f0c2e9", new Class[0], Void.TYPE);
        }
    }

    public float getCanRefundMoney() {
        return this.canRefundMoney;
    }

    public void setCanRefundMoney(float canRefundMoney) {
        this.canRefundMoney = canRefundMoney;
    }

    public int getAllowRefund() {
        return this.allowRefund;
    }

    public void setAllowRefund(int allowRefund) {
        this.allowRefund = allowRefund;
    }

    public int getAllowRefundTime() {
        return this.allowRefundTime;
    }

    public void setAllowRefundTime(int allowRefundTime) {
        this.allowRefundTime = allowRefundTime;
    }

    public String getRefundDesc() {
        return this.refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public String getRefundDescUrl() {
        return this.refundDescUrl;
    }

    public void setRefundDescUrl(String refundDescUrl) {
        this.refundDescUrl = refundDescUrl;
    }

    public String getRefundNotice() {
        return this.refundNotice;
    }

    public void setRefundNotice(String refundNotice) {
        this.refundNotice = refundNotice;
    }

    public String getRefundTag() {
        return this.refundTag;
    }

    public void setRefundTag(String refundTag) {
        this.refundTag = refundTag;
    }

    public int getRefundProgress() {
        return this.refundProgress;
    }

    public void setRefundProgress(int refundProgress) {
        this.refundProgress = refundProgress;
    }

    public int getShouldDisplayRefund() {
        return this.shouldDisplayRefund;
    }

    public void setShouldDisplayRefund(int shouldDisplayRefund) {
        this.shouldDisplayRefund = shouldDisplayRefund;
    }

    public String getRefundDetailUrl() {
        return this.refundDetailUrl;
    }

    public void setRefundDetailUrl(String refundDetailUrl) {
        this.refundDetailUrl = refundDetailUrl;
    }

    public String getNotAllowRefundReason() {
        return this.notAllowRefundReason;
    }

    public void setNotAllowRefundReason(String notAllowRefundReason) {
        this.notAllowRefundReason = notAllowRefundReason;
    }

    /**
     * Passes the progress code unchanged to RefundStatusConverter, so an unexpected code such as 5
     * is handed on for the converter to deal with.
     */
    public String getRefundProgressStr() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65e42eab9ca9ad36a4404a8e07a6bad7", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65e42eab9ca9ad36a4404a8e07a6bad7", new Class[0], String.class);
        }
        return RefundStatusConverter.convert(getRefundProgress());
    }

    /**
     * Only the exact value 1 means allowed; 0, 2 or any other value returns false.
     */
    public boolean isAllowRefund() {
        return this.allowRefund == 1;
    }

    public boolean shouldDisplayRefundInfo() {
        return this.shouldDisplayRefund == 1;
    }

    /**
     * A progress value outside 0 to 3 makes all four of these checks return false, so callers see
     * no state at all.
     */
    public boolean isUnrefund() {
        return this.refundProgress == 0;
    }

    public boolean isRefunding() {
        return this.refundProgress == 1;
    }

    public boolean isRefundSucceeded() {
        return this.refundProgress == 2;
    }

    public boolean isRefundFailed() {
        return this.refundProgress == 3;
    }
}

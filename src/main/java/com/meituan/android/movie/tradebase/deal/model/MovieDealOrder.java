/*
 * Represents one deal order as deserialized data and answers yes/no questions about it. It reports
 * whether the order is paid (payStatus 1) and whether coupon issuance, tracked in fixStatus, is
 * generating (0), has failed (1) or has succeeded (2). The constructor sets fixStatus to -1, so an
 * order whose data never supplies that field matches none of the three coupon states, unless a
 * PatchProxy redirect handles construction instead.
 */
package com.meituan.android.movie.tradebase.deal.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieDealOrder implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson fills this from id, or from disOrderId when the payload uses that key.
     */
    @SerializedName(alternate = "disOrderId", value = "id")
    public long id;
    public String payTime;
    public float totalMoney;
    public int quantity;
    public int payStatus;
    public int refundStatus;
    public int fixStatus;
    public String fixStatusDesc;//出券状态描述
    public String buttonText;
    public String refundJumpUrl;
    /**
     * The values refundStatus is expected to hold, from 0 (not allowed) to 3 (finished).
     */
    public static final int REFUND_STATUS_DISALLOW = 0;
    public static final int REFUND_STATUS_ALLOW = 1;
    public static final int REFUND_STATUS_REFUNDING = 2;
    public static final int REFUND_STATUS_FINISH = 3;
    public static final int PAY_STATUS_PAID = 1;//已付款状态码
    public static final int COUPON_GENERATING = 0;
    public static final int COUPON_GENERATE_FAILED = 1;
    public static final int COUPON_GENERATE_SUCCESS = 2;

    public MovieDealOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "9dd335a2855f6d8ab8e15c2183ce9a85", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "9dd335a2855f6d8ab8e15c2183ce9a85", new Class[0], Void.TYPE);
            // Returning here skips the -1 default and leaves fixStatus at 0, which
            // isCouponGenerating would then report as generating.
            return;
        }

        this.fixStatus = -1;
    }

    public boolean isPaid() {
        // Only payStatus 1 counts as paid. Any other value, including the default 0, does not.
        return payStatus == PAY_STATUS_PAID;
    }

    public boolean isCouponGenerating() {
        return fixStatus == COUPON_GENERATING;
    }

    public boolean isCouponGenerateSuccess() {
        return fixStatus == COUPON_GENERATE_SUCCESS;
    }

    public boolean isCouponGenerateFailed() {
        return fixStatus == COUPON_GENERATE_FAILED;
    }

}

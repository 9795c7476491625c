/*
 * Holds one deal order record mapped from JSON by Gson, with integer status fields for use,
 * payment, refund and rating, and the constants those fields are compared against. getOrderStatus
 * folds the use, refund and payment states into one code.
 */
package com.meituan.android.movie.tradebase.dealorder;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieDealOrderItem implements Serializable {
    public static final int STATUS_CONSUME_UNKOWN = 0;
    public static final int STATUS_UNCONSUME = 1;
    public static final int STATUS_CONSUMED = 2;

    /**
     * The payment and refund constants reuse values from the other groups; getOrderStatus compares
     * each group only with its own field.
     */
    public static final int STATUS_UNPAY = 0;
    public static final int STATUS_PAIED = 1;
    public static final int STATUS_REFUND_UNALIIOW = 0;
    public static final int STATUS_REFUND_ALLOW = 1;
    public static final int STATUS_REFUNDING = 2;
    public static final int STATUS_REFUNDED = 3;

    public static final int STATUS_RATE_UNKOWN = 0;
    public static final int STATUS_UNRATE = 1;
    public static final int STATUS_RATED = 2;

    public static final int ORDER_TYPE_DEAL = 5;
    public static final int ORDER_TYPE_SHOW_GROUP = 9;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson fills the id from any of the keys id, orderId or oid.
     */
    @SerializedName(value = "id", alternate = {"orderId", "oid"})
    public long id;
    public String title;
    public String remind;
    public long payTime;
    @SerializedName("pic")
    public String imageUrl;
    public long orderTime;

    @SerializedName("bottom")
    public String price;
    public int payStatus;
    public int orderType;
    public int useStatus;
    public String info1;
    public String info2;
    public String info3;
    public int refundStatus;
    public int commentStatus;
    public String refundJumpUrl;

    public MovieDealOrderItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "940c90f1705d78210337f5170de82a2e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "940c90f1705d78210337f5170de82a2e", new Class[0], Void.TYPE);
        }
    }

    /**
     * Checks run in a fixed order and the first match wins. An unconsumed order gives 100 even
     * while refunding; otherwise refunding or refunded gives 400, then unpaid gives 200, and
     * anything else gives -1. Because STATUS_UNPAY is 0, a payStatus left at its default counts as
     * unpaid. Example: useStatus 2, refundStatus 0 and payStatus 1 give -1.
     */
    public int getOrderStatus() {
        int orderStatus;
        if (useStatus == STATUS_UNCONSUME) {
            orderStatus = 100;
        } else if (refundStatus == STATUS_REFUNDING || refundStatus == STATUS_REFUNDED) {
            orderStatus = 400;
        } else if (payStatus == STATUS_UNPAY) {
            orderStatus = 200;
        } else {
            orderStatus = -1;
        }
        return orderStatus;
    }
}

/*
 * Fixed set of order states; fromRefund checks only the three refund-progress constants, matching
 * their names exactly and case-sensitively.
 */
package com.meituan.android.movie.tradebase.seatorder;

/**
 * What a seat order shows: its unique status, or its refund progress while a refund is under way.
 */
public enum OrderStatus {
    UNKNOWN, UNPAY_TIMEOUT, EXPIRED, SEATING, SEAT_FAIL, UNUSED, USED,
    REFUND, REFUNDING, REFUNDED, REFUND_FAILURE;

    /** The status that a refund progress (as RefundStatusConverter names it) stands for. */
    public static OrderStatus fromRefund(String refundStatus) {
        for (OrderStatus status : new OrderStatus[]{REFUNDING, REFUNDED, REFUND_FAILURE}) {
            if (status.name().equals(refundStatus)) {
                return status;
            }
        }
        // Any other text, null included, lands here, so the result is never null.
        return REFUND;
    }
}

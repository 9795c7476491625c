/*
 * Turns an integer refund progress code into the name of an OrderStatus constant, which is the
 * text that OrderStatus.fromRefund reads back.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.android.movie.tradebase.seatorder.OrderStatus;

/**
 * Names a refund's progress code: 1 under way, 2 refunded, 3 failed; other codes have none.
 */
public final class RefundStatusConverter {
    private RefundStatusConverter() {
    }

    public static String convert(int refundProgress) {
        switch (refundProgress) {
            case 1:
                return OrderStatus.REFUNDING.name();
            case 2:
                return OrderStatus.REFUNDED.name();
            case 3:
                return OrderStatus.REFUND_FAILURE.name();
            default:
                // A null here makes fromRefund fall back to REFUND.
                return null;
        }
    }
}

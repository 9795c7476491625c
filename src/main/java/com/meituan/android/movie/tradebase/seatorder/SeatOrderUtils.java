/*
 * Derives a display status from a seat order and builds a one-line show time label. getOrderStatus
 * lets any refund override the order's own status code. getShowInfo joins the show's start, end,
 * language and dimension fields through MovieDateFormatter.
 */
package com.meituan.android.movie.tradebase.seatorder;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;
import com.meituan.android.movie.tradebase.seatorder.model.RefundStatusConverter;
import com.meituan.android.movie.tradebase.util.MovieDateFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatOrderUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static OrderStatus getOrderStatus(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, null, changeQuickRedirect, true, "a283abc60e2e3045bd25472a02a13097", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, OrderStatus.class)) {
            return (OrderStatus) PatchProxy.accessDispatch(new Object[]{order}, null, changeQuickRedirect, true, "a283abc60e2e3045bd25472a02a13097", new Class[]{MovieSeatOrder.class}, OrderStatus.class);
        }
        // UNKNOWN is returned for a missing order, a missing inner order, or any status code not
        // listed below.
        OrderStatus orderStatus = OrderStatus.UNKNOWN;
        if (order == null || order.getOrder() == null) {
            return orderStatus;
        }
        // A positive refund status takes precedence over the status code. With refund details, the
        // converted refund progress decides the status; without them, the generic REFUND is
        // returned.
        if (order.getOrder().getRefundStatus() > 0) {
            NodeRefund nodeRefund = order.getRefund();
            if (nodeRefund != null) {
                return OrderStatus.fromRefund(RefundStatusConverter.convert(nodeRefund.getRefundProgress()));
            }
            return OrderStatus.REFUND;
        }
        // Codes 2, 3 and 6 through 10 each map to one constant below. Values such as 0, 1, 4 and 5
        // fall through to UNKNOWN.
        switch (order.getOrder().getUniqueStatus()) {
            case 2:
                return OrderStatus.UNPAY_TIMEOUT;
            case 3:
                return OrderStatus.EXPIRED;
            case 6:
                return OrderStatus.SEATING;
            case 7:
                return OrderStatus.SEAT_FAIL;
            case 8:
                return OrderStatus.REFUNDED;
            case 9:
                return OrderStatus.UNUSED;
            case 10:
                return OrderStatus.USED;
            default:
                return orderStatus;
        }
    }

    public static String getShowInfo(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, null, changeQuickRedirect, true, "25b27f77f43699c51de08223c83753c0", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, null, changeQuickRedirect, true, "25b27f77f43699c51de08223c83753c0", new Class[]{MovieSeatOrder.class}, String.class);
        } else if (movieSeatOrder == null || movieSeatOrder.getShow() == null) {
            return "";
        } else {
            // The start is formatted with month, day and time and the end with hour and minute
            // only. Language and dimension follow, joined inside full-width parentheses. A null
            // language or dimension is appended as the text null.
            return MovieDateFormatter.formatMonthDayTime(movieSeatOrder.getShow().getStartTime()) + "-" + MovieDateFormatter.formatHourMinute(movieSeatOrder.getShow().getEndTime()) + "（" + movieSeatOrder.getShow().getLanguage() + movieSeatOrder.getShow().getDim() + "）";
        }
    }
}

/*
 * Parses seat orders from JSON with Gson and checks SeatOrderUtils.getOrderStatus and
 * MovieSeatOrder.getShowSeats on them. The cases cover the plain uniqueStatus mapping, refunds
 * that override it, and orders that are null or lack their order node. It runs on a bare
 * Application so that no app setup takes part.
 */
package com.meituan.android.movie.tradebase.seatorder;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The status that a seat order's detail page shows, read from an order as the server sends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeatOrderStatusTest {
    /**
     * Parses directly from JSON, so each test writes the same field names as the server payload;
     * fields left out keep Gson's defaults.
     */
    private static MovieSeatOrder order(String json) {
        return new Gson().fromJson(json, MovieSeatOrder.class);
    }

    @Test
    public void seatOrderDetailShowsTheOrdersStatusAndSeats() {
        MovieSeatOrder order = order("{\"id\":7,\"order\":{\"uniqueStatus\":9,\"refundStatus\":0},"
                + "\"seats\":{\"count\":2,\"hallName\":\"3\",\"list\":[{\"rowId\":\"5\",\"columnId\":\"12\"},"
                + "{\"rowId\":\"5\",\"columnId\":\"13\"}]}}");
        // uniqueStatus 9 with refundStatus 0 reads as UNUSED.
        assertEquals(OrderStatus.UNUSED, SeatOrderUtils.getOrderStatus(order));
        // The seat text is the hall name and a space, then each seat as row, 排, column and 座, each
        // followed by a space. Hall 3 with seats 5/12 and 5/13 therefore gives the value below,
        // with its trailing space.
        assertEquals("3 5排12座 5排13座 ", order.getShowSeats());
    }

    @Test
    public void uniqueStatusCodesMapToStatuses() {
        // Parallel arrays: each code is checked against the status at the same index, and 1 yields
        // UNKNOWN.
        int[] codes = {2, 3, 6, 7, 8, 10, 1};
        OrderStatus[] expected = {OrderStatus.UNPAY_TIMEOUT, OrderStatus.EXPIRED, OrderStatus.SEATING,
                OrderStatus.SEAT_FAIL, OrderStatus.REFUNDED, OrderStatus.USED, OrderStatus.UNKNOWN};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(expected[i], SeatOrderUtils.getOrderStatus(order("{\"order\":{\"uniqueStatus\":" + codes[i] + "}}")));
        }
    }

    @Test
    public void aRefundUnderWayOverridesTheUniqueStatus() {
        // With refundStatus 1, refundProgress 1, 2 and 3 give REFUNDING, REFUNDED and
        // REFUND_FAILURE, and 9 gives REFUND. The uniqueStatus 9 that alone means UNUSED is
        // ignored.
        String[] progress = {"1", "2", "3", "9"};
        OrderStatus[] expected = {OrderStatus.REFUNDING, OrderStatus.REFUNDED, OrderStatus.REFUND_FAILURE, OrderStatus.REFUND};
        for (int i = 0; i < progress.length; i++) {
            MovieSeatOrder order = order("{\"order\":{\"uniqueStatus\":9,\"refundStatus\":1},\"refund\":{\"refundProgress\":" + progress[i] + "}}");
            assertEquals(expected[i], SeatOrderUtils.getOrderStatus(order));
        }
        // Without the refund node the order only says that a refund exists.
        assertEquals(OrderStatus.REFUND, SeatOrderUtils.getOrderStatus(order("{\"order\":{\"uniqueStatus\":9,\"refundStatus\":1}}")));
    }

    @Test
    public void anOrderWithoutItsOrderNodeIsUnknown() {
        // A missing order node and a null order both give UNKNOWN instead of throwing.
        assertEquals(OrderStatus.UNKNOWN, SeatOrderUtils.getOrderStatus(order("{\"id\":7}")));
        assertEquals(OrderStatus.UNKNOWN, SeatOrderUtils.getOrderStatus(null));
        // Without a seats node the seat text is empty.
        assertEquals("", order("{\"id\":7}").getShowSeats());
    }
}

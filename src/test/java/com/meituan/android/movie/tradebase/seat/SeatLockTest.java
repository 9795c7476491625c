/*
 * Submits a one-seat MovieSeatSelection through the MoviePayOrderService singleton, with the test
 * server answering the create request. It checks both the returned order id and the form body that
 * was sent.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatSelection;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Locking the chosen seats, as the seat page's presenter submits them: the order that the
 * servers' stand-in creates comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatLockTest extends TradeServerTest {
    @Test
    public void theChosenSeatsAreLockedIntoAnOrder() throws Exception {
        // The reply is a bare object with id 99, with no success or data wrapper, and the returned
        // order's id must still come out as 99.
        server.answer("/createorder/v9/create.json", "{\"id\":99}");
        MovieSeatSelection order = new MovieSeatSelection();
        order.setSessionId("S1");
        order.setSeatCount(1);
        // One seat, at row 3 and column 5, matching the seat count of 1 set above.
        order.setSeats(Collections.singletonList(new MovieSeatInfoBean("3", "5", "01", 2)));

        // The selection's own JSON is passed as an argument, which is why its rowId and columnId
        // must show up in the request.
        MoviePayOrder payOrder = MoviePayOrderService.getInstance()
                .submitSeatOrder(order, "", order.toJsonString(), "").toBlocking().single();

        assertEquals(99L, payOrder.getId());
        // The body is URL-decoded first because the quotes and colons of the seat JSON are
        // percent-encoded in the form, and the assertions look for literal JSON text.
        String body = URLDecoder.decode(server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS).body(), "UTF-8");
        assertTrue(body, body.contains("seqNo=S1"));
        assertTrue(body, body.contains("\"rowId\":\"3\",\"columnId\":\"5\""));
    }
}

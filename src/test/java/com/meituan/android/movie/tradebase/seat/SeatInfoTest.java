/*
 * Loads a show's seat map through MovieSeatService against the test server and checks the trimming
 * applied to the result. Leading empty rows are dropped, and the count of leading empty places
 * shared by every row is cut from each row. The request is then read back from the server to check
 * its method and form fields.
 */
package com.meituan.android.movie.tradebase.seat;

import com.calrevex.stubserver.StubServer;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.TradeStub;
import com.meituan.android.movie.tradebase.seat.model.MovieRegion;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.service.MovieSeatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The seat map of a show, as the seat page loads it: MovieSeatService, answered by the servers'
 * stand-in, with the empty rows and columns at the map's start trimmed away.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatInfoTest extends TradeServerTest {
    @Test
    public void theSeatMapComesFromTheServerTrimmed() throws Exception {
        // a leading empty row; rows that start with one and two empty places
        server.answer("/seat/v8/show/seats.json", "{\"success\":true,\"data\":{\"seat\":{\"regions\":[{\"columnSize\":4,\"rows\":["
                + "{\"rowId\":\"0\",\"seats\":[]},"
                + "{\"rowId\":\"1\",\"seats\":[{\"seatStatus\":0},{\"seatStatus\":1},{\"seatStatus\":1},{\"seatStatus\":1}]},"
                + "{\"rowId\":\"2\",\"seats\":[{\"seatStatus\":0},{\"seatStatus\":0},{\"seatStatus\":1},{\"seatStatus\":1}]}]}]}}}");

        // toBlocking().single() waits for the one emission, so the assertions run only after the
        // request and the trimming are done.
        MovieSeatInfo info = new MovieSeatService(TradeStub.FACADE).getSeatInfo("S1", "2026-12-14", 12L)
                .toBlocking().single();

        MovieRegion region = info.getRegion().get(0);
        // Row 0 has no seats, so it is removed and row 1 becomes the first row.
        assertEquals(2, region.rows.size());
        assertEquals("1", region.rows.get(0).rowId);
        // one column goes: the fewest empty places that a row starts with
        assertEquals(3, region.columnSize);
        // Row 1 starts with one empty place (status 0) and row 2 starts with two, so the minimum
        // is 1. The 4 columns become 3: row 1 now begins with status 1, and row 2 keeps one
        // leading 0.
        assertEquals(3, region.rows.get(0).getColumns().size());
        assertEquals(1, region.rows.get(0).getColumns().get(0).seatStatus);
        assertEquals(0, region.rows.get(1).getColumns().get(0).seatStatus);
        // takeRequest waits up to one second; the fields are matched as raw substrings of the form
        // body.
        StubServer.RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.method());
        assertTrue(request.body(), request.body().contains("seqNo=S1"));
        assertTrue(request.body(), request.body().contains("dt=2026-12-14"));
    }
}

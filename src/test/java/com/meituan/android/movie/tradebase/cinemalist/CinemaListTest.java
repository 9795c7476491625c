/*
 * Calls MovieCinemaService.getCinemaList directly against the stub server with a brand filter. It
 * blocks on the returned Observable for its single page, then checks both the parsed cinemas and
 * the query string the request carried.
 */
package com.meituan.android.movie.tradebase.cinemalist;

import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.TradeStub;
import com.meituan.android.movie.tradebase.cinema.CinemaFilterParams;
import com.meituan.android.movie.tradebase.cinema.MovieSubItem;
import com.meituan.android.movie.tradebase.cinemalist.main.MovieCinemaPageList;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The cinemas of the city, one page at a time and narrowed by the filter, as the cinema list asks
 * for them: MovieCinemaService, answered by the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaListTest extends TradeServerTest {
    @Test
    public void aFilteredPageOfCinemasComesFromTheServer() throws Exception {
        server.answer("/mmcs/cinema/v1/select/cinemas.json",
                "{\"success\":true,\"data\":{\"cinemas\":[{\"id\":7,\"nm\":\"Star\"},{\"id\":8,\"nm\":\"Moon\"}]}}");
        CinemaFilterParams filter = new CinemaFilterParams();
        filter.brand = new MovieSubItem();
        filter.brand.id = 5;

        // Latitude and longitude are passed as strings, followed by two 20s that the query check
        // below expects as offset=20 and limit=20.
        MovieCinemaPageList page = new MovieCinemaService(TradeStub.FACADE)
                .getCinemaList(filter, "31.2", "121.5", 20, 20, false).toBlocking().single();

        assertEquals(2, page.getList().size());
        // The JSON field id is read into cinemaId as a long.
        assertEquals(7L, page.getList().get(0).cinemaId);
        assertEquals("Moon", page.getList().get(1).name);
        // the next page starts after the cinemas that this one holds
        assertEquals(2, page.offset());
        // takeRequest waits up to one second for the request the service sent; it is the only
        // request in this test.
        String query = server.takeRequest(1, TimeUnit.SECONDS).query();
        assertTrue(query, query.contains("brandId=5"));
        assertTrue(query, query.contains("offset=20") && query.contains("limit=20"));
        assertTrue(query, query.contains("lat=31.2") && query.contains("lng=121.5"));
    }
}

package com.meituan.android.movie.tradebase.show;

import com.calrevex.stubserver.StubServer;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.TradeStub;
import com.meituan.android.movie.tradebase.bridge.holder.MovieTimeProviderHolder;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.util.MovieDateFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * A cinema's showtimes, as the show page's presenter asks for them: MovieCinemaService, answered by
 * the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaShowListTest extends TradeServerTest {
    private MovieCinemaShowList load() {
        return new MovieCinemaService(TradeStub.FACADE)
                .getShowListOfCinema(0L, 12L, -1, -1, "2026-12-14", 42L).toBlocking().single();
    }

    @Test
    public void showsOfACinemaComeFromTheServer() throws Exception {
        server.answer("/mmcs/show/v2/cinema/shows.json",
                "{\"success\":true,\"data\":{\"cinemaId\":12,\"cinemaName\":\"Star\",\"movies\":[{\"id\":42,\"nm\":\"Teaser\"}]}}");

        MovieCinemaShowList list = load();

        assertEquals(12L, list.cinemaId);
        assertEquals("Star", list.cinemaName);
        assertEquals(1, list.movies.size());
        assertEquals("Teaser", list.movies.get(0).getName());
        StubServer.RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.query().contains("cinemaId=12"));
        assertTrue(request.query().contains("movieId=42"));
    }

    @Test
    public void aMovieWithNoShowsGetsTodaysDate() {
        server.answer("/mmcs/show/v2/cinema/shows.json",
                "{\"success\":true,\"data\":{\"cinemaId\":12,\"movies\":[{\"id\":42,\"nm\":\"Teaser\"}]}}");

        // the presenter's load maps the answer so
        MovieCinemaShowList list = (MovieCinemaShowList) ShowListMapFunc.getInstance().call(load());

        String today = MovieDateFormatter.formatCalendarDate(MovieTimeProviderHolder.getProvider().today());
        assertEquals(today, list.movies.get(0).getShows().get(0).getShowDate());
    }

    @Test
    public void anUnsuccessfulAnswerIsAnError() {
        server.answer("/mmcs/show/v2/cinema/shows.json", "{\"success\":false,\"errMsg\":\"closed\"}");
        try {
            load();
            fail();
        } catch (RuntimeException expected) {
            // the data extractor turns the failed answer into an error of the stream
        }
    }
}

package com.meituan.android.movie.tradebase.cinemalist;

import android.content.Intent;
import android.os.Looper;

import com.calrevex.trade.cinema.MovieCinemaListActivity;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cinemas that show a movie: the router's intent opens the app's MovieCinemaListActivity,
 * whose page loads the movie's cinemas from the servers' stand-in and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieCinemaListPageTest extends TradeServerTest {
    @Test
    public void theCinemasOfTheMovieAreListed() throws Exception {
        server.answer("/mmdb/movie/v5/42.json", "{\"success\":true,\"data\":{\"movie\":{\"id\":42,\"nm\":\"Teaser\"}}}");
        server.answer("/mmcs/show/v1/movie/showdays.json", "{\"success\":true,\"data\":{\"dates\":[{\"date\":\"2026-12-14\"}]}}");
        server.answer("/mmcs/cinema/v1/select/movie/cinemas.json",
                "{\"success\":true,\"data\":{\"cinemas\":[{\"id\":7,\"nm\":\"Star\"},{\"id\":8,\"nm\":\"Moon\"}]}}");
        Intent intent = MovieRouter.cinemaListIntent(42L);
        assertEquals(MovieCinemaListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        MovieCinemaListActivity activity = Robolectric.buildActivity(MovieCinemaListActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && !activity.presenter.cinemaListAdapter.isContentState(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, activity.presenter.cinemaListAdapter.getCount());
        assertEquals("Moon", ((MovieCinema) activity.presenter.cinemaListAdapter.getItem(1)).name);
        String query = server.requests().stream().filter(r -> r.path().endsWith("/movie/cinemas.json")).findFirst().get().query();
        assertTrue(query, query.contains("movieId=42"));
    }
}

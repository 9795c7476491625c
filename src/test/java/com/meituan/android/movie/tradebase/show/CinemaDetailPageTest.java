package com.meituan.android.movie.tradebase.show;

import android.os.Looper;
import android.widget.TextView;

import com.calrevex.trade.cinema.MovieCinemaDetailActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A cinema's detail: the router's intent opens the app's MovieCinemaDetailActivity, which shows
 * the cinema that the servers' stand-in gives.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaDetailPageTest extends TradeServerTest {
    @Test
    public void theCinemaIsShown() throws Exception {
        server.answer("/mmcs/cinema/v1/cinema.json", "{\"success\":true,\"data\":{\"cinemaId\":12,\"nm\":\"Star\",\"addr\":\"1 Main St\"}}");
        MovieCinema cinema = new MovieCinema();
        cinema.cinemaId = 12;

        MovieCinemaDetailActivity activity = Robolectric.buildActivity(MovieCinemaDetailActivity.class,
                MovieRouter.cinemaDetailIntent2(cinema)).setup().get();
        for (int i = 0; i < 50 && activity.cinema == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Star", activity.cinema.name);
        assertEquals("1 Main St", ((TextView) activity.findViewById(R.id.cinema_address).findViewById(R.id.addr)).getText().toString());
    }
}

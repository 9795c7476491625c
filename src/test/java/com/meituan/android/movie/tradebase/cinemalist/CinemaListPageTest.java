package com.meituan.android.movie.tradebase.cinemalist;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.calrevex.trade.cinema.CinemaListFragment;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.cinema.CinemaListAdapter2;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing the city's cinemas: the app's CinemaListFragment, as the movies-and-cinemas tab holds
 * it, pages the cinemas in from the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaListPageTest extends TradeServerTest {
    @Test
    public void theCinemasOfTheCityAreListed() throws Exception {
        server.answer("/mmcs/cinema/v1/select/cinemas.json",
                "{\"success\":true,\"data\":{\"cinemas\":[{\"id\":7,\"nm\":\"Star\"},{\"id\":8,\"nm\":\"Moon\"}]}}");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.MovieTradeTheme);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CinemaListFragment()).commitNow();

        ListView list = activity.findViewById(R.id.pull_to_refresh_content);
        CinemaListAdapter2 adapter = (CinemaListAdapter2) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < 50 && !adapter.isContentState(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, adapter.getCount());
        assertEquals("Moon", ((MovieCinema) adapter.getItem(1)).name);
    }
}

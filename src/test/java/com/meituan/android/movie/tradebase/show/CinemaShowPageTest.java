package com.meituan.android.movie.tradebase.show;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.LinearLayout;

import com.calrevex.trade.cinema.MoviePoiCinemaActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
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
 * A cinema's page: the router's intent opens the app's MoviePoiCinemaActivity, whose show page
 * loads the cinema and its showtimes from the servers' stand-in and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaShowPageTest extends TradeServerTest {
    @Test
    public void theCinemaAndItsShowsAreShown() throws Exception {
        server.answer("/mmcs/cinema/v1/cinema.json", "{\"success\":true,\"data\":{\"cinemaId\":12,\"nm\":\"Star\"}}");
        server.answer("/mmcs/show/v2/cinema/shows.json", "{\"success\":true,\"data\":{\"cinemaId\":12,\"cinemaName\":\"Star\","
                + "\"movies\":[{\"id\":42,\"nm\":\"Teaser\",\"shows\":[{\"showDate\":\"2026-12-14\",\"hasShow\":1,\"plist\":[{\"seqNo\":\"S1\",\"tm\":\"20:00\"}]}]}]}}");
        Intent intent = MovieRouter.poiCinemaIntent(12L);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(MoviePoiCinemaActivity.class.getName(), target.activityInfo.name);

        MoviePoiCinemaActivity activity = Robolectric.buildActivity(MoviePoiCinemaActivity.class, intent).setup().get();
        LinearLayout showList = activity.findViewById(R.id.show_list);
        for (int i = 0; i < 50 && (activity.cinema == null || showList.getChildCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(12L, activity.cinema.cinemaId);
        assertEquals("Star", activity.cinema.name);
        assertTrue(showList.getChildCount() > 0);
    }
}

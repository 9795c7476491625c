package com.meituan.android.movie.tradebase.fansmeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.calrevex.trade.MovieFansMeetingActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A cinema's fans meetings as the program opens them: the router's intent starts the app's
 * MovieFansMeetingActivity, whose presenter loads the cinema's meetings from the servers' stand-in
 * and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class FansMeetingPageTest extends TradeServerTest {
    @Test
    public void theCinemasFansMeetingsAreListed() throws Exception {
        server.answer("/mmcs/fansmeeting/v1/cinema.json", "{\"success\":true,\"data\":{\"fansMeetings\":["
                + "{\"seqNo\":\"S1\",\"name\":\"Meet the cast\"},{\"seqNo\":\"S2\",\"name\":\"Director's talk\"}]}}");

        MovieFansMeetingActivity page = Robolectric.buildActivity(MovieFansMeetingActivity.class, MovieRouter.fansMeetingIntent(5L)).setup().get();
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        RecyclerView list = (RecyclerView) page.findViewById(R.id.pull_to_refresh_content);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(server.requests().get(0).query().contains("cinemaId=5"));
    }
}

/*
 * Checks the fans meeting pages under Robolectric. The list tests start MovieFansMeetingActivity
 * with the router's intent for cinema 5, idle the main looper for a fixed 60 rounds rather than
 * polling a state, and count the list adapter's items. One of them swaps the RxJava io scheduler
 * for a TestScheduler, so the load is held while the activity is paused, stopped and restarted.
 * The share test signs in, resolves the share intent for S1 to its activity, and checks the texts,
 * the sharing id in the request and the room of the share card's views.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calrevex.base.ViewRoom;
import com.calrevex.trade.MovieFansMeetingActivity;
import com.calrevex.trade.MovieFansMeetingShareActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A cinema's fans meetings as the program opens them: the router's intent starts the app's
 * MovieFansMeetingActivity, whose presenter loads the cinema's meetings from the servers' stand-in
 * and lists them. A meeting's share page, as an order's detail opens it, shows the meeting that
 * the stand-in gives.
 */
@RunWith(RobolectricTestRunner.class)
public class FansMeetingPageTest extends TradeServerTest {
    @Test
    public void theCinemasFansMeetingsAreListed() throws Exception {
        server.answer("/mmcs/fansmeeting/v1/cinema.json", "{\"success\":true,\"data\":{\"fansMeetings\":["
                + "{\"seqNo\":\"S1\",\"name\":\"Meet the cast\"},{\"seqNo\":\"S2\",\"name\":\"Director's talk\"}]}}");

        MovieFansMeetingActivity page = Robolectric.buildActivity(MovieFansMeetingActivity.class, MovieRouter.fansMeetingIntent(5L)).setup().get();
        // A fixed 60 rounds of idling and 20 ms sleeps, about 1.2 s, with no early exit.
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        RecyclerView list = (RecyclerView) page.findViewById(R.id.pull_to_refresh_content);
        // The answer's two meetings must give two adapter items.
        assertEquals(2, list.getAdapter().getItemCount());
        // The first recorded request is the meetings load, and it must carry cinema id 5 from the
        // intent.
        assertTrue(server.requests().get(0).query().contains("cinemaId=5"));
    }

    /** Left for another screen while the meetings load, the page lists them when the user comes back. */
    @Test
    public void theMeetingsAreListedWhenThePageRestartsWhileTheyLoad() throws Exception {
        server.answer("/mmcs/fansmeeting/v1/cinema.json", "{\"success\":true,\"data\":{\"fansMeetings\":[{\"seqNo\":\"S1\",\"name\":\"Meet the cast\"}]}}");
        // the load waits on a held io scheduler until the page is back
        rx.schedulers.TestScheduler io = new rx.schedulers.TestScheduler();
        // Every io scheduler the code asks for becomes io, so io work runs only when
        // triggerActions is called.
        rx.plugins.RxJavaHooks.setOnIOScheduler(scheduler -> io);
        org.robolectric.android.controller.ActivityController<MovieFansMeetingActivity> page;
        try {
            page = Robolectric.buildActivity(MovieFansMeetingActivity.class, MovieRouter.fansMeetingIntent(5L)).setup();
            // The whole stop and restart cycle runs while the load is still held.
            page.pause().stop().restart().start().resume();
            // Releases the held load only after resume, so its result reaches the restarted page.
            io.triggerActions();
        } finally {
            // Restores the default in finally, so a failure above doesn't leave later tests on the
            // held scheduler.
            rx.plugins.RxJavaHooks.setOnIOScheduler(null);
        }
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, ((RecyclerView) page.get().findViewById(R.id.pull_to_refresh_content)).getAdapter().getItemCount());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMeetingsSharePageShowsTheMeetingAndItsGuest() throws Exception {
        // The share page is opened by a signed-in user.
        signIn();
        server.answer("/mmcs/fansmeeting/v1/sharing.json", "{\"success\":true,\"data\":{\"sharingFansMeeting\":{\"movieName\":\"The Long Way\","
                + "\"showDate\":\"2026-12-14\",\"footprintDesc\":\"My 3rd meeting\",\"guests\":\"Ann Lee, Bo Chen\",\"postUrl\":\"http://img.example/p.jpg\","
                + "\"aggregationPageUrl\":\"http://movietickets.example/fans/S1\"}}}");
        Intent intent = MovieRouter.fansMeetingShareIntent("S1");
        assertEquals(MovieFansMeetingShareActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // Set up straight from the resolved intent, then given a fixed 60 rounds of idling like
        // the list tests.
        MovieFansMeetingShareActivity page = Robolectric.buildActivity(MovieFansMeetingShareActivity.class, intent).setup().get();
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The page must stay open, not finish, once the answer is shown.
        assertFalse(page.isFinishing());
        assertEquals("2026-12-14", ((TextView) page.findViewById(R.id.date)).getText().toString());
        assertEquals("My 3rd meeting", ((TextView) page.findViewById(R.id.description)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.stars_attend)).getText().toString().contains("Ann Lee, Bo Chen"));
        // The sharing id from the intent must be in the first request's query.
        assertTrue(server.requests().get(0).query().contains("sharingId=S1"));
        // the card that is shared, its texts and the key that replaces its picture have room
        ViewRoom.assertRoom(page.getWindow().getDecorView(), R.id.share_container, R.id.share_target_view, R.id.iv_poster_image, R.id.btn_replace_picture,
                R.id.vg_text_content, R.id.date, R.id.description, R.id.movie_name, R.id.stars_attend);
    }
}

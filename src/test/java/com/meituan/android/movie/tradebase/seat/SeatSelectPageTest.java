package com.meituan.android.movie.tradebase.seat;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calrevex.trade.seat.MovieSelectSeatActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing seats: the router's intent opens the app's MovieSelectSeatActivity, whose seat page
 * asks the servers' stand-in for the show's seat map and hands it to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatSelectPageTest extends TradeServerTest {
    @Test
    public void theSeatMapOfTheShowIsLoaded() throws Exception {
        server.answer("/seat/v8/show/seats.json", "{\"success\":true,\"data\":{\"cinema\":{\"cinemaId\":12,\"cinemaName\":\"Star\"},"
                + "\"price\":{\"s1\":{\"seatsPrice\":{\"1\":{\"totalPrice\":\"35\",\"desc\":[{\"price\":\"35\"}]}}}},"
                + "\"seat\":{\"regions\":[{\"columnSize\":2,\"rowSize\":1,\"rows\":[{\"rowId\":\"1\",\"rowNum\":1,"
                + "\"seats\":[{\"seatStatus\":1,\"columnId\":\"1\",\"rowId\":\"1\",\"sectionId\":\"s1\"},{\"seatStatus\":1,\"columnId\":\"2\",\"rowId\":\"1\"}]}]}]}}}");
        Intent intent = MovieRouter.selectSeatIntent("S1", "2026-12-14", 12L);
        assertEquals(MovieSelectSeatActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        MovieSelectSeatActivity activity = Robolectric.buildActivity(MovieSelectSeatActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && !"Star".contentEquals(String.valueOf(activity.getTitle())); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Star", String.valueOf(activity.getTitle()));
        String body = server.requests().get(server.requests().size() - 1).body();
        assertTrue(body, body.contains("seqNo=S1"));

        // a seat picked on the map: the submit button shows the total that the server gave
        SeatSelectFragment.onSeatSelected((SeatSelectFragment) activity.modules.get(0),
                SeatSelectFragment.createSeatEvent(new MovieSeatInfoBean("1", "1", "s1", 1)));
        shadowOf(Looper.getMainLooper()).idle();
        String submit = ((TextView) activity.findViewById(R.id.submit).findViewById(R.id.submit_order)).getText().toString();
        assertTrue(submit, submit.contains("35"));
    }
}

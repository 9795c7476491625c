package com.meituan.android.movie.tradebase.seat;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrevex.base.ViewRoom;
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
import org.robolectric.shadows.ShadowLooper;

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
        Intent intent = MovieRouter.selectSeatIntent("S1", "2026-12-14", 12L);
        assertEquals(MovieSelectSeatActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        MovieSelectSeatActivity activity = openSeats();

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

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePickedSeatsCardsHaveRoomAndThePriceDetailOpens() throws Exception {
        MovieSelectSeatActivity activity = openSeats();
        SeatSelectFragment seats = (SeatSelectFragment) activity.modules.get(0);
        SeatSelectFragment.onSeatSelected(seats, SeatSelectFragment.createSeatEvent(new MovieSeatInfoBean("1", "1", "s1", 1)));
        SeatSelectFragment.onSeatSelected(seats, SeatSelectFragment.createSeatEvent(new MovieSeatInfoBean("1", "2", "s1", 1)));
        View page = activity.getWindow().getDecorView();
        View submit = activity.findViewById(R.id.submit);

        // the seat map, the show's notices, the submit key and each picked seat's card
        ViewRoom.assertRoom(page, R.id.seat_area, R.id.seat_info_top, R.id.fans_meeting_layout, R.id.seat_info_notice_icon, R.id.fans_meeting_text, R.id.tv_num_tip);
        ViewRoom.assertRoom(submit, R.id.submit_order, R.id.seat, R.id.price, R.id.close);
        // the detail key beside the total opens the price detail
        ViewRoom.assertRoom(submit, R.id.price_detail_pop);
        activity.findViewById(R.id.price_detail_pop).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.price_detail).isShown());
    }

    /** The seat page, opened by the router's intent for the show S1, once it shows the cinema that the stand-in answers with the show's seats and prices. */
    private MovieSelectSeatActivity openSeats() throws InterruptedException {
        String price = "{\"totalPrice\":\"%s\",\"desc\":[%s]}";
        String detail = "{\"originPrice\":\"%s\",\"display\":true,\"detail\":[{\"price\":\"30\",\"desc\":[\"Ticket\",\"Seat\"]},{\"price\":\"5\",\"desc\":[\"Fee\",\"Service\"]}]}";
        server.answer("/seat/v8/show/seats.json", "{\"success\":true,\"data\":{\"cinema\":{\"cinemaId\":12,\"cinemaName\":\"Star\"},"
                + "\"reminder\":{\"notice\":[{\"imgUrl\":\"http://img.example/n1.png\",\"detail\":\"Fans meeting after the show\"},{\"imgUrl\":\"http://img.example/n2.png\",\"detail\":\"3D glasses at the door\"}]},"
                + "\"price\":{\"s1\":{\"seatsPrice\":{\"1\":" + String.format(price, "35", "{\"price\":\"35\",\"activity\":\"Off 5\"}")
                + ",\"2\":" + String.format(price, "70", "{\"price\":\"35\",\"activity\":\"Off 5\"},{\"price\":\"35\"}") + "},"
                + "\"seatsPriceDetail\":{\"1\":" + String.format(detail, "40") + ",\"2\":" + String.format(detail, "80") + "}}},"
                + "\"seat\":{\"image\":{\"seatLegends\":[{\"legendName\":\"可选\"},{\"legendName\":\"已售\"}]},\"recommendation\":{\"isShowRecommendation\":0},\"regions\":[{\"columnSize\":2,\"rowSize\":1,\"rows\":[{\"rowId\":\"1\",\"rowNum\":1,"
                + "\"seats\":[{\"seatStatus\":1,\"columnId\":\"1\",\"rowId\":\"1\",\"sectionId\":\"s1\"},{\"seatStatus\":1,\"columnId\":\"2\",\"rowId\":\"1\",\"sectionId\":\"s1\"}]}]}]}}}");
        MovieSelectSeatActivity activity = Robolectric.buildActivity(MovieSelectSeatActivity.class,
                MovieRouter.selectSeatIntent("S1", "2026-12-14", 12L)).setup().get();
        for (int i = 0; i < 50 && !"Star".contentEquals(String.valueOf(activity.getTitle())); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }
}

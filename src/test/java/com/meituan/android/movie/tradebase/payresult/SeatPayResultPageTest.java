/*
 * Drives the seat pay result page under Robolectric, with the test server answering the order
 * query for order 77. One test checks that the order request is sent and that the page's loading
 * layout reaches state 1. Another lets the first load end without a registered answer, cycles the
 * activity from pause back to resume, then taps the error view and waits for state 1 again. The
 * third feeds a full issuing order on a fixed small screen and checks layout room and the
 * order-list key. Each test pumps the main looper in bounded loops because the load completes
 * asynchronously.
 */
package com.meituan.android.movie.tradebase.payresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.ViewGroup;

import com.calrevex.base.ViewRoom;
import com.calrevex.trade.pay.MovieSeatPayResultActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The seat pay result as the program opens it after paying: the router's intent starts the app's
 * MovieSeatPayResultActivity, whose page loads the paid order from the servers' stand-in and leaves
 * its loading state for the order's content.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatPayResultPageTest extends TradeServerTest {
    @Test
    public void thePaidOrderIsLoadedForThePage() throws Exception {
        server.answer("/orderquery/v6/order/77.json", "{\"success\":true,\"data\":{\"id\":77}}");
        MovieSeatPayResultActivity page = Robolectric.buildActivity(MovieSeatPayResultActivity.class, MovieRouter.seatPayResultIntent(77L)).setup().get();
        // Unlike the other waits, this one always runs all 60 rounds of 20 ms, so the assertions
        // come after about 1.2 s whether or not the load finished earlier.
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Only the first recorded request is checked, and startsWith allows a query string after
        // the path.
        assertTrue(server.requests().get(0).path().startsWith("/orderquery/v6/order/77.json"));
        ViewGroup content = (ViewGroup) page.findViewById(android.R.id.content);
        // The loading layout must be the first child of the content frame; if the page builds its
        // content any other way, the cast fails.
        assertEquals(1, ((MovieLoadingLayoutBase) content.getChildAt(0)).getState());
    }

    /** Back on the result page from elsewhere, a tap on the load error loads the paid order again. */
    @Test
    public void aTapOnTheLoadErrorLoadsTheOrderAfterThePageRestarts() throws Exception {
        // The controller is kept instead of the activity so that lifecycle steps can be driven
        // later. No answer is registered before this launch, and the loop below waits for state 3
        // instead of state 1.
        org.robolectric.android.controller.ActivityController<MovieSeatPayResultActivity> page = Robolectric.buildActivity(MovieSeatPayResultActivity.class, MovieRouter.seatPayResultIntent(77L)).setup();
        MovieLoadingLayoutBase layout = (MovieLoadingLayoutBase) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        // Ends early once state 3 is reached and does not fail if it never is.
        for (int i = 0; i < 60 && layout.getState() != 3; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Runs the full leave-and-return cycle, so the retry happens on a restarted page and not
        // only on the first instance.
        page.pause().stop().restart().start().resume();
        // The answer is registered only after the restart, so only the retry can receive it.
        server.answer("/orderquery/v6/order/77.json", "{\"success\":true,\"data\":{\"id\":77}}");
        // errorView is reached as a field of the layout, and this click is what starts the second
        // load.
        layout.errorView.performClick();
        for (int i = 0; i < 60 && layout.getState() != 1; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the retry never loads, the wait above gives up silently, so this assertion is where
        // that case fails.
        assertEquals(1, layout.getState());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aPaidOrderWhoseTicketsAreIssuingShowsItsStatusAndKeys() throws Exception {
        // uniqueStatus 6 is the code that SeatOrderStatusTest maps to SEATING. For this order the
        // page must lay out the issuing status, the ticket block with two seats, and the refresh
        // and order-list keys.
        server.answer("/orderquery/v6/order/77.json", "{\"success\":true,\"data\":{\"id\":77,\"order\":{\"id\":77,\"payStatus\":1,\"fixStatus\":0,"
                + "\"uniqueStatus\":6,\"sellMoney\":79.8,\"totalMoney\":79.8,\"msg\":\"Issuing tickets\",\"tips\":\"A minute or two\",\"userPhone\":\"13800000000\"},"
                + "\"movie\":{\"id\":42,\"name\":\"The Long Way\",\"img\":\"http://img.example/42.jpg\"},"
                + "\"cinema\":{\"id\":12,\"name\":\"Riverside\",\"address\":\"1 Main St\"},"
                + "\"show\":{\"startTime\":1797264000000,\"endTime\":1797271200000,\"language\":\"English\",\"dim\":\"3D\",\"seqNo\":\"S1\"},"
                + "\"seats\":{\"count\":2,\"hallName\":\"Hall 2\",\"list\":[{\"rowId\":\"5\",\"columnId\":\"7\"},{\"rowId\":\"5\",\"columnId\":\"8\"}]}}}");
        MovieSeatPayResultActivity page = Robolectric.buildActivity(MovieSeatPayResultActivity.class, MovieRouter.seatPayResultIntent(77L)).setup().get();
        // The wait ends as soon as ticket_info exists, or after 60 rounds of 20 ms.
        for (int i = 0; i < 60 && page.findViewById(R.id.ticket_info) == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // the issuing drawing, the tickets and the keys have room
        ViewRoom.assertRoom(page.getWindow().getDecorView(), R.id.title, R.id.status_view, R.id.ticket_info, R.id.refresh, R.id.to_order_list);
        page.findViewById(R.id.to_order_list).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The started intent must carry the boolean extra orderList set to true; because
        // getBooleanExtra defaults to false here, a missing extra fails the check, and if nothing
        // was started the null intent throws.
        assertTrue(Shadows.shadowOf(page).getNextStartedActivity().getBooleanExtra("orderList", false));
    }
}

/*
 * Drives the choice of sessions and seats for a show against a StubServer, using the server,
 * request log, login and order helpers inherited from ShowServerTest. Each test answers the show
 * detail and session list paths for its show id and builds the choice activity with that id. It
 * then polls the main looper until a recorded request or a view change shows that the page has
 * moved on. The tests cover grouping sessions into day pages, the case with no sessions, a login
 * being asked for before a session's seats, and the full path from two taps on the seat map to the
 * order request.
 */
package com.calbefen.chooseseat;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.activity.ShowServerTest;
import com.calbefen.activity.YPShowConfirmOrderActivity;
import com.calrevex.base.ViewRoom;
import com.calrevex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Choosing a session of a seated show: the page loads the show and its sessions from the servers'
 * stand-in and lays the sessions out a page a day, in date order; the seats picked on a session's
 * map are locked, ordered and handed to the cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseSeatTest extends ShowServerTest {
    @Test
    public void theSessionsArePagedByDay() throws Exception {
        // Show 11 with seatType 1; the session list below is answered out of date order on
        // purpose, with 12-25 first.
        server.answer("/myshow/ajax/performance/11;detail=1", "{\"code\":\"200\",\"data\":{\"performanceId\":11,\"name\":\"Spring Concert\","
                + "\"seatType\":1,\"inventoryCount\":\"6\"}}");
        // Three sessions over two dates: 21 and 23 share 12-24, so the pager must give 2 pages,
        // and 12-24 must come first even though 22 is listed first.
        server.answer("/myshow/ajax/v2/performance/11/shows/1", "{\"code\":\"200\",\"data\":["
                + "{\"showId\":22,\"name\":\"Night\",\"startTimeDateFormatted\":\"12-25\"},"
                + "{\"showId\":21,\"name\":\"Evening\",\"startTimeDateFormatted\":\"12-24\"},"
                + "{\"showId\":23,\"name\":\"Late\",\"startTimeDateFormatted\":\"12-24\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YPShowChooseSeatActivity.class)
                .putExtra(YPShowChooseSeatActivity.EXTRA_DRAMA_ID, "11");
        YPShowChooseSeatActivity choose = Robolectric.buildActivity(YPShowChooseSeatActivity.class, intent).setup().get();

        ViewPager days = (ViewPager) choose.findViewById(R.id.choose_seat_date_pager);
        // Waits until the pager has an adapter, for up to 300 rounds of 20 ms, draining the main
        // looper so that posted results reach the views.
        for (int i = 0; i < 300 && days.getAdapter() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(paths().toString(), paths().contains("/myshow/ajax/performance/11;detail=1"));
        assertNotNull("the sessions are laid out", days.getAdapter());
        // 3 sessions give 2 pages, because sessions on the same date merge into one page.
        assertEquals(2, days.getAdapter().getCount());
        assertEquals("12-24", days.getAdapter().getPageTitle(0));
        assertEquals("12-25", days.getAdapter().getPageTitle(1));
    }

    @Test
    public void aShowWithoutSessionsSaysSo() throws Exception {
        server.answer("/myshow/ajax/performance/12;detail=1", "{\"code\":\"200\",\"data\":{\"performanceId\":12,\"name\":\"Quiet Show\","
                + "\"seatType\":1,\"inventoryCount\":\"0\"}}");
        // An empty session list for show 12.
        server.answer("/myshow/ajax/v2/performance/12/shows/1", "{\"code\":\"200\",\"data\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YPShowChooseSeatActivity.class)
                .putExtra(YPShowChooseSeatActivity.EXTRA_DRAMA_ID, "12");
        YPShowChooseSeatActivity choose = Robolectric.buildActivity(YPShowChooseSeatActivity.class, intent).setup().get();

        // Waits for the session list request itself, since with no sessions there is never an
        // adapter to wait on.
        for (int i = 0; i < 300 && !paths().contains("/myshow/ajax/v2/performance/12/shows/1"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Ten more rounds after the request is seen give the reply time to arrive and the empty
        // state time to be drawn.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<String> texts = new ArrayList<>();
        // The message is looked for anywhere in the loading view's tree of texts, so the check
        // passes whichever nested TextView carries it.
        collectTexts(choose.findViewById(R.id.common_loading_view), texts);
        assertTrue(texts.toString(), texts.contains(choose.getString(R.string.choose_seat_no_play)));
        // With no sessions, the pager never gets an adapter.
        assertEquals(null, ((ViewPager) choose.findViewById(R.id.choose_seat_date_pager)).getAdapter());
    }

    @Test
    public void aPickedSessionLoadsItsAreasAndAsksForALoginBeforeTheSeats() throws Exception {
        server.answer("/myshow/ajax/performance/11;detail=1", "{\"code\":\"200\",\"data\":{\"performanceId\":11,\"name\":\"Spring Concert\","
                + "\"seatType\":1,\"inventoryCount\":\"6\"}}");
        // A single session, 21, so the tap in openFirstSession lands on it.
        server.answer("/myshow/ajax/v2/performance/11/shows/1", "{\"code\":\"200\",\"data\":[{\"showId\":21,\"performanceId\":11,\"startTimeDateFormatted\":\"12-24\"}]}");
        server.answer("/myshow/ajax/show/21/areas", "{\"code\":\"200\",\"data\":[{\"name\":\"Circle\",\"sareaId\":5,\"remainStock\":8}]}");
        server.answer("/myshow/ajax/v2/show/21/tickets", "{\"code\":\"200\",\"data\":[]}");
        YPShowChooseSeatActivity choose = openFirstSession();

        Intent login = null;
        // Polls until the activity starts another activity, and takes that intent to be the login
        // request.
        for (int i = 0; i < 300 && login == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            login = org.robolectric.Shadows.shadowOf(choose).getNextStartedActivity();
        }
        assertTrue(paths().toString(), paths().contains("/myshow/ajax/show/21/areas"));
        assertTrue(paths().toString(), paths().contains("/myshow/ajax/v2/show/21/tickets"));
        assertNotNull("a login is asked for before the seats", login);
        assertEquals("com.drarevel.android.intent.action.login", login.getAction());
        // No fragment tagged lock_seat may exist yet, so no seats are locked before the login.
        assertEquals(null, choose.getSupportFragmentManager().findFragmentByTag("lock_seat"));
    }

    /**
     * A 360 by 640 dp xxhdpi screen, at 3 px per dp, is 1080 px wide; the room and grid checks
     * below depend on this size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePickedSeatsAreOrderedAndHandedToTheCashier() throws Exception {
        server.answer("/myshow/ajax/performance/11;detail=1", "{\"code\":\"200\",\"data\":" + SEATED_SHOW + "}");
        // Two sessions on different days; openFirstSession picks 21 on 05-20.
        server.answer("/myshow/ajax/v2/performance/11/shows/1", "{\"code\":\"200\",\"data\":["
                + "{\"showId\":21,\"performanceId\":11,\"startTimeDateFormatted\":\"05-20\",\"startTimeWeekFormatted\":\"Mon\",\"startTimeTimeFormatted\":\"19:30\",\"showType\":1,\"hasInventory\":true},"
                + "{\"showId\":22,\"performanceId\":11,\"startTimeDateFormatted\":\"05-21\",\"startTimeWeekFormatted\":\"Tue\",\"startTimeTimeFormatted\":\"19:30\",\"showType\":1,\"hasInventory\":true}]}");
        // Area 5, Circle, has 8 seats left, and Balcony has none.
        server.answer("/myshow/ajax/show/21/areas", "{\"code\":\"200\",\"data\":[{\"id\":\"5\",\"name\":\"Circle\",\"tpAreaId\":\"A5\",\"type\":4,\"sareaId\":5,\"remainStock\":8,\"tpId\":51,\"desc\":\"Front\",\"showId\":21},"
                + "{\"id\":\"6\",\"name\":\"Balcony\",\"tpAreaId\":\"A6\",\"type\":4,\"sareaId\":6,\"remainStock\":0,\"tpId\":52,\"desc\":\"Back\",\"showId\":21}]}");
        // Two price classes: 41 at 180 and 42 at 380, each with its own colour for the price rows
        // checked below.
        server.answer("/myshow/ajax/v2/show/21/tickets", "{\"code\":\"200\",\"data\":["
                + "{\"ticketClassId\":41,\"name\":\"180 yuan\",\"rgb\":\"#F03D37\",\"ticketPrice\":180,\"sellPrice\":180,\"stockable\":true,\"showId\":\"21\",\"setNumber\":1,\"price_status\":1,\"description\":\"Front\"},"
                + "{\"ticketClassId\":42,\"name\":\"380 yuan\",\"rgb\":\"#3D7CF0\",\"ticketPrice\":380,\"sellPrice\":380,\"stockable\":true,\"showId\":\"21\",\"setNumber\":1,\"price_status\":1,\"description\":\"Boxes\"}]}");
        // Area 5's map: Seats 1 and 2 are in row 1 at class 41 and plan 61, Seat 3 is in row 2 at
        // 380, and Seat 4 has status 3. Plan 61 lists a 2-set pool totalling 360, matching the 2 ×
        // 180 that the totals must show.
        server.answer("/myshow/ajax/area/5/seats", "{\"code\":\"200\",\"data\":{\"tpsl\":{\"61\":4,\"62\":4},\"optimalPriceResultList\":["
                + "{\"tpSalesPlanID\":\"61\",\"optimalPricePools\":[{\"totalSetNum\":1,\"optimalTotalPrice\":180,\"optimalPrices\":[{\"setNum\":1}]},{\"totalSetNum\":2,\"optimalTotalPrice\":360,\"optimalPrices\":[{\"setNum\":1},{\"setNum\":1}]}]},"
                + "{\"tpSalesPlanID\":\"62\",\"optimalPricePools\":[{\"totalSetNum\":1,\"optimalTotalPrice\":380,\"optimalPrices\":[{\"setNum\":1}]}]}],\"seatVOList\":["
                + "{\"status\":1,\"ticketClassId\":41,\"ticketPrice\":180,\"tpSalesPlanID\":\"61\",\"salesPlanId\":31,\"row\":\"1\",\"x\":1,\"y\":1,\"seatName\":\"Seat 1\",\"name\":\"S1\",\"n\":\"1\",\"tpSeatId\":\"s11\"},"
                + "{\"status\":1,\"ticketClassId\":41,\"ticketPrice\":180,\"tpSalesPlanID\":\"61\",\"salesPlanId\":31,\"row\":\"1\",\"x\":1,\"y\":2,\"seatName\":\"Seat 2\",\"name\":\"S2\",\"n\":\"2\",\"tpSeatId\":\"s12\"},"
                + "{\"status\":1,\"ticketClassId\":42,\"ticketPrice\":380,\"tpSalesPlanID\":\"62\",\"salesPlanId\":32,\"row\":\"2\",\"x\":2,\"y\":1,\"seatName\":\"Seat 3\",\"name\":\"S3\",\"n\":\"3\",\"tpSeatId\":\"s21\"},"
                + "{\"status\":3,\"ticketClassId\":42,\"ticketPrice\":380,\"tpSalesPlanID\":\"62\",\"salesPlanId\":32,\"row\":\"2\",\"x\":2,\"y\":2,\"seatName\":\"Seat 4\",\"name\":\"S4\",\"n\":\"4\",\"tpSeatId\":\"s22\"}]}}");
        // No seats are recorded for the user in area 5, so the map starts with none picked.
        server.answer("/myshow/ajax/userSeatRecord/query", "{\"code\":\"200\",\"data\":{\"userId\":7,\"userType\":1,\"sareaId\":5,\"tpSeatIdList\":[]}}");
        server.answer("/myshow/ajax/userSeatRecord/insert", "{\"code\":\"200\",\"data\":true}");
        serveDelivery(31);
        serveOrderAndPay();
        logIn();
        YPShowChooseSeatActivity choose = openFirstSession();
        // The areas are awaited first and the user's seat record after them; the map is only
        // tapped once the record query has been seen.
        waitFor("/myshow/ajax/show/21/areas");
        logIn();
        waitFor("/myshow/ajax/userSeatRecord/query");

        View map = choose.findViewById(R.id.ss_ssview);
        // Measured at exactly 720 px wide with free height, then laid out at that size, so the tap
        // coordinates below have a fixed meaning in the map's own pixels.
        map.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        map.layout(0, 0, 720, map.getMeasuredHeight());
        // Two taps at height 120, at x 360 and x 600; the asserted count 2 and total 360 require
        // both to hit 180 seats, which the order check later pins to s11 and s12.
        tap(map, 360, 120);
        tap(map, 600, 120);
        assertEquals("2", ((TextView) choose.findViewById(R.id.total_num)).getText().toString());
        assertEquals("360", ((TextView) choose.findViewById(R.id.total_price)).getText().toString());
        // the map, the picked seats' total and its next key have room
        ViewRoom.assertRoom(choose.getWindow().getDecorView(), R.id.ss_ssview, R.id.rl_total_price, R.id.total_num, R.id.total_price, R.id.total_price_ly,
                R.id.arrow_seat_info);
        // each picked seat shows in the picked seats' list, none cut
        android.widget.GridView picked = (android.widget.GridView) choose.findViewById(R.id.gridview_seat_info);
        // Two picked seats give two grid children; each must have a width and lie within the
        // grid's height.
        assertEquals(2, picked.getChildCount());
        for (int i = 0; i < picked.getChildCount(); i++) {
            View seat = picked.getChildAt(i);
            assertTrue("seat " + i + " at " + seat.getTop() + "-" + seat.getBottom() + " of " + picked.getHeight(),
                    seat.getWidth() > 0 && seat.getTop() >= 0 && seat.getBottom() <= picked.getHeight());
        }
        android.support.v7.widget.RecyclerView prices = (android.support.v7.widget.RecyclerView) choose.findViewById(R.id.price_recyclerview);
        // The swatch in the second price row must hold a drawable.
        assertNotNull("each price shows its colour", ((android.widget.ImageView) prices.getChildAt(1).findViewById(R.id.item_price_color)).getDrawable());
        // Clicking the total opens the confirm page; the inherited started and submitOrder helpers
        // are given the expected seat lines for Circle Seat 1 and Seat 2.
        choose.findViewById(R.id.total_price_ly).performClick();
        submitOrder(started(choose, YPShowConfirmOrderActivity.class.getName()), "Circle: Seat 1\nCircle: Seat 2");
        for (StubServer.RecordedRequest request : server.requests()) {
            // %2C is the URL-encoded comma, so the order body must list s11 and s12 in that order.
            if (request.path().equals("/myshow/ajax/order")) assertTrue(request.body(), request.body().contains("seatIds=s11%2Cs12"));
        }
    }

    /**
     * A down and an up at the same point 50 ms apart, dispatched straight to the view, make a
     * short tap at view-relative coordinates.
     */
    private static void tap(View view, float x, float y) {
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Depth-first walk that adds the text of every TextView under view, hidden ones included, in
     * child order.
     */
    private static void collectTexts(android.view.View view, List<String> out) {
        if (view instanceof android.widget.TextView) out.add(String.valueOf(((android.widget.TextView) view).getText()));
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    /** Opens the choice of show 11's sessions as the show page does and taps the first day's first session. */
    private YPShowChooseSeatActivity openFirstSession() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YPShowChooseSeatActivity.class)
                .putExtra(YPShowChooseSeatActivity.EXTRA_DRAMA_ID, "11");
        YPShowChooseSeatActivity choose = Robolectric.buildActivity(YPShowChooseSeatActivity.class, intent).setup().get();
        ViewPager days = (ViewPager) choose.findViewById(R.id.choose_seat_date_pager);
        // Waits for the pager's first page view rather than just an adapter, since that page's
        // list is read next.
        for (int i = 0; i < 300 && days.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The first page is taken to be a ListView; its first row is built with no recycled view
        // and then clicked.
        android.widget.ListView sessions = (android.widget.ListView) days.getChildAt(0);
        sessions.getAdapter().getView(0, null, sessions).performClick();
        return choose;
    }
}

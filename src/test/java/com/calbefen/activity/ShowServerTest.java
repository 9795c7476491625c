/*
 * A base class for the show page tests: it starts a StubServer before each test, points the
 * mock_host property at it, and stops it after, logging any user out. Helpers poll the Robolectric
 * main looper until a path reaches the server or a page is started, find a view by its text, and
 * log a user in. The answers for a whole purchase are shared here: delivery, limits, addresses,
 * the new order and its payment. Their ids link the answers to each other: plan 33 with tpId 53,
 * order 77, trade T77.
 */
package com.calbefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.util.UserManager;
import com.calrevex.stubserver.StubServer;
import com.drarevel.account.model.MYUserInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The show pages' tests that load from the servers' stand-in: the property mock_host points at it
 * while each test runs, and paths() lists the paths that reached it. The shows, the addresses and
 * the order of a purchase are given here in full for the tests that buy.
 */
public abstract class ShowServerTest {

    /** A seated show, as its detail gives it. */
    protected static final String SEATED_SHOW = "{\"performanceId\":11,\"name\":\"Spring Concert\",\"shopName\":\"City Hall\",\"shopId\":31,"
            + "\"address\":\"1 Park Road\",\"lat\":39.9,\"lng\":116.4,\"cityId\":1,\"cityName\":\"Beijing\",\"priceRange\":\"80-380\",\"seatType\":1,"
            + "\"inventoryCount\":\"6\",\"collectedtimes\":\"3\",\"clickedtimes\":\"120\",\"posterUrl\":\"http://img.example/11.jpg\",\"showTimeRange\":\"2030.05.20至2030.05.21\",\"detail\":\"<p>Songs</p>\","
            + "\"ticketNotes\":\"Doors open at 19:00\",\"highlight\":\"Best of the season\",\"categoryId\":1,\"type\":\"Concert\",\"ticketStatus\":1,"
            + "\"shareLink\":\"http://share.example/11\",\"postUrlForShare\":\"http://img.example/share11.jpg\","
            + "\"performanceLabelVO\":{\"saleLabel\":3,\"priceLabel\":1,\"contentLabel\":1},"
            + "\"images\":[{\"image\":\"http://img.example/a.jpg\",\"desc\":\"Stage\",\"sort\":\"1\"},{\"image\":\"http://img.example/b.jpg\",\"desc\":\"Hall\",\"sort\":\"2\"}]}";
    /** A show without seats. */
    protected static final String UNSEATED_SHOW = SEATED_SHOW.replace("\"performanceId\":11,\"name\":\"Spring Concert\"", "\"performanceId\":12,\"name\":\"Folk Night\"")
            .replace("\"seatType\":1", "\"seatType\":0");

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        com.meituan.mars.android.libmain.LocationTest.forgetLocation(); // location built on this test's app
        // the last tap time of an earlier test, on the clock that each test starts anew
        java.lang.reflect.Field lastClick = com.calbefen.util.ToastUtil.class.getDeclaredField("lastClickTime");
        // setAccessible allows the write whatever the field's access, and null works as the target
        // only because the field is static.
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        server = StubServer.start();
        // The property is set only after the server is up, so it always names a live host and port
        // during the test.
        System.setProperty("mock_host", server.hostAndPort());
    }

    @After
    public void stopServer() {
        // Logging out undoes logIn, so no user carries into the next test; the property is cleared
        // before the server stops.
        UserManager.getInstance().account.logout();
        System.clearProperty("mock_host");
        server.stop();
    }

    /**
     * Builds a new list on every call, so it is a snapshot: requests made after the call are not
     * in it, and tests print it in assert messages.
     */
    protected List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (StubServer.RecordedRequest request : server.requests()) paths.add(request.path());
        return paths;
    }

    /** Runs the main looper until the path has reached the stand-in, and a little longer for its answer. */
    protected void waitFor(String path) throws InterruptedException {
        // Up to 300 rounds, each advancing the looper 20 ms and sleeping 20 ms, ending early once
        // the path is seen. It returns even if the path never comes, and the caller's asserts then
        // fail.
        for (int i = 0; i < 300 && !paths().contains(path); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Then a fixed 20 rounds more, about 400 ms of looper time, so the answer is parsed and
        // shown before the caller checks.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The next page that the activity starts while the main looper runs: of the class, or the link of the scheme, named. */
    protected static Intent started(Activity from, String page) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Each round drains every started intent, comparing the class name when the intent
            // names a component and the scheme otherwise. Intents that do not match are consumed,
            // not kept for a later call.
            for (Intent next = Shadows.shadowOf(from).getNextStartedActivity(); next != null; next = Shadows.shadowOf(from).getNextStartedActivity()) {
                if (page.equals(next.getComponent() != null ? next.getComponent().getClassName() : next.getScheme())) return next;
            }
            Thread.sleep(20);
        }
        // Reached only after all 300 rounds, so callers assert that the result is not null.
        return null;
    }

    /** The view that shows the text, or the nearest one around it that takes taps; null where none shows it. */
    protected static View withText(View view, String text) {
        // contentEquals compares the CharSequence, so styled text still matches its plain string.
        // From a match it climbs to the nearest ancestor with a click listener; if none has one,
        // it climbs to the top view, whose parent is not a View.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        // Depth first in child order, so the first match found wins; a view that is not a group
        // and does not match gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Logs a user in as the login page does: the account part keeps the user and tells the pages that wait. */
    protected static void logIn() {
        // User 7 matches the userId in the favor answer that ShowDetailTest serves.
        MYUserInfo user = new MYUserInfo();
        user.userId = 7;
        user.token = "t7";
        user.mobile = "13800000000";
        // Stores the user on the shared UserManager account, which stopServer logs out again.
        UserManager.getInstance().account.saveUserInfo(user);
    }

    /** The user's two addresses (the first the default), the new order and its payment. */
    protected void serveOrderAndPay() {
        server.answer("/myshow/ajax/address/allAddressList", "{\"code\":\"200\",\"data\":["
                + "{\"recipientAddressId\":5,\"recipientName\":\"Li Lei\",\"recipientMobileNo\":\"13800000000\",\"provinceName\":\"Beijing\",\"cityName\":\"Beijing\","
                + "\"districtName\":\"Dongcheng\",\"detailedAddress\":\"1 Park Road\",\"isDefault\":1},"
                + "{\"recipientAddressId\":6,\"recipientName\":\"Han Meimei\",\"recipientMobileNo\":\"13900000000\",\"provinceName\":\"Shanghai\",\"cityName\":\"Shanghai\","
                + "\"districtName\":\"Huangpu\",\"detailedAddress\":\"2 River Road\",\"isDefault\":0}]}");
        // The new order's id 77 is the id the prePay path is then asked with.
        server.answer("/myshow/ajax/order", "{\"code\":\"200\",\"data\":77}");
        // tradeNo T77 is what submitOrder and the order tests expect as the cashier link's
        // trade_number.
        server.answer("/myshow/ajax/prePay/77", "{\"code\":\"200\",\"data\":{\"tradeNo\":\"T77\",\"payToken\":\"P77\",\"needRedirect\":false}}");
    }

    /**
     * Opens the order page on what a ticket page handed on, checks the tickets it lists, submits the
     * order and checks that the cashier opens on its payment (serveOrderAndPay).
     */
    protected void submitOrder(Intent order, String tickets) throws InterruptedException {
        assertNotNull("the tickets go to the order page", order);
        YPShowConfirmOrderActivity confirm = Robolectric.buildActivity(YPShowConfirmOrderActivity.class, order).setup().get();
        // The order page asks for the address list, so waiting on that path means the page has
        // loaded.
        waitFor("/myshow/ajax/address/allAddressList");
        assertEquals(tickets, ((TextView) confirm.findViewById(R.id.tv_ticket_info)).getText().toString());
        confirm.findViewById(R.id.btn_submit_order).performClick();
        // The payment page is started as a link, so it is matched by scheme rather than by class.
        Intent cashier = started(confirm, "maoyanpayment");
        assertNotNull("the cashier is opened", cashier);
        assertEquals("T77", cashier.getData().getQueryParameter("trade_number"));
    }

    /** The ticket delivery of a sales plan, its real-name rule and the order limits. */
    protected void serveDelivery(int salesPlanId) {
        // The path holds the sales plan id the order page asks with. Two ways are offered: express
        // with a fee of 10, and pick-up that needs an ID.
        server.answer("/myshow/ajax/performance/show/salesplan/" + salesPlanId + "/fetchTicketMethods", "{\"code\":\"200\",\"data\":["
                + "{\"fetchTicketWayId\":1,\"fetchTypeName\":\"Express\",\"fee\":10,\"tips\":\"Sent in 3 days\",\"fetchAddress\":\"\",\"fetchTime\":\"\",\"needId\":false,\"sellerContractMobile\":\"4000000000\",\"fetchType\":2},"
                + "{\"fetchTicketWayId\":2,\"fetchTypeName\":\"Pick up\",\"fee\":0,\"tips\":\"At the door\",\"fetchAddress\":\"1 Park Road\",\"fetchTime\":\"18:00\",\"needId\":true,\"sellerContractMobile\":\"4000000000\",\"fetchType\":1}]}");
        server.answer("/myshow/ajax/realName/getRealNameLimit", "{\"code\":\"200\",\"data\":{\"tpId\":51,\"performanceId\":11,\"needRealName\":false,\"maxBuyLimitPerId\":0}}");
        // Limits are keyed by tpId as strings. 53 matches the box office plans in ShowDetailTest,
        // with at most 4 per order; 51 matches the realName answer's tpId.
        server.answer("/myshow/ajax/performance/orderlimit/query", "{\"code\":\"200\",\"data\":{"
                + "\"51\":{\"maxBuyLimitPerOrder\":6,\"maxBuyLimitPerUser\":6,\"userAlreadyBuyNum\":0,\"userRemainBuyNum\":6},"
                + "\"53\":{\"maxBuyLimitPerOrder\":4,\"maxBuyLimitPerUser\":4,\"userAlreadyBuyNum\":0,\"userRemainBuyNum\":4}}}");
    }
}

/*
 * Robolectric tests of the show order confirmation page against a stub server, covering the
 * address load, order creation, pre-pay and hand-off to the cashier. The next helper waits for
 * each request in the order the page sends them and idles the main looper so the answers reach the
 * page. twoTickets supplies the purchase the page is launched with, and the second test checks
 * that with no address the page warns and sends no order.
 */
package com.calbefen.activity;

import android.content.Intent;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.pay.YPBuyItemInfo;
import com.calbefen.model.pay.YPShowUser;
import com.calbefen.model.show.MYSalesPlanPrice;
import com.calbefen.model.show.YPShowItem;
import com.calbefen.model.show.YPShowsItem;
import com.calrevex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirms an unseated show order: the page shows the tickets and the default address from the
 * servers' stand-in, creates the order with them, asks to pay it and hands it to the cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmAndPayTest extends ShowServerTest {
    /**
     * Polls up to 300 times, taking any request that arrives within 20 ms. A request on another
     * path is skipped by this call, so callers must ask for paths in the order the page sends
     * them; returns null after about six seconds.
     */
    private StubServer.RecordedRequest next(String path) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            StubServer.RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null && request.path().equals(path)) {
                // One more idle lets main-thread work queued by then run before the caller
                // inspects the page.
                ShadowLooper.idleMainLooper();
                return request;
            }
        }
        return null;
    }

    /**
     * Two tickets at 180 each make the 360 total; the plan name, the count and the ids reappear in
     * the page text and in the order body checked below.
     */
    static YPBuyItemInfo twoTickets() {
        YPShowsItem session = new YPShowsItem();
        session.name = "2026-12-24 19:30";
        session.performanceId = 11;
        session.showId = 21;
        YPBuyItemInfo info = new YPBuyItemInfo();
        info.show = session;
        info.item = new YPShowItem();
        info.item.setCn_name("Spring Concert");
        info.number = 2;
        info.totalPrice = new BigDecimal("360");
        info.salesPlanPrice = new MYSalesPlanPrice();
        info.salesPlanPrice.name = "180 yuan";
        info.salesPlanPrice.salesPlanId = 31;
        info.salesPlanPrice.ticketClassId = 41;
        info.user = new YPShowUser();
        info.user.mobile = "13800000000";
        return info;
    }

    @Test
    public void anOrderIsCreatedAndHandedToTheCashier() throws Exception {
        server.answer("/myshow/ajax/address/allAddressList", "{\"code\":\"200\",\"data\":[{\"recipientAddressId\":5,\"recipientName\":\"Li Lei\","
                + "\"recipientMobileNo\":\"13800000000\",\"provinceName\":\"\",\"cityName\":\"\",\"districtName\":\"\",\"detailedAddress\":\"1 Park Road\",\"isDefault\":1}]}");
        server.answer("/myshow/ajax/order", "{\"code\":\"200\",\"data\":77}");
        server.answer("/myshow/ajax/prePay/77", "{\"code\":\"200\",\"data\":{\"tradeNo\":\"T77\",\"payToken\":\"P77\",\"needRedirect\":false}}");
        YPBuyItemInfo info = twoTickets();
        // launch queues its intent on the application, and the application's shadow hands it back
        // to build the page.
        YPShowConfirmOrderActivity.launch(RuntimeEnvironment.getApplication(), true, info.show, info, 51, 1, "1", false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        YPShowConfirmOrderActivity confirm = Robolectric.buildActivity(YPShowConfirmOrderActivity.class, started).setup().get();

        assertNotNull("the addresses are loaded", next("/myshow/ajax/address/allAddressList"));
        TextView name = (TextView) confirm.findViewById(R.id.tv_address_name);
        // Waits up to 150 rounds of 20 ms, about three seconds, for the address name to be filled
        // in.
        for (int i = 0; i < 150 && name.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Li Lei", ((TextView) confirm.findViewById(R.id.tv_address_name)).getText().toString());
        // The ticket line is the plan name, ' x ' and the count: '180 yuan' and 2 give '180 yuan x
        // 2'.
        assertEquals("180 yuan x 2", ((TextView) confirm.findViewById(R.id.tv_ticket_info)).getText().toString());

        confirm.findViewById(R.id.btn_submit_order).performClick();
        StubServer.RecordedRequest order = next("/myshow/ajax/order");
        // Five more short idles let the page handle the order answer before the pre-pay request is
        // looked for.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("the order is created", order);
        assertTrue(order.body(), order.body().contains("salesPlanId=31"));
        assertTrue(order.body(), order.body().contains("quantity=2"));
        assertTrue(order.body(), order.body().contains("recipientAddressId=5"));
        // The pre-pay path carries the order id from the order answer's data, 77.
        assertNotNull("the order is to be paid", next("/myshow/ajax/prePay/77"));

        Intent cashier = null;
        for (int i = 0; i < 150 && cashier == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            // Drains every started intent each round and keeps the one whose data has the
            // cashier's scheme; other started pages are passed over.
            for (Intent next = shadowOf(confirm).getNextStartedActivity(); next != null; next = shadowOf(confirm).getNextStartedActivity()) {
                if (next.getData() != null && "maoyanpayment".equals(next.getData().getScheme())) cashier = next;
            }
        }
        assertNotNull("the cashier is opened", cashier);
        // The trade number comes from the pre-pay answer's tradeNo, T77, passed on as the
        // trade_number query parameter.
        assertEquals("T77", cashier.getData().getQueryParameter("trade_number"));
    }

    @Test
    public void withoutAnAddressTheFormAsksForOneAndNoOrderIsSent() throws Exception {
        // An empty address list is what makes the add-address prompt appear.
        server.answer("/myshow/ajax/address/allAddressList", "{\"code\":\"200\",\"data\":[]}");
        YPBuyItemInfo info = twoTickets();
        YPShowConfirmOrderActivity.launch(RuntimeEnvironment.getApplication(), true, info.show, info, 51, 1, "1", false);
        YPShowConfirmOrderActivity confirm = Robolectric.buildActivity(YPShowConfirmOrderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertNotNull(next("/myshow/ajax/address/allAddressList"));
        for (int i = 0; i < 150 && confirm.findViewById(R.id.ll_add_address).getVisibility() != android.view.View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(android.view.View.VISIBLE, confirm.findViewById(R.id.ll_add_address).getVisibility());

        confirm.findViewById(R.id.btn_submit_order).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(confirm.getString(R.string.tip_address_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Every recorded request is scanned, so an order request sent at any point fails the test.
        for (StubServer.RecordedRequest request : server.requests()) {
            assertTrue(request.path(), !request.path().equals("/myshow/ajax/order"));
        }
    }
}

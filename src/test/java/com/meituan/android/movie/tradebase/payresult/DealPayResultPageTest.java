/*
 * Checks the deal pay result page from end to end. The test server is told how to answer the
 * pay-status request for order 5, and the router's intent is resolved and then launched under
 * Robolectric. The test pumps the main looper until the rebuy key appears. After that, the
 * failed-payment block must fit on screen and the order-list key must start another activity.
 */
package com.meituan.android.movie.tradebase.payresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.calrevex.base.ViewRoom;
import com.calrevex.trade.deal.MovieDealPayResultActivity;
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
 * A snack deal's pay result as the program opens it after paying: the router's intent starts the
 * app's MovieDealPayResultActivity, which asks the servers' stand-in for the deal's pay status; a
 * failed payment shows its status with the keys to buy again and to see the orders.
 */
@RunWith(RobolectricTestRunner.class)
public class DealPayResultPageTest extends TradeServerTest {
    @Test
    public void aFailedPaymentShowsItsStatusAndItsKeys() throws Exception {
        // The answer has status 2 and a failure title, and the page must render it with its rebuy
        // key; the path carries order id 5, which must match the id passed to the router below.
        server.answer("/goods/trade/order/5/pay/result.json", "{\"success\":true,\"data\":{\"dealId\":31,\"status\":2,\"title\":\"Payment failed\","
                + "\"desc\":\"The money goes back in a day\",\"titleIcon\":\"http://img.example/fail.png\"}}");
        Intent intent = MovieRouter.dealPayResultIntent(5L);
        assertEquals(MovieDealPayResultActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        MovieDealPayResultActivity page = Robolectric.buildActivity(MovieDealPayResultActivity.class, intent).setup().get();
        // The request completes off the main thread, so each round idles the looper and then
        // sleeps, for at most 100 rounds of 100 ms. The loop never fails on timeout; the
        // assertions below then run against whatever the page shows.
        for (int i = 0; i < 100 && page.findViewById(R.id.rebuy) == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        ViewRoom.assertRoom(page.getWindow().getDecorView(), R.id.pay_result_block, R.id.title, R.id.desc, R.id.rebuy, R.id.to_order_list);
        assertTrue(page.findViewById(R.id.rebuy).isShown());
        page.findViewById(R.id.to_order_list).performClick();
        // The click only queues the start, so idling the looper lets it run before the shadow is
        // asked for the next started activity.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Shadows.shadowOf(page).getNextStartedActivity());
    }
}

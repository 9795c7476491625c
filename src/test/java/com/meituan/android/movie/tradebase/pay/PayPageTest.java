package com.meituan.android.movie.tradebase.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.calrevex.trade.pay.MoviePaySeatActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The seat pay page as the program opens it: the router's pay intent starts the app's
 * MoviePaySeatActivity, which hosts the pay page; the page loads the unpaid order from the servers'
 * stand-in and shows it; pressing pay submits the order and hands its trade number to the cashier,
 * and an unpaid answer from the cashier leaves the page as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPageTest extends TradeServerTest {
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theOrderIsShownAndPayingGoesToTheCashier() throws Exception {
        server.answer("/createorder/v9/unpaid.json", "{\"success\":true,\"data\":{\"id\":77,\"priceCells\":[],\"migrate\":{},\"refund\":{},\"order\":{\"id\":77,"
                + "\"movieName\":\"The Long Way\",\"cinemaName\":\"Riverside\",\"payLeftSecond\":900,\"mobilePhone\":\"13800000000\","
                + "\"seats\":{\"sectionName\":\"A\",\"count\":1,\"list\":[{\"rowId\":\"5\",\"columnId\":\"7\"}]}}}}");
        server.answer("/createorder/v2/submitpay.json",
                "{\"success\":true,\"data\":{\"tradeno\":\"T-77\",\"pay_token\":\"tok\",\"payCode\":2}}");

        MoviePaySeatActivity page = Robolectric.buildActivity(MoviePaySeatActivity.class, MovieRouter.paySeatIntent(77L)).setup().get();
        settle();
        assertEquals("The Long Way", ((TextView) page.findViewById(R.id.pay_order_ticket_movie_name)).getText().toString());

        page.findViewById(R.id.movie_pay_order_submit).performClick();
        settle();
        ShadowActivity.IntentForResult cashier = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the cashier is opened", cashier);
        assertEquals("T-77", cashier.intent.getData().getQueryParameter("trade_number"));

        // The cashier comes back unpaid: the pay page stays open and no pay result is shown.
        Shadows.shadowOf(page).clearNextStartedActivities();
        Shadows.shadowOf(page).receiveResult(cashier.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertFalse(page.isFinishing());
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
    }
}

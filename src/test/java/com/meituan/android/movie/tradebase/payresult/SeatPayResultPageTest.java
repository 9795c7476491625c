package com.meituan.android.movie.tradebase.payresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.ViewGroup;

import com.calrevex.trade.pay.MovieSeatPayResultActivity;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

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
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(server.requests().get(0).path().startsWith("/orderquery/v6/order/77.json"));
        ViewGroup content = (ViewGroup) page.findViewById(android.R.id.content);
        assertEquals(1, ((MovieLoadingLayoutBase) content.getChildAt(0)).getState());
    }
}

/*
 * Resolves each pay-related router intent through the application's package manager and compares
 * the resolved activity class name with the page expected to host it. No activity is launched. The
 * test only proves the manifest routing and, for the pay route, that the order id travels as a
 * query parameter.
 */
package com.meituan.android.movie.tradebase.route;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.calrevex.trade.MovieFansMeetingActivity;
import com.calrevex.trade.MoviePointCardActivity;
import com.calrevex.trade.pay.MovieEmemberCardPayResultActivity;
import com.calrevex.trade.pay.MoviePaySeatActivity;
import com.calrevex.trade.pay.MovieSeatPayResultActivity;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Routing into the paying pages: the router's intents are plain view intents of the app's route
 * URIs, and each resolves to the page that hosts it, carrying the order it is for.
 */
@RunWith(RobolectricTestRunner.class)
public class PayRoutesTest {

    private static String pageOf(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // A null ResolveInfo becomes a message naming the intent's data URI, so a failed
        // assertEquals shows which route had no handler instead of throwing a
        // NullPointerException.
        return info == null ? "nothing for " + intent.getData() : info.activityInfo.name;
    }

    @Test
    public void eachPayRouteOpensItsPage() {
        Intent pay = MovieRouter.paySeatIntent(77L);
        assertEquals(MoviePaySeatActivity.class.getName(), pageOf(pay));
        // The id is read back as a string from the URI's orderId parameter, so 77L must appear as
        // "77".
        assertEquals("77", pay.getData().getQueryParameter("orderId"));
        assertEquals(MovieSeatPayResultActivity.class.getName(), pageOf(MovieRouter.seatPayResultIntent(77L)));
        // An empty MoviePayOrder, both flags false, the pointCard type and empty strings are
        // enough to reach the point card page.
        assertEquals(MoviePointCardActivity.class.getName(),
                pageOf(MovieRouter.giftCardIntent(new MoviePayOrder(), false, false, "pointCard", "", "", "")));
        // The discount card result route takes four ids; only its target page is checked here, not
        // the ids it carries.
        assertEquals(MovieEmemberCardPayResultActivity.class.getName(), pageOf(MovieRouter.discountCardPayResultIntent(31L, 9L, 77L, 2L)));
        assertEquals(MovieFansMeetingActivity.class.getName(), pageOf(MovieRouter.fansMeetingIntent(5L)));
    }
}

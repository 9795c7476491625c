/*
 * Robolectric tests of the card's paying page, driven through its deep link. open() resolves the
 * link against the app's manifest, then builds and sets up MoviePayEmemberCardActivity with that
 * intent; by then the page must have recorded one start-for-result. Each test reads that pending
 * start, clears the started-activity queue and feeds an answer back with the shadow's
 * receiveResult, so only what the answer triggers is seen afterwards.
 */
package com.meituan.android.movie.tradebase.indep.emember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calrevex.trade.pay.MovieEmemberCardPayResultActivity;
import com.calrevex.trade.pay.MoviePayEmemberCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * Buying a discount (e-member) card: the card page's route opens the app's MoviePayEmemberCardActivity,
 * which hands the trade number to the cashier; a paid answer opens the card's pay result, and the
 * page closes either way.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyDiscountCardTest {

    private MoviePayEmemberCardActivity open() {
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/movie/buydiscountcard"
                + "?trade_number=T-9&pay_token=tok&applyOrderId=31&ememberCardId=9&seatOrderId=77&openDiscountCardPageId=2"));
        // Pinning the package makes only this app's manifest entries candidates for the route.
        route.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // buildActivity would start the named class whatever the manifest says, so the route is
        // resolved first to show the link itself leads there.
        assertEquals(MoviePayEmemberCardActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(route, 0).activityInfo.name);
        return Robolectric.buildActivity(MoviePayEmemberCardActivity.class, route).setup().get();
    }

    @Test
    public void aPaidCardOpensItsPayResult() {
        MoviePayEmemberCardActivity page = open();
        ShadowActivity.IntentForResult cashier = Shadows.shadowOf(page).getNextStartedActivityForResult();
        // receiveResult below looks this recorded start up by its intent and passes its request
        // code on to onActivityResult, so the page gets 1025 back.
        assertEquals(1025, cashier.requestCode);
        assertEquals("T-9", cashier.intent.getData().getQueryParameter("trade_number"));

        // Without clearing, getNextStartedActivity could still return the cashier intent instead
        // of what the answer started.
        Shadows.shadowOf(page).clearNextStartedActivities();
        Shadows.shadowOf(page).receiveResult(cashier.intent, Activity.RESULT_OK, null);

        Intent result = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(MovieEmemberCardPayResultActivity.class.getName(),
                page.getPackageManager().resolveActivity(result, 0).activityInfo.name);
        // 31 is the applyOrderId from the route's query, carried through the page into the result
        // page's URI.
        assertEquals("31", result.getData().getQueryParameter("applyOrderId"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void anUnpaidCardClosesThePageWithoutAResult() {
        MoviePayEmemberCardActivity page = open();
        ShadowActivity.IntentForResult cashier = Shadows.shadowOf(page).getNextStartedActivityForResult();

        Shadows.shadowOf(page).clearNextStartedActivities();
        Shadows.shadowOf(page).receiveResult(cashier.intent, Activity.RESULT_CANCELED, null);

        // Null means nothing was started after the clear; the page only finishes.
        assertEquals(null, Shadows.shadowOf(page).getNextStartedActivity());
        assertTrue(page.isFinishing());
    }
}

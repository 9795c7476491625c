/*
 * Checks the cinema snack deal list page under Robolectric, from the router's intent for cinema 12
 * to what the page shows. Each test registers a JSON answer for the deal list path on the
 * inherited server, or leaves it unanswered, and then calls open(). open() resolves and starts the
 * page and polls the main looper until the loading layout settles. The tests then assert on the
 * layout's state, the action bar title, the shown texts and the recorded requests. The retry test
 * first fails the load, then registers an answer, calls the first module's onRestart and clicks
 * the error view.
 */
package com.meituan.android.movie.tradebase.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.calrevex.trade.deal.MovieDealListActivity;
import com.drarevel.android.presentation.ScreenTexts;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * A cinema's snack deals, as the app's deal list page shows them: loaded from the servers'
 * stand-in for the cinema that the page is opened for.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaDealListTest extends TradeServerTest {
    /**
     * Set by open() and read by the tests after it, so open() has to run before any use.
     */
    private MovieDealListActivity activity;

    /**
     * Sets up the activity, then idles the main looper with 20 ms sleeps, at most 200 rounds
     * (about 4 s), until the layout reaches state 1 or 2. It returns the layout whatever state it
     * ends in, so a timeout shows up as a failed state assertion in the caller. State 3 does not
     * stop the loop, so a failed load waits out all 200 rounds.
     */
    private MovieLoadingLayoutBase open() throws InterruptedException {
        Intent intent = MovieRouter.dealListIntent(12L);
        // the route that the app builds leads to the page
        org.junit.Assert.assertEquals(MovieDealListActivity.class.getName(), org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        activity = Robolectric.buildActivity(MovieDealListActivity.class, intent).setup().get();
        MovieLoadingLayoutBase loading = activity.findViewById(R.id.loading_layout);
        for (int i = 0; i < 200 && loading.getState() != 1 && loading.getState() != 2; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return loading;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCinemasSnackDealsAreListed() throws Exception {
        // Both deals have buyButton 0. The check below looks for "25", Popcorn's price, in what
        // ScreenTexts.waitFor returns for Popcorn.
        server.answer("/goods/queryDealList.json", "{\"data\":{\"cinemaInfo\":{\"cinemaName\":\"Star\"},"
                + "\"DealList\":[{\"dealId\":31,\"title\":\"Popcorn\",\"price\":25,\"buyButton\":0},{\"dealId\":32,\"title\":\"Cola\",\"price\":12,\"buyButton\":0}]}}");

        MovieLoadingLayoutBase loading = open();
        assertEquals(1, loading.getState());
        // the cinema's name is the title in the page's bar
        assertEquals("Star", activity.getSupportActionBar().getTitle().toString());
        // a deal shows its price
        assertTrue(ScreenTexts.waitFor(loading.getRootView(), "Popcorn").stream().anyMatch(text -> text.contains("25")));
        // The request must carry the cinema id from the intent, 12, in its query.
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/goods/queryDealList.json") && r.query().contains("cinemaId=12")));
    }

    @Test
    public void aCinemaWithoutDealsShowsTheEmptyState() throws Exception {
        // The cinema info is present but DealList is empty, which must end in state 2 rather than
        // 1.
        server.answer("/goods/queryDealList.json", "{\"data\":{\"cinemaInfo\":{\"cinemaName\":\"Star\"},\"DealList\":[]}}");

        assertEquals(2, open().getState());
    }

    /** Deals that couldn't be had load on a retry once the user is back from another page. */
    @Test
    public void theDealsLoadOnRetryAfterThePageComesBack() throws Exception {
        MovieLoadingLayoutBase loading = open();
        // No answer is registered yet, so the first load fails into state 3, and open() spends its
        // full wait here.
        assertEquals(3, loading.getState());
        server.answer("/goods/queryDealList.json", "{\"data\":{\"cinemaInfo\":{\"cinemaName\":\"Star\"},\"DealList\":[{\"dealId\":31,\"title\":\"Popcorn\",\"price\":25,\"buyButton\":0}]}}");

        // onRestart runs before the retry click, as on a return from another page.
        activity.modules.get(0).onRestart();
        loading.errorView.performClick();
        // Polls for state 1 only, again at most 200 rounds of 20 ms.
        for (int i = 0; i < 200 && loading.getState() != 1; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, loading.getState());
    }
}

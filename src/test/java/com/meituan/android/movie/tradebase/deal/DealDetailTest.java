/*
 * Checks the snack deal detail page under Robolectric. open() builds a deal with id 31 and turns
 * it into the router's detail intent for cinema 12. It confirms that the intent resolves to the
 * detail activity and then waits on the loading layout through awaitLoaded. One test answers the
 * deal-by-id path and expects state 1 and the buy key's label. The other starts unanswered and
 * expects state 3; it then answers, restarts the first module and clicks the error view to retry.
 */
package com.meituan.android.movie.tradebase.deal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;

import com.calrevex.trade.deal.MovieDealDetailActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A snack deal's detail page, as the app opens it: the deal comes from the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DealDetailTest extends TradeServerTest {
    /**
     * Set by open(), and the tests read it after open() returns.
     */
    private MovieDealDetailActivity activity;

    /** Opens the page for deal 31 and waits until its loading layout leaves the loading state. */
    private MovieLoadingLayoutBase open() throws InterruptedException {
        MovieDeal deal = new MovieDeal();
        deal.dealId = 31;
        Intent intent = MovieRouter.dealDetailIntent(deal, 12L);
        // the route that the app builds leads to the page
        org.junit.Assert.assertEquals(MovieDealDetailActivity.class.getName(), org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        activity = Robolectric.buildActivity(MovieDealDetailActivity.class, intent).setup().get();
        MovieLoadingLayoutBase loading = activity.findViewById(R.id.loading_layout);
        awaitLoaded(loading);
        return loading;
    }

    /**
     * Each round idles the main looper and sleeps 20 ms, at most 200 rounds, while the state is 0
     * or -1. Any other state ends the wait at once, including 3, so a failed load returns quickly.
     */
    private static void awaitLoaded(MovieLoadingLayoutBase loading) throws InterruptedException {
        for (int i = 0; i < 200 && (loading.getState() == 0 || loading.getState() == -1); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theDealIsLoadedAndShown() throws Exception {
        server.answer("/goods/queryDealById.json", "{\"data\":{\"dealDetail\":{\"dealId\":31,\"title\":\"Popcorn\",\"buyButton\":0}}}");
        MovieLoadingLayoutBase loading = open();

        assertEquals(1, loading.getState());
        // The answer's buyButton 0 must give the buy key this exact label.
        assertEquals("购买", ((android.widget.TextView) activity.findViewById(R.id.buy)).getText().toString());
    }

    /** A deal that couldn't be had loads on a retry once the user is back on the page. */
    @Test
    public void aDealThatFailedLoadsOnRetryAfterThePageComesBack() throws Exception {
        MovieLoadingLayoutBase loading = open();
        // Nothing answers the deal path yet, so the first load ends in state 3.
        assertEquals(3, loading.getState());
        server.answer("/goods/queryDealById.json", "{\"data\":{\"dealDetail\":{\"dealId\":31,\"title\":\"Popcorn\",\"buyButton\":0}}}");

        // The restart comes before the retry click, as on a return to the page. awaitLoaded then
        // waits for the second load.
        activity.modules.get(0).onRestart();
        loading.errorView.performClick();
        awaitLoaded(loading);

        assertEquals(1, loading.getState());
    }
}

package com.meituan.android.movie.tradebase.dealorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.calrevex.trade.deal.MovieDealOrderDetailActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A snack deal order's detail page, as the app opens it: the order's page info comes from the
 * servers' stand-in and the page shows it, or shows its error state when it can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class DealOrderDetailTest extends TradeServerTest {
    private MovieDealOrderDetailActivity activity;

    /** The page lets go of its loads when restarted; its reload 5 s on would reach a later test's stand-in. */
    @After
    public void releasePage() {
        activity.modules.get(0).onRestart();
    }

    /** Opens the page for deal order 5 and waits until its loading layout leaves the loading state. */
    private MovieLoadingLayoutBase open() throws InterruptedException {
        Intent intent = MovieRouter.dealOrderDetailIntent(5L);
        // the route that the app builds leads to the page
        org.junit.Assert.assertEquals(MovieDealOrderDetailActivity.class.getName(), org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        activity = Robolectric.buildActivity(MovieDealOrderDetailActivity.class, intent).setup().get();
        MovieLoadingLayoutBase loading = activity.findViewById(R.id.loading_layout);
        for (int i = 0; i < 200 && loading.getState() == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return loading;
    }

    @Test
    public void theOrdersPageInfoIsLoadedAndShown() throws Exception {
        server.answer("/goods/trade/order/5.json", "{\"data\":{\"disOrderId\":5,\"order\":{\"id\":5,\"quantity\":2,"
                + "\"payStatus\":1,\"fixStatus\":2,\"totalMoney\":30},\"deal\":{\"dealId\":31,\"title\":\"Popcorn\"},"
                + "\"cinemas\":[{\"id\":12,\"name\":\"Star\"}],\"coupons\":[]}}");

        assertEquals(1, open().getState());
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/goods/trade/order/5.json")));
    }

    @Test
    public void anOrderThatCantBeHadShowsTheErrorState() throws Exception {
        assertEquals(3, open().getState());
    }
}

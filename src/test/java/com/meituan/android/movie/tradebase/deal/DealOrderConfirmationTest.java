package com.meituan.android.movie.tradebase.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrevex.trade.deal.MovieDealOrderConfirmationActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.common.view.indep.MovieFormNumberPickerItem;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Confirming a snack deal order: for a signed-in user the page loads the deal and its pre-order
 * from the servers' stand-in and shows the order form, its quantity starting at one.
 */
@RunWith(RobolectricTestRunner.class)
public class DealOrderConfirmationTest extends TradeServerTest {
    @Before
    public void signedIn() {
        signIn();
    }

    @Test
    public void theOrderFormOfTheDealIsShown() throws Exception {
        server.answer("/goods/queryDealById.json", "{\"data\":{\"dealDetail\":{\"dealId\":31,\"title\":\"Popcorn\"}}}");
        server.answer("/gprice/preOrder.json", "{\"success\":true,\"data\":{\"dealBrief\":{\"dealId\":31,\"title\":\"Popcorn\",\"maxNumber\":5,"
                + "\"originPrice\":\"15\",\"value\":\"20\",\"dealTip\":\"\",\"imageUrl\":\"http://img.example/d31.jpg\",\"priceText\":\"15\","
                + "\"category\":1,\"recommendPersonNum\":2,\"refundTag\":{\"supportTimeRefund\":1,\"supportExpireRefund\":1},"
                + "\"validTime\":[{\"title\":\"Valid\",\"content\":\"30 days\"},{\"title\":\"Hours\",\"content\":\"10-22\"}]},"
                + "\"promotionInfo\":{\"title\":\"Snack offer\",\"promotionPrice\":\"15\",\"originSellPrice\":\"20\",\"promotionLogo\":\"Hot\",\"discountCardPrice\":\"\",\"priceText\":\"\"},"
                + "\"pricePackage\":{\"quantity\":1,\"totalOriginSellPrice\":\"20\",\"allReducePay\":\"5\",\"allNeedPay\":\"15\"}}}");
        MovieDeal deal = new MovieDeal();
        deal.dealId = 31;
        Intent intent = MovieRouter.dealPayIntent(deal, 12L);
        // the route that the app builds leads to the page
        org.junit.Assert.assertEquals(MovieDealOrderConfirmationActivity.class.getName(), org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        MovieDealOrderConfirmationActivity activity = Robolectric.buildActivity(MovieDealOrderConfirmationActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.findViewById(R.id.movie_btn_submit_order) == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        View submit = activity.findViewById(R.id.movie_btn_submit_order);
        assertTrue(String.valueOf(server.requests()), submit != null);
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/gprice/preOrder.json")));
        assertTrue(((TextView) activity.findViewById(R.id.movie_deal_title)).getText().toString().endsWith("Popcorn"));
        // the quantity starts at one, the least that can be bought
        assertEquals(1, ((MovieFormNumberPickerItem) activity.findViewById(R.id.number_picker_item)).getValue());
        assertFalse(activity.findViewById(R.id.movie_reduction_image).isEnabled());
    }
}

/*
 * Checks the snack deal order detail page for order 5 under Robolectric. open() resolves the
 * router's intent to the detail activity, sets it up and polls while the loading layout is in
 * state 0. The tests answer the order path with JSON of varying detail, or leave it unanswered.
 * They then check the state, the request, the coupon codes dialog's paging and the large image
 * dialog. One test also checks that a restart followed by a result for request code 10000 makes
 * exactly one more order request.
 */
package com.meituan.android.movie.tradebase.dealorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.calrevex.base.ViewRoom;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * A snack deal order's detail page, as the app opens it: the order's page info comes from the
 * servers' stand-in and the page shows it, or shows its error state when it can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class DealOrderDetailTest extends TradeServerTest {
    /**
     * Set by open(); releasePage depends on it after each test.
     */
    private MovieDealOrderDetailActivity activity;

    /** The page lets go of its loads when destroyed; its reload 5 s on would reach a later test's stand-in. */
    @After
    public void releasePage() {
        // Every test in this class calls open(), so activity is set by the time this runs.
        activity.modules.get(0).onDestroy();
    }

    /** Opens the page for deal order 5 and waits until its loading layout leaves the loading state. */
    private MovieLoadingLayoutBase open() throws InterruptedException {
        Intent intent = MovieRouter.dealOrderDetailIntent(5L);
        // the route that the app builds leads to the page
        org.junit.Assert.assertEquals(MovieDealOrderDetailActivity.class.getName(), org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        activity = Robolectric.buildActivity(MovieDealOrderDetailActivity.class, intent).setup().get();
        MovieLoadingLayoutBase loading = activity.findViewById(R.id.loading_layout);
        // Stops as soon as the state leaves 0, so both 1 and 3 end the wait; at most 200 rounds of
        // 20 ms.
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

        // The full state 1 is expected, and the page must have requested the order path.
        assertEquals(1, open().getState());
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/goods/trade/order/5.json")));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOrdersCouponsAndDealImageOpenTheirDialogs() throws Exception {
        // Coupon template for String.format: %d fills the last digit of the code, and %1$d reuses
        // the same number for cid and both urls. So format(coupon, 1) and format(coupon, 2) give
        // two coupons with cid 1 and 2.
        String coupon = "{\"code\":\"1234567%d\",\"good\":\"Popcorn\",\"endTime\":\"2026-12-31\",\"status\":0,\"statusDesc\":\"Unused\",\"cid\":%1$d,"
                + "\"detailUrl\":\"http://deal.example/c%1$d\",\"usetime\":0,\"refundUrl\":\"http://deal.example/r%1$d\",\"isused\":0,\"showQrcode\":true}";
        // Cinema template: %d is the id and %s the name, and %1$d reuses the id in the address,
        // phone and distance text. For example, id 12 gives the distance text 1.12km.
        String cinema = "{\"id\":%d,\"nm\":\"%s\",\"addr\":\"%1$d Main St\",\"tel\":\"010-55501%1$d\",\"distanceText\":\"1.%1$dkm\"}";
        // The two coupons are what let a right-arrow click move the codes pager from index 0 to 1
        // below.
        server.answer("/goods/trade/order/5.json", "{\"data\":{\"disOrderId\":5,\"orderTypeCode\":1,\"order\":{\"id\":5,\"payTime\":\"2026-12-01 10:00\","
                + "\"totalMoney\":30,\"quantity\":2,\"payStatus\":1,\"refundStatus\":0,\"fixStatus\":2,\"fixStatusDesc\":\"Issued\",\"buttonText\":\"Refund\","
                + "\"refundJumpUrl\":\"http://deal.example/refund\"},\"deal\":{\"dealId\":31,\"title\":\"Popcorn\",\"firstTitle\":\"Popcorn\",\"secondTitle\":\"for two\","
                + "\"price\":15,\"value\":20,\"curNumber\":9,\"imageUrl\":\"http://img.example/d31.jpg\"},"
                + "\"cinemas\":[" + String.format(cinema, 12, "Star") + "," + String.format(cinema, 13, "Moon") + "],"
                + "\"terms\":[{\"title\":\"Valid\",\"content\":\"30 days\"},{\"title\":\"Hours\",\"content\":\"10-22\"}],"
                + "\"tags\":{\"supportTimeRefund\":1,\"supportExpireRefund\":1,\"unionPromotion\":0},"
                + "\"tips\":{\"unionPromotionRefundText\":\"Refund together\",\"noticeText\":\"Show the code at the counter\"},"
                + "\"coupons\":[" + String.format(coupon, 1) + "," + String.format(coupon, 2) + "]}}");

        assertEquals(1, open().getState());
        View page = activity.getWindow().getDecorView();

        // a coupon row shows its title, code and status; it opens the coupons' codes, paged by their two keys
        ViewRoom.assertRoom(((ViewGroup) page.findViewById(R.id.coupon_code)).getChildAt(0), R.id.value, R.id.label, R.id.status_qrcode);
        ((ViewGroup) page.findViewById(R.id.coupon_code)).getChildAt(0).performClick();
        // Idles so the dialog opened by the row click exists before the latest dialog is fetched.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog codes = (Dialog) ShadowDialog.getLatestDialog();
        ViewRoom.assertRoom(codes.getWindow().getDecorView(), R.id.left_arrow, R.id.right_arrow, R.id.viewpager);
        codes.findViewById(R.id.right_arrow).performClick();
        // From the first page, index 0, one right-arrow click must land on index 1.
        assertEquals(1, ((ViewPager) codes.findViewById(R.id.viewpager)).getCurrentItem());
        // Closed here so that only the image dialog is open for the next checks.
        codes.dismiss();

        // the deal's image opens it large; a tap on it closes it
        page.findViewById(R.id.image_iv).performClick();
        // Idles so the image dialog opened by the click is there to fetch.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog image = (Dialog) ShadowDialog.getLatestDialog();
        ViewRoom.assertRoom(image.getWindow().getDecorView(), R.id.qrcode_layout, R.id.deal_big_image);
        // Tapping the layout around the large image must close the dialog.
        image.findViewById(R.id.qrcode_layout).performClick();
        assertFalse(image.isShowing());
    }

    /** Back from the cashier with the order paid, the page, restarted, asks for the order again. */
    @Test
    public void aPaidOrderIsAskedForAgainOnReturnFromTheCashier() throws Exception {
        // payStatus is 0 in this answer, where the other loaded answers use 1.
        server.answer("/goods/trade/order/5.json", "{\"data\":{\"disOrderId\":5,\"order\":{\"id\":5,\"quantity\":2,"
                + "\"payStatus\":0,\"fixStatus\":0,\"totalMoney\":30},\"deal\":{\"dealId\":31,\"title\":\"Popcorn\"},"
                + "\"cinemas\":[{\"id\":12,\"name\":\"Star\"}],\"coupons\":[]}}");
        assertEquals(1, open().getState());
        // Counts the order requests made so far, so the check below can require exactly one more.
        long asked = server.requests().stream().filter(r -> r.path().equals("/goods/trade/order/5.json")).count();

        activity.modules.get(0).onRestart();
        // A RESULT_OK for request code 10000 with no data is delivered after onRestart; the test
        // expects this to make the page ask again.
        activity.modules.get(0).onActivityResult(10000, android.app.Activity.RESULT_OK, null);
        // Polls at most 100 rounds of 20 ms until the count grows.
        for (int i = 0; i < 100 && server.requests().stream().filter(r -> r.path().equals("/goods/trade/order/5.json")).count() == asked; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exactly one more, so a duplicate reload fails the check as well as a missing one.
        assertEquals(asked + 1, server.requests().stream().filter(r -> r.path().equals("/goods/trade/order/5.json")).count());
    }

    @Test
    public void anOrderThatCantBeHadShowsTheErrorState() throws Exception {
        // No answer is registered for the order path, so the load fails into state 3.
        assertEquals(3, open().getState());
    }
}

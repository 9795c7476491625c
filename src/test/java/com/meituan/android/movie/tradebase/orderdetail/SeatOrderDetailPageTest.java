package com.meituan.android.movie.tradebase.orderdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calrevex.base.ViewRoom;
import com.calrevex.trade.order.seat.MovieSeatOrderDetailActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A seat order's detail page, as the app opens it for a signed-in user: the order comes from the
 * servers' stand-in and the page shows it, or shows its error state when the order can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatOrderDetailPageTest extends TradeServerTest {
    @Before
    public void signedIn() {
        signIn();
    }

    private static final String ORDER = "{\"data\":{\"id\":7,\"order\":{\"uniqueStatus\":9,\"sellMoney\":70},"
            + "\"movie\":{\"id\":42,\"name\":\"Teaser\"},\"cinema\":{\"id\":12,\"poiId\":88,\"name\":\"Star\","
            + "\"address\":\"1 Main St\",\"lat\":39.9,\"lng\":116.4,\"telephone\":\"010-5550112\"},"
            + "\"show\":{\"startTime\":1800000000000,\"fansMeeting\":\"Meet the cast after the show; signed posters for the first fifty guests at the door\"},\"seats\":{\"count\":2,\"hallName\":\"3\",\"list\":[{\"rowId\":\"5\",\"columnId\":\"12\"}]},"
            + "\"refund\":{\"note\":\"\"},\"migrate\":{\"note\":\"\"},\"exchange\":{\"qrcode\":\"q\"}}}";

    private MovieSeatOrderDetailActivity open() throws InterruptedException {
        return open(MovieRouter.seatOrderDetailIntent(7L));
    }

    /** Opens the page for order 7 and waits until its loading layout leaves the loading state. */
    private MovieSeatOrderDetailActivity open(Intent intent) throws InterruptedException {
        // the route that the app builds leads to the page
        org.junit.Assert.assertEquals(MovieSeatOrderDetailActivity.class.getName(), org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        MovieSeatOrderDetailActivity activity = Robolectric.buildActivity(MovieSeatOrderDetailActivity.class, intent).setup().get();
        MovieLoadingLayoutBase loading = activity.findViewById(R.id.loading_layout);
        for (int i = 0; i < 200 && loading.getState() == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOrderIsLoadedAndShown() throws Exception {
        server.answer("/queryorder/v1/detail.json", ORDER);

        MovieSeatOrderDetailActivity activity = open();

        assertEquals(1, ((MovieLoadingLayoutBase) activity.findViewById(R.id.loading_layout)).getState());
        assertEquals("7", ((TextView) activity.findViewById(R.id.order_info_block_order_id)).getText().toString());
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/queryorder/v1/detail.json") && r.query().contains("orderId=7")));
        ViewRoom.assertRoom(activity.getWindow().getDecorView(), R.id.movie_order_cinema_name_layout, R.id.movie_order_cinema_name, R.id.fans_meeting_layout,
                R.id.fans_meeting_text, R.id.fans_meeting_arrow, R.id.area_block_text_layout, R.id.area_block_cinema_name, R.id.area_block_address);
        // a tap on the cinema's name opens the cinema
        ((android.view.View) activity.findViewById(R.id.movie_order_cinema_name).getParent()).performClick();
        assertEquals("12", Shadows.shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("cinemaId"));
    }

    @Test
    public void theSnackDealsOfTheOrdersCinemaAreOfferedUnderAnUnusedOrder() throws Exception {
        server.answer("/queryorder/v1/detail.json", ORDER);
        server.answer("/goods/queryDealList.json", "{\"data\":{\"DealList\":[{\"dealId\":31,\"title\":\"Popcorn\",\"buyButton\":0},"
                + "{\"dealId\":32,\"title\":\"Cola\",\"buyButton\":0}]}}");

        MovieSeatOrderDetailActivity activity = open();
        await(() -> activity.findViewById(R.id.cinema_sell) instanceof DealListBlock);

        DealListBlock deals = activity.findViewById(R.id.cinema_sell);
        assertEquals(2, ((android.view.ViewGroup) deals.getChildAt(1)).getChildCount());
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/goods/queryDealList.json") && r.query().contains("seatNum=2")));
    }

    @Test
    public void anOrderReachedFromItsPayResultOffersTheSuccessDialog() throws Exception {
        server.answer("/queryorder/v1/detail.json", ORDER);
        server.answer("/queryorder/v1/fixSuccessPopup.json", "{\"success\":true,\"data\":{\"templateNo\":1,\"title\":\"Enjoy the film\","
                + "\"subDesc\":\"Seats fixed\",\"movieOrderId\":7}}");
        Intent intent = MovieRouter.seatOrderDetailIntent(7L).putExtra("from_movie_pay_result", true);

        open(intent);
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof MovieOrderBaseDialog);

        MovieOrderBaseDialog dialog = (MovieOrderBaseDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Enjoy the film", ((TextView) dialog.findViewById(R.id.movie_order_dialog_title)).getText().toString());
        ViewRoom.assertRoom(dialog.getWindow().getDecorView(), R.id.movie_order_dialog_close);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anOrderReachedFromItsPayResultOffersTheActivityDialogWithItsCloseKey() throws Exception {
        server.answer("/queryorder/v1/detail.json", ORDER);
        com.calrevex.stubserver.ServedImages.servePng(server, 286, 205, "572.410/gift.png");
        server.answer("/queryorder/v1/fixSuccessPopup.json", "{\"success\":true,\"data\":{\"templateNo\":3,\"title\":\"Enjoy the film\","
                + "\"desc\":\"A gift for you\",\"subDesc\":\"Seats fixed\",\"img\":\"" + server.url("/w.h/gift.png") + "\",\"confirmBtnText\":\"Get it\","
                + "\"confirmBtnUrl\":\"http://gift.example\",\"movieOrderId\":7}}");

        open(MovieRouter.seatOrderDetailIntent(7L).putExtra("from_movie_pay_result", true));
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof PaySuccessDialog
                && server.requests().stream().anyMatch(r -> r.path().equals("/572.410/gift.png")));

        PaySuccessDialog dialog = (PaySuccessDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView close = (TextView) dialog.findViewById(R.id.movie_order_dialog_close);
        assertEquals("关闭", close.getText().toString());
        ViewRoom.assertRoom(dialog.getWindow().getDecorView(), R.id.movie_order_dialog_title, R.id.movie_order_card_type_icon,
                R.id.movie_order_dialog_sub_desc, R.id.movie_order_dialog_action, R.id.movie_order_dialog_close);
        int[] at = new int[2];
        close.getLocationOnScreen(at);
        assertTrue("close at " + at[1], at[1] + close.getHeight() <= 1920);
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aUsedOrderNotYetReviewedPromptsForAReview() throws Exception {
        server.answer("/queryorder/v1/detail.json", ORDER.replace("\"uniqueStatus\":9", "\"uniqueStatus\":10,\"payStatus\":1")
                .replace("\"exchange\"", "\"comment\":{\"status\":0,\"score\":4.5},\"exchange\""));

        MovieSeatOrderDetailActivity activity = open();

        TextView prompt = activity.findViewById(R.id.review_block_to_review);
        assertTrue(prompt.isShown() && prompt.getText().length() > 0);
        assertFalse(activity.findViewById(R.id.review_block_movie_name).isShown());
        assertFalse(activity.findViewById(R.id.review_block_score).isShown());
    }

    /** Back on the page from another one, the order is asked for again. */
    @Test
    public void theOrderIsAskedForAgainOnReturnToThePage() throws Exception {
        server.answer("/queryorder/v1/detail.json", ORDER);
        MovieSeatOrderDetailActivity activity = open();
        java.util.function.LongSupplier asked = () -> server.requests().stream().filter(r -> r.path().equals("/queryorder/v1/detail.json")).count();
        long before = asked.getAsLong();

        activity.modules.get(0).onRestart();
        activity.modules.get(0).onActivityResult(5, android.app.Activity.RESULT_CANCELED, null);
        await(() -> asked.getAsLong() > before);

        assertEquals(before + 1, asked.getAsLong());
    }

    /** While seats are being fixed the order is checked again; a check that can't be had shows the error state. */
    @Test
    public void aSeatingOrderWhoseNextCheckFailsShowsTheErrorState() throws Exception {
        server.answer("/queryorder/v1/detail.json", ORDER.replace("\"uniqueStatus\":9", "\"uniqueStatus\":6"));
        MovieLoadingLayoutBase loading = open().findViewById(R.id.loading_layout);
        assertEquals(1, loading.getState());

        server.clear();
        for (int i = 0; i < 200 && loading.getState() != 3; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(3, loading.getState());
    }

    @Test
    public void anOrderThatCantBeHadShowsTheErrorState() throws Exception {
        MovieSeatOrderDetailActivity activity = open();

        assertEquals(3, ((MovieLoadingLayoutBase) activity.findViewById(R.id.loading_layout)).getState());
    }

    @Test
    public void aUsedOrderOffersTheMoviesDerivatives() throws Exception {
        server.answer("/queryorder/v1/detail.json", ORDER.replace("\"uniqueStatus\":9", "\"uniqueStatus\":10,\"payStatus\":1"));
        String item = "{\"dealid\":\"%d\",\"title\":\"Poster %1$d\",\"desc\":\"A1 print\",\"price\":39,\"value\":59,\"notes\":\"limited\","
                + "\"pic\":\"http://img.example/p%1$d.jpg\",\"movieId\":42,\"redirectUrl\":\"http://shop.example/%1$d\",\"entryType\":1}";
        server.answer("/mallpro/v2/movie/42/deals.json", "{\"data\":{\"movieId\":42,\"redirectUrl\":\"http://shop.example\",\"deals\":["
                + String.format(item, 1) + "," + String.format(item, 2) + "]}}");

        MovieSeatOrderDetailActivity activity = open();
        await(() -> activity.findViewById(R.id.derivative_block) instanceof DerivativeBlockView);

        assertTrue(activity.findViewById(R.id.derivative_block).findViewById(R.id.block_more).isShown());
    }

    /** A tap on the order's snack deal is reported under the deal click's statistic id, not under the key's own name. */
    @Test
    public void aTapOnTheOrdersSnackDealIsReportedUnderItsStatisticId() throws Exception {
        server.answer("/queryorder/v1/detail.json", ORDER.replace("\"exchange\"", "\"relation\":{\"relatedDeal\":{\"tips\":\"Snacks\",\"jumpUrl\":\"http://deal.example\"}},\"exchange\""));
        server.answer("POST", "/stat", 200, "application/json", "{}");
        MovieSeatOrderDetailActivity activity = open();
        activity.findViewById(R.id.movie_order_relation_root).performClick();
        assertTrue(Shadows.shadowOf(activity).getNextStartedActivity().getDataString().contains("deal.example"));
        com.meituan.android.common.statistics.Statistics.setMockUri(android.net.Uri.parse(server.url("/stat")));
        com.meituan.android.common.statistics.Statistics.enableMock();
        try {
            await(() -> server.requests().stream().anyMatch(r -> r.path().equals("/stat")));
        } finally {
            com.meituan.android.common.statistics.Statistics.disableMock();
        }
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/stat")));
        assertFalse(server.requests().stream().anyMatch(r -> r.path().equals("/stat") && r.body().contains("BID_ORDER_DETAIL_CLICK_UNION_DEAL")));
    }

    @Test
    public void anOrderReachedFromItsPayResultOffersTheMemberCardDialog() throws Exception {
        server.answer("/queryorder/v1/detail.json", ORDER);
        server.answer("/queryorder/v1/fixSuccessPopup.json", "{\"success\":true,\"data\":{\"templateNo\":2,\"title\":\"Enjoy the film\","
                + "\"desc\":\"Gold card\",\"subDesc\":\"10% off for a year\",\"img\":\"http://img.example/card.png\",\"confirmBtnText\":\"See the card\","
                + "\"confirmBtnUrl\":\"http://card.example\",\"movieOrderId\":7}}");

        open(MovieRouter.seatOrderDetailIntent(7L).putExtra("from_movie_pay_result", true));
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof MovieOrderEmemberDialog);

        MovieOrderEmemberDialog dialog = (MovieOrderEmemberDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ViewRoom.assertRoom(dialog.getWindow().getDecorView(), R.id.movie_order_dialog_title, R.id.movie_order_dialog_action,
                R.id.movie_order_dialog_close);
        dialog.findViewById(R.id.movie_order_dialog_close).performClick();
        assertFalse(dialog.isShowing());
    }
}

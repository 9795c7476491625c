package com.meituan.android.movie.tradebase.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevex.base.ViewRoom;
import com.calrevex.stubserver.StubServer;
import com.calrevex.trade.MoviePointCardActivity;
import com.calrevex.trade.pay.MoviePaySeatActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The seat pay page as the program opens it: the router's pay intent starts the app's
 * MoviePaySeatActivity, which hosts the pay page; the page loads the unpaid order from the servers'
 * stand-in and shows it with its price cells and the snack deals; pressing pay submits the order
 * and hands its trade number to the cashier, and an unpaid answer from the cashier leaves the page
 * as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPageTest extends TradeServerTest {
    private static final String COUPON = "{\"value\":%d,\"minMoney\":30,\"code\":\"C%1$d\",\"source\":1,\"title\":\"%s\",\"limitDesc\":\"2D only\",\"subType\":\"cash\","
            + "\"endTime\":1797264000,\"tag\":1,\"leftDesc\":\"left\",\"unUsefulReason\":\"\",\"showUseful\":1,\"type\":1}";
    private static final String COUPONS = "[" + String.format(COUPON, 5, "Five off") + "," + String.format(COUPON, 10, "Ten off") + "]";

    /** The unpaid order's own fields, which close each answer of the order. */
    private static final String ORDER = "\"order\":{\"id\":77,\"movieId\":42,\"cinemaId\":12,\"movieName\":\"The Long Way\",\"cinemaName\":\"Riverside\",\"dimension\":\"3D\","
            + "\"showTime\":1797264000000,\"hallName\":\"Hall 2\",\"language\":\"English\",\"sellMoney\":\"79.8\",\"payLeftSecond\":900,"
            + "\"mobilePhone\":\"13800000000\",\"showDealWindow\":false,\"feeDesc\":\"incl. fee\","
            + "\"seats\":{\"sectionName\":\"A\",\"count\":2,\"list\":[{\"rowId\":\"5\",\"columnId\":\"7\"},{\"rowId\":\"5\",\"columnId\":\"8\"}]}}}}";

    /** The unpaid order with the card-with-pay row and the offers row, the coupon worth {@code chosen} chosen, {@code toPay} to pay. */
    private static String couponOrder(int chosen, String toPay) {
        return "{\"success\":true,\"data\":{\"id\":77,\"migrate\":{},\"refund\":{},"
                + "\"dealUnionPromotion\":{\"dealTitleDesc\":\"Snacks\",\"dealDesc\":\"Save\",\"specifyDealPrefDesc\":\"Snacks save 5\",\"dealListDesc\":\"Picks\"},"
                + "\"discountCardUnionPay\":{\"supportUnionPay\":true,\"select\":true,\"title\":\"Card and pay\",\"titleSuffix\":\"new\",\"desc\":\"Save {8}\","
                + "\"link\":\"http://card.example\",\"payMoney\":19.9,\"applyType\":1},"
                + "\"priceCells\":[{\"name\":\"drarevelActivityAndCoupon\",\"display\":\"Offers\",\"ext\":{\"desc\":\"-" + chosen + "\",\"activityName\":\"\",\"couponName\":\"" + (chosen == 5 ? "Five off" : "Ten off") + "\","
                + "\"voucherCouponMax\":2,\"drarevelActivity\":{\"exist\":false},\"chosenCoupon\":[{\"code\":\"C" + chosen + "\"}],\"availableList\":" + COUPONS + "}},"
                + "{\"name\":\"payMoney\",\"display\":\"To pay\",\"ext\":{\"desc\":\"¥" + toPay + "\",\"feeDesc\":\"incl. fee\"}}],"
                + ORDER;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOrderIsShownAndPayingGoesToTheCashier() throws Exception {
        server.answer("/createorder/v9/unpaid.json", "{\"success\":true,\"data\":{\"id\":77,\"migrate\":{},\"refund\":{},"
                + "\"dealUnionPromotion\":{\"dealTitleDesc\":\"Snacks\",\"dealDesc\":\"Save with a snack\",\"specifyDealPrefDesc\":\"Snacks save 5\",\"dealListDesc\":\"Picks\"},"
                + "\"priceCells\":[{\"name\":\"discountCard\",\"display\":\"Member card\",\"ext\":{\"name\":\"Gold card\",\"desc\":\"10% off\",\"grey\":false,"
                + "\"greyText\":\"\",\"withDiscountCard\":true}},{\"name\":\"svip\",\"display\":\"Super VIP\",\"ext\":{\"discountedDesc\":\"VIP saves\",\"discountedPrice\":\"-6\"}},"
                + "{\"name\":\"payMoney\",\"display\":\"To pay\",\"ext\":{\"desc\":\"¥79.80\",\"feeDesc\":\"incl. fee\"}}],"
                + ORDER);
        String deal = "{\"dealId\":%d,\"title\":\"%s\",\"firstTitle\":\"%2$s\",\"secondTitle\":\"for two\",\"price\":%d,\"originPrice\":30,\"promotionPrice\":%3$d,"
                + "\"imageUrl\":\"http://img.example/d%1$d.jpg\",\"recommendTag\":\"Best\",\"promotionTag\":\"Deal\",\"maxNumberPerOrder\":5,\"canBuy\":true,\"curNumber\":9}";
        server.answer("/goods/queryDealList.json", "{\"success\":true,\"data\":{\"headTitle\":\"Add a snack\",\"snackList\":["
                + String.format(deal, 31, "Popcorn", 25) + "," + String.format(deal, 32, "Cola", 12) + "]}}");
        server.answer("/createorder/v2/submitpay.json",
                "{\"success\":true,\"data\":{\"tradeno\":\"T-77\",\"pay_token\":\"tok\",\"payCode\":2}}");

        MoviePaySeatActivity page = Robolectric.buildActivity(MoviePaySeatActivity.class, MovieRouter.paySeatIntent(77L)).setup().get();
        settle();
        assertEquals("The Long Way", ((TextView) page.findViewById(R.id.pay_order_ticket_movie_name)).getText().toString());
        // the order's cells and the snack deals are shown
        assertTrue(((TextView) page.findViewById(R.id.total_money)).getText().toString().contains("79.80"));
        assertTrue(((SwitchCompat) page.findViewById(R.id.movie_discount_checkbox)).isChecked());
        assertEquals("Gold card", ((TextView) page.findViewById(R.id.movie_discount_tag)).getText().toString());
        // the price rows' texts have room on a phone's screen
        ViewRoom.assertRoom(page.getWindow().getDecorView(), R.id.movie_discount_tag, R.id.movie_pay_label, R.id.movie_discount_des, R.id.super_vip_des, R.id.super_vip_display, R.id.super_vip_total_discount);
        TextView dealsTitle = page.findViewById(R.id.movie_pay_order_deals_block).findViewById(R.id.movie_ticket_preferential);
        assertTrue(dealsTitle.isShown());
        assertEquals("Snacks save 5", dealsTitle.getText().toString());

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

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theDiscountRowsOpenTheirCouponsAndTheMoreSnacksOpenTheirDialog() throws Exception {
        String order = couponOrder(5, "74.80");
        // a price refresh answers the same order
        server.answer("/createorder/v9/unpaid.json", order);
        server.answer("/createorder/v9/price.json", order);
        String deal = "{\"dealId\":%d,\"title\":\"Snack %1$d\",\"firstTitle\":\"Snack %1$d\",\"secondTitle\":\"for two\",\"price\":20,\"originPrice\":30,\"promotionPrice\":20,"
                + "\"imageUrl\":\"http://img.example/d%1$d.jpg\",\"recommendTag\":\"Best\",\"promotionTag\":\"Deal\",\"maxNumberPerOrder\":5,\"canBuy\":true,\"curNumber\":9}";
        StringBuilder deals = new StringBuilder();
        for (int id = 31; id <= 36; id++) {
            deals.append(id > 31 ? "," : "").append(String.format(deal, id));
        }
        server.answer("/goods/queryDealList.json", "{\"success\":true,\"data\":{\"headTitle\":\"Add a snack\",\"snackList\":[" + deals
                + "],\"priceCells\":[{\"display\":\"Snack coupons\",\"desc\":\"2 to use\",\"cellType\":1,\"voucherReduce\":\"0\",\"voucherToast\":\"\","
                + "\"chosenVoucher\":[],\"availableList\":" + COUPONS + "}]}}");
        server.answer("/gprice/moviecalculateVerOne.json", "{\"success\":true,\"data\":{\"allNeedPay\":74.8,\"allReducePay\":5,\"priceBeforeVoucher\":79.8,"
                + "\"totalOriginPrice\":\"79.8\",\"promotionInfoMap\":{},\"priceItems\":[{\"priceDetailTitle\":\"Snacks\",\"priceDetails\":[{\"title\":\"Snack 31\","
                + "\"priceDesc\":\"20\"},{\"title\":\"Snack 32\",\"priceDesc\":\"20\"}]}],\"priceCells\":[{\"display\":\"Snack coupons\",\"desc\":\"2 to use\","
                + "\"cellType\":1,\"voucherReduce\":\"0\",\"voucherToast\":\"\",\"chosenVoucher\":[],\"availableList\":" + COUPONS + "}]}}");

        MoviePaySeatActivity page = Robolectric.buildActivity(MoviePaySeatActivity.class, MovieRouter.paySeatIntent(77L)).setup().get();
        settle();
        // the discount card with pay row and the offers row
        assertTrue(((SwitchCompat) page.findViewById(R.id.discount_card_union_pay_block).findViewById(R.id.checkbox)).isChecked());
        // switching the card with pay refreshes the prices: the new offers row is the one tapped
        page.findViewById(R.id.discount_card_union_pay_block).findViewById(R.id.checkbox).performClick();
        settle();
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/createorder/v9/price.json")));
        TextView offers = page.findViewById(R.id.movie_discount_title);
        assertEquals("Offers", offers.getText().toString());

        // the rows that the user reads and taps have room on the page
        ViewRoom.assertRoom(page.getWindow().getDecorView(), R.id.discount_card_union_pay_block, R.id.checkbox, R.id.movie_discount_des, R.id.movie_discount_tag, R.id.deals_container, R.id.item_deal_coupons_cell, R.id.movie_view_phone_input, R.id.movie_pay_order_submit);
        ViewRoom.assertRoom(page.findViewById(R.id.discount_card_union_pay_block), R.id.title, R.id.subtitle, R.id.desc);

        // the offers row opens the order's coupons; their add row opens the voucher's dialog
        ((View) offers.getParent().getParent()).performClick();
        settle();
        Dialog orderCoupons = (Dialog) ShadowDialog.getLatestDialog();
        assertCouponsListed(orderCoupons);
        ViewRoom.assertRoom(orderCoupons.getWindow().getDecorView(), R.id.close, R.id.add_coupon);
        orderCoupons.findViewById(R.id.add_coupon).performClick();
        settle();
        Dialog voucher = (Dialog) ShadowDialog.getLatestDialog();
        assertTrue(voucher instanceof com.meituan.android.movie.tradebase.pay.view.VoucherVerifyDialog);
        ViewRoom.assertRoom(voucher.getWindow().getDecorView(), R.id.input, R.id.cancel, R.id.confirm);
        voucher.findViewById(R.id.cancel).performClick();
        assertFalse(voucher.isShowing());
        orderCoupons.dismiss();

        // the snack coupons cell opens the snacks' coupons
        page.findViewById(R.id.item_deal_coupons_cell).performClick();
        settle();
        assertCouponsListed((Dialog) ShadowDialog.getLatestDialog());
        ViewRoom.assertRoom(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title);
        assertEquals("优惠券", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // six snacks: the block shows five and a row that opens all six
        ViewGroup shownDeals = page.findViewById(R.id.deals_container);
        shownDeals.getChildAt(shownDeals.getChildCount() - 1).performClick();
        settle();
        Dialog more = (Dialog) ShadowDialog.getLatestDialog();
        assertTrue(more instanceof SeatDealsDialog);
        assertEquals(6, ((ViewGroup) more.findViewById(R.id.movie_pay_seat_deals_dialog_content)).getChildCount());
    }

    /** A snack added in the more-snacks dialog is priced at once; the dialog stays until its confirm. */
    @Test
    public void aSnackAddedInTheMoreSnacksDialogIsPricedAtOnce() throws Exception {
        server.answer("/createorder/v9/unpaid.json", couponOrder(5, "74.80"));
        serveSixSnacks();
        server.answer("/gprice/moviecalculateVerOne.json", "{\"success\":true,\"data\":{\"allNeedPay\":94.8,\"promotionInfoMap\":{}}}");
        MoviePaySeatActivity page = Robolectric.buildActivity(MoviePaySeatActivity.class, MovieRouter.paySeatIntent(77L)).setup().get();
        settle();
        ViewGroup shownDeals = page.findViewById(R.id.deals_container);
        shownDeals.getChildAt(shownDeals.getChildCount() - 1).performClick();
        settle();
        Dialog more = (Dialog) ShadowDialog.getLatestDialog();
        java.util.function.LongSupplier priced = () -> server.requests().stream().filter(r -> r.path().equals("/gprice/moviecalculateVerOne.json")).count();
        long before = priced.getAsLong();

        ((ViewGroup) more.findViewById(R.id.movie_pay_seat_deals_dialog_content)).getChildAt(0).findViewById(R.id.movie_plus_img).performClick();
        for (int i = 0; i < 200 && priced.getAsLong() == before; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        settle();
        assertEquals(before + 1, priced.getAsLong());
        assertTrue(more.isShowing());
        more.findViewById(R.id.confirm_cancel_tv).performClick();
        settle();
        assertFalse(more.isShowing());
    }

    @Test
    public void theOffersRowOpensItsCouponsOnEachTapAndAChosenCouponRepricesTheOrder() throws Exception {
        server.answer("/createorder/v9/unpaid.json", couponOrder(5, "74.80"));
        server.answer("/createorder/v9/price.json", couponOrder(5, "74.80"));
        MoviePaySeatActivity page = Robolectric.buildActivity(MoviePaySeatActivity.class, MovieRouter.paySeatIntent(77L)).setup().get();
        settle();
        // a tap on the offers row opens its coupons; the card-with-pay switch refreshes the prices
        View offers = (View) page.findViewById(R.id.movie_discount_title).getParent().getParent();
        offers.performClick();
        settle();
        Dialog first = (Dialog) ShadowDialog.getLatestDialog();
        assertCouponsListed(first);
        first.dismiss();
        page.findViewById(R.id.discount_card_union_pay_block).findViewById(R.id.checkbox).performClick();
        settle();
        // the refreshed row opens them again, and the coupon chosen there reprices the order
        ((View) page.findViewById(R.id.movie_discount_title).getParent().getParent()).performClick();
        settle();
        Dialog coupons = (Dialog) ShadowDialog.getLatestDialog();
        assertTrue(coupons != first);
        RecyclerView list = assertCouponsListed(coupons);
        server.answer("/createorder/v9/price.json", couponOrder(10, "69.80"));
        long asked = server.requests().stream().filter(r -> r.path().equals("/createorder/v9/price.json")).count();
        list.getChildAt(list.getChildCount() - 1).performClick();
        settle();
        List<StubServer.RecordedRequest> prices = server.requests().stream().filter(r -> r.path().equals("/createorder/v9/price.json")).collect(Collectors.toList());
        assertEquals(asked + 1, prices.size());
        assertTrue(prices.get(prices.size() - 1).body().contains("C10"));
        assertTrue(((TextView) page.findViewById(R.id.total_money)).getText().toString().contains("69.80"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePointCardRowOpensThePointCardsAndTheGuideRowTheMemberCard() throws Exception {
        server.answer("/createorder/v9/unpaid.json", "{\"success\":true,\"data\":{\"id\":77,\"migrate\":{},\"refund\":{},"
                + "\"priceCells\":[{\"name\":\"pointCard\",\"display\":\"Point card\",\"ext\":{\"desc\":\"2 cards\",\"pointCardNo\":880001,"
                + "\"validEndDate\":\"2026-12-31\",\"validItemDesc\":\"2D and 3D\",\"instruction\":\"One a seat\",\"sellDesc\":\"Buy one\",\"pointDesc\":\"10 points\","
                + "\"codePlaceholderDesc\":\"Card code\",\"instructionTitle\":\"How to use\",\"url\":\"http://point.example\"}},"
                + "{\"name\":\"guideDiscountCard\",\"display\":\"Member card\",\"ext\":{\"prefInfo\":\"Save 8\",\"guideText\":\"Get one\","
                + "\"guideLink\":\"http://guide.example/card\"}},"
                + "{\"name\":\"payMoney\",\"display\":\"To pay\",\"ext\":{\"desc\":\"¥79.80\",\"feeDesc\":\"incl. fee\"}}],"
                + ORDER);

        MoviePaySeatActivity page = Robolectric.buildActivity(MoviePaySeatActivity.class, MovieRouter.paySeatIntent(77L)).setup().get();
        settle();
        ((View) page.findViewById(R.id.point_card_label).getParent().getParent()).performClick();
        settle();
        ShadowActivity.IntentForResult pointCards = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(3, pointCards.requestCode);
        assertEquals("13800000000", ((TextView) page.findViewById(R.id.movie_view_phone_input)).getText().toString());

        ((View) page.findViewById(R.id.movie_pay_discount_des).getParent().getParent()).performClick();
        settle();
        assertTrue(Shadows.shadowOf(page).getNextStartedActivity().getDataString().contains("guide.example"));

        // the point-card page: its title in the bar, the user's cards one under another, the code field and the scan row below them
        String card = "{\"useStatus\":%d,\"validEndDate\":\"2026-12-31\",\"validItemDesc\":\"2D and 3D\",\"pointCardNo\":\"88000%1$d\",\"pointDesc\":\"10 points\","
                + "\"codePlaceholderDesc\":\"Card code\",\"url\":\"http://point.example\",\"sellDesc\":\"Buy one\",\"instructionTitle\":\"How to use\","
                + "\"instruction\":\"One a seat\",\"wpPointCardNo\":\"W88000%1$d\"}";
        server.answer("/coupon/pointcard/list.json", "{\"success\":true,\"data\":{\"cardList\":[" + String.format(card, 1) + "," + String.format(card, 3) + "]}}");
        MoviePointCardActivity cardPage = Robolectric.buildActivity(MoviePointCardActivity.class, pointCards.intent).setup().get();
        settle();
        assertEquals("Point card", cardPage.getSupportActionBar().getTitle().toString());
        ViewGroup cards = cardPage.findViewById(R.id.cards_container);
        assertEquals(2, cards.getChildCount());
        ViewRoom.assertRoom(cards.getChildAt(1), R.id.tv_gift_card_code, R.id.tv_gift_card_balance);
        ViewRoom.assertRoom(cardPage.getWindow().getDecorView(), R.id.et_gift_card_code_gwl, R.id.ll_scan, R.id.tv_gift_card_intro_title, R.id.tv_gift_card_intro);
    }

    /** Back on the point-card page from elsewhere (the scan screen, another app), a card code is still checked. */
    @Test
    public void aCardCodeIsCheckedAfterThePointCardPageRestarts() throws Exception {
        server.answer("/coupon/pointcard/list.json", "{\"success\":true,\"data\":{\"cardList\":[]}}");
        server.answer("/coupon/pointcard/queryAndBind.json", "{\"success\":true,\"data\":{\"useStatus\":1,\"pointCardNo\":\"880009\",\"pointDesc\":\"10 points\"}}");
        org.robolectric.android.controller.ActivityController<MoviePointCardActivity> controller = Robolectric.buildActivity(MoviePointCardActivity.class,
                MovieRouter.giftCardIntent(new com.meituan.android.movie.tradebase.pay.model.MoviePayOrder(), false, false, "pointCard", "", "", "")).setup();
        settle();
        controller.pause().stop().restart().start().resume();

        android.widget.EditText code = controller.get().findViewById(R.id.et_gift_card_code_gwl);
        code.setText("880009");
        controller.get().findViewById(R.id.bt_git_card_check).performClick();
        settle();
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/coupon/pointcard/queryAndBind.json")));
        assertEquals("", code.getText().toString());
    }

    /** A price row of no kind is left out and an order with no snack offer still lists its snacks. */
    @Test
    public void anOrderWithAPlainPriceRowAndNoSnackOfferIsShownWithItsSnacks() throws Exception {
        server.answer("/createorder/v9/unpaid.json", "{\"success\":true,\"data\":{\"id\":77,\"migrate\":{},\"refund\":{},\"priceCells\":[{\"display\":\"Service\","
                + "\"ext\":{\"desc\":\"2\"}},{\"name\":\"payMoney\",\"display\":\"To pay\",\"ext\":{\"desc\":\"¥79.80\",\"feeDesc\":\"incl. fee\"}}]," + ORDER);
        server.answer("/goods/queryDealList.json", "{\"success\":true,\"data\":{\"headTitle\":\"Add a snack\",\"snackList\":[{\"dealId\":31,\"title\":\"Popcorn\","
                + "\"price\":25,\"originPrice\":30,\"maxNumberPerOrder\":5,\"canBuy\":true,\"curNumber\":9}]}}");
        MoviePaySeatActivity page = Robolectric.buildActivity(MoviePaySeatActivity.class, MovieRouter.paySeatIntent(77L)).setup().get();
        settle();
        assertTrue(((TextView) page.findViewById(R.id.total_money)).getText().toString().contains("79.80"));
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.deals_container)).getChildCount());
    }

    /** Back on the pay page from elsewhere (the cashier left unpaid, another app), pressing pay opens the cashier again. */
    @Test
    public void payingOpensTheCashierAfterThePayPageRestarts() throws Exception {
        server.answer("/createorder/v9/unpaid.json", "{\"success\":true,\"data\":{\"id\":77,\"migrate\":{},\"refund\":{},\"priceCells\":[]," + ORDER);
        server.answer("/createorder/v2/submitpay.json", "{\"success\":true,\"data\":{\"tradeno\":\"T-77\",\"pay_token\":\"tok\",\"payCode\":2}}");
        org.robolectric.android.controller.ActivityController<MoviePaySeatActivity> page = Robolectric.buildActivity(MoviePaySeatActivity.class, MovieRouter.paySeatIntent(77L)).setup();
        settle();
        page.pause().stop().restart().start().resume();
        page.get().findViewById(R.id.movie_pay_order_submit).performClick();
        settle();
        assertNotNull("the cashier is opened", Shadows.shadowOf(page.get()).getNextStartedActivityForResult());
    }

    /** Back on the pay page from elsewhere (the cashier, another app), scrolling it tints its bar. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void scrollingThePayPageWorksAfterItRestarts() throws Exception {
        server.answer("/createorder/v9/unpaid.json", couponOrder(5, "74.80"));
        serveSixSnacks();
        org.robolectric.android.controller.ActivityController<MoviePaySeatActivity> page = Robolectric.buildActivity(MoviePaySeatActivity.class, MovieRouter.paySeatIntent(77L)).setup();
        settle();
        page.pause().stop().restart().start().resume();
        settle();
        page.get().findViewById(R.id.scroll).scrollTo(0, 40);
        settle();
        // the bar takes the ticket block's blended colour
        assertEquals(((android.graphics.drawable.ColorDrawable) page.get().findViewById(R.id.pay_order_ticket_root).getBackground()).getColor(),
                ((android.graphics.drawable.ColorDrawable) page.get().findViewById(R.id.toolbar).getBackground()).getColor());
    }

    /** Made anew (a turn of the phone), the pay page keeps its order. */
    @Test
    public void thePayPageKeepsItsOrderWhenItIsMadeAnew() throws Exception {
        server.answer("/createorder/v9/unpaid.json", "{\"success\":true,\"data\":{\"id\":77,\"migrate\":{},\"refund\":{},\"priceCells\":[]," + ORDER);
        org.robolectric.android.controller.ActivityController<MoviePaySeatActivity> page = Robolectric.buildActivity(MoviePaySeatActivity.class, MovieRouter.paySeatIntent(77L)).setup();
        settle();
        page.recreate();
        settle();
        assertEquals("The Long Way", ((TextView) page.get().findViewById(R.id.pay_order_ticket_movie_name)).getText().toString());
        assertTrue(server.requests().stream().filter(r -> r.path().equals("/createorder/v9/unpaid.json")).allMatch(r -> r.body().contains("orderId=77")));
    }

    private static RecyclerView assertCouponsListed(Dialog dialog) {
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.coupon_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 320, list.getMeasuredHeight());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            titles.append(title == null ? "" : title.getText() + ";");
        }
        assertTrue(titles.toString(), titles.toString().contains("Five off;Ten off;"));
        return list;
    }

    /** Serves six snacks, more than the page shows, so it offers the more-snacks dialog. */
    private void serveSixSnacks() {
        StringBuilder deals = new StringBuilder();
        for (int id = 31; id <= 36; id++) {
            deals.append(id > 31 ? "," : "").append("{\"dealId\":").append(id).append(",\"title\":\"Snack\",\"price\":20,\"maxNumberPerOrder\":5,\"canBuy\":true,\"curNumber\":9}");
        }
        server.answer("/goods/queryDealList.json", "{\"success\":true,\"data\":{\"headTitle\":\"Add a snack\",\"snackList\":[" + deals + "]}}");
    }

}

package com.calbefen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.base.SharePosterBaseDialog;
import com.calbefen.chooseunseat.YPUnSeatCalendarFragment;
import com.calbefen.fragment.DramaDetailFragment;
import com.calbefen.view.popup.SaleRemindDialog;
import com.calbefen.view.preview.BigImagePreview;
import com.calrevex.base.ViewRoom;
import com.meituan.android.time.ServerTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A show's detail page, opened by the show's id as the list opens it: it loads the show and its
 * sessions from the servers' stand-in and shows the show's name; its share sheet shares the show,
 * and a show without seats is bought from its sessions sheet up to the cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailTest extends ShowServerTest {
    @Test
    public void theDetailShowsTheShowAndLoadsItsSessions() throws Exception {
        DramaDetailActivity detail = open(SEATED_SHOW, "11", 1);
        assertTrue(paths().toString(), paths().contains("/myshow/ajax/performance/11;detail=1"));
        assertTrue(paths().toString(), paths().contains("/myshow/ajax/v2/performance/11/shows/1"));
        TextView name = (TextView) detail.findViewById(R.id.movie_detail_name_chinese);
        for (int i = 0; i < 150 && name.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Spring Concert", name.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.common_loading_view).getVisibility());
        assertEquals("选座购票", ((TextView) detail.findViewById(R.id.show_detail_buyticket_seat)).getText().toString());
    }

    @Test
    public void aShowWithoutAnInventoryCountOpens() throws Exception {
        DramaDetailActivity detail = open(SEATED_SHOW.replace("\"inventoryCount\":\"6\",", ""), "11", 1);
        TextView name = (TextView) detail.findViewById(R.id.movie_detail_name_chinese);
        for (int i = 0; i < 150 && name.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Spring Concert", name.getText().toString());
    }

    @Test
    public void theShareSheetSharesTheShow() throws Exception {
        DramaDetailActivity detail = open(SEATED_SHOW, "11", 1);
        detail.findViewById(R.id.movie_detail_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof SharePosterBaseDialog && sheet.isShowing());
        sheet.findViewById(R.id.baseshare_weixin).performClick();
        assertFalse(sheet.isShowing());
        // the WeChat stand-in answers as when WeChat isn't installed
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShowWithoutSeatsIsBoughtUpToTheCashier() throws Exception {
        server.answer("/myshow/ajax/v2/show/23/tickets", "{\"code\":\"200\",\"data\":["
                + "{\"ticketClassId\":43,\"name\":\"60 yuan\",\"ticketPrice\":60,\"sellPrice\":60,\"stockable\":true,\"showId\":\"23\",\"setNumber\":1,\"price_status\":1,\"description\":\"Standing\"},"
                + "{\"ticketClassId\":44,\"name\":\"160 yuan\",\"ticketPrice\":160,\"sellPrice\":160,\"stockable\":true,\"showId\":\"23\",\"setNumber\":1,\"price_status\":1,\"description\":\"Seated\"}]}");
        String plan = "{\"showId\":23,\"salesPlanId\":33,\"tpId\":53,\"tpName\":\"Box office\",\"tpServiceNo\":\"400\",\"ticketClassId\":43,\"ticketPrice\":60,\"priceTag\":0,"
                + "\"supplierPrice\":60,\"sellPrice\":60,\"minBuyLimit\":1,\"maxBuyLimit\":4,\"name\":\"60 yuan\",\"currentAmount\":10,\"hasInventory\":true,\"sellStatus\":1,"
                + "\"canSellBySellChannel\":true,\"set\":false,\"selfSupply\":true,\"salesTip\":\"\",\"setNum\":1,\"sellPriceList\":[60,120,180,240]}";
        server.answer("/myshow/ajax/performance/show/23/ticket/43/salesplans/withoutFilter", "{\"code\":\"200\",\"data\":[" + plan + ","
                + plan.replace("\"salesPlanId\":33,\"tpId\":53,\"tpName\":\"Box office\"", "\"salesPlanId\":34,\"tpId\":54,\"tpName\":\"Agent\"") + "]}");
        serveDelivery(33);
        serveOrderAndPay();
        logIn();
        DramaDetailActivity detail = open(UNSEATED_SHOW, "12", 0);
        detail.findViewById(R.id.show_detail_buyticket).performClick();
        waitFor("/myshow/ajax/performance/show/23/ticket/43/salesplans/withoutFilter");
        DialogFragment sheet = null;
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof DramaDetailFragment) sheet = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("stockout");
        }
        // the sessions, the prices, the sellers and the counts that the user picks, and the total that buys, have room
        ViewRoom.assertRoom(sheet.getDialog().getWindow().getDecorView(), R.id.ll_play_line, R.id.tv_line2, R.id.price_rl,
                R.id.lv_channel, R.id.lv_count, R.id.total_num, R.id.total_price, R.id.total_price_ly, R.id.iv_plus, R.id.iv_minus,
                R.id.iv_un_seat_close, R.id.iv_channel_tip, R.id.tp_tel);
        // the sellers' list runs across the sheet
        assertEquals(sheet.getDialog().findViewById(R.id.sv_list).getWidth(), sheet.getDialog().findViewById(R.id.lv_channel).getWidth());
        sheet.getDialog().findViewById(R.id.iv_plus).performClick();
        assertEquals("2张", ((TextView) sheet.getDialog().findViewById(R.id.tv_number)).getText().toString());
        sheet.getDialog().findViewById(R.id.total_price_ly).performClick();
        submitOrder(started(detail, YPShowConfirmOrderActivity.class.getName()), "60 yuan x 2");
    }

    @Test
    public void aShowWithoutSeatsOfManySessionsIsChosenOnItsCalendar() throws Exception {
        StringBuilder many = new StringBuilder();
        for (int day = 0; day < 8; day++) { // eight sessions a day apart, over two months
            many.append(day == 0 ? "" : ",").append("{\"showId\":").append(30 + day).append(",\"performanceId\":12,\"startTime\":")
                    .append(1906200000000L + day * 86400000L).append(",\"startTimeDateFormatted\":\"05-2").append(day)
                    .append("\",\"startTimeWeekFormatted\":\"Wed\",\"startTimeTimeFormatted\":\"20:00\",\"showType\":1,\"showNote\":\"Early\",\"hasInventory\":true}");
        }
        sessions = many.toString();
        server.answer("/myshow/ajax/hasStockTpList", "{\"code\":\"200\",\"data\":[{\"tpId\":53,\"tpName\":\"Box office\",\"tpServiceNo\":\"400\",\"selfSupply\":true,\"salesTip\":\"\"},"
                + "{\"tpId\":54,\"tpName\":\"Agent\",\"tpServiceNo\":\"401\",\"selfSupply\":false,\"salesTip\":\"Sold by an agent\"}]}");
        DramaDetailActivity detail = open(UNSEATED_SHOW, "12", 0);
        detail.findViewById(R.id.show_detail_buyticket).performClick();
        waitFor("/myshow/ajax/hasStockTpList");
        Fragment sheet = null;
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof DramaDetailFragment) sheet = page.getChildFragmentManager().findFragmentByTag("calendarstockout");
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the calendar comes 400 ms after the month's page
        YPUnSeatCalendarFragment month = (YPUnSeatCalendarFragment) sheet.getChildFragmentManager().getFragments().get(0);
        assertNotNull("the month's calendar is shown", month.mCalendarCard);
        assertTrue(month.mCalendarCard.isShown());
        // the months are the sheet's tabs, in order
        assertEquals("2030-06", ((android.support.v4.view.ViewPager) sheet.getView().findViewById(R.id.theatre_pager)).getAdapter().getPageTitle(1));
        // a later day of the month shows that day's session
        withText(month.mCalendarCard, "29").performClick();
        View session = null;
        for (int i = 0; i < 300 && session == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            session = withText(month.getView(), "05-21Wed20:00"); // the day's session, as the sheet names it
        }
        assertNotNull("the chosen day's session is shown", session);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPresaleShowCountsDownAndTheNextShowOnSaleDoesNot() throws Exception {
        // on sale a day from now, its countdown begun, with a sale remind
        String presale = SEATED_SHOW.replace("\"performanceId\":11,", "\"performanceId\":13,").replace("\"ticketStatus\":1,", "\"ticketStatus\":1,\"saleRemindVO\":{\"needRemind\":1,\"onSaleTime\":\""
                + (ServerTime.currentTimeMillis() + 86400000L) + "\",\"countdownTime\":\"1\",\"onSaleStatus\":\"2\",\"register\":false},");
        DramaDetailActivity detail = open(presale, "13", 1);
        ViewRoom.assertRoom(detail.getWindow().getDecorView(), R.id.drama_detail_sell_remind, R.id.tv_pre_sale_time, R.id.countdownview);
        // a show not on sale offers no buy keys
        assertFalse(detail.findViewById(R.id.rl_buyticket_type).isShown());
        assertFalse(detail.findViewById(R.id.show_detail_buyticket).isShown());
        // the sale remind asks for the phone number, its key has its word
        detail.findViewById(R.id.drama_detail_sell_remind).performClick();
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind instanceof SaleRemindDialog && remind.isShowing());
        assertEquals("确定", ((TextView) remind.findViewById(R.id.sr_submit)).getText().toString());
        assertEquals("请填写手机号", String.valueOf(((TextView) remind.findViewById(R.id.et_sale_remind)).getHint()));
        remind.dismiss();
        // the next show, on sale, shows no presale time
        serve(SEATED_SHOW, "11", 1);
        page.newIntent(new Intent(RuntimeEnvironment.getApplication(), DramaDetailActivity.class).putExtra("dramaid", "11"));
        waitFor("/myshow/ajax/v2/performance/11/shows/1");
        assertEquals("Spring Concert", ((TextView) detail.findViewById(R.id.movie_detail_name_chinese)).getText().toString());
        assertFalse(detail.findViewById(R.id.tv_pre_sale_time).isShown());
        assertFalse(detail.findViewById(R.id.countdownview).isShown());
        ViewRoom.assertRoom(detail.getWindow().getDecorView(), R.id.show_detail_buyticket);
    }

    @Test
    public void aPageFromTheCoverLeavesForTheMainPageOnBackOnly() throws Exception {
        serve(SEATED_SHOW, "11", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaDetailActivity.class).putExtra("dramaid", "11").putExtra("fromCover", true);
        DramaDetailActivity detail = Robolectric.buildActivity(DramaDetailActivity.class, intent).setup().get();
        waitFor("/myshow/ajax/v2/performance/11/shows/1");
        detail.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse("a volume key stays on the page", detail.isFinishing());
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue("back leaves for the main page", detail.isFinishing());
    }

    /** The page's big picture preview, showing the show's pictures outside an album: its select key leaves the picture shown. */
    @Test
    public void thePicturePreviewsSelectKeyKeepsThePictureShown() throws Exception {
        DramaDetailActivity detail = open(SEATED_SHOW, "11", 1);
        BigImagePreview preview = detail.provide();
        preview.BigIn(detail.findViewById(R.id.movie_detail_name_chinese), null, Arrays.asList("http://img.example/a.jpg", "http://img.example/b.jpg"), 0);
        preview.findViewById(R.id.preview_photo_btn).performClick();
        assertTrue(preview.isShowBigImg());
    }

    // the first session is a plain one, the second carries a note: they take the play view's two line layouts
    private String sessions = "{\"showId\":23,\"performanceId\":%1$s,\"startTimeDateFormatted\":\"05-22\",\"startTimeWeekFormatted\":\"Wed\",\"startTimeTimeFormatted\":\"20:00\",\"showType\":1,\"hasInventory\":true},"
            + "{\"showId\":24,\"performanceId\":%1$s,\"startTimeDateFormatted\":\"05-23\",\"startTimeWeekFormatted\":\"Thu\",\"startTimeTimeFormatted\":\"20:00\",\"showType\":1,\"showNote\":\"Early\",\"hasInventory\":true}";

    private ActivityController<DramaDetailActivity> page;

    /** Opens the show's page by its id, as the list opens it, with its sessions (two, unless a test gives others) on the stand-in. */
    private DramaDetailActivity open(String show, String id, int seatType) throws Exception {
        serve(show, id, seatType);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaDetailActivity.class).putExtra("dramaid", id);
        page = Robolectric.buildActivity(DramaDetailActivity.class, intent).setup();
        waitFor("/myshow/ajax/v2/performance/" + id + "/shows/" + seatType);
        return page.get();
    }

    private void serve(String show, String id, int seatType) {
        server.answer("/myshow/ajax/performance/" + id + ";detail=1", "{\"code\":\"200\",\"data\":" + show + "}");
        server.answer("/myshow/ajax/question/queryQuestions", "{\"code\":\"200\",\"data\":{\"needAnswer\":false,\"questionHint\":\"\"}}");
        server.answer("/myshow/ajax/newFavor/loadFavor", "{\"code\":\"200\",\"data\":{\"id\":3,\"userId\":7,\"favorId\":" + id + ",\"favorStatus\":0,\"favorType\":1}}");
        server.answer("/myshow/ajax/v2/performance/" + id + "/shows/" + seatType, "{\"code\":\"200\",\"data\":[" + String.format(sessions, id) + "]}");
    }
}

package com.meituan.android.movie.tradebase.seat;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrevex.base.ViewRoom;
import com.calrevex.trade.seat.MovieSelectSeatActivity;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing seats: the router's intent opens the app's MovieSelectSeatActivity, whose seat page
 * asks the servers' stand-in for the show's seat map and hands it to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatSelectPageTest extends TradeServerTest {
    @Test
    public void theSeatMapOfTheShowIsLoaded() throws Exception {
        Intent intent = MovieRouter.selectSeatIntent("S1", "2026-12-14", 12L);
        assertEquals(MovieSelectSeatActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        MovieSelectSeatActivity activity = openSeats();

        assertEquals("Star", String.valueOf(activity.getTitle()));
        String body = server.requests().stream().filter(r -> r.path().equals("/seat/v8/show/seats.json")).findFirst().get().body();
        assertTrue(body, body.contains("seqNo=S1"));

        // a seat picked on the map: the submit button shows the total that the server gave
        SeatSelectFragment.onSeatSelected((SeatSelectFragment) activity.modules.get(0),
                SeatSelectFragment.createSeatEvent(new MovieSeatInfoBean("1", "1", "s1", 1)));
        shadowOf(Looper.getMainLooper()).idle();
        String submit = ((TextView) activity.findViewById(R.id.submit).findViewById(R.id.submit_order)).getText().toString();
        assertTrue(submit, submit.contains("35"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePickedSeatsCardsHaveRoomAndThePriceDetailOpens() throws Exception {
        MovieSelectSeatActivity activity = openSeats();
        SeatSelectFragment seats = (SeatSelectFragment) activity.modules.get(0);
        SeatSelectFragment.onSeatSelected(seats, SeatSelectFragment.createSeatEvent(new MovieSeatInfoBean("1", "1", "s1", 1)));
        SeatSelectFragment.onSeatSelected(seats, SeatSelectFragment.createSeatEvent(new MovieSeatInfoBean("1", "2", "s1", 1)));
        View page = activity.getWindow().getDecorView();
        View submit = activity.findViewById(R.id.submit);

        // the seat map, the show's notices, the submit key and each picked seat's card
        ViewRoom.assertRoom(page, R.id.seat_area, R.id.seat_info_top, R.id.fans_meeting_layout, R.id.seat_info_notice_icon, R.id.fans_meeting_text, R.id.tv_num_tip);
        ViewRoom.assertRoom(submit, R.id.submit_order, R.id.seat, R.id.price, R.id.close);
        // the notices' count opens the popup: each notice shows its icon and its text on the screen
        activity.findViewById(R.id.tv_num_tip).performClick();
        ShadowLooper.idleMainLooper();
        android.view.ViewGroup notices = (android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewRoom.assertRoom(notices, R.id.pop_notice_icon, R.id.pop_notice_text, R.id.pop_num_tip);
        assertEquals(3, notices.getChildCount());
        for (int i = 0; i < notices.getChildCount(); i++) {
            View notice = notices.getChildAt(i);
            ViewRoom.assertRoom(notice, i == 0 ? R.id.pop_notice_icon : R.id.notice_icon_item, i == 0 ? R.id.pop_notice_text : R.id.notice_text_item);
            int[] at = new int[2];
            notice.getLocationOnScreen(at);
            assertTrue("notice " + i + " at " + at[0] + "," + at[1] + " " + notice.getWidth() + "x" + notice.getHeight(),
                    at[0] >= 0 && at[1] > 0 && at[0] + notice.getWidth() <= 1080 && at[1] + notice.getHeight() <= 1920);
        }
        // the count in the popup closes it and the notice row comes back
        notices.findViewById(R.id.pop_num_tip).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.fans_meeting_layout).isShown());
        // the detail key beside the total opens the price detail
        ViewRoom.assertRoom(submit, R.id.price_detail_pop);
        activity.findViewById(R.id.price_detail_pop).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.price_detail).isShown());
    }

    /** Back on the seat page from another screen (the pay page), seats can still be picked and priced. */
    @Test
    public void backOnTheSeatPageASeatCanStillBePicked() throws Exception {
        MovieSelectSeatActivity activity = openSeats();
        comeBack(activity);
        // a tap on the seat map: the map's seat stream
        ((rx.subjects.PublishSubject<MovieSeatInfoBean>) ((SeatSelectFragment) activity.modules.get(0)).seatView.getSeatInfoEvents())
                .onNext(new MovieSeatInfoBean("1", "1", "s1", 1));
        shadowOf(Looper.getMainLooper()).idle();
        String submit = ((TextView) activity.findViewById(R.id.submit).findViewById(R.id.submit_order)).getText().toString();
        assertTrue(submit, submit.contains("35"));
    }

    /** A seat order that the server refuses: its reason shows in a dialog. */
    @Test
    public void aRefusedSeatOrderShowsTheServersReason() throws Exception {
        MovieSelectSeatActivity activity = openSeats();
        SeatPresenter.onSubmitOrderError(((SeatSelectFragment) activity.modules.get(0)).presenter, new com.meituan.android.movie.tradebase.ServerException("Seat taken", 1));
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Seat taken", message.getText().toString());
        // the seat map stays under the dialog
        assertTrue(activity.findViewById(R.id.seat_area).isShown());
    }

    /** A seat of a section that the show's prices don't list: the page stays and the total shows 0. */
    @Test
    public void aSeatOfASectionWithoutPricesShowsNoTotal() throws Exception {
        MovieSelectSeatActivity activity = openSeats();
        SeatSelectFragment.onSeatSelected((SeatSelectFragment) activity.modules.get(0),
                SeatSelectFragment.createSeatEvent(new MovieSeatInfoBean("1", "1", "s2", 1)));
        String submit = ((TextView) activity.findViewById(R.id.submit).findViewById(R.id.submit_order)).getText().toString();
        assertTrue(submit, submit.contains(" 0"));
    }

    /** The seat page, ended by the system behind the pay page and made anew: it loads the same show and back still offers to cancel the order. */
    @Test
    public void aRecreatedSeatPageKeepsItsShowAndOrder() throws Exception {
        MovieSelectSeatActivity activity = openSeats();
        com.meituan.android.movie.tradebase.pay.model.MoviePayOrder order = new com.meituan.android.movie.tradebase.pay.model.MoviePayOrder();
        order.setId(7L);
        ((SeatSelectFragment) activity.modules.get(0)).showPayOrder(order);
        android.os.Bundle saved = new android.os.Bundle();
        new android.app.Instrumentation().callActivityOnSaveInstanceState(activity, saved);
        // as the system keeps it while the app is gone: written to a parcel and read back
        android.os.Parcel parcel = android.os.Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        saved = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        MovieSelectSeatActivity again = openSeats(saved);
        String body = server.requests().stream().filter(r -> r.path().equals("/seat/v8/show/seats.json")).reduce((a, b) -> b).get().body();
        assertTrue(body, body.contains("seqNo=S1"));
        again.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.meituan.android.movie.tradebase.seat.view.SeatCancelDialog);
    }

    private MovieSelectSeatActivity openSeats() throws Exception {
        return openSeats(null);
    }

    /** The seat page, opened by the router's intent for the show S1 (from the saved state, if given), once it shows the cinema that the stand-in answers with the show's seats and prices. */
    private MovieSelectSeatActivity openSeats(android.os.Bundle saved) throws Exception {
        String price = "{\"totalPrice\":\"%s\",\"desc\":[%s]}";
        String detail = "{\"originPrice\":\"%s\",\"display\":true,\"detail\":[{\"price\":\"30\",\"desc\":[\"Ticket\",\"Seat\"]},{\"price\":\"5\",\"desc\":[\"Fee\",\"Service\"]}]}";
        com.calrevex.stubserver.ServedImages.servePng(server, 48, 48, "n.png");
        String notice = "{\"imgUrl\":\"" + server.url("/n.png") + "\",\"detail\":\"%s\"}";
        server.answer("/seat/v8/show/seats.json", "{\"success\":true,\"data\":{\"cinema\":{\"cinemaId\":12,\"cinemaName\":\"Star\"},"
                + "\"reminder\":{\"notice\":[" + String.format(notice, "Fans meeting after the show") + "," + String.format(notice, "3D glasses at the door")
                + "," + String.format(notice, "No food from outside") + "]},"
                + "\"price\":{\"s1\":{\"seatsPrice\":{\"1\":" + String.format(price, "35", "{\"price\":\"35\",\"activity\":\"Off 5\"}")
                + ",\"2\":" + String.format(price, "70", "{\"price\":\"35\",\"activity\":\"Off 5\"},{\"price\":\"35\"}") + "},"
                + "\"seatsPriceDetail\":{\"1\":" + String.format(detail, "40") + ",\"2\":" + String.format(detail, "80") + "}}},"
                + "\"seat\":{\"image\":{\"seatLegends\":[{\"legendName\":\"可选\"},{\"legendName\":\"已售\"}]},\"recommendation\":{\"isShowRecommendation\":0},\"regions\":[{\"columnSize\":2,\"rowSize\":1,\"rows\":[{\"rowId\":\"1\",\"rowNum\":1,"
                + "\"seats\":[{\"seatStatus\":1,\"columnId\":\"1\",\"rowId\":\"1\",\"sectionId\":\"s1\"},{\"seatStatus\":1,\"columnId\":\"2\",\"rowId\":\"1\",\"sectionId\":\"s1\"}]}]}]}}}");
        org.robolectric.android.controller.ActivityController<MovieSelectSeatActivity> page = Robolectric.buildActivity(MovieSelectSeatActivity.class,
                MovieRouter.selectSeatIntent("S1", "2026-12-14", 12L));
        MovieSelectSeatActivity activity = (saved == null ? page.setup() : page.setup(saved)).get();
        for (int i = 0; i < 50 && !"Star".contentEquals(String.valueOf(activity.getTitle())); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }
}

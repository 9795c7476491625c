package com.calbefen.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calbefen.R;
import com.calrevex.base.ViewRoom;
import com.calrevex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A show order's detail, opened by the order link that the order list uses: it loads the order
 * from the servers' stand-in and shows what was bought.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowOrderDetailTest extends ShowServerTest {
    // a ticketed seated order picked up at the door with an ID card: its holders and their seats, the pick-up and the payment
    private static final String HOLDER = "{\"userName\":\"Li Lei\",\"desensitizationIDNumber\":\"1101**********001%d\",\"areaName\":\"Stalls\","
            + "\"seatNames\":[\"Row 1 Seat %d\",\"Row 1 Seat 9\"],\"ticketPrice\":\"180\",\"ticketCount\":2}";
    private static final String TICKET = "{\"areaName\":\"Stalls\",\"seatName\":\"Row 1 Seat %d\",\"ticketPrice\":\"180\",\"checkCode\":\"C%d\",\"qrCode\":\"Q%d\",\"checkStatus\":0}";
    private static final String ORDER = "{\"code\":\"200\",\"data\":{\"orderId\":77,\"tpOrderId\":\"TP77\",\"performanceName\":\"Spring Concert\","
            + "\"shopName\":\"City Hall\",\"shopAddress\":\"1 Park Road\",\"shopId\":31,\"postUrl\":\"http://img.example/11.jpg\",\"showName\":\"05-22 20:00\","
            + "\"showNote\":\"Doors open at 19:00\",\"salesPlanName\":\"180 yuan\",\"ticketName\":\"180 yuan\",\"salesPlanCount\":2,\"needSeat\":true,"
            + "\"payStatus\":1,\"ticketStatus\":3,\"createTime\":1550000000000,\"paidTime\":\"1550000060000\",\"tpName\":\"Box office\",\"tpServiceNo\":\"400\","
            + "\"totalTicketPrice\":360,\"paymentAmount\":350,\"orderDiscountDetailVOs\":[{\"discountType\":1,\"discountAmount\":10},{\"discountType\":2,\"discountAmount\":5},{\"discountType\":3,\"discountAmount\":8}],"
            + "\"orderTicketVOS\":[" + String.format(TICKET, 1, 1, 1) + "," + String.format(TICKET, 2, 2, 2) + "],"
            + "\"orderIdentificationVOs\":[" + String.format(HOLDER, 1, 1) + "," + String.format(HOLDER, 2, 2) + "," + String.format(HOLDER, 3, 3) + "],"
            + "\"deliveryVO\":{\"fetchType\":4,\"fetchName\":\"Pick up\",\"tips\":\"Bring your ID card\",\"needIdCard\":true,\"recipientName\":\"Li Lei\","
            + "\"recipientMobileNo\":\"13800000000\",\"localeAddress\":\"1 Park Road\",\"fetchTimeLimit\":\"18:00-20:00\",\"sellerContractMobile\":\"4000000000\","
            + "\"fetchCode\":\"F77\",\"fetchQrCode\":\"FQ77\",\"fetchStatus\":0,\"localeContactPersonVOList\":[{\"name\":\"Han\",\"phones\":[\"010-1\",\"010-2\"]}],"
            + "\"expressFee\":12,\"cityName\":\"Beijing\",\"districtName\":\"Dongcheng\",\"detailedAddress\":\"1 Park Road\",\"expressCompany\":\"SF\",\"expressNo\":\"E77\"}}}";

    @Test
    public void theOrderLinkOpensTheOrder() throws Exception {
        server.answer("/myshow/ajax/order/detail/77", ORDER);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/dramaorder"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("orderid", "77");
        assertEquals(YPMyShowOrderDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // the app's other order link carries the same extra, read by the same page
        assertEquals(YPMyShowOrderDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(intent).setData(Uri.parse("calrevex://com.calrevex.movie/ypdramaorder")), 0).activityInfo.name);
        YPMyShowOrderDetailActivity detail = Robolectric.buildActivity(YPMyShowOrderDetailActivity.class, intent).setup().get();

        StubServer.RecordedRequest request = null;
        for (int i = 0; i < 300 && (request == null || !request.path().equals("/myshow/ajax/order/detail/77")); i++) {
            ShadowLooper.idleMainLooper();
            request = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the order is asked for", request);
        assertEquals("/myshow/ajax/order/detail/77", request.path());
        TextView title = (TextView) detail.findViewById(R.id.show_title);
        for (int i = 0; i < 150 && title.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Spring Concert", title.getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.show_venue)).getText().toString().contains("City Hall"));
        // the pick-up's tip, and each holder's seats in their grid
        ViewGroup pickUp = (ViewGroup) detail.findViewById(R.id.code_fetch_type_value).getParent();
        assertEquals("Bring your ID card", ((TextView) pickUp.findViewById(R.id.code_tip_value)).getText().toString());
        ViewGroup holders = (ViewGroup) detail.findViewById(R.id.item_real_name);
        assertEquals(2, holders.getChildCount());
        GridView seats = (GridView) holders.getChildAt(1).findViewById(R.id.seat_info);
        assertEquals("Row 1 Seat 2", seats.getAdapter().getItem(0));
        assertEquals("Row 1 Seat 2", ((TextView) seats.getAdapter().getView(0, null, seats).findViewById(R.id.seat_info)).getText().toString());
        // what the user reads and taps has room on the page: the seats, the venue's row and its arrow, the pick-up's rows, each holder's seats
        ViewRoom.assertRoom(detail.getWindow().getDecorView(), R.id.show_title, R.id.show_seat_ll, R.id.seat_info, R.id.venue_add_rl, R.id.venue_address, R.id.icon_cinema_right,
                R.id.code_fetch_type_value, R.id.code_name_value, R.id.code_phone_value, R.id.code_place_value, R.id.code_time_value,
                R.id.contact_name_value, R.id.contact_phone_value);
        ViewRoom.assertRoom(holders.getChildAt(1), R.id.real_name, R.id.seat_ll);
        // the third holder waits behind the expand key
        ViewRoom.assertRoom(detail.getWindow().getDecorView(), R.id.tv_expand, R.id.icon_expand);
        detail.findViewById(R.id.venue_add_rl).performClick();
        assertEquals(MyTheatreDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOrderReloadedAfterThePayResultListsEachHolderOnce() throws Exception {
        server.answer("/myshow/ajax/order/detail/77", ORDER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YPMyShowOrderDetailActivity.class).putExtra("orderid", "77");
        YPMyShowOrderDetailActivity detail = Robolectric.buildActivity(YPMyShowOrderDetailActivity.class, intent).setup().get();
        waitFor("/myshow/ajax/order/detail/77");
        // the cashier reports the payment, the page opens the pay result, and back from it loads the order again
        detail.onActivityResult(1010, android.app.Activity.RESULT_OK, null);
        Intent result = started(detail, YPShowPaySuccessActivity.class.getName());
        server.clear();
        server.answer("/myshow/ajax/order/detail/77", ORDER);
        shadowOf(detail).receiveResult(result, android.app.Activity.RESULT_OK, null);
        waitFor("/myshow/ajax/order/detail/77");
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.item_real_name)).getChildCount());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_real_name_info_expand_view)).getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anElectronicOrderShowsEachTicketsQrCode() throws Exception {
        // the same order with electronic tickets: a page of the pager for each ticket's QR code, a dot for each page
        server.answer("/myshow/ajax/order/detail/77", ORDER.replace("\"fetchType\":4", "\"fetchType\":5"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/dramaorder"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("orderid", "77");
        YPMyShowOrderDetailActivity detail = Robolectric.buildActivity(YPMyShowOrderDetailActivity.class, intent).setup().get();
        waitFor("/myshow/ajax/order/detail/77");
        assertEquals("Spring Concert", ((TextView) detail.findViewById(R.id.show_title)).getText().toString());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.code_dots_container)).getChildCount());
        ViewRoom.assertRoom(detail.getWindow().getDecorView(), R.id.code_view_pager, R.id.code_dots_container, R.id.iv_qr_code, R.id.code_verify);
        // a tap on a ticket's QR code shows it large, with its own pager and dots
        View stub = detail.findViewById(R.id.stub_qr_code_large);
        ViewGroup page = (ViewGroup) stub.getParent();
        int at = page.indexOfChild(stub);
        detail.findViewById(R.id.iv_qr_code).performClick();
        ShadowLooper.idleMainLooper();
        ViewRoom.assertRoom(page.getChildAt(at), R.id.code_view_pager, R.id.code_dots_container, R.id.iv_qr_code);
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsPayKey() throws Exception {
        // the same order unpaid, sent by express
        server.answer("/myshow/ajax/order/detail/77", ORDER.replace("\"payStatus\":1", "\"payStatus\":4")
                .replace("\"fetchType\":4,\"fetchName\":\"Pick up\"", "\"fetchType\":2,\"fetchName\":\"Express\""));
        serveOrderAndPay();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/dramaorder"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("orderid", "77");
        YPMyShowOrderDetailActivity detail = Robolectric.buildActivity(YPMyShowOrderDetailActivity.class, intent).setup().get();
        waitFor("/myshow/ajax/order/detail/77");
        assertEquals("Spring Concert", ((TextView) detail.findViewById(R.id.show_title)).getText().toString());
        // the payment's rows, the delivery and the order's keys have room
        ViewRoom.assertRoom(detail.getWindow().getDecorView(), R.id.tp_tel, R.id.order_amount_value, R.id.coupon_value, R.id.vcard_value, R.id.point_card_value,
                R.id.express_fee_value, R.id.order_amount_act_value, R.id.express_recieve, R.id.express_addr, R.id.btn_order_cancel, R.id.btn_order_pay);
        detail.findViewById(R.id.btn_order_pay).performClick();
        Intent cashier = started(detail, "maoyanpayment");
        assertNotNull("the cashier is opened", cashier);
        assertEquals("T77", cashier.getData().getQueryParameter("trade_number"));
    }

    /** The order page closes on the app's own cancel broadcast only: its receiver is not exported. */
    @Test
    public void theOrderPagesCancelReceiverIsNotExported() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("calrevex://com.calrevex.movie/dramaorder"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("orderid", "77");
        Robolectric.buildActivity(YPMyShowOrderDetailActivity.class, intent).setup();
        int found = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("action_show_order_cancel")) {
                found++;
                assertEquals(android.content.Context.RECEIVER_NOT_EXPORTED, receiver.flags & android.content.Context.RECEIVER_NOT_EXPORTED);
            }
        }
        assertEquals(1, found);
    }
}

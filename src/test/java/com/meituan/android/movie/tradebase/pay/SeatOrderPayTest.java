/*
 * The presenter and activity are tested directly, without the page. Two tests give
 * SeatOrderPayPresenter a view made by TradeServerTest's view helper, which names an input and its
 * value. They then wait on await for what reaches the named view method. The server records the
 * requests, so the test can read the body the presenter sent. The cashier test gives
 * MoviePayActivity a result directly and reads the intent started on its host.
 */
package com.meituan.android.movie.tradebase.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.ServerException;
import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.presenter.SeatOrderPayPresenter;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;

/**
 * The rules the seat pay page rests on (PayPageTest runs the page itself): a payment the server
 * refuses shows the server's error, a coupon chosen on the page has the order repriced with it,
 * and a paid answer from the cashier opens the seat pay result.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatOrderPayTest extends TradeServerTest {
    /**
     * These are the submit parameters for order 77, with a phone number and priceType 1.
     */
    private static MoviePayOrderService.MoviePayParams seatOrder() {
        return MoviePayOrderService.MoviePayParams.builder().orderId(77L).mobile("13800000000").priceType(1).build();
    }

    @Test
    public void aPaidAnswerFromTheCashierOpensTheSeatPayResult() {
        // The created FragmentActivity is the host that MoviePayActivity is constructed with, and
        // the started intent is read from this host.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).create().get();
        MoviePayActivity payPage = new MoviePayActivity(host);
        // The result intent is compared with one built for this order id, so the id is set first.
        payPage.orderId = 77L;

        // The result comes with request code 2, RESULT_OK and no data.
        payPage.onActivityResult(2, Activity.RESULT_OK, null);
        Intent result = Shadows.shadowOf(host).getNextStartedActivity();
        // Only the data URIs are compared, not the rest of the intents.
        assertEquals(MovieRouter.seatPayResultIntent(77L).getData(), result.getData());
    }

    @Test
    public void choosingACouponRepricesTheOrderWithIt() throws Exception {
        // A price answer with just the order id is enough for the presenter to report the price.
        server.answer("/createorder/v9/price.json", "{\"success\":true,\"data\":{\"id\":77}}");
        MovieDrarevelCoupon coupon = new MovieDrarevelCoupon("C-1", 1);
        PayInfo choice = new PayInfo();
        choice.orderId = 77L;
        choice.payType = 2;
        // The choice carries one coupon, with code C-1.
        choice.coupons = Collections.singletonList(coupon);

        new SeatOrderPayPresenter().setPresenter(view(SeatOrderPayView.class, "couponSelect", choice));

        // The value that reaches showPayResult is expected to be an OrderPriceInfo wrapping the
        // repriced order.
        SeatOrderPayPresenter.OrderPriceInfo priced = (SeatOrderPayPresenter.OrderPriceInfo) await("showPayResult");
        assertEquals(77L, priced.order.getId());
        String sent = server.requests().stream().filter(r -> r.path().endsWith("/price.json")).findFirst().get().body();
        // The price request body has to carry both the coupon code and the cell name. The body is
        // the failure message.
        assertTrue(sent, sent.contains("C-1") && sent.contains("cellName=drarevelActivityAndCoupon"));
    }

    @Test
    public void aRefusedPaymentShowsTheServersError() throws Exception {
        // The answer has success false, with an error message and a code.
        server.answer("/createorder/v2/submitpay.json",
                "{\"success\":false,\"error\":{\"message\":\"seats taken\",\"code\":105610}}");

        new SeatOrderPayPresenter().setPresenter(view(SeatOrderPayView.class, "confirm", seatOrder()));

        // As the page's own error handling does, the server's error is found among the causes.
        ServerException error = ErrorUtils.findCause((Throwable) await("showError"), ServerException.class);
        // The exception's message and code come from the answer's error object.
        assertEquals("seats taken", error.getMessage());
        assertEquals(105610, error.getErrorCode());
    }
}

package com.meituan.android.movie.tradebase.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.calrevex.stubserver.StubServer;
import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.ServerException;
import com.meituan.android.movie.tradebase.TradeStub;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.presenter.PayPresenter2;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The rules the seat pay page rests on (PayPageTest runs the page itself): a payment the server
 * refuses shows the server's error, a coupon chosen on the page has the order repriced with it,
 * and a paid answer from the cashier opens the seat pay result.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatOrderPayTest {
    private StubServer server;
    private final Map<String, Object> shown = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = TradeStub.start();
        MovieRetrofitFacadeHolder.setFacade(TradeStub.FACADE);
    }

    @After
    public void tearDown() {
        TradeStub.stop(server);
    }

    /** The pay page: the named stream emits the value once (a press, a choice); the others stay idle. */
    private PayView3 page(String stream, Object value) {
        return (PayView3) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{PayView3.class},
                (proxy, method, args) -> {
                    if (method.getName().equals(stream)) {
                        return rx.Observable.just(value);
                    }
                    if (method.getReturnType() == rx.Observable.class) {
                        return rx.Observable.never();
                    }
                    if (method.getName().equals("getHostClass")) {
                        return SeatOrderPayTest.class;
                    }
                    if (args != null && args.length >= 1) {
                        shown.put(method.getName(), args[0]);
                    }
                    return null;
                });
    }

    private static MoviePayOrderService.MoviePayParams seatOrder() {
        return MoviePayOrderService.MoviePayParams.builder().orderId(77L).mobile("13800000000").priceType(1).build();
    }

    private Object await(String name) throws InterruptedException {
        for (int i = 0; i < 250 && !shown.containsKey(name); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shown.get(name);
    }

    @Test
    public void aPaidAnswerFromTheCashierOpensTheSeatPayResult() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).create().get();
        MoviePayActivity payPage = new MoviePayActivity(host);
        payPage.orderId = 77L;

        payPage.onActivityResult(2, Activity.RESULT_OK, null);
        Intent result = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MovieRouter.seatPayResultIntent(77L).getData(), result.getData());
    }

    @Test
    public void choosingACouponRepricesTheOrderWithIt() throws Exception {
        server.answer("/createorder/v9/price.json", "{\"success\":true,\"data\":{\"id\":77}}");
        MovieDrarevelCoupon coupon = new MovieDrarevelCoupon("C-1", 1);
        PayInfo choice = new PayInfo();
        choice.orderId = 77L;
        choice.payType = 2;
        choice.coupons = Collections.singletonList(coupon);

        new PayPresenter2().setPresenter(page("couponSelect", choice));

        PayPresenter2.OrderPriceInfo priced = (PayPresenter2.OrderPriceInfo) await("showPayResult");
        assertEquals(77L, priced.order.getId());
        String sent = server.requests().get(0).body();
        assertTrue(sent, sent.contains("C-1") && sent.contains("cellName=drarevelActivityAndCoupon"));
    }

    @Test
    public void aRefusedPaymentShowsTheServersError() throws Exception {
        server.answer("/createorder/v2/submitpay.json",
                "{\"success\":false,\"error\":{\"message\":\"seats taken\",\"code\":105610}}");

        new PayPresenter2().setPresenter(page("confirm", seatOrder()));

        // As the page's own error handling does, the server's error is found among the causes.
        ServerException error = ErrorUtils.findCause((Throwable) await("showError"), ServerException.class);
        assertEquals("seats taken", error.getMessage());
        assertEquals(105610, error.getErrorCode());
    }
}

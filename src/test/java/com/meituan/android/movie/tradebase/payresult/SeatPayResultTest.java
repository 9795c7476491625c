package com.meituan.android.movie.tradebase.payresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.calrevex.stubserver.StubServer;
import com.meituan.android.movie.tradebase.TradeStub;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.payresult.seat.SeatPayResultPresenter;
import com.meituan.android.movie.tradebase.payresult.seat.SeatPayResultView;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The seat pay result: once paying is done the page hands on the order id, and the presenter loads
 * that seat order from the servers' stand-in and shows it, or shows why it could not.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatPayResultTest {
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

    /** The result page: paying completes once for order 77; each show method records its argument. */
    private SeatPayResultView page() {
        return (SeatPayResultView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SeatPayResultView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("payComplete")) {
                        return rx.Observable.just(77L);
                    }
                    if (method.getReturnType() == rx.Observable.class) {
                        return rx.Observable.never();
                    }
                    if (method.getName().equals("getHostClass")) {
                        return SeatPayResultTest.class;
                    }
                    if (args != null && args.length == 1) {
                        shown.put(method.getName(), args[0]);
                    }
                    return null;
                });
    }

    private Object await(String name) throws InterruptedException {
        for (int i = 0; i < 250 && !shown.containsKey(name); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shown.get(name);
    }

    @Test
    public void thePaidOrderIsLoadedAndShown() throws Exception {
        server.answer("/orderquery/v6/order/77.json", "{\"success\":true,\"data\":{\"id\":77}}");

        new SeatPayResultPresenter().setPresenter(page());

        MovieSeatOrder order = (MovieSeatOrder) await("showSeatOrder");
        assertEquals(77L, order.getId());
        assertTrue(server.requests().get(0).path().startsWith("/orderquery/v6/order/77.json"));
    }

    @Test
    public void anOrderThatCannotBeLoadedShowsTheLoadError() throws Exception {
        new SeatPayResultPresenter().setPresenter(page());

        assertTrue(await("showLoadError") instanceof Throwable);
    }
}

package com.meituan.android.movie.tradebase.payresult;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.calrevex.stubserver.StubServer;
import com.meituan.android.movie.tradebase.TradeStub;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.payresult.seat.SeatPayResultPresenter;
import com.meituan.android.movie.tradebase.payresult.seat.SeatPayResultView;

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
 * The seat pay result's error path (SeatPayResultPageTest runs the page itself): when the paid
 * order cannot be loaded from the servers' stand-in, the presenter shows the load error.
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
    public void anOrderThatCannotBeLoadedShowsTheLoadError() throws Exception {
        new SeatPayResultPresenter().setPresenter(page());

        assertTrue(await("showLoadError") instanceof Throwable);
    }
}

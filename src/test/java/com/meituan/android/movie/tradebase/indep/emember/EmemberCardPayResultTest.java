package com.meituan.android.movie.tradebase.indep.emember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.calrevex.stubserver.StubServer;
import com.meituan.android.movie.tradebase.TradeStub;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.indep.emember.payresult.PayResultPresenter2;
import com.meituan.android.movie.tradebase.indep.emember.payresult.PayResultView;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardPayResultParams;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;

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
 * The result of buying a discount (e-member) card: when paying is done the presenter asks the
 * servers' stand-in for the card's apply status and shows it, or shows the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class EmemberCardPayResultTest {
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

    /** The result page: paying completes once for apply order 31; each show method records its argument. */
    private PayResultView page() {
        return (PayResultView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{PayResultView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("payComplete")) {
                        return rx.Observable.just(new MovieEmemberCardPayResultParams(31L, 9L));
                    }
                    if (method.getReturnType() == rx.Observable.class) {
                        return rx.Observable.never();
                    }
                    if (method.getName().equals("getHostClass")) {
                        return EmemberCardPayResultTest.class;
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
    public void theCardsApplyStatusIsLoadedAndShown() throws Exception {
        server.answer("/emember/v2/discountCard/apply/status.json",
                "{\"success\":true,\"data\":{\"applyStatus\":10,\"applyDesc\":\"opened\"}}");

        new PayResultPresenter2(31L, 9L).setPresenter(page());

        MovieEmemberCardStatusInfo status = (MovieEmemberCardStatusInfo) await("showStatus");
        assertTrue(status.isSuccessStatus());
        assertEquals("opened", status.getApplyDesc());
        assertTrue(server.requests().get(0).query().contains("applyOrderId=31"));
    }

    @Test
    public void aStatusThatCannotBeLoadedShowsTheError() throws Exception {
        new PayResultPresenter2(31L, 9L).setPresenter(page());

        assertTrue(await("showError") instanceof Throwable);
    }
}

/*
 * Checks what the application class sets up when Robolectric starts it from the manifest: the same
 * Application instance in every context holder, and the objects handed to the trade module's
 * holders. It also covers the SDK start behind initSdks, the service map, the city code look-up
 * from a cached city list, and the city that the environment reads back from preferences. Every
 * test reads global static state set while the application starts, so each check relies on that
 * start having run before the test body.
 */
package com.calrevex;

import android.app.Application;

import com.calbefen.bridge.ContextHolder;
import com.calrevex.base.city.MYCityResponse;
import com.calrevex.base.init.AppContext;
import com.calrevex.base.init.PerformanceEnvironment;
import com.calrevex.base.network.CallFactoryProvider;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.performance.PerformanceMonitor;
import com.calrevex.base.util.AppEnvironment;
import com.calrevex.model.City;
import com.calrevex.net.KeyUtils;
import com.calrevex.util.AppContextHolder;
import com.calrevex.util.CacheManager;
import com.calrevex.util.PermissionUtil;
import com.drarevel.android.calrevex.medium.services.EnvironmentProvider;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceConfig;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.android.movie.tradebase.bridge.holder.EnvironmentHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieAppContextHolder;
import com.calrevex.trade.bridge.MovieAppContextImpl;

import com.calrevex.base.init.AccountConfig;
import com.calrevex.trade.bridge.MovieGWLTimeProvider;
import com.calrevex.trade.bridge.MovieImageLoaderImpl;
import com.calrevex.trade.bridge.PayBridgeImpl;
import com.calrevex.trade.network.TradeRetrofitServiceFacade;
import com.dianping.base.push.pushservice.PushBootstrap;
import com.dianping.codelog.Codelog;
import com.dianping.logreportswitcher.LogReportSwitcher;
import com.dianping.networklog.LogConfig;
import com.drarevel.account.AccountManager;
import com.drarevel.android.pay.cashier.bridge.PayManager;
import com.meituan.android.movie.tradebase.bridge.holder.ImageLoaderHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieTimeProviderHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The application class as the manifest starts it: the context holders that other classes read,
 * the environment, the city code look-up, and the selected city that the environment reports.
 */
@RunWith(RobolectricTestRunner.class)
public class CalrevexAppTest {

    @Test
    public void startKeepsTheContextForEveryHolder() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's application class must be CalrevexApp.
        assertTrue(app instanceof CalrevexApp);
        // assertSame rather than assertEquals: every holder must keep the one instance.
        assertSame(app, CalrevexApp.getContext());
        assertSame(app, AppContext.getContext());
        assertSame(app, AppContextHolder.appContext);
        assertSame(app, ContextHolder.getContext());
        assertEquals(AppEnvironment.deviceId, AppEnvironment.appChannel);
    }

    @Test
    public void startHandsTheTradeModuleTheAppsAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, ApplicationContextHolder.getContext());
        assertTrue(MovieAppContextHolder.getAppContext() instanceof MovieAppContextImpl);
        // The city id is written as a string preference and must read back as the int 30, so a
        // value written after start has to be seen.
        PermissionUtil.putString(app, "city_id", "30");
        assertEquals(30, MovieAppContextHolder.getAppContext().getSelectedCityId());
        assertEquals(80001, EnvironmentHolder.getEnvironment().getChannelId());
    }

    @Test
    public void startHandsOnTheAccountHostThePayBridgeAndTheTradeServices() {
        assertTrue(AccountManager.getInstance().config instanceof AccountConfig);
        assertTrue(PayManager.getBridge() instanceof PayBridgeImpl);
        assertSame(TradeRetrofitServiceFacade.getInstance(), MovieRetrofitFacadeHolder.getFacade());
        assertTrue(MovieTimeProviderHolder.getProvider() instanceof MovieGWLTimeProvider);
        assertTrue(MovieImageLoaderHolder.getLoader() instanceof MovieImageLoaderImpl);
        // The same loader object must sit in both image loader holders.
        assertSame(MovieImageLoaderHolder.getLoader(), ImageLoaderHolder.getImageLoader());
    }

    @Test
    public void agreeingStartsTheSdksThatWaitForTheConsent() {
        CalrevexApp app = (CalrevexApp) RuntimeEnvironment.getApplication();
        // Called twice on purpose: a second call must not throw, and the checks after it hold for
        // the state that both calls leave.
        app.initSdks(true);
        app.initSdks(true);
        assertEquals("calrevex", PushBootstrap.appId);
        // The log id is held as the int 106 in one place and as the string 106 in the other.
        assertEquals(106, LogConfig.appId);
        assertEquals("106", LogReportSwitcher.getInstance().getConfig().getAppId());
        assertTrue(Codelog.getCallback() != null);
        assertTrue(Horn.getDispatcher() != null);
        assertTrue(PerformanceMonitor.getEnvironment() instanceof PerformanceEnvironment);
        assertSame(CallFactoryProvider.getCallFactory(), PerformanceMonitor.getEnvironment().getCallFactory());
        // Among the JVM's live threads, one named analyse must be running after the SDKs start.
        assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "analyse".equals(t.getName())));
    }

    @Test
    public void serviceMapNamesTheImplementations() {
        Application app = RuntimeEnvironment.getApplication();
        // The service map must resolve IEnvironment to an EnvironmentProvider.
        assertTrue(ServiceConfig.createService(app, IEnvironment.class) instanceof EnvironmentProvider);
    }

    @Test
    public void cityCodeComesFromTheCachedCityList() {
        Application app = RuntimeEnvironment.getApplication();
        // Before any list is cached, the look-up finds nothing and gives null rather than
        // throwing.
        assertNull(CalrevexApp.getCityCode("上海"));
        MYCityResponse response = new MYCityResponse();
        response.setData(new ArrayList<>(Arrays.asList(
                new City("10", "310000", "上海", "上海", "sh"),
                new City("1", "110000", "北京", "北京", "bj"))));
        // Cached under YP_CITY_LIST joined with an empty second key, which the look-up must read;
        // the 60 is passed through as given.
        CacheManager.getInstance(app).put(KeyUtils.joinKeys("YP_CITY_LIST", ""), response, 60);

        // A name longer than the cached one still resolves to its code, while a city missing from
        // the list gives null.
        assertEquals("310000", CalrevexApp.getCityCode("上海市"));
        assertEquals("110000", CalrevexApp.getCityCode("北京"));
        assertNull(CalrevexApp.getCityCode("广州"));
    }

    @Test
    public void environmentReportsTheSelectedCity() {
        Application app = RuntimeEnvironment.getApplication();
        // Before any city preference is written here, the environment reports id 10 and its
        // matching name.
        assertEquals(10, AppEnvironment.getInstance().getCityId());
        assertEquals("上海", AppEnvironment.getInstance().getSessionId());
        PermissionUtil.putString(app, "city_id", "20");
        PermissionUtil.putString(app, "city_name", "广州");
        // Both values change after the writes, so they are read from preferences at each call.
        assertEquals(20, AppEnvironment.getInstance().getTimestamp());
        assertEquals("广州", AppEnvironment.getInstance().getSessionId());
        // No location source yet: no located city and no position.
        assertEquals(0, AppEnvironment.getInstance().getLastUpdateTime());
        assertEquals(0.0, AppEnvironment.getInstance().getLatitude(), 0.0);
    }
}

/*
 * Checks that the city-list service fetches the list from a local stub server, stores it in the
 * cache and broadcasts that it was updated. setUp starts the stub server and points the app's mock
 * settings at it. It then resets the lazily built network holders by reflection, so that they are
 * rebuilt with this application's settings. The test runs the service's intent handling directly
 * and polls the main looper until the broadcast arrives. It then reads the parsed response back
 * from the cache, and tearDown stops the server after each test.
 */
package com.calrevex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.calrevex.base.LazyValue;
import com.calrevex.base.TestAccounts;
import com.calrevex.base.network.CallFactoryProvider;
import com.calrevex.net.my.DramaApiProvider;
import com.calrevex.base.city.MYCityResponse;
import com.calrevex.base.init.AppContext;
import com.calrevex.net.KeyUtils;
import com.calrevex.stubserver.StubServer;
import com.calrevex.util.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

/** Choosing a city rests on the city list that AppCityService loads from the servers, caches and announces. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityListTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // The "mock_config" preferences name the stub server's host and port and turn the drama
        // mock on; commit writes them synchronously, so they are stored before anything reads
        // them.
        app.getSharedPreferences("mock_config", 0).edit()
                .putString("mock_host", server.hostAndPort()).putBoolean("drama_mock_enable", true).commit();
        AppContext.setContext(app);
        TestAccounts.initWithNoUser(app);
        // Must come after the context, the preferences and the account set-up: the holders cleared
        // here are rebuilt on next use and read the settings in place at that moment.
        forgetNetwork();
    }

    /**
     * A fresh network set-up, as in a new process: the JVM's earlier tests built the shared call
     * factory and API provider, which read the mock settings of their own application.
     */
    private static void forgetNetwork() throws ReflectiveOperationException {
        forget(CallFactoryProvider.class, "sharkFactoryHolder");
        forget(CallFactoryProvider.class, "okhttpFactoryHolder");
        forget(DramaApiProvider.class, "instanceHolder");
    }

    /**
     * Clears the LazyValue held in a static field by nulling its cachedValue, so the next read
     * builds a new value. field.get(null) works only because the holder field is static. A wrong
     * field name throws NoSuchFieldException, which fails setUp.
     */
    private static void forget(Class<?> owner, String holder) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(holder);
        field.setAccessible(true);
        Field value = LazyValue.class.getDeclaredField("cachedValue");
        value.setAccessible(true);
        value.set(field.get(null), null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cityListIsLoadedCachedAndAnnounced() throws Exception {
        server.answer("/dianying/cities.json", "{\"code\":\"200\",\"data\":["
                + "{\"id\":\"2\",\"nm\":\"Shanghai\",\"py\":\"sh\"},{\"id\":\"1\",\"nm\":\"Beijing\",\"py\":\"bj\"}]}");
        AppCityService service = Robolectric.buildService(AppCityService.class).create().get();
        // onHandleIntent is called directly rather than through startService, so the loading
        // starts at once.
        service.onHandleIntent(new Intent());

        List<Intent> sent = null;
        // Polls up to 100 times, 50 ms apart (about five seconds), running the main looper each
        // round so that a broadcast posted from another thread is delivered. If none arrives, sent
        // stays empty and get(0) fails the test.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            sent = Shadows.shadowOf(app).getBroadcastIntents();
            if (!sent.isEmpty()) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals("notice_updated_all_citys", sent.get(0).getAction());

        // The key joins "YP_CITY_LIST" with an empty second part and must equal the key the
        // service stores the response under.
        CacheManager.CacheEntry entry = CacheManager.getInstance(app).get(KeyUtils.joinKeys("YP_CITY_LIST", ""));
        assertNotNull(entry);
        MYCityResponse cities = (MYCityResponse) entry.value;
        // The stub answers Shanghai (id 2) before Beijing (id 1), so finding Beijing at index 0
        // below shows that the service reordered the list.
        assertEquals(2, cities.getCityList().size());
        // sorted by group key, and found by the start of a longer name
        assertEquals("Beijing", cities.getCityList().get(0).cityname);
        assertEquals("B", cities.getCityList().get(0).getFirstCode());
        assertEquals("Shanghai", cities.getCityByName("Shanghai City").cityname);
    }
}

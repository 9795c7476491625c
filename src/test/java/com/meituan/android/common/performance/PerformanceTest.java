package com.meituan.android.common.performance;

import android.app.Application;
import android.os.Looper;

import com.calrevex.stubserver.StubServer;
import com.meituan.android.common.performance.cache.CacheProvider;
import com.meituan.android.common.performance.common.PerformanceConfig;
import com.meituan.android.common.performance.common.PerformanceManager;
import com.meituan.android.common.performance.net.ReportApiRetrofit;
import com.meituan.android.common.performance.serialize.AnrDao;
import com.meituan.android.common.performance.serialize.DataReporter;
import com.meituan.android.common.performance.serialize.Environment;
import com.meituan.android.common.performance.statistics.anr.AnrEntity;
import com.meituan.android.common.performance.statistics.anr.AnrMonitor;
import com.meituan.android.common.performance.statistics.anr.AnrWatchDog;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Page load times: with the config of the servers' stand-in switching pages on, a page's load time
 * is recorded and sent with the next minute's report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PerformanceTest {
    private StubServer stub;

    private static void forget(Class<?> owner, String... fields) throws ReflectiveOperationException {
        for (String name : fields) {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        }
    }

    /** Starts the monitor anew with the given flags, its reports going to the servers' stand-in. */
    private void startMonitor(PerformanceMonitor.FeatureFlags flags) throws Exception {
        final UrlConnectionCallFactory http = UrlConnectionCallFactory.create(5000, 5000);
        Application app = RuntimeEnvironment.getApplication();
        Environment env = new Environment(app) {
            @Override
            public String getUniqueId() {
                return "device-1";
            }

            @Override
            public String getAppKey() {
                return "calrevex";
            }

            @Override
            public String getToken() {
                return "perf-token";
            }

            @Override
            public RawCall.Factory getCallFactory() {
                // the report host is the servers' stand-in
                return new RawCall.Factory() {
                    @Override
                    public RawCall get(Request request) {
                        String url = request.url().replaceFirst("^https?://[^/]+", "http://" + stub.hostAndPort());
                        return http.get(request.newBuilder().url(url).build());
                    }
                };
            }
        };
        // The monitor starts once per process, and the app's start-up in an earlier test of this JVM
        // may have started it: this test starts it anew.
        PerformanceMonitor.stop();
        forget(PerformanceMonitor.class, "appContext", "environment", "snareRef");
        forget(ReportApiRetrofit.class, "instance");
        forget(PerformanceManager.class, "initialized");
        // the minute's upload is posted only when the cache manager is built, and Robolectric empties the worker's queue between tests
        forget(CacheProvider.class, "instance");
        forget(AnrMonitor.class, "instance");
        PerformanceMonitor.init(app, env, null, flags);
    }

    private static Set<Thread> anrWatchDogs() {
        Set<Thread> dogs = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AnrWatchDog) {
                dogs.add(thread);
            }
        }
        return dogs;
    }

    @After
    public void tearDown() {
        PerformanceMonitor.stop();
        stub.stop();
    }

    @Test
    public void pageLoadTimeIsReported() throws Exception {
        stub = StubServer.start();
        stub.answer("/perf/config", "{\"sampleHit\":true,\"apiError\":false,\"config\":{\"page\":true,\"loadtime\":true}}");
        stub.answer("/api/collect", "{\"status\":0}");
        startMonitor(new PerformanceMonitor.FeatureFlags(16));

        StubServer.RecordedRequest config = stub.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("config not fetched", config);
        assertEquals("/perf/config", config.path());
        assertTrue(config.query(), config.query().contains("token=perf-token"));
        for (int i = 0; i < 100 && !PerformanceConfig.getInstance().isConfigLoaded(); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        PerformanceMonitor.onPageStart("CinemaListPage");
        Thread.sleep(350);
        PerformanceMonitor.onPageEnd("CinemaListPage");
        shadowOf(Looper.getMainLooper()).idle();
        PerformanceMonitor.onPageCancel("CinemaListPage");

        // the minute's report
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        shadowOf(ThreadManager.handlerOf(ThreadManager.getInstance()).getLooper()).idle();
        StubServer.RecordedRequest report = stub.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(stub.requests().toString(), report);
        assertEquals("POST", report.method());
        assertEquals("/api/collect", report.path());
        assertTrue(report.query(), report.query().contains("token=perf-token"));
        Matcher load = Pattern.compile("\"mobile\\.view\\.gload\":(\\d+)").matcher(report.body());
        assertTrue(report.body(), report.body().contains("\"pageName\":\"CinemaListPage\"") && load.find());
        assertTrue(report.body(), Long.parseLong(load.group(1)) >= 350);
    }

    @Test
    public void anrMonitorStopEndsWatching() throws Exception {
        stub = StubServer.start();
        startMonitor(PerformanceMonitor.FeatureFlags.createEmpty());
        Set<Thread> dogs = anrWatchDogs();
        AnrMonitor monitor = new AnrMonitor();
        monitor.start();
        Set<Thread> started = anrWatchDogs();
        started.removeAll(dogs);
        assertEquals("watchdogs started", 1, started.size());

        monitor.stop();
        Thread dog = started.iterator().next();
        dog.join(2000);
        assertFalse("watchdog still running after stop", dog.isAlive());
    }

    @Test
    public void anrWatchingRunsAfterInit() throws Exception {
        stub = StubServer.start();
        Set<Thread> dogs = anrWatchDogs();
        // the app's own flags (null): every feature, the ANR monitor among them
        startMonitor(null);
        Thread dog = null;
        for (int i = 0; i < 100 && dog == null; i++) {
            Thread.sleep(50);
            Set<Thread> started = anrWatchDogs();
            started.removeAll(dogs);
            dog = started.isEmpty() ? null : started.iterator().next();
        }
        assertNotNull("no watchdog started", dog);
        dog.join(500);
        assertTrue("watchdog stopped", dog.isAlive());
        AnrMonitor.getInstance().stop();
    }

    @Test
    public void reportedAnrIsDeleted() throws Exception {
        stub = StubServer.start();
        startMonitor(PerformanceMonitor.FeatureFlags.createEmpty());
        AnrEntity anr = new AnrEntity();
        anr.setGuid("anr-reported-1");
        anr.setActivity("CinemaListPage");
        anr.setDesc("Input dispatching timed out");
        anr.setTimestamp(System.currentTimeMillis());
        AnrDao.insert(anr);
        assertEquals("anr-reported-1", AnrDao.queryLatest(1).get(0).getGuid());

        new DataReporter().reportAll();
        boolean kept = true;
        for (int i = 0; i < 100 && kept; i++) {
            Thread.sleep(50);
            kept = false;
            for (AnrEntity stored : AnrDao.queryLatest(10)) {
                kept |= "anr-reported-1".equals(stored.getGuid());
            }
        }
        assertFalse("reported ANR still stored", kept);
    }
}

package com.meituan.mars.android.libmain;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import com.calrevex.stubserver.StubServer;
import com.calrevex.util.LocationHelper;
import com.meituan.android.common.locate.megrez.library.utils.DelayedTask;
import com.meituan.mars.android.libmain.defination.ILocationChangeListener;
import com.meituan.mars.android.libmain.offline.OfflineDataDownloader;
import com.meituan.mars.android.libmain.offline.OfflineDbManager;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.updater.UpdaterPrefs;
import com.meituan.mars.android.libmain.utils.LocationUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Locating the device: the app's LocationHelper starts the location service, a listener asks for
 * updates, and a GPS fix of the system reaches it in the converted (mars) coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationTest {

    @Before
    public void freshLocation() throws Exception {
        forgetLocation();
    }

    /**
     * As in a new process: the JVM's earlier tests' applications built the location helper and
     * manager, which keep the context (and the system location manager) of their own app; their
     * receivers went with that app, so stopping its locators would find none registered.
     */
    public static void forgetLocation() throws ReflectiveOperationException {
        forget(LocationHelper.class, "instance");
        forget(MtLocationManager.class, "instance");
        forget(MtLocationManager.class, "locationService");
        forget(MtLocationManager.class, "locationCore");
    }

    private static void forget(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Starts the app's location service, asks for mars fixes and feeds it gps fixes until one arrives or 100 have gone by. */
    private static List<MtLocation> marsFixesOf(Application app, ShadowLocationManager system) throws Exception {
        LocationHelper.getInstance(app).initLocationService();
        final CopyOnWriteArrayList<MtLocation> got = new CopyOnWriteArrayList<>();
        MtLocationManager.getInstance().requestLocationUpdates("mars", 1000L, 0, new ILocationChangeListener() {
            @Override
            public void onLocationChanged(MtLocation location) {
                if (location != null && location.getStatusCode() == 0 && "mars".equals(location.getProvider())) {
                    got.add(location);
                }
            }

            @Override
            public void onError(MtLocation location) {
            }
        });

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            system.simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
            Thread.sleep(50);
        }
        return got;
    }

    @Test
    public void gpsFixReachesTheListenerInMarsCoordinates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager system = shadowOf((LocationManager) app.getSystemService("location"));
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        List<MtLocation> got = marsFixesOf(app, system);
        assertFalse("no location delivered", got.isEmpty());
        MtLocation location = got.get(0);
        double[] mars = LocationUtils.gps2Mars(new double[]{31.2304, 121.4737});
        assertEquals(mars[0], location.getLatitude(), 1e-6);
        assertEquals(mars[1], location.getLongitude(), 1e-6);
        // Within China the mars coordinates are shifted by some hundred metres.
        assertTrue(Math.abs(location.getLatitude() - 31.2304) > 1e-4);
        assertEquals(12f, location.getAccuracy(), 0.01f);
    }

    @Test
    public void theGpsSettingTakesGpsFixesWhileTheNetworkProviderIsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager system = shadowOf((LocationManager) app.getSystemService("location"));
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        system.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        UpdaterPrefs.getPreferences(app).edit().putBoolean("is_use_gps", true).commit();

        List<MtLocation> got = marsFixesOf(app, system);
        assertFalse("no gps location delivered", got.isEmpty());
    }

    @Test
    public void theLibraryTakesItsRemoteConfigFromTheServersStandIn() throws Exception {
        StubServer server = StubServer.start();
        server.answer("/locate/v2/sdk/config", "{\"data\": {\"wifi_scan_interval\": 45000, \"alog_item_count\": 50}}");
        System.setProperty("mock_host", server.hostAndPort());
        try {
            Application app = RuntimeEnvironment.getApplication();
            LocationHelper.getInstance(app);
            SharedPreferences config = UpdaterPrefs.getPreferences(app);
            // The first fetch of a process waits 15 s on a slow network: time runs on.
            for (int i = 0; i < 60 && config.getLong("wifi_scan_interval", 0) == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                Thread.sleep(100);
            }
            assertEquals(45000L, config.getLong("wifi_scan_interval", 0));
            assertEquals(50, config.getInt("alog_item_count", 0));
        } finally {
            System.clearProperty("mock_host");
            server.stop();
        }
    }

    @Test
    public void offlineDataIsFetchedForTheMostVisitedCell() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("mock_host", server.hostAndPort());
        try {
            Application app = RuntimeEnvironment.getApplication();
            forget(OfflineDataDownloader.class, "instance");
            forget(OfflineDbManager.class, "instance");
            // Offline data is fetched over Wi-Fi only.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            LocationHelper.getInstance(app).initLocationService();
            NetworkRequester requester = MtLocationManager.getService().getNetworkRequester();
            SharedPreferences offline = app.getSharedPreferences("offline", Context.MODE_PRIVATE);
            OfflineDataDownloader downloader = OfflineDataDownloader.getInstance(app);
            // Home is fixed three times while a download of a minute ago holds the next one back,
            // then a second fix elsewhere comes once downloads may run again.
            offline.edit().putLong("lastDownTime", System.currentTimeMillis() - 60000).commit();
            for (int i = 0; i < 3; i++) {
                downloader.onLocationGot(requester, gpsFix(39.9087, 116.3975), "gsm");
            }
            downloader.onLocationGot(requester, gpsFix(31.2304, 121.4737), "gsm");
            offline.edit().putLong("lastDownTime", 0).commit();
            downloader.onLocationGot(requester, gpsFix(31.2304, 121.4737), "gsm");

            StubServer.RecordedRequest station = null;
            for (StubServer.RecordedRequest r; station == null && (r = server.takeRequest(20, TimeUnit.SECONDS)) != null; ) {
                station = "/locate/v2/sdk/station".equals(r.path()) ? r : null;
            }
            assertNotNull("no offline data requested", station);
            String[] latLng = URLDecoder.decode(station.query(), "UTF-8").replaceAll(".*location=([^&]*).*", "$1").split(",");
            assertEquals(39.9087, Double.parseDouble(latLng[0]), 0.02);
            assertEquals(116.3975, Double.parseDouble(latLng[1]), 0.02);
        } finally {
            System.clearProperty("mock_host");
            server.stop();
        }
    }

    @Test
    public void aRepeatingTaskThatCancelsItselfRunsNoMore() {
        final AtomicInteger runs = new AtomicInteger();
        final DelayedTask[] timer = new DelayedTask[1];
        timer[0] = new DelayedTask(Looper.getMainLooper()).setDelay(500L).setTask(new Runnable() {
            @Override
            public void run() {
                runs.incrementAndGet();
                timer[0].cancel();
            }
        });
        timer[0].post();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(1, runs.get());
    }

    private static MtLocation gpsFix(double lat, double lng) {
        MtLocation location = new MtLocation(new Location("gears"), 0);
        Bundle extras = new Bundle();
        extras.putDouble("gpslat", lat);
        extras.putDouble("gpslng", lng);
        location.setExtras(extras);
        return location;
    }
}

/*
 * Gets fixes from the platform LocationManager and turns each one into an MtLocation for the base
 * class to dispatch. start picks the network or gps provider and registers the listener built in
 * the constructor, with callbacks on the ThreadHelper looper; stop unregisters that listener. Each
 * callback caches the raw fix and converts its coordinates with gps2Mars. It copies accuracy,
 * bearing, speed and altitude, keeps the raw values in a GpsInfo and in bundle extras, passes the
 * result through addRegeo2Location and dispatches it. An exception anywhere in that work is
 * logged, and MtLocation(8) is dispatched instead.
 */
package com.meituan.mars.android.libmain.locator;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.offline.GeoHash;
import com.meituan.mars.android.libmain.provider.GpsInfo;
import com.meituan.mars.android.libmain.provider.LocationCache;
import com.meituan.mars.android.libmain.updater.UpdaterPrefs;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.mars.android.libmain.utils.ThreadHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SystemLocator extends BaseLocator {
    /**
     * Redirect field for this class's own checks, separate from the base class's quickRedirect.
     */
    public static ChangeQuickRedirect quickRedirect12;
    /**
     * Created once in the constructor, so stop removes the same instance that start registered.
     */
    private LocationListener locationListener;
    /**
     * Looked up in start and reused by later starts and by stop.
     */
    private LocationManager systemLocationManager;

    public SystemLocator(Context context, MtLocationManager locationManager) {
        // super runs before the redirect check, so the base fields are set and logged even when a
        // redirect skips building the listener.
        super(context, locationManager);
        if (PatchProxy.isSupport(new Object[]{context, locationManager}, this, quickRedirect12, false, "8852d87a662f2a9eb0ccf0b01c4961a1", 6917529027641081856L, new Class[]{Context.class, MtLocationManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, locationManager}, this, quickRedirect12, false, "8852d87a662f2a9eb0ccf0b01c4961a1", new Class[]{Context.class, MtLocationManager.class}, Void.TYPE);
            return;
        }
        this.locationListener = new LocationListener() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle bundle) {
            }

            @Override
            public void onLocationChanged(Location location) {
                if (PatchProxy.isSupport(new Object[]{location}, this, quickRedirect, false, "e29467a8a194ea29e0881694e2f618f8", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{location}, this, quickRedirect, false, "e29467a8a194ea29e0881694e2f618f8", new Class[]{Location.class}, Void.TYPE);
                } else if (location != null) {
                    try {
                        // The raw fix is cached with the elapsed-realtime clock before any
                        // conversion, so it is kept even if a later step throws.
                        LocationCache.save(location, SystemClock.elapsedRealtime());
                        // Convert the raw GPS coordinates to the Mars coordinate system
                        double[] gps2Mars = LocationUtils.gps2Mars(new double[]{location.getLatitude(), location.getLongitude()});
                        // A null or empty result ends the callback with nothing dispatched; only
                        // indexes 0 and 1 are read, as latitude and longitude.
                        if (gps2Mars != null && gps2Mars.length > 0) {
                            String provider = location.getProvider();
                            String providerLabel;
                            // Any provider other than network, gps included, is relabeled mars, so
                            // the checks below on the MtLocation see only network or mars.
                            if (!"network".equals(provider)) {
                                providerLabel = "mars";
                            } else {
                                providerLabel = provider;
                            }
                            MtLocation mtLocation = new MtLocation(providerLabel, 0);
                            if ("network".equals(mtLocation.getProvider())) {
                                LogUtils.d("SystemLocator  network location got");
                            }
                            GpsInfo gpsInfo = new GpsInfo();
                            mtLocation.setLatitude(gps2Mars[0]);
                            mtLocation.setLongitude(gps2Mars[1]);
                            mtLocation.setAccuracy(location.getAccuracy());
                            // The time is the wall clock at conversion, not the fix time; the fix
                            // time is kept in gpsInfo.time.
                            mtLocation.setTime(System.currentTimeMillis());
                            mtLocation.setBearing(location.getBearing());
                            mtLocation.setSpeed(location.getSpeed());
                            // Altitude is copied only when the fix has one, both here and into
                            // gpsInfo; otherwise gpsInfo.altitude is not set.
                            boolean hasAltitude = location.hasAltitude();
                            if (hasAltitude) {
                                mtLocation.setAltitude(location.getAltitude());
                            }
                            // Uses any extras the new MtLocation already has, or else an empty
                            // bundle; setExtras below attaches it in both cases.
                            Bundle extras = mtLocation.getExtras();
                            if (extras == null) {
                                extras = new Bundle();
                            }
                            // gpsInfo holds the unconverted values, mostly as strings, while the
                            // MtLocation holds the converted coordinates.
                            gpsInfo.speed = location.getSpeed();
                            gpsInfo.longitude = "" + location.getLongitude();
                            gpsInfo.latitude = "" + location.getLatitude();
                            gpsInfo.accuracy = "" + location.getAccuracy();
                            gpsInfo.time = "" + location.getTime();
                            if (hasAltitude) {
                                gpsInfo.altitude = "" + location.getAltitude();
                            }
                            extras.putSerializable("gpsInfo", gpsInfo);
                            // The label is either network or mars, so every non-network fix is
                            // marked gps here.
                            if ("network".equals(mtLocation.getProvider())) {
                                extras.putString("locationType", "network");
                                extras.putString("from", "network");
                            } else {
                                extras.putString("locationType", "gps");
                                extras.putString("from", "gps");
                            }
                            // gpslat and gpslng store the unconverted coordinates as doubles
                            // alongside the converted ones on the location.
                            extras.putDouble("gpslat", location.getLatitude());
                            extras.putDouble("gpslng", location.getLongitude());
                            LogUtils.d("SystemLocator gps coordinates: " + extras.getDouble("gpslat") + " " + extras.getDouble("gpslng"));
                            // The length-7 geohash is computed only for this log line, from the
                            // converted coordinates.
                            LogUtils.d("SystemLocator geoHashStr7: " + GeoHash.encode(mtLocation.getLatitude(), mtLocation.getLongitude(), 7).getHash() + " lat:" + mtLocation.getLatitude() + "lng:" + mtLocation.getLongitude());
                            mtLocation.setExtras(extras);
                            // Runs after the extras are attached and before dispatch, so whatever
                            // it adds goes out with the location.
                            LocationUtils.addRegeo2Location(mtLocation);
                            SystemLocator.this.dispatchLocation(mtLocation);
                        }
                    } catch (Throwable throwable) {
                        // Anything thrown during conversion, addRegeo2Location or dispatchLocation
                        // lands here; after logging, MtLocation(8) is dispatched so the manager
                        // still gets a result for this fix.
                        LogUtils.log(getClass(), throwable);
                        Alog.writeEncoded("SystemLocator ", "onLocationChanged exception: " + throwable.getMessage());
                        SystemLocator.this.dispatchLocation(new MtLocation(8));
                    }
                }
            }
        };
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect12, false, "a0e3540f7b14a7ecafb25d5d2223f1ba", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect12, false, "a0e3540f7b14a7ecafb25d5d2223f1ba", new Class[0], Void.TYPE);
            return;
        }
        super.start();
        try {
            // The service is fetched only once; a failure is only logged.
            if (this.systemLocationManager == null) {
                this.systemLocationManager = (LocationManager) this.context.getSystemService("location");
            }
        } catch (Exception e) {
            LogUtils.log(getClass(), e);
        }
        // The network provider is used only when the "is_use_gps" preference is false and that
        // provider is enabled; otherwise gps is requested even if disabled.
        if (!UpdaterPrefs.getPreferences(this.context).getBoolean("is_use_gps", false) && this.systemLocationManager.isProviderEnabled("network")) {
            try {
                // Both requests ask for zero minimum time and distance, so every update the
                // provider produces comes to the listener on the ThreadHelper looper.
                this.systemLocationManager.requestLocationUpdates("network", 0L, 0.0f, this.locationListener, ThreadHelper.getInstance().getLooper());
            } catch (Throwable throwable) {
                // A failure to register, for example a SecurityException when location permission
                // is missing, is only logged and no updates follow.
                LogUtils.log(getClass(), throwable);
            }
        } else {
            try {
                this.systemLocationManager.requestLocationUpdates("gps", 0L, 0.0f, this.locationListener, ThreadHelper.getInstance().getLooper());
            } catch (Throwable throwable) {
                LogUtils.log(getClass(), throwable);
            }
        }
    }

    @Override
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect12, false, "125d4af6254dbca2f99f1e04d602add2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect12, false, "125d4af6254dbca2f99f1e04d602add2", new Class[0], Void.TYPE);
            return;
        }
        // Base logging runs first; removeUpdates then detaches the listener whichever provider
        // start chose.
        super.stop();
        LogUtils.d("SystemLocator in onStop");
        try {
            this.systemLocationManager.removeUpdates(this.locationListener);
        } catch (Throwable throwable) {
            // Any failure here, including one from a manager that start never set, is written to
            // Alog instead of being thrown.
            Alog.writeEncoded("SystemLocator ", "removeUpdates exception: " + throwable.getMessage());
        }
    }
}

/*
 * Watches passive GPS fixes and GPS satellite status to judge whether GPS is currently usable, and
 * when it turns from usable to unusable starts an inertial module seeded with the latest valid GPS
 * fix. The location listener fills lastGpsLocation, lastGpsTime, startLocation and the two rolling
 * trackers; the satellite-status listener reads them, computes a usable flag and compares it with
 * the previous one held in might. Locations produced by the inertial module come back through
 * inertialListener, are tagged and passed to notifyLocation. An inertial run ends when GPS becomes
 * usable again, when the Handler timeout fires after collectDuration, or on stop(). start() must
 * register the listeners before any of this happens, and stop() unregisters them and clears the
 * GPS-derived state.
 */
package com.meituan.mars.android.collector.locator;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.mars.android.collector.LocationCollector;
import com.meituan.mars.android.collector.locator.megrez.MegrezInertialLocator;
import com.meituan.mars.android.libmain.megrez.MegrezManager;
import com.meituan.mars.android.libmain.updater.UpdaterPrefs;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Works only when the Megrez manager was running at construction and the created module reports
 * itself available; both are checked before listeners are registered.
 */
public class InertialLocator extends LocatorBase {

    /**
     * Consulted by every PatchProxy.isSupport check in this class; when a patch supports the
     * method, the call is dispatched through PatchProxy and the local body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private LocationManager locationManager;
    /**
     * Longest duration of one inertial run, in milliseconds, before the timeout message stops it;
     * defaults to 300000 (five minutes) and is reloaded from preferences on each start().
     */
    private long collectDuration;
    private InertialModule inertialModule;
    private InertialModule.InertialModuleListener inertialListener;
    /**
     * Whether the previous satellite-status evaluation judged GPS usable; comparing it with the
     * new result finds the usable-to-lost and lost-to-usable edges.
     */
    private boolean might;
    private boolean lastMight;
    /**
     * elapsedRealtime of the latest GPS-provider fix; 0 means none since the last reset, which
     * turns the interval check off.
     */
    private long lastGpsTime;
    private Location lastGpsLocation;
    /**
     * Latest GPS fix that passed isValidLocation, used to seed the inertial module; resetState
     * clears it, so after a reset only a new fix can start inertial.
     */
    private Location startLocation;
    /**
     * Read once in the constructor from MegrezManager.isRunning().
     */
    private boolean megrezOK;
    /**
     * True only between a successful inertialModule.start and the next stopInertial.
     */
    private boolean inertialOn;

    public InertialLocator(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "5f8fe679e3056f7dd1fb4a253fa4d102", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "5f8fe679e3056f7dd1fb4a253fa4d102", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // These defaults are set before any listener exists; the callbacks use IntervalTracker and
        // AccuracyTracker without null checks, so they must be created here.
        collectDuration = 300000L;
        lastMight = false;
        might = false;
        lastGpsTime = 0L;
        IntervalTracker = new Timestamps();
        AccuracyTracker = new AccuracyTracker();
        inertialOn = false;

        // A Handler built with the no-argument constructor binds to the Looper of the constructing
        // thread, so this object must be created on a thread that has a Looper, and the timeout
        // runs there.
        timeoutHandler = new Handler() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "dd19ee1f1eba777ed8500e39341b1e70", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "dd19ee1f1eba777ed8500e39341b1e70", new Class[]{Message.class}, Void.TYPE);
                    return;
                }
                switch (msg.what) {
                    // Message 1 is the only one used: startInertial posts it with delay
                    // collectDuration, and stopInertial and stop remove it.
                    case 1:
                        stopInertial("TimeOut");
                        LogUtils.d("InertialLocator end collect because timeout");
                        break;
                }
            }
        };

        gpsStatusListener = new GpsStatus.Listener() {
            public ChangeQuickRedirect patchRedirect;
            // These counts persist across events; updateSatellites refreshes them on each
            // satellite-status event, and they are zeroed when the GPS switch is found off.
            private int goodSnrCount = 0;
            private int fixCount = 0;
            private int satelliteCount = 0;

            @Override
            public void onGpsStatusChanged(int event) {
                if (PatchProxy.isSupport(new Object[]{new Integer(event)}, this, patchRedirect, false, "d8ed326fd9f669f7a985970b243ff414", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(event)}, this, patchRedirect, false, "d8ed326fd9f669f7a985970b243ff414", new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                try {
                    switch (event) {
                        case GpsStatus.GPS_EVENT_STARTED:
                            LogUtils.d("InertialLocator  gps event started");
                            break;
                        case GpsStatus.GPS_EVENT_STOPPED:
                            LogUtils.d("InertialLocator  gps event stopped");
                            // A stopped event alone changes nothing; state is cleared only when
                            // the provider reports disabled, and a failing query leaves
                            // isGpsEnabled false, so it also resets.
                            boolean isGpsEnabled = false;
                            try {
                                isGpsEnabled = locationManager
                                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
                            } catch (Exception e) {
                                LogUtils.log(getClass(), e);
                            }
                            if (!isGpsEnabled) {
                                resetState();
                                might = false;
                                LogUtils.d("InertialLocator  gps switch closed");
                                fixCount = 0;
                                goodSnrCount = 0;
                                satelliteCount = 0;
                            }
                            break;
                        case GpsStatus.GPS_EVENT_FIRST_FIX:
                            break;
                        case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                            updateSatellites();
                            LogUtils.d("InertialLocator  got satellite status,"+
                            "Gps Satellite Fix Count:"+ fixCount);
                            boolean isGpsFixNumOK = false;
                            boolean isGpsGoodSnrCountOK = false;
                            boolean isLastGpsAccuracyOK = false;
                            // Starts true so that with no GPS fix recorded (lastGpsTime 0) the gap
                            // test cannot fail.
                            boolean isGpsIntervalOK = true;
                            boolean isNowUseGPS = false;
                            boolean isLastTimeUseGPS = might;
                            // Both counts need at least 4 satellites; for example 6 used in the
                            // fix but only 3 with SNR above 25 fails.
                            isGpsFixNumOK = fixCount >= 4;
                            isGpsGoodSnrCountOK = goodSnrCount >= 4;

                            // Passes when there is no last fix or it has no accuracy; otherwise
                            // the radius must be at most 35 m or smaller than some radius in
                            // AccuracyTracker, which already holds this same fix. With recorded
                            // [20, 40, 50], a last radius of 45 passes because 45 < 50, while 50
                            // fails.
                            isLastGpsAccuracyOK = true;
                            if(lastGpsLocation!=null&&lastGpsLocation.hasAccuracy()){
                                isLastGpsAccuracyOK = lastGpsLocation.getAccuracy() <= 35.0F ||
                                        !AccuracyTracker.isNotBetterThanAny(lastGpsLocation.getAccuracy());
                            }

                            // The expected gap is 1000 ms until IntervalTracker holds 3 samples,
                            // then their mean gap floored at 1000; GPS counts as fresh while the
                            // time since the last fix is under twice that, so a mean of 1500
                            // allows 3000 ms.
                            if (lastGpsTime != 0){
                                long avgInterval = 1000;
                                if(IntervalTracker.hasEnoughSamples()){
                                    avgInterval = IntervalTracker.getAverageInterval();
                                }
                                LogUtils.d("InertialLocator gps limit interval time:"+ avgInterval);
                                isGpsIntervalOK = SystemClock.elapsedRealtime() - lastGpsTime < 2 * avgInterval;
                            }

                            // GPS counts as usable only when all four checks hold at once.
                            isNowUseGPS = isGpsFixNumOK &&
                                    isGpsGoodSnrCountOK &&
                                    isLastGpsAccuracyOK &&
                                    isGpsIntervalOK;
                            if(LogUtils.isLogEnabled()){
                                LogUtils.d("InertialLocator gps time gap:"+
                                        (SystemClock.elapsedRealtime() - lastGpsTime));
                                LogUtils.d("InertialLocator isGpsFixNumOK:"+
                                        (isGpsFixNumOK));
                                LogUtils.d("InertialLocator isGpsGoodSnrCountOK:"+
                                        isGpsGoodSnrCountOK);
                                LogUtils.d("InertialLocator isGpsIntervalOK:"+
                                        isGpsIntervalOK);
                                LogUtils.d("InertialLocator isLastGpsAccuracyOK:"+
                                        isLastGpsAccuracyOK);
                                LogUtils.d("InertialLocator isNowUseGPS:"+
                                        isNowUseGPS);
                                LogUtils.d("InertialLocator isLastTimeUseGPS:"+
                                        isLastTimeUseGPS);
                            }
                            // Only edges act: inertial stops when it is running and GPS goes from
                            // unusable to usable, and starts when it is off and GPS goes from
                            // usable to unusable. Steady states do nothing, and startInertial may
                            // still refuse if startLocation is invalid or stale.
                            if (inertialOn && !might && isNowUseGPS) {
                                LogUtils.d("InertialLocator  stop the InertialManager because got gps again");
                                stopInertial("GpsNotLost");

                            } else if (!inertialOn && might && !isNowUseGPS) {
                                LogUtils.d("InertialLocator  startInertial invoke because no gps");
                                startInertial();
                            }
                            // Stored after the comparison so the next event compares against this
                            // result; control then falls into default, which only breaks.
                            might = isNowUseGPS;
                        default:
                            break;
                    }
                } catch (Throwable e) {
                    LogUtils.log(getClass(), e);
                }
            }

            // Recounts satellites from getGpsStatus(null), which returns a fresh GpsStatus each
            // call: all listed, those used in the fix, and those with SNR above 25.
            private void updateSatellites() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e2c84c5283efaeb355a9afc839778949", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e2c84c5283efaeb355a9afc839778949", new Class[0], Void.TYPE);
                    return;
                }
                try {
                    final GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                    if (null != gpsStatus) {
                        Iterator<GpsSatellite> satelliteIterator = gpsStatus.getSatellites().iterator();
                        if (null != satelliteIterator) {
                            int usedGpsSatelliteCount = 0;
                            int gpsSatelliteFixCount = 0;
                            int gpsSatelliteSnrHighCount = 0;
                            try {
                                while (satelliteIterator.hasNext()) {
                                    final GpsSatellite next = satelliteIterator.next();
                                    // A null entry returns before the assignments below, so the
                                    // previous counts stay in place.
                                    if (next == null) {
                                        return;
                                    }
                                    gpsSatelliteFixCount = gpsSatelliteFixCount + (next.usedInFix() ? 1 : 0);
                                    usedGpsSatelliteCount++;
                                    gpsSatelliteSnrHighCount = (next.getSnr() > 25.0F ? 1 : 0) + gpsSatelliteSnrHighCount;
                                }
                            } catch (Throwable th) {
                                // keep the counts gathered so far
                            }
                            satelliteCount = usedGpsSatelliteCount;
                            goodSnrCount = gpsSatelliteSnrHighCount;
                            fixCount = gpsSatelliteFixCount;
                        }
                    }
                } catch (Throwable th2) {
                    LogUtils.d("InertialLocator LocationManager getGpsStatus EXCEPTION");
                }
            }
        };

        locationListener = new LocationListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onLocationChanged(Location location) {
                if (PatchProxy.isSupport(new Object[]{location}, this, patchRedirect, false, "09fec9690a6c2675a01e8b1706bf068c", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{location}, this, patchRedirect, false, "09fec9690a6c2675a01e8b1706bf068c", new Class[]{Location.class}, Void.TYPE);
                    return;
                }
                // The passive provider delivers fixes from every provider; only GPS ones feed the
                // state here.
                if (location != null && LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                    lastGpsLocation = location;
                    // elapsedRealtime is the same clock the interval check uses and is not moved
                    // by wall-clock changes.
                    lastGpsTime = SystemClock.elapsedRealtime();

                    // An invalid fix still updates lastGpsLocation and lastGpsTime but leaves the
                    // previous startLocation in place.
                    if (isValidLocation(location)) {//有经纬度,有方向角
                        LogUtils.d("InertialLocator record valid start location");
                        startLocation = location;
                    } else {
                        LogUtils.d("InertialLocator not a valid location,not record");
                    }
                    LogUtils.d("InertialLocator MegrezManagerBridge.onPassiveGpsGot");
                    MegrezManager.onPassiveGps(location);

                    // The tracker gets the receipt time, not the fix's own timestamp.
                    IntervalTracker.addTimestamp(SystemClock.elapsedRealtime());
                    AccuracyTracker.addLocation(location);

                    if(LogUtils.isLogEnabled()){
                        LogUtils.d("InertialLocator onLocationChanged got passiveGPS");
                        StringBuilder sb = new StringBuilder();
                        sb.append("lat:" + location.getLatitude())
                                .append("lng:" + location.getLongitude())
                                .append("bearing:" + (location.hasBearing()?location.getBearing():0.0f))
                                .append("accuracy:" + (location.hasAccuracy()?location.getAccuracy():0.0f));
                        LogUtils.d("InertialLocator onLocationChanged "+sb.toString());
                    }
                }
            }

            // These callbacks are empty; a switched-off provider is detected through
            // GPS_EVENT_STOPPED instead.
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };

        // Inertial locations without an extras bundle are dropped; the others are tagged with step
        // 5 and type 4 in their extras before notifyLocation.
        inertialListener = new InertialModule.InertialModuleListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onLocation(Location location) {
                if (PatchProxy.isSupport(new Object[]{location}, this, patchRedirect, false, "5e2b9fe233bab5ab74def8e4ead39990", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{location}, this, patchRedirect, false, "5e2b9fe233bab5ab74def8e4ead39990", new Class[]{Location.class}, Void.TYPE);
                    return;
                }
                if (location.getExtras() != null) {
                    location.getExtras().putInt("step", 5);
                    location.getExtras().putInt("type", 4);
                    LogUtils.d("InertialLocator inert msg got");
                    notifyLocation(location);
                }
            }
        };

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Checked only here: if Megrez is not running now, no module is built and isAvailable
        // stays false for this object's lifetime.
        megrezOK = MegrezManager.isRunning();
        LogUtils.d("InertialLocator isUseMegrezModule:" + megrezOK);

        if (megrezOK) {
            // The module gets this locator as well as the context, and reports its locations back
            // through inertialListener.
            inertialModule = new MegrezInertialLocator(context, this);
            inertialModule.setListener(inertialListener);
        } else {
            LogUtils.d("InertialLocator megrez module not ready");
        }
    }

    @Override
    public boolean isAvailable() {
        return megrezOK && inertialModule != null;
    }

    @Override
    public int start() {
        // 4 is returned on every local path, including the ones that decline to start.
        int result = 4;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "00e65e2dc883124820b323eec2befc41", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            result = (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "00e65e2dc883124820b323eec2befc41", new Class[0], Integer.TYPE);
        } else if (!isAvailable()) {
            LogUtils.d("InertialLocator megrez not ready,not onStart");
        } else if (inertialModule != null && !inertialModule.isAvailable()) {
            LogUtils.d("InertialLocator lack of core sensor,so not start the inertialLocator");
        } else {
            // The flags are cleared before registration, so the first status events compare
            // against might = false and can only stop, never start; inertial can start only after
            // GPS has been judged usable at least once.
            loadCollectDuration();

            might = false;
            lastMight = false;
            inertialOn = false;
            LogUtils.d("InertialLocator  onStart");
            registerListeners();
        }
        return result;
    }

    @Override
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "56b8369110ccddfcc4ebf3c8912b1e73", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "56b8369110ccddfcc4ebf3c8912b1e73", new Class[0], Void.TYPE);
            return;
        }

        if (!isAvailable()) {
            LogUtils.d("InertialLocator megrez not ready,not onStop");
            return;
        }

        // State is reset and the pending timeout removed before unregistering, so no late timeout
        // stops a later run; each unregister has its own try so one failure does not skip the
        // others.
        resetState();
        timeoutHandler.removeMessages(1);

        try {
            locationManager.removeUpdates(locationListener);
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }
        try {
            locationManager.removeGpsStatusListener(gpsStatusListener);
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }
        try {
            if (inertialModule != null) inertialModule.stop("DefaultCondition");
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }
        LogUtils.d("InertialLocator  onStop");
    }

    private void registerListeners() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e9176d02c567484a4462acb85128aec1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e9176d02c567484a4462acb85128aec1", new Class[0], Void.TYPE);
            return;
        }
        try {
            // The passive provider only receives fixes that other requests produce and does not
            // turn GPS on itself; the minimum time is 1000 ms and the minimum distance 0 m.
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER,
                    1000, 0, locationListener);
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }
        try {
            // In a separate try so a failed location request still leaves satellite status
            // registered.
            locationManager.addGpsStatusListener(gpsStatusListener);
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }
    }

    /**
     * Set once in the constructor; it reads and writes the shared fields might, lastGpsLocation
     * and lastGpsTime.
     */
    private GpsStatus.Listener gpsStatusListener;

    /**
     * Set once in the constructor; it writes the fields that the status listener reads.
     */
    private LocationListener locationListener;

    /**
     * True only for a non-null location whose latitude and longitude are both non-zero and which
     * has a bearing; an exact 0.0 coordinate fails even if it is real.
     */
    public boolean isValidLocation(Location location) {
        boolean flag = false;
        if (PatchProxy.isSupport(new Object[]{location}, this, patchRedirect, false, "ed462b699d758d258ba9f4f62d09d472", 4611686018427387904L, new Class[]{Location.class}, Boolean.TYPE)) {
            flag = ((Boolean) PatchProxy.accessDispatch(new Object[]{location}, this, patchRedirect, false, "ed462b699d758d258ba9f4f62d09d472", new Class[]{Location.class}, Boolean.TYPE)).booleanValue();
        } else {
            if (null != location) {
                if (location.getLatitude() != 0.0d && location.getLongitude() != 0.0d && location.hasBearing()) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    public void startInertial() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0aa13e20e8b8575cafd9f8762a09fdfc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0aa13e20e8b8575cafd9f8762a09fdfc", new Class[0], Void.TYPE);
        } else if (isValidLocation(startLocation)) {
            // getTime is UTC wall-clock milliseconds, compared here with System.currentTimeMillis,
            // unlike lastGpsTime; a fix 12 s old passes, one 31 s old is refused.
            long delta = System.currentTimeMillis() - startLocation.getTime();
            if (delta > 30000L) {
                LogUtils.d("InertialLocator gps startloc timeout,no startInertial.");
            } else {
                boolean moduleOK = false;
                try {
                    if (inertialModule != null)
                        moduleOK = inertialModule.start(startLocation);
                } catch (Throwable e) {
                    LogUtils.log(getClass(), e);
                }
                // A false return or an exception both lead here, and stopInertial also clears
                // startLocation, so a retry has to wait for a new valid GPS fix.
                if (!moduleOK) {
                    LogUtils.d("InertialLocator stop inertial because not start ok");
                    stopInertial("DefaultCondition");
                } else {
                    inertialOn = true;
                    // The timeout is armed only after a successful start, so a run lasts at most
                    // collectDuration unless GPS returns sooner.
                    timeoutHandler.sendEmptyMessageDelayed(1, collectDuration);
                    LogUtils.d("InertialLocator startInertial OK" +
                            "startLocation:"+startLocation.getLatitude()+","+startLocation.getLongitude()+
                            "hasBearing:"+startLocation.hasBearing());
                }
            }
        } else {
            LogUtils.d("InertialLocator no valid start loc,no startInertial.");
        }
    }

    /**
     * Clears the flag and cancels the timeout before the calls that may throw, so both happen even
     * if resetState or the module fails; reason is passed through to the module.
     */
    public void stopInertial(String reason) {
        if (PatchProxy.isSupport(new Object[]{reason}, this, patchRedirect, false, "c1054982f23b7063077230dd1f625693", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reason}, this, patchRedirect, false, "c1054982f23b7063077230dd1f625693", new Class[]{String.class}, Void.TYPE);
            return;
        }
        inertialOn = false;
        timeoutHandler.removeMessages(1);
        try {
            resetState();
            if (inertialModule != null) inertialModule.stop(reason);
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }
    }

    /**
     * Clears everything derived from GPS fixes, but not might or the satellite counts; callers
     * that need those cleared do it themselves.
     */
    public void resetState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ce24ede6656decdef6943c65544dfa5e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ce24ede6656decdef6943c65544dfa5e", new Class[0], Void.TYPE);
            return;
        }
        this.startLocation = null;
        this.lastGpsTime = 0;
        this.lastGpsLocation = null;
        this.IntervalTracker.clear();
        this.AccuracyTracker.clear();
    }


    /**
     * Reads "coll_inert_duration" in milliseconds; for example 0 or 1 gives 300000, and 120000
     * gives a two-minute run.
     */
    private void loadCollectDuration() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a9a8a9c99293dfc2af194564ed3cae9c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a9a8a9c99293dfc2af194564ed3cae9c", new Class[0], Void.TYPE);
            return;
        }
        long savedDuration = 0;
        try {
            SharedPreferences prefs = UpdaterPrefs.getPreferences(LocationCollector.getContext());
            // A null preferences object returns early and keeps the current collectDuration,
            // whether the default or an earlier loaded value.
            if (prefs == null) {
                return;
            }
            savedDuration = prefs.getLong("coll_inert_duration", 0);
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
            savedDuration = 0;
        }
        // A missing key reads as 0, so it also falls back to 300000.
        if (savedDuration <= 1) {
            collectDuration = 300000L;
        } else {
            collectDuration = savedDuration;
        }
    }

    /**
     * Created in the constructor; used for the delayed message 1 that ends an inertial run.
     */
    private Handler timeoutHandler;


    /**
     * internal models
     */
    public static class Timestamps {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Rolling window of receipt times in elapsedRealtime milliseconds, oldest first.
         */
        public LinkedList<Long> queue;

        public Timestamps() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f2e808fee0649e58213393fb8709a0f3", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f2e808fee0649e58213393fb8709a0f3", new Class[0], Void.TYPE);
                return;
            }
            queue = new LinkedList<>();
        }

        public void addTimestamp(long timestamp) {
            if (PatchProxy.isSupport(new Object[]{new Long(timestamp)}, this, patchRedirect, false, "a5bb633a8c198b5af7dd6607083c3021", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(timestamp)}, this, patchRedirect, false, "a5bb633a8c198b5af7dd6607083c3021", new Class[]{Long.TYPE}, Void.TYPE);
                return;
            }
            // The check runs before appending, so at 6 entries the oldest is dropped and the
            // window never holds more than 6.
            if (queue.size() > 5) {
                queue.removeFirst();
            }
            queue.addLast(timestamp);
        }

        public boolean hasEnoughSamples() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3264ef88d12da07d5958efdc2a67bf30", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3264ef88d12da07d5958efdc2a67bf30", new Class[0], Boolean.TYPE);
            }
            // 3 timestamps give 2 gaps, the fewest getAverageInterval averages.
            return queue.size() >= 3;
        }

        public long getAverageInterval() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e1125babffe6d64f6d77c02c7f355ed5", 4611686018427387904L, new Class[0], Long.TYPE)) {
                return (Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e1125babffe6d64f6d77c02c7f355ed5", new Class[0], Long.TYPE);
            }
            // Below 3 samples it returns 1500; the caller here checks hasEnoughSamples first and
            // uses 1000 instead.
            if (queue.size() < 3) return 1500L;

            long totalDiff = 0;
            for (int i = 1; i < queue.size(); i++) {
                totalDiff += queue.get(i) - queue.get(i - 1);
            }

            // Mean of consecutive gaps: timestamps 0, 1000 and 3000 give (1000 + 2000) / 2 = 1500;
            // gaps of 800 give 800, raised to the 1000 floor.
            long avg = totalDiff / (queue.size() - 1);
            LogUtils.d("InertialLocator totalAvg:" + avg + " size:" + queue.size());
            return avg > 1000 ? avg : 1000;
        }

        public void clear() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "99967ab7f5339770bd7e8be53cb50fd1", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "99967ab7f5339770bd7e8be53cb50fd1", new Class[0], Void.TYPE);
                return;
            }
            queue.clear();
        }
    }

    /**
     * Created in the constructor and cleared by resetState.
     */
    private Timestamps IntervalTracker;
    private AccuracyTracker AccuracyTracker;

    /**
     * Rolling window of up to 6 accuracy radii, in metres, from recent GPS fixes, with the same
     * drop-oldest rule as Timestamps.
     */
    public static class AccuracyTracker {
        public static ChangeQuickRedirect patchRedirect;
        public LinkedList<Float> queue;

        public AccuracyTracker() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "28c6b5c8a6254391a99ced0eee3d382c", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "28c6b5c8a6254391a99ced0eee3d382c", new Class[0], Void.TYPE);
                return;
            }
            queue = new LinkedList<>();
        }

        public void addLocation(Location location) {
            if (PatchProxy.isSupport(new Object[]{location}, this, patchRedirect, false, "5b3f9ec9363e200a8d44d8cdd3fab2a5", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{location}, this, patchRedirect, false, "5b3f9ec9363e200a8d44d8cdd3fab2a5", new Class[]{Location.class}, Void.TYPE);
                return;
            }
            // Fixes without accuracy are skipped, so the window can hold fewer entries than fixes
            // received.
            if (location == null || !location.hasAccuracy()) {
                return;
            }

            if (queue.size() > 5) {
                queue.removeFirst();
            }
            queue.addLast(location.getAccuracy());
        }

        // true when the given accuracy radius is not smaller than any recorded one
        public boolean isNotBetterThanAny(float accuracy) {
            if (PatchProxy.isSupport(new Object[]{new Float(accuracy)}, this, patchRedirect, false, "9c3050faba34a316cbc871f8e9addde8", 4611686018427387904L, new Class[]{Float.TYPE}, Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{new Float(accuracy)}, this, patchRedirect, false, "9c3050faba34a316cbc871f8e9addde8", new Class[]{Float.TYPE}, Boolean.TYPE);
            }
            // An empty window returns true, and equal radii do not count as better; only a
            // strictly larger recorded radius returns false.
            for (float a : queue) {
                if (accuracy < a) {
                    return false;
                }
            }
            return true;
        }

        public void clear() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0638062a1a0a2ab821bb9707e0fe6a2a", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0638062a1a0a2ab821bb9707e0fe6a2a", new Class[0], Void.TYPE);
                return;
            }
            queue.clear();
        }
    }
}

/*
 * Watches GPS passively by listening to the passive location provider and to GPS status events,
 * and turns them into three callbacks for registered GpsStateListener objects: each new GPS fix,
 * GPS lost and GPS recovered. The location listener stores the latest GPS fix, its arrival time in
 * IntervalHistory and its accuracy in AccuracyHistory. On every satellite status event, the status
 * listener reads those fields and the satellite counts to decide whether GPS is usable now. Lost
 * and recovered are sent only when that decision changes, and they alternate, starting with lost.
 * Call init with a context and looper first, since getInstance returns null until then; the
 * constructor registers both system listeners at once.
 */
package com.meituan.android.common.locate.megrez.library.gps;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class PassiveGpsLocProvider {

    /**
     * Hook checked at the top of each method in this class: when PatchProxy.isSupport accepts the
     * call, PatchProxy.accessDispatch handles it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared provider stored by init; null until init runs, and replaced by each later init call.
     */
    private static PassiveGpsLocProvider instance;
    private LocationManager locationManager;
    /**
     * Registered callbacks; every access holds the lock on this list, and each notifier loops over
     * it while holding that lock.
     */
    private ArrayList<GpsStateListener> listeners;
    private LocationListener passiveListener;
    private GpsStatus.Listener gpsStatusListener;
    /**
     * Most recent fix from the GPS provider, read by the status listener's accuracy check and by
     * getInertialLocation; null before the first fix and after a reset.
     */
    private Location lastGpsLocation;
    /**
     * Looper on which passive location updates are delivered.
     */
    private Looper looper;
    /**
     * Elapsed-realtime milliseconds of the last GPS fix; 0 means no fix since construction or the
     * last reset, and the usability check then treats the fix as recent.
     */
    private long lastLocationTime;
    /**
     * Arrival times of recent GPS fixes, from which the usual fix interval is learned.
     */
    private IntervalHistory intervalHistory;
    /**
     * Accuracies of recent GPS fixes, used to spot a fix whose accuracy is no better than any seen
     * lately.
     */
    private AccuracyHistory accuracyHistory;

    /**
     * Last GPS fix that passed isValidLocation; cleared on each lost or recovered transition and
     * on reset.
     */
    private Location startLocation;


    /**
     * The histories are created first because the location listener uses them on every fix, and
     * registerListeners runs last because it hands both finished listeners to the system.
     */
    public PassiveGpsLocProvider(Context context, Looper curLooper) {
        if (PatchProxy.isSupport(new Object[]{context, curLooper}, this, changeQuickRedirect, false, "8c6a86d4d2a9e3f3cdd0ef8de038031d", 6917529027641081856L, new Class[]{Context.class, Looper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, curLooper}, this, changeQuickRedirect, false, "8c6a86d4d2a9e3f3cdd0ef8de038031d", new Class[]{Context.class, Looper.class}, Void.TYPE);
            return;
        }
        lastLocationTime = 0;
        intervalHistory = new IntervalHistory();
        accuracyHistory = new AccuracyHistory();
        passiveListener = new LocationListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLocationChanged(Location location) {
                if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "49d3e217a478dd7580ff72e223a6aba4", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "49d3e217a478dd7580ff72e223a6aba4", new Class[]{Location.class}, Void.TYPE);
                    return;
                }
                // The passive provider also relays fixes from other providers; only fixes from the
                // GPS provider update state, and null input is ignored.
                if (location != null && LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                    lastGpsLocation = location;
                    // Stored before any status check so that the next satellite event measures
                    // recency from this fix.
                    lastLocationTime = SystemClock.elapsedRealtime();
                    // A fix with no bearing or a zero coordinate still updates the histories
                    // below, but it does not replace startLocation.
                    if (isValidLocation(location)) {
                        MegrezLogger.log("PassiveGpsLocProvider record valid start location");
                        startLocation = location;
                    } else {
                        MegrezLogger.log("PassiveGpsLocProvider not a valid location,not record");
                    }
                    // Stores an arrival time, not a gap; IntervalHistory works out the gaps from
                    // consecutive times.
                    intervalHistory.addInterval(SystemClock.elapsedRealtime());
                    // Added before listeners are notified, so the next satellite event compares
                    // this fix against a window that already contains it.
                    accuracyHistory.addAccuracy(location);
                    notifyNewGpsLocation(location);
                    if (MegrezLogger.isEnabled()) {
                        MegrezLogger.log("PassiveGpsLocProvider onLocationChanged got passiveGPS");
                        StringBuilder sb = new StringBuilder();
                        // A missing bearing or accuracy is logged as 0.0.
                        sb.append("lat:" + location.getLatitude()).append("lng:" + location.getLongitude()).append("bearing:" + (location.hasBearing() ? location.getBearing() : 0.0f)).append("accuracy:" + (location.hasAccuracy() ? location.getAccuracy() : 0.0f));
                        MegrezLogger.log("PassiveGpsLocProvider onLocationChanged " + sb.toString());
                    }
                }
            }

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


        // Judges GPS usability on satellite status events and turns changes of that judgement into
        // lost and recovered callbacks; its flags and counters persist across events.
        gpsStatusListener = new GpsStatus.Listener() {

            public ChangeQuickRedirect changeQuickRedirect;
            // 当前GPS的状态
            private boolean gpsReady = false;
            // 上一次判定GPS是否可用的状态，当从不可用->可用 或者从可用->not可用时才触发回调
            private boolean lastUsingGps = false;
            // gps 开关是否关闭的标志，用于表示下一次什么时候回调GpsRecovery
            private boolean switchedOn;

            // 卫星的相关状态
            private int strongSatelliteCount = 0;   // 信号强的卫星数目
            private int fixedSatelliteCount = 0;    // 定位到的卫星数目
            private int satelliteCount = 0;         // 搜播到的卫星数目

            @Override
            public void onGpsStatusChanged(int event) {
                if (PatchProxy.isSupport(new Object[]{new Integer(event)}, this, changeQuickRedirect, false, "f6a48518c8b55200ddd446d86c3d9741", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(event)}, this, changeQuickRedirect, false, "f6a48518c8b55200ddd446d86c3d9741", new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                try {
                    boolean gpsEnabled;
                    switch (event) {
                        // The GPS engine starting changes no state; usability is judged only on
                        // satellite status events.
                        case GpsStatus.GPS_EVENT_STARTED:
                            MegrezLogger.log("PassiveGpsLocProvider  gps event started");
                            return;
                        case GpsStatus.GPS_EVENT_STOPPED:
                            MegrezLogger.log("PassiveGpsLocProvider  gps event stopped");
                            // Starts as disabled, so if the enabled check throws, the stop is
                            // handled as if the GPS switch were off.
                            gpsEnabled = false;
                            try {
                                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                            } catch (Exception ex) {
                            }

                            // A stop while the GPS provider is still enabled leaves all state as
                            // it is.
                            if (!gpsEnabled) {
                                // Sends lost only when GPS was judged usable and lost has not
                                // already been sent, which keeps lost and recovered alternating.
                                if (!switchedOn && lastUsingGps) {
                                    notifyGpsLost(startLocation);
                                    switchedOn = true;
                                }
                                // Wipes the fix history so judgement starts over; with
                                // lastLocationTime at 0 and no last fix, the recency and accuracy
                                // checks both pass until new fixes arrive, and only the satellite
                                // counts decide.
                                resetState();

                                // Cleared so that, once the switch is back on, a usable reading
                                // counts as a change and can send recovered if lost was sent
                                // earlier.
                                lastUsingGps = false;
                                fixedSatelliteCount = 0;
                                satelliteCount = 0;
                                strongSatelliteCount = 0;

                                MegrezLogger.log("PassiveGpsLocProvider  gps switch closed");
                            }
                            return;
                        case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                            // Refreshes the satellite counters from LocationManager before they
                            // are tested below.
                            updateSatelliteStats();

                            boolean isNowUseGPS;

                            // Needs at least 4 satellites used in the fix and, counted separately,
                            // at least 4 with SNR above 25; for example, 5 used but only 3 strong
                            // fails.
                            boolean isReadyForSatellite = (fixedSatelliteCount >= 4) ? true : false;
                            boolean isStrongSatellite = (strongSatelliteCount >= 4) ? true : false;

                            // Fails only when the last fix reports an accuracy over 35 m that is
                            // no better than every stored accuracy: with history 20, 40, 50, a
                            // value of 50 fails, 40 passes because it beats 50, and 30 passes
                            // because it is under 35. No fix, or a fix with no accuracy, passes.
                            boolean isAccuracyVaild = (
                                    lastGpsLocation != null && lastGpsLocation.hasAccuracy()
                                            && lastGpsLocation.getAccuracy() > 35f
                                            && accuracyHistory.isAccuracyNotImproved(lastGpsLocation.getAccuracy()))
                                    ? false : true;
                            boolean isLocationRecently = true;
                            if (lastLocationTime != 0) {
                                // The expected gap is the averaged fix interval once 3 arrival
                                // times exist, otherwise 1000 ms; the fix counts as recent if less
                                // than twice that has passed, so an average of 1100 ms allows up
                                // to 2199 ms.
                                long unit = intervalHistory.hasEnoughSamples() ? intervalHistory.getAverageInterval() : 1000;
                                long timeInterval = SystemClock.elapsedRealtime() - lastLocationTime;
                                isLocationRecently = (timeInterval < 2 * unit) ? true : false;
                            }

                            // All four checks must hold for GPS to count as usable now.
                            isNowUseGPS = isReadyForSatellite && isStrongSatellite && isLocationRecently && isAccuracyVaild;

                            if (MegrezLogger.isEnabled()) {
                            }

                            // Recovered fires only after a lost (switchedOn true) and on a change
                            // from unusable to usable; lost fires on the opposite change if it has
                            // not already been sent. The first usable reading after start sends
                            // nothing, because switchedOn starts false. Both branches clear
                            // startLocation.
                            if (switchedOn && !lastUsingGps && isNowUseGPS) {
                                notifyGpsRecovered();
                                switchedOn = false;
                                startLocation = null;
                            } else if (!switchedOn && lastUsingGps && !isNowUseGPS) {
                                notifyGpsLost(startLocation);
                                switchedOn = true;
                                startLocation = null;
                            }

                            // Saved after the comparison so that the next event compares against
                            // this reading.
                            lastUsingGps = isNowUseGPS;

                            MegrezLogger.log("PassiveGpsLocProvider after sync,isNowUseGPS:" + isNowUseGPS + " isLastTime:" + lastUsingGps);

                            return;
                        default:
                            return;

                    }
                } catch (Throwable e) {
                    // Any failure while handling an event is logged here and does not propagate to
                    // the system caller.
                    MegrezLogger.logThrowable(e);
                }
            }

            // Clears the fix-derived state shared with the location listener: start fix, last fix
            // time, last fix and both histories. The satellite counters and transition flags are
            // left for the caller to reset.
            public void resetState() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "457740937f733d80794bb91926819327", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "457740937f733d80794bb91926819327", new Class[0], Void.TYPE);
                    return;
                }
                startLocation = null;
                lastLocationTime = 0;
                lastGpsLocation = null;
                intervalHistory.clear();
                accuracyHistory.clear();
            }

            /**
             * 更新卫星相关指标
             */
            private void updateSatelliteStats() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c672b730f37adc4306148b4479ff6a3", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c672b730f37adc4306148b4479ff6a3", new Class[0], Void.TYPE);
                    return;
                }

                try {
                    // A null status leaves all three counters unchanged.
                    GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                    if (gpsStatus != null) {
                        Iterator<GpsSatellite> satellitesList = gpsStatus.getSatellites().iterator();
                        if (satellitesList != null) {
                            int fixedCounter = 0;
                            int counter = 0;
                            int strongSatelliteCounter = 0;
                            try {
                                while (satellitesList.hasNext()) {
                                    GpsSatellite gpsSatellite = satellitesList.next();
                                    // A null satellite ends the update without storing any count,
                                    // so the previous counters stay in force.
                                    if (gpsSatellite == null) {
                                        return;
                                    }

                                    // usedInFix feeds the fixed count, while the strong count
                                    // below takes any satellite with SNR above 25, whether it is
                                    // used in the fix or not.
                                    fixedCounter += gpsSatellite.usedInFix() ? 1 : 0;
                                    counter++;

                                    strongSatelliteCounter += gpsSatellite.getSnr() > 25.0f ? 1 : 0;

                                }
                            } catch (Throwable e) {
                                // 遍历出错时忽略，保留已统计的数目
                            }
                            // Reached after a normal loop or after a caught iteration error; in
                            // the second case the partial counts are stored.
                            satelliteCount = counter;
                            strongSatelliteCount = strongSatelliteCounter;
                            fixedSatelliteCount = fixedCounter;
                        }
                    }
                } catch (Throwable e) {
                    MegrezLogger.logThrowable(e);
                }
            }
        };
        // Registration needs locationManager and looper, so both are set before registerListeners
        // is called.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        listeners = new ArrayList<>();
        looper = curLooper;
        registerListeners();
    }

    /**
     * Builds a new provider, which registers its own system listeners, and makes it the shared
     * instance.
     */
    public static void init(Context context, Looper curLooper) {
        if (PatchProxy.isSupport(new Object[]{context, curLooper}, null, changeQuickRedirect, true, "6d70742eb76204b87b2f2c7781f88c94", 4611686018427387904L, new Class[]{Context.class, Looper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, curLooper}, null, changeQuickRedirect, true, "6d70742eb76204b87b2f2c7781f88c94", new Class[]{Context.class, Looper.class}, Void.TYPE);
        } else {
            instance = new PassiveGpsLocProvider(context, curLooper);
        }
    }

    /**
     * Returns the provider stored by the latest init, or null before init.
     */
    public static PassiveGpsLocProvider getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2ab3d1f0d51b49c54166e4621876b3ea", 4611686018427387904L, new Class[0], PassiveGpsLocProvider.class) ? (PassiveGpsLocProvider) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2ab3d1f0d51b49c54166e4621876b3ea", new Class[0], PassiveGpsLocProvider.class) : instance;
    }

    /**
     * Builds heading and motion hints from the last GPS fix, or returns null when there is no fix
     * or the fix is older than the window below. Age is measured from the fix's own time against
     * the wall clock.
     */
    public InertialLocation getInertialLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a990b8cb7b1e1115f20a7c9d47fc788d", 4611686018427387904L, new Class[0], InertialLocation.class)) {
            return (InertialLocation) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a990b8cb7b1e1115f20a7c9d47fc788d", new Class[0], InertialLocation.class);
        }
        // 如果10s内有lastLocation即认为是有效值
        if ((lastGpsLocation != null) && (System.currentTimeMillis() - lastGpsLocation.getTime() <= 10 * 1000)) {
            InertialLocation inertHeading = new InertialLocation();
            if (lastGpsLocation.hasBearing()) {
                // Heading is set only when the fix has a bearing; otherwise it is left unset.
                inertHeading.setInertHeadingFromGpsBearing(lastGpsLocation.getBearing());
            }
            if (lastGpsLocation.hasSpeed()) {
                float speed = lastGpsLocation.getSpeed();
                // Speed is in m/s: below 8 gives motion type 1, and 8 or more gives 2, so 7.9
                // gives 1; a fix with no speed sets no motion type.
                if (speed < 8.0f) {
                    inertHeading.setMotionType(1);
                } else {
                    inertHeading.setMotionType(2);
                }
            }
            return inertHeading;
        }
        return null;
    }

    /**
     * Asks for every passive fix, with no minimum time or distance, delivered on looper, and then
     * adds the GPS status listener. Any throwable, such as one from a missing location permission,
     * is logged; if the first request throws, the status listener is not added either.
     */
    private void registerListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db4122e3b7176012c9b21d1fcd3f0cae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db4122e3b7176012c9b21d1fcd3f0cae", new Class[0], Void.TYPE);
            return;
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0F, passiveListener, looper);
            locationManager.addGpsStatusListener(gpsStatusListener);
        } catch (Throwable throwable) {
            MegrezLogger.log(throwable.getMessage());
        }
    }


    /**
     * Passes each GPS fix to every registered listener, in registration order, while holding the
     * list lock.
     */
    private void notifyNewGpsLocation(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "4086782cfb12c4b4d4e6c270e0c48fa9", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "4086782cfb12c4b4d4e6c270e0c48fa9", new Class[]{Location.class}, Void.TYPE);
            return;
        }
        MegrezLogger.log("PassiveGpsLocProvider notifyNewGPSLocationGot");
        // Callbacks run on the delivering thread while this loop walks the list, so a callback
        // must not add or remove listeners.
        synchronized (listeners) {
            for (GpsStateListener statusListener : listeners) {
                statusListener.onGpsLocation(location);
            }
        }
    }

    /**
     * Duplicates are kept, so an object added twice receives each callback twice.
     */
    public void addGpsListener(GpsStateListener statusListener) {
        if (PatchProxy.isSupport(new Object[]{statusListener}, this, changeQuickRedirect, false, "7bc063711146a4cb7893253d969ddef7", 4611686018427387904L, new Class[]{GpsStateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statusListener}, this, changeQuickRedirect, false, "7bc063711146a4cb7893253d969ddef7", new Class[]{GpsStateListener.class}, Void.TYPE);
            return;
        }
        MegrezLogger.log("PassiveGpsLocProvider addGpsStatusListener");
        synchronized (listeners) {
            listeners.add(statusListener);
        }
    }

    /**
     * Removes the first equal occurrence of the listener; a listener that was never added is
     * ignored.
     */
    public void removeGpsListener(GpsStateListener statusListener) {
        if (PatchProxy.isSupport(new Object[]{statusListener}, this, changeQuickRedirect, false, "9a091f4d0e0d210116962d8670cf4668", 4611686018427387904L, new Class[]{GpsStateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statusListener}, this, changeQuickRedirect, false, "9a091f4d0e0d210116962d8670cf4668", new Class[]{GpsStateListener.class}, Void.TYPE);
            return;
        }
        MegrezLogger.log("PassiveGpsLocProvider removeGpsStatusListener");
        synchronized (listeners) {
            listeners.remove(statusListener);
        }
    }

    /**
     * Calls onGpsLost on each listener while holding the list lock.
     */
    public void notifyGpsLost(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "bc5426c0883d289de1549329a34a4763", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "bc5426c0883d289de1549329a34a4763", new Class[]{Location.class}, Void.TYPE);
            return;
        }
        MegrezLogger.log("PassiveGpsLocProvider notifyGpsLost");
        synchronized (listeners) {
            for (GpsStateListener statusListener : listeners) {
                statusListener.onGpsLost();
            }
        }
    }

    /**
     * Calls onGpsRecovered on each listener while holding the list lock; unlike the other
     * notifiers it logs nothing.
     */
    public void notifyGpsRecovered() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a177306a13827d743ed366fe2f7985e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a177306a13827d743ed366fe2f7985e", new Class[0], Void.TYPE);
            return;
        }
        synchronized (listeners) {
            for (GpsStateListener statusListener : listeners) {
                statusListener.onGpsRecovered();
            }
        }
    }

    /**
     * Sliding window of recent fix accuracies, oldest first.
     */
    public static class AccuracyHistory {

        public static ChangeQuickRedirect changeQuickRedirect;
        public LinkedList<Float> accuracies;

        public AccuracyHistory() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "522a6b54c08694bdf457a4e641c00ae0", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "522a6b54c08694bdf457a4e641c00ae0", new Class[0], Void.TYPE);
            } else {
                accuracies = new LinkedList();
            }
        }

        /**
         * Fixes with no accuracy are skipped. The oldest entry is dropped only when more than 5
         * are held, so the window grows to 6 and stays there: at 6 entries, one is removed and one
         * added.
         */
        public void addAccuracy(Location location) {
            if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "839b852942f4b661293ff8e59d592709", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "839b852942f4b661293ff8e59d592709", new Class[]{Location.class}, Void.TYPE);
                return;
            }
            if (location != null && location.hasAccuracy()) {
                if (accuracies.size() > 5) {
                    accuracies.removeFirst();
                }
                accuracies.addLast(location.getAccuracy());
            }
        }

        // 新精度不优于任何一个历史精度时返回true
        public boolean isAccuracyNotImproved(float newAccuracy) {
            if (PatchProxy.isSupport(new Object[]{new Float(newAccuracy)}, this, changeQuickRedirect, false, "d9246b65aaa4337deca585773484dca5", 4611686018427387904L, new Class[]{Float.TYPE}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(newAccuracy)}, this, changeQuickRedirect, false, "d9246b65aaa4337deca585773484dca5", new Class[]{Float.TYPE}, Boolean.TYPE)).booleanValue();
            }
            // Returns false as soon as any stored value is strictly larger. An equal value does
            // not count, so the fix's own stored accuracy never makes the result false, and an
            // empty window returns true.
            for (Float accuracy : accuracies) {
                if (newAccuracy < accuracy) {
                    return false;
                }
            }
            return true;
        }


        public void clear() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec3d813b4f47d6b9b2d8f5a853a2da3f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec3d813b4f47d6b9b2d8f5a853a2da3f", new Class[0], Void.TYPE);
            } else {
                accuracies.clear();
            }
        }
    }

    /**
     * Despite its name, holds recent arrival times in elapsed-realtime milliseconds; gaps are
     * computed from them when needed.
     */
    public static class IntervalHistory {

        public static ChangeQuickRedirect changeQuickRedirect;
        public LinkedList<Long> intervals;

        public IntervalHistory() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e5243d80b419f093670a4c8c76695fa1", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e5243d80b419f093670a4c8c76695fa1", new Class[0], Void.TYPE);
            } else {
                intervals = new LinkedList();
            }
        }

        /**
         * Same window rule as addAccuracy: at most 6 times are kept.
         */
        public void addInterval(long systemTime) {
            if (PatchProxy.isSupport(new Object[]{new Long(systemTime)}, this, changeQuickRedirect, false, "d861ad410eab48349cfdba810e1cdfef", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(systemTime)}, this, changeQuickRedirect, false, "d861ad410eab48349cfdba810e1cdfef", new Class[]{Long.TYPE}, Void.TYPE);
                return;
            }
            if (intervals.size() > 5) {
                intervals.removeFirst();
            }
            intervals.addLast(systemTime);
        }

        /**
         * Three times give two gaps, the fewest that are averaged.
         */
        public boolean hasEnoughSamples() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "511f3a1f0a909aa179b27dac3ad08ef8", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "511f3a1f0a909aa179b27dac3ad08ef8", new Class[0], Boolean.TYPE)).booleanValue();
            }
            return intervals.size() >= 3;
        }


        /**
         * Averages the gaps between consecutive times and raises the result to at least 1000 ms.
         * For example, times 0, 1000, 2200 give gaps 1000 and 1200, average 1100; times 0, 500,
         * 900 average 450 and return 1000.
         */
        public long getAverageInterval() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd8cc90d9feba03265eefa2f7861b286", 4611686018427387904L, new Class[0], Long.TYPE)) {
                return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd8cc90d9feba03265eefa2f7861b286", new Class[0], Long.TYPE)).longValue();
            }
            if (intervals.size() < 3) {
                // Fallback for fewer than 3 times; the status listener checks hasEnoughSamples
                // first and uses 1000 in that case.
                return 1500;
            }

            long totalAvg = 0;

            int i = 1;
            while (i < intervals.size()) {
                totalAvg += intervals.get(i) - intervals.get(i - 1);
                i++;
            }

            // The gap sum equals the last time minus the first, so with 6 times this is their span
            // divided by 5, truncated by integer division.
            totalAvg = totalAvg / (intervals.size() - 1);

            MegrezLogger.log("PassiveGpsLocProvider totalAvg:" + totalAvg + " size:" + intervals.size());

            return totalAvg <= 1000 ? 1000 : totalAvg;
        }

        public void clear() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b4cb84150b06325d02c90822ea3ccf30", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b4cb84150b06325d02c90822ea3ccf30", new Class[0], Void.TYPE);
            } else {
                intervals.clear();
            }
        }
    }

    /**
     * Accepts a fix only if it is non-null, has a bearing, and neither its latitude nor its
     * longitude is exactly 0.0; a fix at latitude 0.0 is rejected even if it has a bearing.
     */
    public static boolean isValidLocation(Location loc) {
        if (PatchProxy.isSupport(new Object[]{loc}, null, changeQuickRedirect, true, "9e6a114871335f704cd937f4628a8038", 4611686018427387904L, new Class[]{Location.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{loc}, null, changeQuickRedirect, true, "9e6a114871335f704cd937f4628a8038", new Class[]{Location.class}, Boolean.TYPE)).booleanValue();
        }
        return loc != null && loc.getLatitude() != 0.0 && loc.getLongitude() != 0.0 && loc.hasBearing();
    }

}

/*
 * Wraps a sensor-fusion collector and a passive GPS provider behind one static instance that init
 * creates. Time-dependent calls read SystemClock.elapsedRealtime through currentElapsedSeconds and
 * pass seconds as a double to the SensorCollector. startWithLocation seeds the collector with an
 * InertialLocation. While the collector reports started, getLocation reads fused results from
 * NativeStub; otherwise it falls back to the passive GPS provider. getInstance returns null until
 * init has run.
 */
package com.meituan.android.common.locate.megrez.library;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.android.common.locate.megrez.library.gps.PassiveGpsLocProvider;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.sensor.BarometerSensor;
import com.meituan.android.common.locate.megrez.library.sensor.ErrorDispatcher;
import com.meituan.android.common.locate.megrez.library.sensor.SensorCollector;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * engine for sensorFusion location and gps location of system
 */
public class LocateEngine {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Replaced on every init call, so each init builds a fresh collector and GPS provider.
     */
    private static LocateEngine instance;
    /**
     * Supplies the started state, calibration, the required-sensor check, and the locate and stop
     * calls.
     */
    private SensorCollector sensorFusion;
    /**
     * Consulted only by getLocation, when the collector has not started.
     */
    private PassiveGpsLocProvider gpsLocator;

    /**
     * init engine
     */
    public static void init(Context context, Looper handlerLooper) {
        if (PatchProxy.isSupport(new Object[]{context, handlerLooper}, null, patchRedirect, true, "d642cf116ca97747366d432d0053b8a2", 4611686018427387904L, new Class[]{Context.class, Looper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, handlerLooper}, null, patchRedirect, true, "d642cf116ca97747366d432d0053b8a2", new Class[]{Context.class, Looper.class}, Void.TYPE);
        } else {
            instance = new LocateEngine(context, handlerLooper);
        }
    }

    /**
     * get instance of LocateEngine,init method should be invoke before
     * @return LocateEngine
     */
    public static LocateEngine getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "d21e37ea1ddbf1cc76a4ff7f58748e7f", 4611686018427387904L, new Class[0], LocateEngine.class) ? (LocateEngine) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "d21e37ea1ddbf1cc76a4ff7f58748e7f", new Class[0], LocateEngine.class) : instance;
    }

    /**
     * Reports whether the collector has started, which is the same test getLocation uses to pick
     * its source.
     */
    public boolean isSensorAvailable() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5c26363f4b65736e3d4aba19a9e86b48", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5c26363f4b65736e3d4aba19a9e86b48", new Class[0], Boolean.TYPE)).booleanValue() : sensorFusion.isStarted();
    }

    /**
     * Both helpers receive the same Context and Looper; because the constructor is public, an
     * engine built directly is not the one getInstance returns.
     */
    public LocateEngine(Context context, Looper handlerLooper) {
        if (PatchProxy.isSupport(new Object[]{context, handlerLooper}, this, patchRedirect, false, "fcfe826fe6e15b19bb26728e79077223", 6917529027641081856L, new Class[]{Context.class, Looper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, handlerLooper}, this, patchRedirect, false, "fcfe826fe6e15b19bb26728e79077223", new Class[]{Context.class, Looper.class}, Void.TYPE);
        } else {
            sensorFusion = new SensorCollector(context, handlerLooper);
            gpsLocator = new PassiveGpsLocProvider(context, handlerLooper);
        }
    }

    /**
     * Forwards the flag to NativeStub.setAvailable; MegrezLocator.setSoStatus passes its so-ready
     * flag here, so both settings change together.
     */
    public static void setDebugMode(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "caf6c8a770ef6474dd5e6e8256d0116f", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "caf6c8a770ef6474dd5e6e8256d0116f", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            NativeStub.setAvailable(enabled);
        }
    }

    /**
     * Delegates through isFresh to a collector calibration at the current time. MegrezLocator.init
     * treats a false result as an init failure and wraps any Throwable thrown here in
     * SoLoadException.
     */
    public boolean checkStart() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c194911e100d9e9bb54f19a187db09fa", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c194911e100d9e9bb54f19a187db09fa", new Class[0], Boolean.TYPE)).booleanValue() : isFresh(currentElapsedSeconds());
    }

    /**
     * start locating from the given location
     */
    public boolean startWithLocation(Location location, double speed, double span, double gpsAccuracy) {
        if (PatchProxy.isSupport(new Object[]{location, new Double(speed), new Double(span), new Double(gpsAccuracy)}, this, patchRedirect, false, "6b49ba9db98334ca3f25c40c261c8ea0", 4611686018427387904L, new Class[]{Location.class, Double.TYPE, Double.TYPE, Double.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{location, new Double(speed), new Double(span), new Double(gpsAccuracy)}, this, patchRedirect, false, "6b49ba9db98334ca3f25c40c261c8ea0", new Class[]{Location.class, Double.TYPE, Double.TYPE, Double.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // The coordinates of location are read before anything else, so a null location throws
        // NullPointerException here.
        MegrezLogger.log("Enginestartlat" + location.getLatitude() + "lng" + location.getLongitude() + "heading" + speed + "speed" + gpsAccuracy);
        // The collector receives the current elapsed time in seconds along with the seed, and its
        // boolean becomes this method's result.
        return sensorFusion.locate(currentElapsedSeconds(), new InertialLocation(location, speed, span, gpsAccuracy));
    }

    /**
     * stop locating
     */
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0f86d8ed34f426e325cedf35d1299e1d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0f86d8ed34f426e325cedf35d1299e1d", new Class[0], Void.TYPE);
        } else {
            // Stop is stamped with the same clock that locate and calibrate use.
            sensorFusion.stop(currentElapsedSeconds());
        }
    }

    /**
     * return sensor fusion location or passive gps location if sensor has not started
     * @return InertialLocation
     */
    public InertialLocation getLocation() {
        // The result is chosen by collector state: the passive GPS value before start, or a native
        // reading after it.
        InertialLocation location;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4fcacce58b455aeb9ef02628449244ec", 4611686018427387904L, new Class[0], InertialLocation.class)) {
            location = (InertialLocation) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4fcacce58b455aeb9ef02628449244ec", new Class[0], InertialLocation.class);
        } else if (!sensorFusion.isStarted()) {
            // Before the collector starts, none of the native, error or barometer steps below run.
            location = gpsLocator.getInertialLocation();
        } else {
            // A blank InertialLocation is filled by NativeStub.getLocation, which also reports
            // whether the fill succeeded.
            InertialLocation inertialRequest = new InertialLocation();
            boolean result = NativeStub.getLocation(inertialRequest);
            // Error state from ErrorDispatcher is copied onto the result whether or not the native
            // call succeeded, but callers only see it when that call returned true.
            if (ErrorDispatcher.getHasError()) {
                inertialRequest.setExceptionHappend(true);
                inertialRequest.setExceptionReason(ErrorDispatcher.getErrorCode());
            }
            // An exact 0.0 height is treated as unset and replaced with the value of
            // BarometerSensor.getPressure().
            if (inertialRequest.getHeight() == 0.0d) {
                inertialRequest.setHeight(BarometerSensor.getPressure());
            }
            // A failed native read yields null even though the object was populated.
            location = result ? inertialRequest : null;
        }
        return location;
    }

    /**
     * Tests for the required sensors rather than a started collector; MegrezLocator.init throws
     * NotReadyException when this returns false.
     */
    public boolean isRunning() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4371f7dcaf332c52e4534bacacb4e4ab", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4371f7dcaf332c52e4534bacacb4e4ab", new Class[0], Boolean.TYPE)).booleanValue() : sensorFusion.hasRequiredSensors();
    }

    // the argument is not used; the current time is passed on instead
    public boolean isFresh(double seconds) {
        return PatchProxy.isSupport(new Object[]{new Double(seconds)}, this, patchRedirect, false, "cdbf13384ed5c838874fade2626d4743", 4611686018427387904L, new Class[]{Double.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Double(seconds)}, this, patchRedirect, false, "cdbf13384ed5c838874fade2626d4743", new Class[]{Double.TYPE}, Boolean.TYPE)).booleanValue() : sensorFusion.calibrate(currentElapsedSeconds());
    }

    /**
     * Converts milliseconds since boot to seconds, so 90500 ms becomes 90.5. elapsedRealtime keeps
     * counting during deep sleep and ignores wall-clock changes, which keeps the gaps between
     * timestamps passed to the collector consistent.
     */
    private static double currentElapsedSeconds() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "5d1f32922a1f5c06c836f58bc2db93cc", 4611686018427387904L, new Class[0], Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "5d1f32922a1f5c06c836f58bc2db93cc", new Class[0], Double.TYPE)).doubleValue() : ((double) SystemClock.elapsedRealtime()) / 1000.0d;
    }
}

/*
 * Wraps the Megrez inertial engine as an InertialModule that turns its position estimates into
 * Android Location updates. start seeds the engine with a fix and heading, registers for sensor
 * errors and begins a Handler loop that polls the engine every 5 seconds. Each poll passes a
 * Location with extras to the listener. stop halts the engine, cancels pending polls and
 * unregisters the error listener. setListener must be called before start, because each poll calls
 * the listener directly.
 */
package com.meituan.mars.android.collector.locator.megrez;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.sensor.ErrorDispatcher;
import com.meituan.mars.android.collector.locator.InertialLocator;
import com.meituan.mars.android.collector.locator.InertialModule;
import com.meituan.mars.android.libmain.megrez.MegrezManager;
import com.meituan.mars.android.libmain.utils.LogUtils;

public class MegrezInertialLocator implements InertialModule {
    /**
     * Message what 1 is the poll tick; the no-argument Handler runs it on the Looper of the thread
     * that built this object.
     */
    public Handler handler;
    private InertialLocator dispatcher;
    private InertialModuleListener callback;
    private int stepCount;

    /**
     * startTime is the seed fix's own time and startElapsedTime is the boot clock at start;
     * together they date each result.
     */
    private long startTime = 0;
    private long startElapsedTime = 0;

    public MegrezInertialLocator(Context context, InertialLocator dispatcher) {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // keep polling every 5 seconds while running
                    if (started) {
                        // Rescheduling comes before retrieval, so a poll that returns early still
                        // keeps the loop alive, while a tick handled after stop does not re-arm.
                        sendEmptyMessageDelayed(1, 5 * 1000);
                    }
                    retrieveAndSendLocation();
                }
            }

        };

        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        this.dispatcher = dispatcher;
    }

    private PowerManager powerManager;

    private ErrorDispatcher.ErrorListener sensorListener = new ErrorDispatcher.ErrorListener() {
        @Override
        public void onError(int errorType) {
            // Error type 1 leads to the same stop reason as a polled result whose exception reason
            // is 1.
            if (errorType == 1) {
                dispatcher.stopInertial("InvalidTimestamp");
            }
        }
    };

    private boolean started = false;

    /**
     * Drops null results. Only exception reason 1 stops inertial mode; other exceptions are
     * skipped and polling goes on.
     */
    public void retrieveAndSendLocation() {
        LogUtils.d("MegrezInertialNav retriveAndSendLocation");
        InertialLocation result = MegrezManager.getLastLocation();
        Location location;

        if (result == null) {
            LogUtils.d("MegrezInertialNav retriveAndSendLocation GET null location");
            return;
        }

        if (result.isExceptionHappend()) {
            LogUtils.d("MegrezInertialNav detected exception happend,now stop");
            if (result.getExceptionReason() == 1) {
                dispatcher.stopInertial("InvalidTimestamp");
            }
            return;
        }

        location = buildResultLocation(result);
        LogUtils.d("MegrezInertialNav retriveAndSendLocation get location:" + result.getLatitude() + "," + result.getLongtitude());
        callback.onLocation(location);
    }

    public Location buildResultLocation(InertialLocation result) {
        Location location = new Location("inert");

        location.setLatitude(result.getLatitude());
        location.setLongitude(result.getLongtitude());
        // An engine altitude of exactly 0 is treated as unknown and reported as -1000.
        if (MegrezManager.getAltitude() == 0f) {
            location.setAltitude(-1000);
        } else {
            location.setAltitude(MegrezManager.getAltitude());
        }

        LogUtils.d("MegrezInertialNav buildResultLocation:" + result.getLatitude() + "," + result.getLongtitude() + "alt:" + location.getAltitude());

        Bundle bundle = new Bundle();
        try {
            long locationTime = startTime;
            // For example, a seed fix at 1,000,000 ms plus 12,000 ms of elapsed boot time since
            // start gives 1,012,000 ms.
            long estimatedElapsedTime = SystemClock.elapsedRealtime() - startElapsedTime;
            locationTime = locationTime + estimatedElapsedTime;
            bundle.putLong("time", locationTime);

            // Stays at the zero set by start, since nothing here counts steps.
            bundle.putInt("step_count", stepCount);

            // No magnetometer data is read, so the vector and accuracy are sent as zeros.
            float[] magVector = new float[3];
            magVector[0] = 0.0F;
            magVector[1] = 0.0F;
            magVector[2] = 0.0F;
            bundle.putFloatArray("magVector", magVector);
            bundle.putInt("magAccuracy", 0);
            bundle.putBoolean("isScreenOn", powerManager.isScreenOn());
            bundle.putInt("phonePose", 100);

            location.setExtras(bundle);

        } catch (Throwable t) {
            // A failure while filling extras is only logged, and the location is still returned,
            // possibly without extras.
            LogUtils.log(t);
        }

        return location;
    }


    @Override
    public boolean start(final Location location) {

        // A second start while running returns false and does not reseed the engine.
        if (started) {
            return false;
        }
        started = true;

        LogUtils.d("MegrezInertialNav start");
        startTime = location.getTime();
        startElapsedTime = SystemClock.elapsedRealtime();
        stepCount = 0;

        // Without a bearing, the engine is seeded with heading 0.
        double direction = 0;
        if (location.hasBearing()) {
            direction = location.getBearing();
            // Bearings above 180 are mapped into -180..180, so 270 becomes -90.
            if (direction > 180) {
                direction = direction - 360;
            }

        } else {
            LogUtils.d("MegrezInertialNav error happen :heading has not set");
        }

        boolean res = MegrezManager.start(location, direction, 1);

        // The listener is added even if the engine fails to start, and started stays true then, so
        // stop must run before another start can succeed.
        ErrorDispatcher.addListener(sensorListener);

        if (!res) {
            LogUtils.d("MegrezInertialNav start failed exception," + res);
            return res;
        }

        // The first poll runs at once and then reschedules itself.
        handler.sendEmptyMessage(1);

        return true;
    }


    @Override
    public void stop(String source) {
        // Calling stop when not running does nothing, so repeated stops are harmless.
        if (!started) {
            return;
        }

        started = false;

        boolean res = MegrezManager.stop(source);
        LogUtils.d("MegrezInertialNav stop：" + res);
        handler.removeMessages(1);
        ErrorDispatcher.removeListener(sensorListener);
    }

    @Override
    public void setListener(InertialModuleListener listener) {
        callback = listener;
    }

    @Override
    public boolean isAvailable() {
        // Always reports availability, whatever the device state.
        return true;
    }
}

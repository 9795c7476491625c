/*
 * Base for location requests. It holds the request config, the listener told when reporting starts
 * or stops, and the callback that receives locations and sensor status. The constructor builds a
 * report task whose delay comes from the config's interval and whose run passes the engine's
 * current inertial location to the callback. start() calls the subclass's onStart and then
 * subscribes to sensor errors; stop() calls onStop and then unsubscribes. Subclasses decide when
 * to call notifyStart and notifyStop and when to post or cancel the report task through stopTimer
 * and startTimer.
 */
package com.meituan.android.common.locate.megrez.library.request;

import com.meituan.android.common.locate.megrez.library.LocateConfig;
import com.meituan.android.common.locate.megrez.library.LocateEngine;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.sensor.ErrorDispatcher;
import com.meituan.android.common.locate.megrez.library.utils.DelayedTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LocationRequest {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds the config passed to the constructor, or the one last given to setRequestConfig.
     * getRequestConfig returns it as is, so a caller that changes the returned object changes this
     * request's config.
     */
    private LocateConfig requestConfig;
    private RequestListener requestListener;
    private LocationCallback locationCallback;
    /**
     * Posted by stopTimer and cancelled by startTimer; it is protected so subclasses can reach it
     * directly.
     */
    protected DelayedTask reportTimer;
    /**
     * Forwards each sensor error type to the callback's onSensorStatus. It is registered only
     * between start and stop.
     */
    private ErrorDispatcher.ErrorListener sensorListener;

    public LocationRequest(RequestListener r, LocationCallback locationCallback, LocateConfig config) {
        // As in every method here, PatchProxy.isSupport decides whether a patch handles the call.
        // If it does, accessDispatch runs instead and none of the setup below happens.
        if (!PatchProxy.isSupport(new Object[]{r, locationCallback, config}, this, quickRedirect, false,
                "93a96a666f606823699456372b78175c", 6917529027641081856L,
                new Class[]{RequestListener.class, LocationCallback.class, LocateConfig.class}, Void.TYPE)) {
            this.sensorListener = new ErrorDispatcher.ErrorListener() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public void onError(int type) {
                    if (!PatchProxy.isSupport(new Object[]{new Integer(type)}, this, quickRedirect, false,
                            "21e3b15bba1aabe25b42e6c58523e960", 4611686018427387904L, new Class[]{Integer.TYPE},
                            Void.TYPE)) {
                        // The callback is read through extractLocationCallback when the error
                        // arrives, so it is the one stored in this request.
                        LocationRequest.this.extractLocationCallback().onSensorStatus(type);
                    } else {
                        PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, quickRedirect, false,
                                "21e3b15bba1aabe25b42e6c58523e960",
                                new Class[]{Integer.TYPE}, Void.TYPE);
                    }
                }
            };
            this.locationCallback = locationCallback;
            this.requestConfig = config;
            this.requestListener = r;
            // The interval is read once here from the constructor's config, so that config must
            // not be null.
            this.reportTimer = new DelayedTask().setDelay(config.getInterval()).setTask(new Runnable() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                            "ef8e4e0abeecbd143f2d68094f18e06e", 4611686018427387904L,
                            new Class[0], Void.TYPE)) {
                        // Each run takes the location LocateEngine holds at that moment and passes
                        // it unchanged to onLocation.
                        InertialLocation inertialLocation = LocationRequest.this.getLastInertialLocation();
                        LocationRequest.this.extractLocationCallback().onLocation(inertialLocation);
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                            "ef8e4e0abeecbd143f2d68094f18e06e",
                            new Class[0], Void.TYPE);
                }
            });
            return;
        }
        PatchProxy.accessDispatch(new Object[]{r, locationCallback, config}, this, quickRedirect, false,
                "93a96a666f606823699456372b78175c",
                new Class[]{RequestListener.class, LocationCallback.class, LocateConfig.class}, Void.TYPE);
    }

    public abstract void onStart();

    public abstract void onStop();

    /**
     * Only the stored reference is replaced; the report task keeps the delay it got in the
     * constructor.
     */
    public void setRequestConfig(LocateConfig config) {
        this.requestConfig = config;
    }

    private void registerSensorListener() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "32ffee688d1728d7d6839a5b28c49399",
                4611686018427387904L,
                new Class[0], Void.TYPE)) {
            ErrorDispatcher.addListener(this.sensorListener);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "32ffee688d1728d7d6839a5b28c49399",
                    new Class[0], Void.TYPE);
        }
    }

    private void unregisterSensorListener() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4b96b87efef6ae8d1d8a8759102f3f23",
                4611686018427387904L,
                new Class[0], Void.TYPE)) {
            ErrorDispatcher.removeListener(this.sensorListener);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "4b96b87efef6ae8d1d8a8759102f3f23",
                    new Class[0], Void.TYPE);
        }
    }

    /**
     * Reads from the LocateEngine singleton, so every request sees the same current location.
     */
    public InertialLocation getLastInertialLocation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9dee041d696bf3bf391005bbc9b1a842",
                4611686018427387904L,
                new Class[0], InertialLocation.class)) {
            return (InertialLocation) PatchProxy.accessDispatch(new Object[0], this,
                    quickRedirect, false, "9dee041d696bf3bf391005bbc9b1a842", new Class[0], InertialLocation.class);
        }
        return LocateEngine.getInstance().getLocation();
    }

    public void notifyStart() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2a17ce719aa94053b12c3fec807ac2f7",
                4611686018427387904L,
                new Class[0], Void.TYPE)) {
            // Passes this request so the listener can tell which request started.
            this.requestListener.onRequestStart(this);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2a17ce719aa94053b12c3fec807ac2f7",
                    new Class[0], Void.TYPE);
        }
    }

    public void notifyStop() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c87c1a3bcf6734f06e4ccedb2ae80f0b",
                4611686018427387904L,
                new Class[0], Void.TYPE)) {
            this.requestListener.onRequestStop(this);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c87c1a3bcf6734f06e4ccedb2ae80f0b",
                    new Class[0], Void.TYPE);
        }
    }

    public LocationCallback extractLocationCallback() {
        return this.locationCallback;
    }

    public LocateConfig getRequestConfig() {
        return this.requestConfig;
    }

    /**
     * Posts the report task through DelayedTask.post; subclasses call this when reporting begins.
     */
    public void stopTimer() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9a4afd1ae8e6b70d80b9bfc8aed0864a",
                4611686018427387904L,
                new Class[0], Void.TYPE)) {
            this.reportTimer.post();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9a4afd1ae8e6b70d80b9bfc8aed0864a",
                    new Class[0], Void.TYPE);
        }
    }

    /**
     * Cancels the report task through DelayedTask.cancel; subclasses call this when reporting
     * ends.
     */
    public void startTimer() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "68dbfb58277ea834e89fc95ff27b500b",
                4611686018427387904L,
                new Class[0], Void.TYPE)) {
            this.reportTimer.cancel();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "68dbfb58277ea834e89fc95ff27b500b",
                    new Class[0], Void.TYPE);
        }
    }

    /**
     * This method is final, so every request runs onStart before the sensor listener is added.
     * Sensor status can reach the callback from then until stop.
     */
    public final void start() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a12d95d249f77bbadf4235d4114abde6",
                4611686018427387904L,
                new Class[0], Void.TYPE)) {
            onStart();
            registerSensorListener();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a12d95d249f77bbadf4235d4114abde6",
                new Class[0], Void.TYPE);
    }

    /**
     * onStop runs first, so a subclass can still notify the listener and cancel the task before
     * sensor errors stop being forwarded.
     */
    public final void stop() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a606cdcc4fa5ea364dced9b99c185d6f",
                4611686018427387904L,
                new Class[0], Void.TYPE)) {
            onStop();
            unregisterSensorListener();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a606cdcc4fa5ea364dced9b99c185d6f",
                new Class[0], Void.TYPE);
    }
}

/*
 * Turns GPS fixes into a delayed start signal for TriggerEvents.Listener. start() only attaches a
 * listener to the LocationReporter singleton. Each later fix whose extras mark it as coming from
 * the GPS provider resets a 2000 ms DelayedTask on the background executor's handler. When that
 * task runs, it calls onStart() on the callback and then cancels itself. stop() cancels the task
 * and detaches the listener, so start() and stop() are expected in pairs.
 */
package com.meituan.mars.android.libmain.locator.gears.trigger;

import android.location.LocationManager;
import android.os.Bundle;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.provider.LocationReporter;
import com.meituan.mars.android.libmain.utils.BackgroundExecutor;
import com.meituan.mars.android.libmain.utils.DelayedTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * GPS 定位信息监听
 */
public class GpsTrigger implements Trigger {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DelayedTask timer;
    private LocationReporter.LocationListener locationListener;
    private TriggerEvents.Listener callback;

    /**
     * Static accessors let the anonymous runnable and listener read the callback and timer fields
     * of the enclosing instance.
     */
    public static TriggerEvents.Listener getCallback(GpsTrigger trigger) {
        return trigger.callback;
    }

    public static DelayedTask getTimer(GpsTrigger trigger) {
        return trigger.timer;
    }

    public GpsTrigger(TriggerEvents.Listener callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "af5af9a99c7065e5251001e175b732f0", 6917529027641081856L, new Class[]{TriggerEvents.Listener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "af5af9a99c7065e5251001e175b732f0", new Class[]{TriggerEvents.Listener.class}, Void.TYPE);
        } else {
            // The timer is built before callback is assigned. This is harmless because the
            // runnable reads the callback through getCallback only when it runs.
            timer = new DelayedTask(BackgroundExecutor.getInstance().getHandler())
                    .setRunnable(new Runnable() {
                        public ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35a6be45f92eecbad3867d1a447a6f4d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35a6be45f92eecbad3867d1a447a6f4d", new Class[0], Void.TYPE);
                            } else {
                                // onStart() is sent first and the timer is then cancelled, so one
                                // run of the task yields one onStart().
                                getCallback(GpsTrigger.this).onStart();
                                getTimer(GpsTrigger.this).cancel();
                            }

                        }
                    })
                    .setDelay(2 * 1000);
        locationListener = new LocationReporter.LocationListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onLocationChanged(MtLocation location) {
                if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "3f39b462d4262e4d9d4d93097d25d996", 4611686018427387904L, new Class[]{MtLocation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "3f39b462d4262e4d9d4d93097d25d996", new Class[]{MtLocation.class}, Void.TYPE);
                } else {
                    // Only fixes whose extras carry "from" equal to LocationManager.GPS_PROVIDER
                    // touch the timer. A fix with no extras, or one from another source such as
                    // the network provider, is ignored.
                    final Bundle extras = location.getExtras();
                    if (extras != null && LocationManager.GPS_PROVIDER.equals(extras.getString("from"))) {
                        getTimer(GpsTrigger.this).reset();
                    }
                }

            }
        };
            this.callback = callback;
        }
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8c9d6852f3f94f42d0a5fc91ee549f3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8c9d6852f3f94f42d0a5fc91ee549f3", new Class[0], Void.TYPE);
        } else {
            // Only the listener is attached here; the timer is not started, so no onStart() can
            // happen until a GPS fix arrives and resets it.
            LocationReporter.getInstance().addListener(locationListener);
        }
    }

    @Override
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2969662d4bf5b33272d88d5da3fbde7d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2969662d4bf5b33272d88d5da3fbde7d", new Class[0], Void.TYPE);
        } else {
            // Any pending run is cancelled before the listener is detached, so a stop() between a
            // GPS fix and the end of its 2000 ms delay suppresses that onStart().
            timer.cancel();
            LocationReporter.getInstance().removeListener(locationListener);
        }

    }
}

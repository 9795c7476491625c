/*
 * Signals the callback when location updates stop arriving. Every location from LocationReporter,
 * whatever its source, resets a 10000 ms DelayedTask. If ten seconds pass without one, the task
 * runs and calls onStart(). start() arms the timer and attaches the listener; stop() cancels the
 * timer and detaches the listener.
 */
package com.meituan.mars.android.libmain.locator.gears.trigger;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.provider.LocationReporter;
import com.meituan.mars.android.libmain.utils.DelayedTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 定时轮询触发器，系统定位提供的回调
 */
public class TimerTrigger implements Trigger {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public, unlike the other fields, so code outside the class can reach the same DelayedTask
     * that the listener resets.
     */
    public DelayedTask timer;
    private LocationReporter.LocationListener locationListener;
    private TriggerEvents.Listener callback;

    public TimerTrigger(final TriggerEvents.Listener callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "17f7660d19f122de87a33012daf59611", 6917529027641081856L, new Class[]{TriggerEvents.Listener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "17f7660d19f122de87a33012daf59611", new Class[]{TriggerEvents.Listener.class}, Void.TYPE);
        } else {
            locationListener = new LocationReporter.LocationListener() {
                public ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onLocationChanged(MtLocation location) {
                    if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "310a01ec73b7e9e8a9104b9a5cf20a8b", 4611686018427387904L, new Class[]{MtLocation.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "310a01ec73b7e9e8a9104b9a5cf20a8b", new Class[]{MtLocation.class}, Void.TYPE);
                    } else {
                        // Any update resets the countdown, so frequent updates keep the runnable
                        // from running; for example, fixes at 0 s and at 8 s push the earliest
                        // onStart() to 18 s.
                        TimerTrigger.this.timer.reset();
                    }

                }
            };
            this.callback = callback;
            // The runnable calls the final constructor parameter directly rather than the callback
            // field, so it uses exactly the listener that was passed in.
            this.timer = new DelayedTask().setDelay(10000L).setRunnable(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7f2e11ce957e4e0a12360d5e2f3af76b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7f2e11ce957e4e0a12360d5e2f3af76b", new Class[0], Void.TYPE);
                    } else {
                        callback.onStart();
                    }

                }
            });
        }
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9bfb7b714676692d12c97c770408fc1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9bfb7b714676692d12c97c770408fc1", new Class[0], Void.TYPE);
        } else {
            // The timer starts before the listener is added, so the 10000 ms count runs even if no
            // location ever arrives.
            timer.start();
            LocationReporter.getInstance().addListener(locationListener);
        }

    }

    @Override
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e9b32f7cf2026c785aefc1eb0227d63", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e9b32f7cf2026c785aefc1eb0227d63", new Class[0], Void.TYPE);
        } else {
            // Cancelling the timer and removing the listener together leave no pending run and no
            // further resets after stop().
            timer.cancel();
            LocationReporter.getInstance().removeListener(locationListener);
        }

    }
}

/*
 * Owns the triggers that decide when the GearsLocator should refresh. The constructor creates one
 * Listener and hands it to the cell, timer, network, GPS and Wi-Fi triggers, so each reports
 * through the same two methods; start and stop then reach the triggers in the order they were
 * added.
 */
package com.meituan.mars.android.libmain.locator.gears.trigger;

import android.content.Context;

import com.meituan.mars.android.libmain.locator.GearsLocator;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.util.ArrayList;

public class TriggerEvents {
    private GearsLocator locator;
    private ArrayList<Trigger> triggers;
    private Listener callback;

    public TriggerEvents(Context context, GearsLocator locator) {
        triggers = new ArrayList<>();
        // onStart from any trigger becomes locator.onSignalChange and onStop becomes
        // locator.onTimeOut; the listener captures the constructor argument, not the field.
        callback = new Listener() {
            public void onStart() {
                locator.onSignalChange();
            }

            public void onStop() {
                locator.onTimeOut();
            }
        };
        this.locator = locator;
        triggers.add(new CellStateTrigger(context, callback));
        triggers.add(new TimerTrigger(callback));
        triggers.add(new NetworkChangeTrigger(context, callback));
        triggers.add(new GpsTrigger(callback));
        triggers.add(new WifiTrigger(context, callback));
    }

    public void start() {
        for (Trigger trigger : triggers) {
            // Each trigger has its own try, so one failing start or stop does not skip the
            // triggers after it.
            try {
                trigger.start();
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }
    }

    public void stop() {
        for (Trigger trigger : triggers) {
            try {
                trigger.stop();
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }
    }

    public interface Listener {
        void onStart();

        void onStop();
    }
}

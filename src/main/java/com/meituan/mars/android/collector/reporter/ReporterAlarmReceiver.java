/*
 * Receives the alarm broadcast and, on the collector handler's thread, triggers a collection
 * report and schedules the next alarm, which keeps the chain started by ReporterAlarmManager
 * going. Because the work is posted, onReceive returns at once. If LocationCollector has no
 * handler, the broadcast is dropped and this receiver sets no next alarm.
 */
package com.meituan.mars.android.collector.reporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.meituan.mars.android.collector.LocationCollector;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReporterAlarmReceiver extends BroadcastReceiver {//闹钟广播接收器

    /**
     * Used both as the action of the alarm intent in ReporterAlarmManager and as the action
     * checked in onReceive, so the two uses must stay equal.
     */
    public static final String ACTION_TIMEOUT = "com.meituan.mars.android.collector.reporter"; // 闹钟广播的intent
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReporterAlarmReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b783c5d8e9b159a42e698b6cd22370e3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b783c5d8e9b159a42e698b6cd22370e3", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "ebe9f6de5511fa3cbb37537220ce8f7a", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "ebe9f6de5511fa3cbb37537220ce8f7a", new Class[]{Context.class, Intent.class}, Void.TYPE);
            return;
        }
        Handler handler = LocationCollector.getHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                Context appContext;
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6da72eca88e1b358d04530c63346f0f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6da72eca88e1b358d04530c63346f0f", new Class[0], Void.TYPE);
                } else if (context != null && ACTION_TIMEOUT.equals(intent != null ? intent.getAction() : null)) {
                    // Reached only for this action with a non-null context; other broadcasts and a
                    // null intent are ignored.
                    try {
                        appContext = context.getApplicationContext();
                    } catch (Throwable th) {
                        LogUtils.log(getClass(), th);
                        appContext = null;
                    }
                    // If the application context cannot be obtained, neither the report nor the
                    // re-arm happens, and the alarm chain stops here.
                    if (appContext != null) {
                        LogUtils.d(getClass().getSimpleName() + " received");
                        LocationCollector.reportCollectResult();
                        // Re-arming after each firing is what repeats the one-shot alarm. The call
                        // passes the application context, not the receiver's context.
                        ReporterAlarmManager.updateAlarm(appContext);
                    }
                }
            }
        });
    }
}

/*
 * Keeps one one-shot alarm that sends the ReporterAlarmReceiver.ACTION_TIMEOUT broadcast to this
 * app after a configured interval. updateAlarm cancels the alarm it last set and re-arms only if
 * enable_report is true in UpdaterPrefs. The receiver calls updateAlarm again after each firing,
 * which turns the one-shot alarm into a repeating chain. Both methods are static synchronized and
 * share pendingIntent, which lives only in memory.
 */
package com.meituan.mars.android.collector.reporter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.meituan.mars.android.libmain.updater.UpdaterPrefs;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReporterAlarmManager { //闹钟管理

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The last PendingIntent handed to AlarmManager. It is null until the first successful
     * updateAlarm in this process, and cancelAlarm leaves it set.
     */
    private static PendingIntent pendingIntent; //定时唤醒

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c2c8d247544c35b8522ea24a87cb351f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c2c8d247544c35b8522ea24a87cb351f", new Class[0], Void.TYPE);
        } else {
            pendingIntent = null;
        }
    }

    public ReporterAlarmManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ee61f9b6a578913e8b631b6874a94ea", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ee61f9b6a578913e8b631b6874a94ea", new Class[0], Void.TYPE);
        }
    }

    /**
     * Time since boot, which keeps counting in deep sleep and ignores wall-clock changes; this
     * matches the elapsed-realtime alarm type used below.
     */
    public static long getElapsedTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5545ca6524db6be1e7e2cb3433520625", 4611686018427387904L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5545ca6524db6be1e7e2cb3433520625", new Class[0], Long.TYPE)).longValue();
        } else {
            return SystemClock.elapsedRealtime();
        }
    }

    public static synchronized void updateAlarm(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "81d9dd60a9da3db740ef2e63c8411a83", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "81d9dd60a9da3db740ef2e63c8411a83", new Class[]{Context.class}, Void.TYPE);
        } else if (context == null) {
            LogUtils.d("ReporterAlarmManager updateAlarm context null");
        } else {
            SharedPreferences prefs = UpdaterPrefs.getPreferences(context);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            // Cancelling first means a re-arm replaces the old alarm. When reporting is disabled
            // the old alarm is still removed, which ends the chain.
            if (pendingIntent != null) {
                try {
                    alarmManager.cancel(pendingIntent);
                } catch (Throwable th) {
                    LogUtils.log(ReporterAlarmManager.class, th);
                }
            }
            if (prefs == null) {
                LogUtils.d("ReporterAlarmManager updateAlarm sharedPreferences null");
            } else if (!prefs.getBoolean("enable_report", false)) {
                LogUtils.d("ReporterAlarmManager updateAlarm sharedPreferences sharedPreferences.getBoolean(ConfigCenter.ENABLE_REPORT, false) " + prefs.getBoolean("enable_report", false));
            } else {
                long elapsedTime = getElapsedTime();
                Intent intent = new Intent(ReporterAlarmReceiver.ACTION_TIMEOUT);
                intent.setPackage(context.getPackageName());
                try {
                    // The same request code and intent yield the same PendingIntent each time.
                    // Flag 134217728 is FLAG_UPDATE_CURRENT.
                    pendingIntent = PendingIntent.getBroadcast(context, 11200, intent, 134217728);
                    // With no stored interval the default of 7200000 ms (2 h) applies, so at
                    // elapsed time 1,000,000 ms the alarm is due at 8,200,000 ms.
                    long nextStart = prefs.getLong("interval", 7200000L) + elapsedTime;
                    LogUtils.d("ReporterAlarmManager current_time " + elapsedTime + " next_start " + nextStart);
                    // Type 2 is ELAPSED_REALTIME_WAKEUP, which matches the elapsedRealtime base of
                    // nextStart and wakes the device when the alarm is due.
                    alarmManager.set(2, nextStart, pendingIntent);
                } catch (Exception e) {
                    LogUtils.d("ReporterAlarmManager exception: " + e.getMessage());
                }
            }
        }
    }

    public static synchronized void cancelAlarm(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "d22a445e8ca15adf19cb5965f9ec3074", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "d22a445e8ca15adf19cb5965f9ec3074", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Failures in here, including a null context, are caught and ignored.
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
            }
            LogUtils.d("ReporterAlarmManager has canceled alarm");
        } catch (Throwable th) {
        }
    }
}

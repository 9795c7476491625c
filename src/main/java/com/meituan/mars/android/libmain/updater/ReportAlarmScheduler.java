/*
 * Keeps a single pending wakeup alarm that, after a configured interval, broadcasts the updater
 * action to this app's own package. Each updateAlarm call cancels the alarm kept in the static
 * alarmIntent. It schedules a new one-shot alarm only if enable_report is true in the updater
 * preferences.
 */
package com.meituan.mars.android.libmain.updater;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 依赖于系统定时器, 设置report死循环
 **/
public class ReportAlarmScheduler {
  public static ChangeQuickRedirect redirect;
  private static final String TAG = ReportAlarmScheduler.class.getSimpleName();

  /**
   * Kept across calls so the next updateAlarm can cancel the alarm it replaces.
   */
  private static PendingIntent alarmIntent = null;

  static {
    if (PatchProxy.isSupport(new Object[]{}, null, redirect, true, "92dabdd2d577314fc3247f026c5a47fd", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{}, null, redirect, true, "92dabdd2d577314fc3247f026c5a47fd", new Class[]{}, Void.TYPE);
    }
  }

  public ReportAlarmScheduler() {
    if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "b7f1d4f009435afef5447d960074d4f4", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "b7f1d4f009435afef5447d960074d4f4", new Class[]{}, Void.TYPE);
    }
  }

  public static synchronized void updateAlarm(final Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, redirect, true, "2937d91598dd5d969050952409835698", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context}, null, redirect, true, "2937d91598dd5d969050952409835698", new Class[]{Context.class}, Void.TYPE);
      return;
    }
    if (context == null) {
      LogUtils.d(TAG + " updateAlarm context null");
      return;
    }

    final SharedPreferences prefs = UpdaterPrefs.getPreferences(context);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // 先取消之前设置的闹钟
    if (null != alarmIntent && null != alarmManager) {

      try {
        alarmManager.cancel(alarmIntent);
      } catch (Throwable throwable) {
        LogUtils.log(ReportAlarmScheduler.class, throwable);
      }
    }

    if (null == prefs) {
      LogUtils.d(TAG + " updateAlarm sharedPreferences null");
      return;
    }

    // The cancel above has already run, so when reporting is disabled no alarm stays scheduled.
    if (!prefs.getBoolean("enable_report", false)) {
      LogUtils.d(TAG + " updateAlarm sharedPreferences sharedPreferences.getBoolean(ConfigCenter.ENABLE_REPORT, false) " + prefs.getBoolean("enable_report", false));
      return;
    }

    long currentTime = SystemClock.elapsedRealtime();
    Intent intent = new Intent("com.meituan.android.common.locate.updater");
    intent.setPackage(context.getPackageName());

    try {
      // Request code 0 with the same action and package identifies the same broadcast each time,
      // so this PendingIntent matches the one cancelled above.
      alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

      // The default interval is 2 * 60 * 60 * 1000 = 7,200,000 ms, which is two hours. Example:
      // currentTime 1,000,000 gives nextStart 8,200,000.
      long nextStart = currentTime + prefs.getLong("interval", 2 * 60 * 60 * 1000);

      LogUtils.d(TAG + " current_time " + currentTime + " next_start " + nextStart);

      if (null != alarmManager) {
        // set is one-shot, so a further alarm exists only if updateAlarm is called again.
        // ELAPSED_REALTIME_WAKEUP wakes the device and is not affected by wall-clock changes.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextStart, alarmIntent);

        LogUtils.d(TAG + " alarmManager set complete!");
      } else {
        LogUtils.d(TAG + " alarmManager is null!");
      }
    } catch (Exception e) {
      LogUtils.d(TAG + " exception: " + e.getMessage());
    }
  }
}

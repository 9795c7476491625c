/*
 * Handles the periodic updater broadcast. onReceive only logs and hands the work to
 * BackgroundExecutor, so the receiver returns quickly. The background task ignores any broadcast
 * whose action differs from ACTION_TIMEOUT. Otherwise it uses the application context to
 * reschedule the next alarm, start a remote config update and upload Alog logs, in that order.
 */
package com.meituan.mars.android.libmain.updater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.utils.BackgroundExecutor;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoutineAlarmReceiver extends BroadcastReceiver {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final String TAG = RoutineAlarmReceiver.class.getSimpleName();
  /**
   * Only broadcasts with exactly this action trigger the update work.
   */
  public static final String ACTION_TIMEOUT = "com.meituan.android.common.locate.updater";

  public RoutineAlarmReceiver() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "19da4cced68acdc831b8b92ced997fd8", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19da4cced68acdc831b8b92ced997fd8", new Class[0], Void.TYPE);
    }
  }

  @Override
  public void onReceive(final Context context, final Intent intent) {
    if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "4d846e3cb44cc4a39c01125d3e3bc302", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "4d846e3cb44cc4a39c01125d3e3bc302", new Class[]{Context.class, Intent.class}, Void.TYPE);
      return;
    }

    LogUtils.d(TAG + " broadcast received");
    // context and intent are final so the task can still use them after onReceive has returned.
    BackgroundExecutor.getInstance().execute(new Runnable() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2f0e49f9ff9dd28f0a6bffbe69fca50", 4611686018427387904L, new Class[0], Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2f0e49f9ff9dd28f0a6bffbe69fca50", new Class[0], Void.TYPE);
          return;
        }

        if (context == null) {
          LogUtils.d(TAG + " onReceivedContext is null");
          return;
        }
        String action = null;
        if (intent != null) {
          action = intent.getAction();
        } else {
          LogUtils.d(TAG + " intent is null");
        }

        // Calling equals on the constant lets a null action, including one from a null intent,
        // fall into the rejection branch instead of throwing.
        if (!ACTION_TIMEOUT.equals(action)) {
          LogUtils.d(TAG + " action is not right");
        } else {
          Context applicationContext = null;
          try {
            // The application context is used for the later calls because it stays valid after the
            // receiver returns, unlike the receiver's own context. If it cannot be obtained, the
            // failure is logged and the run stops.
            applicationContext = context.getApplicationContext();
          } catch (Throwable e) {
            LogUtils.log(this.getClass(), e);
          }

          if (applicationContext == null) {
            LogUtils.d(TAG + " applicationContext is null");
            return;
          }

          // The next alarm is scheduled first, so it is already in place even if the config update
          // or log upload that follow throw.
          com.meituan.mars.android.libmain.updater.ReportAlarmScheduler.updateAlarm(applicationContext);
          RemoteConfigUpdater.getInstance().startUpdate(applicationContext);
          Alog.upload();
          LogUtils.d(TAG + " action received and update alarm");
        }

      }
    });
  }
}

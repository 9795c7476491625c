/*
 * Limits crash reports to five per type for each handler within a one-day window, keeping counts
 * in a SharedPreferences file named after the handler. Each call also records a status string on
 * the entry, which SnareCore extends and puts into the CrashInfo.
 */
package com.meituan.snare;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

public class CrashLimitInterceptor implements CrashInterceptor {

  @Override
  public synchronized boolean handleCrash(int type, Thread thread, Throwable t, SnareHandlerEntry entry) {
    StringBuilder status = new StringBuilder();
    boolean shouldContinue = false;
    try {
      status.append("type:")
          .append(type)
          .append(";");
      SharedPreferences prefs = entry.getContext().getSharedPreferences("snareStrategy_" + entry.getName(), Context.MODE_PRIVATE);
      String crashCountName = getCounterKey(type);
      // Types other than 1, 2 and 3 have no counter key, so the method returns false and the
      // status holds only the type.
      if (!TextUtils.isEmpty(crashCountName)) {
        final long now = System.currentTimeMillis();
        // Time elapsed since the window started. With no stored start this equals now, which is
        // far beyond one day and forces a reset.
        long baseReportTime = now - prefs.getLong("baseCrashReportTime", 0L);
        int reportCount = prefs.getInt(crashCountName, 0);
        Editor editor = prefs.edit();
        status.append("time:")
            .append(baseReportTime)
            .append(";")
            .append("count:")
            .append(reportCount)
            .append(";")
            .append("handler:")
            .append(entry.getName())
            .append("[")
            .append(entry)
            .append("]")
            .append(";")
        ;
        // Example: the window started 2 hours ago and the count is 3, so the count becomes 4 and
        // the result is whether commit succeeded. At a count of 5 the crash is refused. An elapsed
        // time of 0 or less also falls to the reset branch.
        if (baseReportTime > 0 && baseReportTime < TimeUnit.DAYS.toMillis(1)) {
          if (reportCount < 5) {
            reportCount++;
            editor.putInt(crashCountName, reportCount);
            boolean ret = editor.commit();
            shouldContinue = ret;
          } else {
            // report too much, ignore
            shouldContinue = false;
          }
        } else {
          // outside the one-day window, reset counters
          editor.putLong("baseCrashReportTime", now);
          editor.putInt("java_crash_report_count", 0);
          editor.putInt("jni_crash_report_count", 0);
          editor.putInt("anr_crash_report_count", 0);
          editor.putInt(crashCountName, 1);
          boolean ret = editor.commit();
          shouldContinue = ret;
        }
      }
    } finally {
      // Set in finally so the status is recorded even if a preferences call throws.
      entry.lastStatus.set(status.toString());
    }
    return shouldContinue;
  }

  private static String getCounterKey(int type) {
    String crashCountName = null;
    switch (type) {
      case 1:
        crashCountName = "java_crash_report_count";
        break;
      case 2:
        crashCountName = "jni_crash_report_count";
        break;
      case 3:
        crashCountName = "anr_crash_report_count";
        break;
      default:
        break;
    }
    return crashCountName;
  }

}

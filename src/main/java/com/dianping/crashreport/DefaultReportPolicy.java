/*
 * Decides whether a crash of a given type is reported. isEnabled reads a per-type switch through
 * LogReportSwitcher. allowReport rate-limits reports from processes other than the main one,
 * keeping a window start time and a count for each type in SharedPreferences.
 */
package com.dianping.crashreport;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import java.util.List;

import com.dianping.logreportswitcher.LogReportSwitcher;

public class DefaultReportPolicy implements ReportPolicy {
    /**
     * Outside debug mode, at most this many reports per type pass within one window. The window is
     * 24 hours, in milliseconds.
     */
    private static int crashLimit = 5;
    private static int jniLimit = 5;
    private static int anrLimit = 5;
    private static long windowMillis = 86400000L;

    /**
     * The main process is never counted. Elsewhere, a report outside the current window opens a
     * new window with a count of 1. Inside the window, a non-debug report is refused once the
     * count reaches the limit; otherwise the count goes up by one. With a limit of 5, reports one
     * to five pass and the sixth within the same 24 hours is refused. Debug crashes always pass
     * but still raise the count.
     */
    @Override
    public boolean allowReport(int type, boolean debugCrash, Application application) {
        // 只对非主进程的crash做频率统计
        if (isMainProcess(application)) {
            return true;
        }
        int limit = 0;
        String filename = "";
        if (type == 1) {
            limit = crashLimit;
            filename = "crash_preferences";
        } else if (type == 2) {
            limit = jniLimit;
            filename = "jni_crash_preferences";
        } else if (type == 3) {
            limit = anrLimit;
            filename = "anr_crash_preferences";
        }
        boolean report = true;
        SharedPreferences preferences = application.getSharedPreferences(filename, Context.MODE_PRIVATE);
        long time = System.currentTimeMillis();
        long baseTime = preferences.getLong("baseReportTime", 0);
        int count = preferences.getInt("reportCount", 0);
        SharedPreferences.Editor editor = preferences.edit();
        // A stored start of 0 makes the first report ever open a window. A zero or negative
        // difference also resets the window when the clock has moved back.
        if (time - baseTime <= 0 || time - baseTime >= windowMillis) {
            editor.putLong("baseReportTime", time);
            editor.putInt("reportCount", 1);
            editor.apply();
        } else {
            if (!debugCrash && count >= limit) {
                report = false;
            } else {
                editor.putInt("reportCount", count + 1);
                editor.apply();
            }
        }

        return report;
    }

    /**
     * Types other than 1, 2 and 3 are always disabled.
     */
    @Override
    public boolean isEnabled(int type) {
        boolean enabled = false;
        if (type == 1) {
            enabled = LogReportSwitcher.getInstance().isEnabled("crash");
        } else if (type == 2) {
            enabled = LogReportSwitcher.getInstance().isEnabled("jni");
        } else if (type == 3) {
            enabled = LogReportSwitcher.getInstance().isEnabled("anr");
        }
        return enabled;
    }

    /**
     * Returns true only when this pid appears in the running-process list under the package name.
     * A missing ActivityManager or process list gives false, so such a crash falls under rate
     * limiting.
     */
    private boolean isMainProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        String mainProcess = context.getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcess.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}

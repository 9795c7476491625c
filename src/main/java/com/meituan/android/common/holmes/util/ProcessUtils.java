/*
 * Decides whether the calling process is the app's main process by finding its own pid in the
 * ActivityManager's running-process list and checking that the entry's process name equals the
 * package name. The no-argument form takes its Context from HolmesContext. A null context, no
 * ActivityManager, an empty list or an empty package name all yield false.
 */
package com.meituan.android.common.holmes.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.holmes.HolmesContext;

import java.util.Iterator;
import java.util.List;

public class ProcessUtils {
    /**
     * whether the current process is the running app process named after the package
     */
    public static boolean isMainProcess() {
        return isMainProcess(HolmesContext.getContext());
    }

    /**
     * whether the current process is the running app process named after the package
     */
    public static boolean isMainProcess(Context context) {
        if (context != null) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = getRunningProcesses(context);
            // A null or empty list means the current process cannot be confirmed, so the answer is
            // false.
            if (runningProcesses == null || runningProcesses.isEmpty()) {
                return false;
            }
            final String packageName = context.getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            final int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                // Both pid and name must match, so a secondary process named "pkg:remote" does not
                // count, because its name differs from the package name "pkg".
                if (processInfo != null && processInfo.pid == myPid
                        && TextUtils.equals(processInfo.processName, packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        return am.getRunningAppProcesses();
    }
}

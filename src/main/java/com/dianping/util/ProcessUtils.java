/*
 * Finds this process's name by matching its pid in ActivityManager's running-process list and
 * caches the first match in a static field. isMainProcess compares that name with the
 * application's declared process name.
 */
package com.dianping.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Name of the running process, and whether it is the application's main process.
 */
public class ProcessUtils {
    /**
     * volatile makes a name stored on one thread visible to the others; two threads may still both
     * scan before either stores.
     */
    private static volatile String processName;

    public static String getProcessName(Context context) {
        // A cached name is returned even for a null context; with nothing cached, a null context
        // gives null.
        if (processName != null || context == null) {
            return processName;
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info != null && info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        }
        // When no entry matched, null is returned and nothing is cached, so the next call scans
        // again.
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String name = getProcessName(context);
        // Any process whose name differs from the application's process name, such as one with an
        // added suffix, gives false, as does a name that could not be found.
        return name != null && name.equals(context.getApplicationInfo().processName);
    }
}

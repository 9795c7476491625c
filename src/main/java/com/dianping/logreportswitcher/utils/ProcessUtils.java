/*
 * Finds the current process name by matching this process's pid against ActivityManager's running
 * process list, and decides whether it is the main process by comparing that name with the
 * application's declared process name. Both answers are kept in volatile static fields, so only
 * the first successful lookup does the work, and each has its own lock object.
 */
package com.dianping.logreportswitcher.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 进程工具类，用于获取进程信息
 */
public class ProcessUtils {

    private static volatile Boolean isMainProcess = null;
    private static Object processCheckLock = new Object();

    /**
     * 判断当前进程是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        // Fast path without locking; only a computed answer is cached, so null means "not yet
        // known".
        if (isMainProcess != null) {
            return isMainProcess;
        }
        synchronized (processCheckLock) {
                if (context != null) {
                    String processName = getProcessName(context);
                    if (processName != null) {
                        isMainProcess = processName.equals(context.getApplicationInfo().processName);
                        return isMainProcess;
                    }
                }
            }
            // Reached when the context is null or the name could not be found; false is returned
            // but not cached, so a later call tries again.
            return false;
        }

    private static volatile String processName = null;
    private static Object processNameLock = new Object();

    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        synchronized (processNameLock) {
            String current = queryProcessName(context);
            // A null result is stored too, but the fast path only trusts non-null values, so a
            // failed lookup is repeated on the next call.
            processName = current;
            return processName;
        }
    }

    private static String queryProcessName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // The list can be null or empty; the first entry whose pid equals this process's pid
            // supplies the name, and any exception yields null.
            List<ActivityManager.RunningAppProcessInfo> runningList = mActivityManager.getRunningAppProcesses();
            if (runningList != null && runningList.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo appProcess : runningList) {
                    if (appProcess != null) {
                        if (appProcess.pid == pid) {
                            return appProcess.processName;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

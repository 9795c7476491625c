/*
 * Decides whether the current process is the app's main process. It finds this process's pid among
 * the running app processes and compares that process name with ApplicationInfo.processName. Both
 * the process name and the main-process answer are cached in volatile static fields, so later
 * calls skip the system query.
 */
package com.dianping.networklog;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public class ProcessUtils {
    private static volatile String processNameCache = null;

    /**
     * Boxed so that null can mean not yet determined.
     */
    private static volatile Boolean mainProcessCache = null;

    private static Object processNameLock = new Object();

    private static Object mainProcessLock = new Object();

    public static boolean isMainProcess(Context context) {
        boolean result = false;
        // A cached answer is used without locking; only a first determination takes the lock.
        if (mainProcessCache != null) {
            result = mainProcessCache;
        } else {
            synchronized (mainProcessLock) {
                if (context != null) {
                    String processName = getProcessName(context);
                    // When the name cannot be found, the answer is false and is not cached, so a
                    // later call queries again.
                    if (processName != null) {
                        result = processName.equals(context.getApplicationInfo().processName);
                        mainProcessCache = result;
                    }
                }
            }
        }
        return result;
    }

    public static String getProcessName(Context context) {
        String result = null;
        // A null result is stored but still counts as uncached, so the next call queries again.
        if (processNameCache != null) {
            result = processNameCache;
        } else {
            synchronized (processNameLock) {
                result = queryProcessName(context);
                processNameCache = result;
            }
        }
        return result;
    }

    /**
     * Returns null for a null context, when no running process has this pid, or when the query
     * throws.
     */
    private static String queryProcessName(Context context) {
        if (context == null) {
            return null;
        }
        String processName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
            if (appProcessList != null && appProcessList.size() > 0) {
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcessList.iterator();
                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                    if (appProcess != null) {
                        if (appProcess.pid == pid) {
                            processName = appProcess.processName;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

}

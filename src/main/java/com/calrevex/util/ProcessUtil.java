/*
 * Tells whether the code runs in the app's main process and works out the current process name.
 * isMainProcess matches this pid against ActivityManager's running processes. Only when that list
 * is null does it ask getCurrentProcessName, which tries /proc/<pid>/cmdline, then the
 * running-process list, then the application's declared process name. The context and
 * ActivityManager are taken once in a static initializer, so AppContextHolder.appContext must be
 * set before the class is first used.
 */
package com.calrevex.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 功能描述：进程操作辅助类：<br/>
 *
 */
public class ProcessUtil {

    private static final String TAG = ProcessUtil.class.getSimpleName();
    /**
     * Read once when the class loads; a null appContext at that moment makes the static
     * initializer throw.
     */
    private static final Context appContext;
    private static ActivityManager activityManager;

    static {
        appContext = AppContextHolder.appContext;
        activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public ProcessUtil() {
    }

    /**
     * 判断当前进程是否为主进程 com.calrevex
     * @return true：如果是主进程被调用
     */
    public static boolean isMainProcess(){
        // The pid of the process making this call, compared with each entry's pid below.
        final int pid = android.os.Process.myPid();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        boolean isRunning = false;
        // The /proc fallback is used only when the process list is null; an empty list simply
        // yields false.
        if (appProcesses != null){
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The process name must match the package name exactly (ignoring case); secondary
                // processes such as "com.calrevex:push" don't match.
                if ((appProcess.pid == pid) && "com.calrevex".equalsIgnoreCase(appProcess.processName)) {
                    isRunning = true;
                }
            }
        } else {
            isRunning = "com.calrevex".equalsIgnoreCase(getCurrentProcessName());
        }
        return isRunning;
    }

    public static String getCurrentProcessName(){
        // A process can read its own /proc/<pid>/cmdline, whose first field is the process name.
        final File cmdLineFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");

        if (cmdLineFile.exists() && !cmdLineFile.isDirectory()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(
                        new InputStreamReader(new FileInputStream(cmdLineFile)));

                // cmdline is NUL-separated, so the first line can carry trailing NULs or padding;
                // trim() removes them.
                String line = reader.readLine();
                if (!TextUtils.isEmpty(line)) {
                    return line.trim();
                }
            } catch (Exception e) {
                // Errors are logged at info level and fall through to the next fallback instead of
                // propagating.
                Log.i(TAG, e.toString(), e);
            } finally {
                // Closing the outer reader also closes the FileInputStream it wraps.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        Log.i(TAG, e.toString(), e);
                    }
                }
            }
        }

        // Second fallback: scan running processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This fallback runs only on Lollipop and later; on older releases a /proc failure
            // goes straight to the declared name.
            final ActivityManager am = (ActivityManager) appContext
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> info = am
                        .getRunningAppProcesses();
                if (info != null) {
                    for(ActivityManager.RunningAppProcessInfo appProcess: info){
                        if (appProcess.pid == android.os.Process.myPid()) {
                            // Returns the first entry with this pid; trim removes any stray
                            // whitespace around the name.
                            return appProcess.processName.trim();
                        }
                    }
                }
            }
        }

        // Last resort: the process name declared for the application, which may differ from the
        // actual process.
        return appContext.getApplicationInfo().processName;
    }
}

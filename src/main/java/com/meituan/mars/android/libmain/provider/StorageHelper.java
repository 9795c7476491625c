package com.meituan.mars.android.libmain.provider;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Names of the library's stored files per process: each process of the app keeps its own
 * databases, the main process without a prefix.
 */
public final class StorageHelper {

    private static volatile StorageHelper instance;

    private final String databasePrefix;

    private StorageHelper(Context context) {
        String process = processName(context);
        String packageName = context.getPackageName();
        if (process == null || process.equals(packageName)) {
            databasePrefix = "";
        } else {
            String suffix = process.startsWith(packageName) ? process.substring(packageName.length()) : process;
            databasePrefix = suffix.replaceAll("[^A-Za-z0-9]", "") + "_";
        }
    }

    public static StorageHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageHelper.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
                    instance = new StorageHelper(app);
                }
            }
        }
        return instance;
    }

    /** "" in the main process, else the process's own name part and "_". */
    public String getDatabasePrefix() {
        return databasePrefix;
    }

    private static String processName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}

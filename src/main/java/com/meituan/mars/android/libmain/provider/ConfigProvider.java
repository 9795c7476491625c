/*
 * Works out once per process which process of the app the code runs in, and derives from it a
 * folder of that process's own under the app's files directory. The name comes from matching the
 * current pid against ActivityManager's running processes. If that lookup fails, the package name
 * is assumed, so the process counts as main. getDirName reduces the name to a plain folder name,
 * and getDirPath builds that folder under "mars" and creates it.
 */
package com.meituan.mars.android.libmain.provider;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.meituan.mars.android.libmain.utils.LocationUtils;

import java.io.File;

/**
 * The process that the library runs in and the places it keeps its files in: each process of
 * the app gets a folder of its own, so that two processes never write the same file.
 */
public final class ConfigProvider {

    private static volatile ConfigProvider instance;

    private final Context context;
    private final String processName;
    private final boolean mainProcess;

    private ConfigProvider(Context context) {
        this.context = context;
        String name = findProcessName(context);
        // An unknown name falls back to the package name, so a failed lookup makes this count as
        // the main process.
        this.processName = name == null ? context.getPackageName() : name;
        this.mainProcess = processName.equals(context.getPackageName());
    }

    public static ConfigProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigProvider.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
                    instance = new ConfigProvider(app);
                }
            }
        }
        return instance;
    }

    /** Whether the library's debug output is on: in a debuggable build of the app. */
    public boolean getConfig() {
        return LocationUtils.isBuildConfigDebug(context);
    }

    public String getProcessName() {
        return processName;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    public boolean isSubProcess() {
        return !mainProcess;
    }

    /** The folder name of this process: "main", or the process's own name part. */
    public String getDirName() {
        if (mainProcess) {
            return "main";
        }
        String packageName = context.getPackageName();
        // For process "com.app:remote" in package "com.app" the suffix is ":remote", which the
        // filter below turns into "remote"; a name that doesn't start with the package name is
        // used whole.
        String suffix = processName.startsWith(packageName) ? processName.substring(packageName.length()) : processName;
        String name = suffix.replaceAll("[^A-Za-z0-9_]", "");
        // A suffix with no letters, digits or underscores would leave an empty folder name, so
        // "sub" is used instead.
        return name.length() == 0 ? "sub" : name;
    }

    /** The absolute path of this process's folder, ending in a separator; made when missing. */
    public String getDirPath() {
        File dir = new File(new File(context.getFilesDir(), "mars"), getDirName());
        if (!dir.isDirectory()) {
            // Creation is tried on every call that finds no folder, and the path is returned
            // whatever mkdirs reports.
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** The name of the process this runs in; null when the system doesn't tell. */
    static String findProcessName(Context context) {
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

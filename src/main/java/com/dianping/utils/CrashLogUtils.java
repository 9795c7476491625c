/*
 * Writes crash text to one fixed file under the app's internal files directory. It first checks
 * that the crash folder exists or can be made and is writable; each save replaces the previous
 * text.
 */
package com.dianping.utils;

import android.content.Context;

import com.dianping.util.FileUtils;

import java.io.File;

/**
 * Keeps the text of the last crash in files/crash/last_crash.log.
 */
public class CrashLogUtils {

    public static File getCrashDir(Context context) {
        // context must be non-null here; isReady checks that before calling.
        return new File(context.getFilesDir(), "crash");
    }

    public static boolean isReady(Context context) {
        if (context == null) {
            return false;
        }
        File dir = getCrashDir(context);
        // mkdirs runs only when the folder is missing, and a folder that exists or was made still
        // fails if it can't be written.
        return (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    public static boolean saveCrash(Context context, String crashInfo) {
        if (!isReady(context)) {
            return false;
        }
        return FileUtils.writeToFile(new File(getCrashDir(context), "last_crash.log"), crashInfo);
    }
}

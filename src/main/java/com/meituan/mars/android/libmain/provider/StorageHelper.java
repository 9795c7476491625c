/*
 * Computes once per process a prefix for database names, so that each process of the app keeps its
 * own databases while the main process keeps unprefixed names. It uses the same process lookup as
 * ConfigProvider.
 */
package com.meituan.mars.android.libmain.provider;

import android.content.Context;

/**
 * Names of the library's stored files per process: each process of the app keeps its own
 * databases, the main process without a prefix.
 */
public final class StorageHelper {

    private static volatile StorageHelper instance;

    private final String databasePrefix;

    private StorageHelper(Context context) {
        String process = ConfigProvider.findProcessName(context);
        String packageName = context.getPackageName();
        // An unknown process name counts as the main process, the same as in ConfigProvider.
        if (process == null || process.equals(packageName)) {
            databasePrefix = "";
        } else {
            String suffix = process.startsWith(packageName) ? process.substring(packageName.length()) : process;
            // Unlike ConfigProvider.getDirName, this also strips underscores and has no fallback
            // name: "com.app:remote" gives "remote_", and a suffix made only of other characters
            // gives "_".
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
}

package com.dianping.codelog.Constants;

/**
 * Used to determine whether a package name belongs to the app's own code.
 */
public class AppPackageMatcher {

    /**
     * Null or empty names are never app packages; a match needs the trailing dot, so
     * "com.dianpingx" does not count.
     */
    public static boolean isAppPackage(String packageName) {
        return !(packageName == null || packageName.isEmpty())
                && (packageName.startsWith("com.dianping.")
                || packageName.startsWith("com.meituan.")
                || packageName.startsWith("com.sankuai.")
                || packageName.startsWith("com.google.zxing."));
    }
}

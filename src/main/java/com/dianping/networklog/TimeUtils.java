/*
 * Small helpers: the current time from ServerTime, and the app's version code.
 */
package com.dianping.networklog;

import android.content.Context;

import com.meituan.android.time.ServerTime;

class TimeUtils {

    static long now() {
        return ServerTime.currentTimeMillis();
    }

    /**
     * Returns 0 when there is no context or when the package lookup fails.
     */
    static int getAppVersion(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}

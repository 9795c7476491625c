/*
 * Reports whether the app was built debuggable by testing the debuggable bit in its application
 * flags; a null context counts as not debuggable.
 */
package com.dianping.codelog.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugChecker {

    public static boolean isDebuggable(Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return (0 != (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }
}

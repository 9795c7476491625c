/*
 * Both methods forward to a same-named ProcessUtils in another package, written fully qualified
 * because the simple names clash.
 */
package com.sankuai.common.utils;

import android.content.Context;

/**
 * Process checks for the common libraries.
 */
public class ProcessUtils {

    public static String getCurrentProcessName(Context context) {
        return com.dianping.util.ProcessUtils.getProcessName(context);
    }

    public static boolean isMainProcess(Context context) {
        return com.dianping.util.ProcessUtils.isMainProcess(context);
    }
}

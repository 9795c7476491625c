/*
 * Decides whether this process joins the config sync: false for a null context, otherwise whatever
 * ProcessUtils.isMainProcess answers.
 */
package com.meituan.android.common.horn;

import android.content.Context;

import com.sankuai.common.utils.ProcessUtils;

/**
 * Whether this process takes part in the config sync: only the app's main process does.
 */
public final class AppInfo {

    private AppInfo() {
    }

    public static boolean isEnabled(Context context) {
        return context != null && ProcessUtils.isMainProcess(context);
    }
}

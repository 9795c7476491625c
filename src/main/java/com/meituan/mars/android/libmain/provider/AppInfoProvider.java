/*
 * Static helpers that reach the library's service context through MtLocationManager.getService.
 * Two of them read report settings from UpdaterPrefs and fall back to defaults when no preferences
 * come back. The third describes the current process as JSON. Without a running service no context
 * is found; getAppProcessInfo then returns null.
 */
package com.meituan.mars.android.libmain.provider;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.MtLocationService;
import com.meituan.mars.android.libmain.updater.UpdaterPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state of the app's process for the library's log: whether it runs in the foreground. The
 * remote config switches the report on ("enable_app_info_report") and sets its interval in
 * seconds ("app_info_report_time", ten minutes when unset).
 */
public final class AppInfoProvider {

    private AppInfoProvider() {
    }

    private static Context context() {
        MtLocationService service = MtLocationManager.getService();
        // A null service means no context, which every helper below has to handle.
        return service == null ? null : service.getContext();
    }

    public static boolean isAppInfoReportEnabled() {
        SharedPreferences prefs = UpdaterPrefs.getPreferences(context());
        // Off by default: missing preferences or an unset key both give false.
        return prefs != null && prefs.getBoolean("enable_app_info_report", false);
    }

    public static long getReportAppInfoTime() {
        SharedPreferences prefs = UpdaterPrefs.getPreferences(context());
        long seconds = prefs == null ? 600L : prefs.getLong("app_info_report_time", 600L);
        // A stored value of 0 or less falls back to 600. Example: 120 is returned as 120 seconds,
        // while -5 gives 600.
        return seconds > 0 ? seconds : 600L;
    }

    /** The process's name, pid and importance; null without a context. */
    public static JSONObject getAppProcessInfo() throws JSONException {
        Context context = context();
        if (context == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        int pid = Process.myPid();
        // The pid is always present, even when no matching process entry is found below.
        json.put("pid", pid);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                // Only the entry with this process's pid is used; if there is none, the JSON holds
                // just "pid".
                if (info.pid == pid) {
                    json.put("process", info.processName);
                    json.put("importance", info.importance);
                    // True only for IMPORTANCE_FOREGROUND; any other importance, including a
                    // visible but not foreground process, gives false.
                    json.put("foreground", info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
                }
            }
        }
        return json;
    }
}

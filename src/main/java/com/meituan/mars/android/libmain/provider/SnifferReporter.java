/*
 * Collects error text in one shared, size-capped buffer and reports delivered location fixes
 * through SnifferClient, with a once-a-day gate kept in the updater preferences. appendError,
 * clearBuffer and getBuffer are synchronized on the class, so the buffer stays consistent across
 * threads. shouldReportSniffer and markSnifferReported read and write the same preference key,
 * "last_sniffer_report_time"; the gate opens again once the stored time is more than a day old.
 * uploadSuccess turns one valid location into a semicolon-separated message and sends it.
 */
package com.meituan.mars.android.libmain.provider;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.SnifferClient;
import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Sniffer上报定位SDK成功交付定位结果
 */

public class SnifferReporter {
    /**
     * Every method first asks PatchProxy whether a replacement is registered through this field;
     * if so, the call is dispatched there and the body that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 保存调用过程中的异常信息，超过长度限制后不再追加
     */
    private static StringBuilder logBuffer;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "00c3ea791483f8a2890fd8e142dcbe22", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "00c3ea791483f8a2890fd8e142dcbe22", new Class[0], Void.TYPE);
        } else {
            // One buffer for the whole class, shared by every caller for as long as the class is
            // loaded.
            logBuffer = new StringBuilder();
        }
    }

    public static synchronized void appendError(String error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "b7861b1352bb6818edc625de6bb3f8a3", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "b7861b1352bb6818edc625de6bb3f8a3", new Class[]{String.class}, Void.TYPE);
            return;
        }

        // Null or empty error text is ignored.
        if (!TextUtils.isEmpty(error)) {
            // Both limits are checked before appending, so one entry can push the buffer past
            // 10000. At 9,999 chars a 2,000-char error is still added, giving 9,999 + 7 + 2,000 =
            // 12,006, and every later call is refused until clearBuffer runs. An error longer than
            // 2,000 chars is dropped whole, not cut.
            if (error.length() <= 2000 && logBuffer.length() <= 10000) {
                logBuffer.append(" error:" + error);
            }
        }
    }


    public static synchronized void clearBuffer() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9fad33cbdc6c5054ba9fb5d6332e6455", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9fad33cbdc6c5054ba9fb5d6332e6455", new Class[0], Void.TYPE);
        } else {
            // setLength(0) empties the text, and trimToSize then releases the grown capacity, so a
            // buffer that once held about 12,000 chars does not keep that storage.
            logBuffer.setLength(0);
            logBuffer.trimToSize();
        }
    }

    public static synchronized String getBuffer() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "141f2f1f7eb854e8446b146c19633118", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "141f2f1f7eb854e8446b146c19633118", new Class[0], String.class);
        } else {
            // Returns the text as it is now as a new String, which later appends do not change.
            return logBuffer.toString();
        }
    }

    /**
     * 把当前时间更新到preferences中
     */
    public static void markSnifferReported() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "51ce25616d02eaaaed9e01e65e74104c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "51ce25616d02eaaaed9e01e65e74104c", new Class[0], Void.TYPE);
            return;
        }

        // Uses the same preferences and key that shouldReportSniffer reads. The context is taken
        // from the service held by MtLocationManager.
        SharedPreferences pref = com.meituan.mars.android.libmain.updater.UpdaterPrefs.getPreferences(MtLocationManager.getInstance().getService().getContext());
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // shouldReportSniffer call right after this already sees the new time.
        pref.edit().putLong("last_sniffer_report_time", System.currentTimeMillis()).apply();
    }

    /**
     * 距上次上报超过一天时返回true
     */
    public static boolean shouldReportSniffer() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "56e2ffaa242937f4c322c2fc36627a2a", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "56e2ffaa242937f4c322c2fc36627a2a", new Class[0], Boolean.TYPE);
        }

        SharedPreferences pref = com.meituan.mars.android.libmain.updater.UpdaterPrefs.getPreferences(MtLocationManager.getInstance().getService().getContext());
        // A missing key yields 0, so before the first mark the elapsed time is the whole current
        // epoch value and the method returns true.
        long lastTime = pref.getLong("last_sniffer_report_time", 0);
        // 8640000 * 10 is 86,400,000 ms, one day, and fits in an int before it is widened to long.
        // Example: if the last mark was at T, then T + 86,400,001 gives true and exactly T +
        // 86,400,000 gives false.
        return (System.currentTimeMillis() - lastTime) > 8640000 * 10
                ? true : false;
    }

    public static void uploadSuccess(MtLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, null, changeQuickRedirect, true, "902afba56f17ffc8ce114f647a99ce1f", 4611686018427387904L, new Class[]{MtLocation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, null, changeQuickRedirect, true, "902afba56f17ffc8ce114f647a99ce1f", new Class[]{MtLocation.class}, Void.TYPE);
            return;
        }

        // Nothing is sent for a location that fails the validity check.
        if (LocationUtils.isValidLocation(location)) {
            StringBuilder sb = new StringBuilder();
            try {
                sb.append("success;");
                // The message takes the form "success;<provider>;<from>;<lat>,<lon>;". The from
                // part appears only when extras exist, and a bundle without "from" adds "null;".
                sb.append(location.getProvider()).append(";");
                Bundle extras = location.getExtras();
                if (extras != null) {
                    sb.append(extras.getString("from")).append(";");
                }
                sb.append(location.getLatitude()).append(",");
                sb.append(location.getLongitude()).append(";");
                SnifferClient.getInstance().report("new_locate_sdk", "locate_deliver", sb.toString());
            } catch (Throwable t) {
                LogUtils.d("sniffer uploadSuccess exception: " + t.getMessage());
            }
        }
    }

}

/*
 * Builds two kinds of Log through Log.Builder: a crash log that holds a throwable's printed stack
 * trace, and a ratio log that records whether an upload succeeded, its traffic and its creation
 * time.
 */
package com.meituan.android.common.kitefly;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class ReportLogs {

    /**
     * Returns null when throwable is null or when building fails; the failure is printed only when
     * DebugConfig.debug is set.
     */
    public static Log buildCrashLog(final Throwable throwable) {
        if (throwable != null) {
            try {
                StringWriter stringWriter = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stringWriter));
                String msg = stringWriter.toString(); // stack info;
                Log.Builder logBuilder = new Log.Builder(msg);
                logBuilder.tag("catchexception");
                logBuilder.level(1);
                logBuilder.channel("fe_perf_report");
                logBuilder.timestamp(System.currentTimeMillis());
                Map<String, Object> tags = new HashMap<>();
                tags.put("source", "kitefly crash");
                // The crash version is a fixed string and is not read from the build.
                tags.put("crashVersion", "2.1.37");
                logBuilder.details(tags);
                return logBuilder.build();
            } catch (Throwable throwable1) {
                if (DebugConfig.debug) {
                    throwable1.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The message is empty. The outcome is stored as 1 or 0 under report_result, next to the
     * traffic and creation time passed in.
     */
    public static Log buildRatioLog(final boolean result, final long traffic, long createdTime) {
        Log.Builder logBuilder = new Log.Builder("");
        logBuilder.tag("KiteflyRatio");
        logBuilder.level(1);
        logBuilder.channel("fe_config_report");
        logBuilder.timestamp(System.currentTimeMillis());
        Map<String, Object> map = new HashMap<>();
        map.put("report_result", result ? 1 : 0);
        map.put("report_traffic",traffic);
        map.put("report_createdTime",createdTime);
        logBuilder.details(map);
        return logBuilder.build();
    }
}

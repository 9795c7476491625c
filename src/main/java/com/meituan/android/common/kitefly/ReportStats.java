/*
 * Keeps debug-only delivery counters in a per-process SharedPreferences file and derives a loss
 * ratio from them. recordHappen adds one per call, recordReport adds the number of entries found
 * in an uploaded payload, and updateLossRatio compares the two stored totals. All three return at
 * once unless debugEnabled is set, share one lock, open the preferences on first use and swallow
 * any error.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.kitefly.utils.AppInfoUtils;
import com.meituan.android.common.kitefly.utils.Logger;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReportStats {
    private static SharedPreferences prefs;
    private static final byte[] lock = new byte[0];
    /**
     * Stays -1 until updateLossRatio succeeds; after that it lies between 0 and 1.
     */
    public static double lossRatio = -1d;
    /**
     * Loaded from the stored value on first use. After that the in-memory count is what gets
     * written back.
     */
    private static AtomicInteger reportCount ;
    private static AtomicInteger happenCount;
    public static boolean debugEnabled = false;

    /**
     * Counts regex matches of pattern, then subtracts one for each "type":"KiteflyRatio" match.
     * For example, a payload with 5 matches of tags and one ratio entry gives 4. The result can be
     * zero or negative.
     */
    private static int countMatches(String source, String pattern) {
        int count = 0;
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(source);
        while (matcher.find()) {
            count++;
        }
        Pattern ratioPattern = Pattern.compile("\"type\":\"KiteflyRatio\"");
        Matcher ratioMatcher = ratioPattern.matcher(source);
        while (ratioMatcher.find()) {
            count--;
        }
        return count;
    }

    public static void recordReport(Context context, String data) {
        try {
            if (!debugEnabled) {
                return;
            }
            int cacheValue = 0;
            synchronized (lock) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences("KITEFLY_DEBUG_" + AppInfoUtils.getProcessName(context), Context.MODE_PRIVATE);
                }
                if (prefs != null) {
                    cacheValue = prefs.getInt("report", 0);
                }
                if (reportCount == null) {
                    reportCount = new AtomicInteger(cacheValue);
                }
                int count = countMatches(data, "tags");
                // A zero or negative count leaves reportCount unchanged.
                while (count > 0) {
                    reportCount.incrementAndGet();
                    count--;
                }
                if (prefs != null) {
                    // commit writes before it returns, so the stored total matches reportCount
                    // while the lock is held.
                    prefs.edit().putInt("report", reportCount.get()).commit();
                }
                Logger.debug("FLY_DEBUG","report count:" + reportCount.get());
            }

        } catch (Throwable e) {
        }
    }

    public static void recordHappen(Context context) {
        try{
            if (!debugEnabled) {
                return;
            }
            int cacheValue = 0;
            synchronized (lock) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences("KITEFLY_DEBUG_" + AppInfoUtils.getProcessName(context), Context.MODE_PRIVATE);
                }
                if (prefs != null) {
                    cacheValue = prefs.getInt("happen", 0);
                }
                if (happenCount == null) {
                    happenCount = new AtomicInteger(cacheValue);
                }
                happenCount.incrementAndGet();
                if (prefs != null) {
                    prefs.edit().putInt("happen", happenCount.get()).commit();
                }
                Logger.debug("FLY_DEBUG","happen count:" + happenCount.get());
            }
        } catch (Throwable e) {
        }

    }

    public static void updateLossRatio(Context context) {
        try{
            if (!debugEnabled) {
                return;
            }
            double reportValue = 0d;
            double happenValue = 0d;
            synchronized (lock) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences("KITEFLY_DEBUG_" + AppInfoUtils.getProcessName(context), Context.MODE_PRIVATE);
                }
                if (prefs != null) {
                    happenValue = prefs.getInt("happen", 0);
                    reportValue = prefs.getInt("report", 0);
                }

                // Example: happen 200 and report 180 give 180/200 = 0.90000 and a loss of 0.1.
                // Report 210 gives 1.05, a negative loss that is clamped to 0. With happen 0 the
                // division throws, the catch swallows it and lossRatio keeps its old value.
                BigDecimal happen = new BigDecimal(happenValue);

                BigDecimal report = new BigDecimal(reportValue);
                Logger.debug("FLY_DEBUG","loss ratio happenValue:" + happenValue);
                Logger.debug("FLY_DEBUG","loss ratio reportValue:"+reportValue);
                Logger.debug("FLY_DEBUG","loss ratio unti:"+ report.divide(happen, 5, BigDecimal.ROUND_HALF_UP).doubleValue());
                double currentLossRatio = 1.0 - report.divide(happen, 5, BigDecimal.ROUND_HALF_UP).doubleValue();
                Logger.debug("FLY_DEBUG","loss ratio:" + (currentLossRatio < 0 ? 0 : currentLossRatio));
                lossRatio = (currentLossRatio < 0 ? 0 : currentLossRatio);
            }
        } catch (Throwable e){
        }

    }


}

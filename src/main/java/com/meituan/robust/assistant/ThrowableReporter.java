/*
 * Sends throwables to the Reporter library, building each report's options from a token and the
 * version name in RobustVersion.
 */
package com.meituan.robust.assistant;

import com.meituan.android.common.tcreporter.ReportOptions;
import com.meituan.android.common.tcreporter.Reporter;

import java.util.Map;

public class ThrowableReporter {
    public static final String REPORTER_TOKEN = "YOUR_REPORTER_TOKEN";

    public static void report(Throwable throwable) {
        Reporter.report(throwable, ReportOptions.build(REPORTER_TOKEN, RobustVersion.ROBUST_VERSION_NAME));
    }

    /**
     * Same as the single-argument overload, but also passes the caller's tags into the report
     * options.
     */
    public static void report(Throwable throwable, Map<String, Object> tags) {
        Reporter.report(throwable, ReportOptions.build(REPORTER_TOKEN, RobustVersion.ROBUST_VERSION_NAME, tags));
    }
}

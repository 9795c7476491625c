/*
 * Lets callers plug in their own per-type gating of crash reports.
 */
package com.dianping.crashreport;

import android.app.Application;

public interface ReportPolicy {
    boolean allowReport(int type, boolean debugCrash, Application application);

    boolean isEnabled(int type);
}

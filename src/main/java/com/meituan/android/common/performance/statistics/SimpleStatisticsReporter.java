/*
 * Reporter that answers false to both shouldReportNow and shouldReportOnStop. It inherits
 * StatisticsReporter's cache setup, so its session id, and therefore its cache key, is its own
 * class name unless a subclass overrides getSessionId.
 */
package com.meituan.android.common.performance.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SimpleStatisticsReporter extends StatisticsReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean shouldReportNow() {
        return false;
    }

    public boolean shouldReportOnStop() {
        return false;
    }

    public SimpleStatisticsReporter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b9be8aba4627b7e96076e83c1c87bd3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b9be8aba4627b7e96076e83c1c87bd3", new Class[0], Void.TYPE);
        }
    }
}

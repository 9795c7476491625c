/*
 * Records when each module was last refreshed from a server reply and, when stored data is read,
 * asks LubanService to update a module whose last refresh is older than the minimum interval. The
 * interval is static, so setMinRefreshInterval affects every instance.
 */
package com.dianping.luban;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UpdateThrottle {
    private static int minRefreshIntervalMs = 5 * 60 * 1000;

    public void setMinRefreshInterval(int milliseconds) {
        minRefreshIntervalMs = milliseconds;
    }

    private ConcurrentHashMap<String, Long> lastRefreshTimes;

    public UpdateThrottle() {
        lastRefreshTimes = new ConcurrentHashMap<String, Long>();
    }

    void refreshModule(String moduleName, Map<String, String> moduleParam) {
        // Only modules that were already marked refreshed are considered; unknown names are left
        // alone.
        if (!TextUtils.isEmpty(moduleName) && lastRefreshTimes.containsKey(moduleName)) {
            long lastRefreshTime = lastRefreshTimes.get(moduleName) == null ? 0 : lastRefreshTimes.get(moduleName);
            if (now() - lastRefreshTime > minRefreshIntervalMs && minRefreshIntervalMs < lastRefreshTime) {
                // The time is recorded before the update call, so further reads within the
                // interval do not trigger it again.
                lastRefreshTimes.put(moduleName, now());
                LubanService.instance().update(moduleName, moduleParam);
            }
        }
    }

    private long now() {
        return System.currentTimeMillis();
    }

    public void markRefreshed(String moduleName) {
        lastRefreshTimes.put(moduleName, now());
    }
}

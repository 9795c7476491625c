/*
 * Stand-in for the CAT monitor SDK (com.dianping.monitor; not served by any registry). The real SDK
 * batches these metrics to its collector; this one has no collector and only writes each metric to
 * the log under the tag "monitor", with the app id and the subclass's union id.
 */
package com.dianping.monitor.impl;

import android.content.Context;
import android.util.Log;

import com.dianping.monitor.MonitorService;

public abstract class BaseMonitorService implements MonitorService {
    protected final Context context;
    protected final int appId;

    public BaseMonitorService(Context context, int appId) {
        this.context = context;
        this.appId = appId;
    }

    public abstract String getUnionid();

    @Override
    public void pv(long time, String command, int network, int code, int tunnel, int requestBytes, int responseBytes, int responseTime) {
        pv4(time, command, network, tunnel, code, requestBytes, responseBytes, responseTime, null, null);
    }

    @Override
    public void pv4(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int responseTime, String ip, String extend) {
        // The time, network type, ip and extend arguments are left out of this line, so they go
        // nowhere in this stub.
        Log.d("monitor", appId + " " + getUnionid() + " " + command + " code=" + code + " tunnel=" + tunnel
                + " req=" + requestBytes + " resp=" + responseBytes + " time=" + responseTime);
    }

    @Override
    public void pv3(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int responseTime, String ip) {
        pv4(time, command, network, tunnel, code, requestBytes, responseBytes, responseTime, ip, null);
    }
}

/* Stand-in for the CAT monitor SDK (com.dianping.monitor; not served by any registry). */
package com.dianping.monitor;

public interface MonitorService {
    void pv(long time, String command, int network, int code, int tunnel, int requestBytes, int responseBytes, int responseTime);

    void pv4(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int responseTime, String ip, String extend);

    void pv3(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int responseTime, String ip);
}

/*
 * Adapts the ZeusGaWrapper helper interface to the shared HttpApiMonitorService. The constructor
 * fetches the singleton through the one-argument getInstance, so a newly built service gets the
 * default app id. After that, pv passes each request record straight on to the service. Calls to
 * ga are dropped. The service is fetched once and kept, so a later releaseInstance does not change
 * which object an existing monitor reports to.
 */
package com.sankuai.meituan.android.knb.monitor;

import android.content.Context;

import com.dianping.titans.utils.ZeusGaWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards pv reports to HttpApiMonitorService; ga reports are ignored.
 */
public final class ZeusCatMonitor implements ZeusGaWrapper.IZeusGaHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor. It stays null only if a patch replaces the constructor body, which
     * is why pv checks it.
     */
    private HttpApiMonitorService apiMonitorService;

    /**
     * Empty, so ga reports are discarded.
     */
    @Override // com.dianping.titans.utils.ZeusGaWrapper.IZeusGaHelper
    public void ga(Context context, String category, String action, int value, String label) {
    }

    public ZeusCatMonitor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "024c9da950a0a9803b1f22be193c6c27", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "024c9da950a0a9803b1f22be193c6c27", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Passes the application context, so a singleton created here does not keep whatever
            // shorter-lived context the caller supplied.
            this.apiMonitorService = HttpApiMonitorService.getInstance(context.getApplicationContext());
        }
    }

    @Override // com.dianping.titans.utils.ZeusGaWrapper.IZeusGaHelper
    public void pv(long time, String command, int network, int code, int tunnel, int requestBytes, int responseBytes, int responseTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(time), command, new Integer(network), new Integer(code), new Integer(tunnel), new Integer(requestBytes), new Integer(responseBytes), new Integer(responseTime)}, this, changeQuickRedirect, false, "459b0f13c8e57cdfe11f22c84a9ed58f", 4611686018427387904L, new Class[]{Long.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(time), command, new Integer(network), new Integer(code), new Integer(tunnel), new Integer(requestBytes), new Integer(responseBytes), new Integer(responseTime)}, this, changeQuickRedirect, false, "459b0f13c8e57cdfe11f22c84a9ed58f", new Class[]{Long.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.apiMonitorService != null) {
            // All eight arguments go through unchanged and in the same order.
            this.apiMonitorService.pv(time, command, network, code, tunnel, requestBytes, responseBytes, responseTime);
        }
    }
}

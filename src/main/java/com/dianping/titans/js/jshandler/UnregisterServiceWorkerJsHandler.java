/*
 * Finds the service worker bound to the host's web view and unregisters the given scope on the
 * runtime's thread pool. When no worker is bound, it replies with a fail status and "no worker"
 * and stops.
 */
package com.dianping.titans.js.jshandler;

import com.dianping.titans.service.ServiceWorker;
import com.dianping.titans.service.ServiceWorkerManager;
import com.sankuai.meituan.android.knb.KNBRuntime;

/**
 * <strong>unregisterServiceWorker</strong><br/>
 * <pre>
 * Argument Description:
 *   scope: worker scope
 * </pre>
 */
public class UnregisterServiceWorkerJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        final String scope = jsBean().argsJson.optString("scope");
        final ServiceWorker worker = ServiceWorkerManager.getServiceWorker(jsHost().getWebView());
        if (worker == null) {
            jsCallback("{\"status\":\"fail\",\"errorMsg\":\"no worker\"}");
            return;
        }
        // 线程池逻辑
        KNBRuntime.getRuntime().executeOnThreadPool(new Runnable() {
            @Override
            public void run() {
                worker.unregister(scope);
            }
        });
        // This success reply is sent as soon as the work is scheduled, before unregister has run,
        // so it does not carry the outcome of the unregister.
        jsCallback();

    }
}

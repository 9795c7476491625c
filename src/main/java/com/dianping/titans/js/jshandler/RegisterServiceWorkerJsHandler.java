/*
 * Registers a service worker for the host WebView using the script's "script" and "scope"
 * arguments. The answer comes back asynchronously through the listener as a success or fail JSON
 * string. If the WebView has no worker, the call fails at once with "no worker".
 */
package com.dianping.titans.js.jshandler;

import com.dianping.titans.service.ServiceWorker;
import com.dianping.titans.service.ServiceWorkerManager;

public class RegisterServiceWorkerJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        String script = jsBean().argsJson.optString("script");
        String scope = jsBean().argsJson.optString("scope");
        ServiceWorker worker = ServiceWorkerManager.getServiceWorker(jsHost().getWebView());
        if (worker == null) {
            jsCallback("{\"status\":\"fail\",\"errorMsg\":\"no worker\"}");
        } else {
            worker.register(scope, script, new ServiceWorker.IRegisterListener() {
                @Override
                public void onResult(String scriptURL, int result, String errorMessage) {
                    // Only a result code of 0 counts as success; any other code reports fail with
                    // the worker's message.
                    if (result == 0) {
                        jsCallback("{\"status\":\"success\"}");
                    } else {
                        jsCallback("{\"status\":\"fail\",\"errorMsg\":\"" + errorMessage + "\"}");
                    }
                }
            });
        }
    }
}

/*
 * Web view callback from PayBridge.createCallback: invoke takes typed calls, onResponse takes
 * scripts.
 */
package com.drarevel.android.pay.cashier.bridge;

import java.util.Map;

public interface JsBridgeCallback {

    void invoke(String type, String data, String hash, Map<String, Object> callBackParams);

    void onResponse(String script);

}

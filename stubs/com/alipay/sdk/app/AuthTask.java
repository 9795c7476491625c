/* Stand-in for the Alipay SDK (sign-in), which no registry serves: Alipay is never installed here. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Alipay is not installed: the answer is a failure with no auth code. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        // authInfo and showLoading are ignored and nothing is shown; the real task signs in
        // through Alipay.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Alipay is not installed");
        result.put("result", "");
        return result;
    }
}

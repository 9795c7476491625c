/* Stand-in for the Huawei push SDK (not served by any registry): no Huawei push service is on this device. */
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager {
    /** Without Huawei's push service no token is ever handed out. */
    public static void requestToken(Context context) {
    }
}

/* Stand-in for the Meizu push SDK (not served by any registry): no Meizu push service is on this device. */
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    /** Without Meizu's push service the registration never completes. */
    public static void register(Context context, String appId, String appKey) {
    }
}

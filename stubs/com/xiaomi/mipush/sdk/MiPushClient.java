/* Stand-in for the Xiaomi push SDK (not served by any registry): no Xiaomi push service is on this device. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    /** Without Xiaomi's push service the registration never completes. */
    public static void registerPush(Context context, String appId, String appKey) {
    }
}

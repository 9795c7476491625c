/* Stand-in for the OPPO (ColorOS) push SDK (not served by any registry): no OPPO push service is on this device. */
package com.coloros.mcssdk;

import android.content.Context;

import com.coloros.mcssdk.callback.PushCallback;

public class PushManager {
    /** Answer code of a registration when the device has no push service. */
    public static final int CODE_NO_SERVICE = -2;
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        if (callback != null) {
            // The callback hears the no-service code at once, on the caller's thread, and the key
            // and secret are ignored; OPPO's SDK answers later, from its push service.
            callback.onRegister(CODE_NO_SERVICE, null);
        }
    }
}

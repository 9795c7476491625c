/* Stand-in for the vivo push SDK (not served by any registry): no vivo push service is on this device. */
package com.vivo.push;

import android.content.Context;

public class PushClient {
    /** State of turnOnPush when the system has no push service. */
    public static final int STATE_NOT_SUPPORTED = 101;
    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }

    public String getRegId() {
        // Always null in this stub, while the vivo SDK returns the registration id once push is
        // on.
        return null;
    }
}

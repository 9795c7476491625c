/* Stand-in for the vivo push SDK (not served by any registry): no vivo push service is on this device. */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public void onReceiveRegId(Context context, String regId) {
    }

    /**
     * Drops every intent, so onReceiveRegId is never called.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

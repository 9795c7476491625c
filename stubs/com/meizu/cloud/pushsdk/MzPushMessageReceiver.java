/* Stand-in for the Meizu push SDK (not served by any registry): no Meizu push service is on this device. */
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public void onRegister(Context context, String pushId) {
    }

    public void onMessage(Context context, String message) {
    }

    /**
     * Drops broadcasts that the SDK would dispatch to onRegister or onMessage.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

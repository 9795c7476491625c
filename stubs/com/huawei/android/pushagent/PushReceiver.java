/* Stand-in for the Huawei push SDK (not served by any registry): no Huawei push service is on this device. */
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    /**
     * This method is empty, so onToken, onPushMsg and onEvent are never called here, unlike in
     * Huawei's receiver.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

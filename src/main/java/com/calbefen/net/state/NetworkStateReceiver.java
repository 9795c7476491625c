/*
 * Refreshes the shared network state on each broadcast it receives by passing its context to the
 * manager's updateState.
 */
package com.calbefen.net.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkStateManager.getInstance().updateState(context);
    }
}

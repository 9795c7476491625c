/*
 * On each connectivity broadcast that finds an active, connected network, every retryable upload
 * from ConfigLoader is queued again through LogConfig.sendPendingRecord.
 */
package com.dianping.networklog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * When the device is back on a network, the uploads that didn't go through are tried again.
 */
class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity manager, no active network, or a network that is still connecting means
        // nothing is retried.
        if (info == null || !info.isConnected()) {
            return;
        }
        for (PendingRecord record : ConfigLoader.getInstance().loadPendingRecords()) {
            // Records stay listed until addRecord removes them, so repeated broadcasts can queue
            // the same day more than once.
            LogConfig.sendPendingRecord(record.files, record.logId, record.isRealtime, record.netType, record.limit,
                    true, record.isDebug);
        }
    }
}

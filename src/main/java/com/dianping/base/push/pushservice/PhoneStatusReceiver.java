/*
 * Restarts the push client on every broadcast it receives: with an active, connected network it
 * calls startDpPushWithId with the broadcast's action, otherwise it calls startDpPush.
 */
package com.dianping.base.push.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PhoneStatusReceiver extends BroadcastReceiver {

	protected String TAG = PhoneStatusReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		PushLog.debug(TAG, "PhoneStatusReceiver:onReceive " + (intent == null ? "" : intent.getAction()));
		boolean netConnected;
		// Any failure while querying connectivity is treated as offline, so the offline start path
		// is taken.
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
			netConnected = activeNetwork != null && activeNetwork.isConnected();
		} catch (Exception e) {
			netConnected = false;
		}
		if (netConnected) {
			PushBootstrap.startDpPushWithId(context, intent.getAction());
		} else {
			PushBootstrap.startDpPush(context);
		}
	}
}

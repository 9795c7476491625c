/*
 * Wakes the locator when the device gains a usable Wi-Fi or mobile data connection. start
 * registers an inner BroadcastReceiver on the given Context for Wi-Fi state, network state and
 * connectivity broadcasts, and stop unregisters it. Each broadcast is handed to the
 * BackgroundExecutor, where connectivity broadcasts are checked and may call the listener's
 * onStart.
 */
package com.meituan.mars.android.libmain.locator.gears.trigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.meituan.mars.android.libmain.utils.BackgroundExecutor;
import com.meituan.mars.android.libmain.utils.LogUtils;

public class NetworkChangeTrigger implements Trigger {
    private BroadcastReceiver receiver;
    private TriggerEvents.Listener listener;
    private Context context;
    private IntentFilter intentFilter;

    public NetworkChangeTrigger(Context context, TriggerEvents.Listener paramCallback) {
        // All three actions reach onReceive, but only CONNECTIVITY_ACTION is acted on; the two
        // Wi-Fi actions pass through without a call.
        intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.listener = paramCallback;
        receiver = new NetworkConnectChangedReceiver();
        this.context = context;
    }

    @Override
    public void start() {
        try {
            context.registerReceiver(receiver, intentFilter);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    @Override
    public void stop() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, such as stop before start or stop twice; the catch logs it.
            context.unregisterReceiver(receiver);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }


    public class NetworkConnectChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // onReceive runs on the main thread, so the checks move to the executor;
            // listener.onStart is therefore called on an executor thread.
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String action = intent.getAction();
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                        // Example: Wi-Fi just connected gives state CONNECTED, available and
                        // TYPE_WIFI, so onStart runs; a DISCONNECTED state, another type such as
                        // Ethernet, or a missing extra (null) makes no call.
                        if (null != networkInfo && NetworkInfo.State.CONNECTED == networkInfo.getState()
                                && networkInfo.isAvailable() && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                                || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
                            listener.onStart();
                        }
                    }
                }
            });
        }
    }
}

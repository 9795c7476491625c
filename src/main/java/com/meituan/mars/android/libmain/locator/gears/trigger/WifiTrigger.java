/*
 * Signals the callback on Wi-Fi scan results and Wi-Fi state changes, and periodically asks
 * WifiInfoProvider to scan. start() registers a broadcast receiver for both actions and starts a
 * DelayedTask whose delay is the provider's scan interval; when that task runs, it calls
 * startScan(). Each received broadcast is handed to the BackgroundExecutor. There it is filtered,
 * the provider takes in any new scan results, and onStart() is called. stop() unregisters the
 * receiver and cancels the timer.
 */
package com.meituan.mars.android.libmain.locator.gears.trigger;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.provider.WifiInfoProvider;
import com.meituan.mars.android.libmain.utils.BackgroundExecutor;
import com.meituan.mars.android.libmain.utils.DelayedTask;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 监听 wifi 触发器
 */
public class WifiTrigger implements Trigger {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IntentFilter intentFilter;
    private BroadcastReceiver wifiReceiver;
    private WifiInfoProvider wifiInfoProvider;
    private TriggerEvents.Listener callback;
    private DelayedTask timer;
    private Context context;

    /**
     * Static accessors let the nested anonymous classes reach the provider and callback of the
     * enclosing instance.
     */
    public static WifiInfoProvider getWifiInfoProvider(WifiTrigger trigger) {
        return trigger.wifiInfoProvider;
    }

    public static TriggerEvents.Listener getCallback(WifiTrigger trigger) {
        return trigger.callback;
    }

    public WifiTrigger(Context context, TriggerEvents.Listener callback) {
        if (PatchProxy.isSupport(new Object[]{context, callback}, this, changeQuickRedirect, false, "41283bf6c2dac3cd3890b26ff99ba0b7", 6917529027641081856L, new Class[]{Context.class, TriggerEvents.Listener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, this, changeQuickRedirect, false, "41283bf6c2dac3cd3890b26ff99ba0b7", new Class[]{Context.class, TriggerEvents.Listener.class}, Void.TYPE);
        } else {
            // The context is kept so that start() and stop() can register and unregister the
            // receiver with it.
            this.context = context;
            this.wifiInfoProvider = WifiInfoProvider.getInstance(context);
            this.callback = callback;
            // The scan interval is read once here, so a later change in the provider does not
            // alter this trigger's timer delay.
            final long delay = WifiInfoProvider.getInstance(context).getScanInterval();

            wifiReceiver = new BroadcastReceiver() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(final Context context, final Intent intent) {
                    if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "5e237aedad85cb2fb26c540fd0ac466b", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "5e237aedad85cb2fb26c540fd0ac466b", new Class[]{Context.class, Intent.class}, Void.TYPE);
                    } else {
                        // The receiver's work is handed to the background executor, so the
                        // filtering, the provider call and onStart() all run off the thread that
                        // delivered the broadcast.
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7359fc849501f581e71550d984e6a69c", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7359fc849501f581e71550d984e6a69c", new Class[0], Void.TYPE);
                                } else if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                                    LogUtils.d("GearsLocator" + "intent or its action is null");
                                } else if (!WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())
                                        && !WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                                    // Reached for any action other than the two Wi-Fi actions; it
                                    // is logged and no onStart() follows.
                                    LogUtils.d("GearsLocator" + "action content is :" + intent.getAction());
                                } else {

                                    // Scan results are passed to the provider before onStart(), so
                                    // the callback runs after the provider has taken in the new
                                    // results. A state change only logs and goes straight to
                                    // onStart().
                                    if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                                        LogUtils.d("GearsLocator" + " wifi scan result available new");
                                        getWifiInfoProvider(WifiTrigger.this).onScanResultsAvailable();
                                    } else {
                                        LogUtils.d("GearsLocator wifi state change");
                                    }
                                    getCallback(WifiTrigger.this).onStart();
                                }
                            }
                        });
                    }
                }
            };

            timer = new DelayedTask().setDelay(delay).setRunnable(
                    new Runnable() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7561afcb814d8b99f19f0be05c078dbf", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7561afcb814d8b99f19f0be05c078dbf", new Class[0], Void.TYPE);
                            } else {
                                // The timer only requests a scan. The resulting
                                // SCAN_RESULTS_AVAILABLE_ACTION broadcast is what reaches the
                                // callback, through the receiver.
                                getWifiInfoProvider(WifiTrigger.this).startScan();
                            }
                        }
                    });
            // The two actions registered here are the only ones the receiver acts on.
            intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        }
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a795fa8259c08fb7c138a2f64b26841", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a795fa8259c08fb7c138a2f64b26841", new Class[0], Void.TYPE);
        } else {
            try {
                // Passing ACCESS_WIFI_STATE as broadcastPermission means only broadcasts from
                // senders holding that permission are delivered. A null scheduler runs onReceive
                // on the main thread. Any failure is logged and swallowed, so the timer still
                // starts.
                context.registerReceiver(wifiReceiver, intentFilter, Manifest.permission.ACCESS_WIFI_STATE, null);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
            this.timer.start();
        }

    }

    @Override
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "771477746eaee44fe72556604ce16067", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "771477746eaee44fe72556604ce16067", new Class[0], Void.TYPE);
        } else {
            try {
                // unregisterReceiver throws if the receiver is not registered, for example when
                // stop() runs without a successful start(). The catch turns that into a log entry,
                // so the timer is still cancelled.
                context.unregisterReceiver(wifiReceiver);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
            timer.cancel();
        }
    }
}

/*
 * Drives periodic config polling from alarm broadcasts. Each AlarmReceiver broadcast holds a
 * partial wake lock, refreshes the shared static HornManager and, unless SharkPush reports pending
 * push commands, ticks every registered ConfigPoller. A poller counts ticks and fires its callback
 * once the retry limit for its key is reached, then starts counting again. The static listeners
 * map and configStore are shared by receivers and pollers. configStore is assigned in onReceive,
 * so that must happen before any tick. Every method first asks PatchProxy whether a replacement is
 * registered and, if one is, dispatches to it instead of running its own body.
 */
package com.meituan.android.common.horn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HornAlarmManager {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Reassigned on every onReceive from the receiving context, then read by ConfigPoller.tick for
     * retry limits.
     */
    private static HornManager configStore;
    /**
     * A ConcurrentHashMap lets the loop in onReceive iterate while other threads change entries,
     * without a ConcurrentModificationException.
     */
    private static Map<String, ConfigPoller> listeners;
    private Context context;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "319e5702f0d09d28da66978d79175d74",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "319e5702f0d09d28da66978d79175d74",
                    new Class[0], void.class);
        } else {
            // Created once at class load unless a patch takes over the initializer.
            listeners = new ConcurrentHashMap<>();
        }
    }

    public class AlarmReceiver extends
            BroadcastReceiver {

        public ChangeQuickRedirect changeQuickRedirect;
        private PowerManager.WakeLock mWakeLock;

        public AlarmReceiver() {
            if (PatchProxy.isSupport(new Object[]{HornAlarmManager.this}, this, changeQuickRedirect, false,
                    "db45d345f42a8f48f70c11bc75341cb9", 6917529027641081856L, new Class[]{HornAlarmManager.class},
                    void.class)) {
                PatchProxy.accessDispatch(new Object[]{HornAlarmManager.this}, this, changeQuickRedirect, false,
                        "db45d345f42a8f48f70c11bc75341cb9", new Class[]{HornAlarmManager.class}, void.class);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false,
                    "c6c19a366a127348862dd874d7e49a1c", 6917529027641081856L, new Class[]{Context.class, Intent.class},
                    void.class)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false,
                        "c6c19a366a127348862dd874d7e49a1c", new Class[]{Context.class, Intent.class}, void.class);
                return;
            }
            try {
                // Stores the application context on the outer instance so that acquireLock can
                // reach PowerManager through it, which is why this line must come before
                // acquireLock.
                HornAlarmManager.this.context = context.getApplicationContext();
                configStore = HornManager.getInstance(HornAlarmManager.this.context, null);
                // The lock is held for the whole polling pass and released in finally, even when a
                // tick throws.
                acquireLock();
                if (intent != null) {
                    HornLogger.debugLog("HORN_DEBUG", "action:" + intent.getAction());
                }
                //是否轮询走推送
                try {
                    // Pending push commands skip polling for this broadcast, and the finally block
                    // still releases the lock. An exception from this check is swallowed and
                    // polling goes ahead.
                    if (com.dianping.sharkpush.SharkPush.getPushCommandCount() > 0) {
                        return;
                    }
                } catch (Exception e) {
                }
                for (Map.Entry<String, ConfigPoller> entry : listeners.entrySet()) {
                    // Each poller decides on its own, from its counter, whether this tick fires
                    // its callback.
                    entry.getValue().tick();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            } finally {
                releaseLock();
            }
        }

        private void acquireLock() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "a0a20efe1114c0a5c313dda11b596138", 6917529027641081856L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "a0a20efe1114c0a5c313dda11b596138", new Class[0], void.class);
                return;
            }
            //第一次为null时创建
            if (mWakeLock == null) {
                PowerManager pm = (PowerManager) HornAlarmManager.this.context.getSystemService(Context.POWER_SERVICE);
                mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PushService");
            }
            // The isHeld check keeps the reference-counted lock from being acquired twice, so the
            // single release in releaseLock frees it.
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        }

        private void releaseLock() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "fd6a8b1b9980220a5896335ea4a404ae", 6917529027641081856L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "fd6a8b1b9980220a5896335ea4a404ae", new Class[0], void.class);
                return;
            }
            //如果当前持有锁，主动释放
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
    }


    /**
     * Counts alarm ticks for one key and calls its listener once every retry-limit ticks.
     */
    public static class ConfigPoller {
        private String key;
        private EventListener callback;
        private int count;
        public static ChangeQuickRedirect patchRedirect;

        //计数轮训
        public void tick() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "13b666a2ccc8276752840b6ca7701769", 6917529027641081856L, new Class[0],
                    Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "13b666a2ccc8276752840b6ca7701769", new Class[0], Void.TYPE);
                return;
            }
            // With a retry limit of 3, ticks move count to 1, 2, then 3, which resets it to 0 and
            // fires the callback, so it runs on every third broadcast. A limit of zero or less
            // leaves count untouched and never fires.
            int retryLimit = configStore.getRetryLimit(key);
            if (retryLimit > 0) {
                count++;
                if (count >= retryLimit) {
                    count = 0;
                    if (callback != null) {
                        // The callback gets a fixed code 0, an empty string and an empty map,
                        // carrying no config data.
                        callback.onEvent(0, "", new HashMap<String, Object>());
                    }
                }
            }
        }
    }


    public static Context getContext(HornAlarmManager newObject) {
        return newObject.context;
    }

    public static HornManager getConfigStore() {
        return configStore;
    }

    /**
     * Returns the live shared map rather than a copy, so changes made by callers alter which
     * pollers onReceive ticks.
     */
    public static Map getListeners() {
        return listeners;
    }
}

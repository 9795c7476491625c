/*
 * Runs a repeating poll on its own HandlerThread. Each run calls every registered key's listener
 * with event 0, the key and an empty map. The poll then schedules itself again, so it keeps going
 * for the life of the process.
 */
package com.meituan.android.common.horn;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The poll channel of the config: every POLL_INTERVAL each registered key is asked again.
 */
public final class HornPushManager {

    /**
     * 30 minutes in milliseconds: 30 × 60 × 1000 = 1 800 000.
     */
    public static final long POLL_INTERVAL = 30 * 60 * 1000L;

    private static volatile HornPushManager instance;
    private final Map<String, EventListener> listeners = new ConcurrentHashMap<>();
    private final Handler handler;
    /**
     * The poll is rescheduled only after the listeners finish, so the gap runs from the end of one
     * run to the start of the next; a throwing listener is logged and doesn't stop the cycle.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            for (Map.Entry<String, EventListener> entry : listeners.entrySet()) {
                try {
                    entry.getValue().onEvent(0, entry.getKey(), new HashMap<String, Object>());
                } catch (Throwable t) {
                    HornLogger.errorLog("HORN_DEBUG", "poll " + entry.getKey() + ": " + t);
                }
            }
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    private HornPushManager(Context context) {
        HandlerThread thread = new HandlerThread("horn-poll");
        thread.start();
        handler = new Handler(thread.getLooper());
        // The first poll comes one full interval after creation, not at once.
        handler.postDelayed(poll, POLL_INTERVAL);
    }

    /**
     * The looper thread is started once, by whichever call creates the instance.
     */
    public static HornPushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HornPushManager.class) {
                if (instance == null) {
                    instance = new HornPushManager(context);
                }
            }
        }
        return instance;
    }

    public void register(String key, EventListener listener) {
        if (key != null && listener != null) {
            listeners.put(key, listener);
        }
    }
}

/*
 * A singleton registry of one listener per key. sync calls every listener with event 0, the key
 * and an empty map. A listener that throws is logged and skipped.
 */
package com.meituan.android.common.horn;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The keys that take part in the sync: once the uuid is known, sync asks each of them again, so
 * that every config is fetched with the uuid.
 */
public final class HornFetcher {

    private static final HornFetcher INSTANCE = new HornFetcher();
    /**
     * A concurrent map, so register may run while sync iterates; a later register for the same key
     * replaces the earlier listener.
     */
    private final Map<String, EventListener> listeners = new ConcurrentHashMap<>();

    private HornFetcher() {
    }

    public static HornFetcher getInstance() {
        return INSTANCE;
    }

    public void register(String key, EventListener listener) {
        if (key != null && listener != null) {
            listeners.put(key, listener);
        }
    }

    /** Wakes every registered key; true once all were asked. */
    public boolean sync() {
        for (Map.Entry<String, EventListener> entry : listeners.entrySet()) {
            try {
                entry.getValue().onEvent(0, entry.getKey(), new HashMap<String, Object>());
            } catch (Throwable t) {
                HornLogger.errorLog("HORN_DEBUG", "sync " + entry.getKey() + ": " + t);
            }
        }
        // Returns true even when listeners threw, since each failure is only logged.
        return true;
    }
}

/*
 * A static registry that keeps one listener per key for config pushes; null keys or listeners are
 * ignored, and a later registration replaces the earlier one.
 */
package com.meituan.android.common.horn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The push channel of the config: the listener of each key that a config push wakes.
 */
public final class HornPushService {

    private static final Map<String, EventListener> listeners = new ConcurrentHashMap<>();

    private HornPushService() {
    }

    public static void register(String key, EventListener listener) {
        if (key != null && listener != null) {
            listeners.put(key, listener);
        }
    }
}

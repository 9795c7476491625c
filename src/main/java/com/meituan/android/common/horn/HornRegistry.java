/*
 * Caches one Horn per key, creating it lazily on first request.
 */
package com.meituan.android.common.horn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HornRegistry {

    public static Map<String, Horn> instances = new ConcurrentHashMap<String, Horn>();

    /**
     * Synchronized so concurrent first calls for a key build and register only one Horn.
     */
    public static synchronized Horn getInstance(String key) {
        Horn poll = instances.get(key);
        if (poll == null) {
            poll = new Horn(key);
            instances.put(key, poll);
        }
        return poll;
    }

}

package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * The CallbackRegistry interface
 */
public interface CallbackRegistry {

    /**
     * Empty marker interface; any implementation can be registered.
     */
    interface Callback {}

    /**
     * Registers a callback.
     *
     * @param callback  A callback to be notified.
     */
    void addCallback(Callback callback);

    /**
     * Removes all registered callbacks.
     */
    void clearCallbacks();
}

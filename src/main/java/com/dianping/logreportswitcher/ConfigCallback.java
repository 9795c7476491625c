/*
 * Callback through which a fetch of the switches hands back its result text.
 */
package com.dianping.logreportswitcher;

/**
 * Gets the fetched switches (the "hertz" array as JSON text), or null when there are none.
 */
public interface ConfigCallback {
    void onResult(String config);
}

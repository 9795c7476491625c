/*
 * Wraps an ObjectProvider, and the vendor's camera object is fetched from it only when asked for.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.ObjectProvider;

/**
 * A move of the camera; it holds the vendor's own camera update.
 */
public class CameraUpdate {
    private final ObjectProvider provider;

    public CameraUpdate(ObjectProvider provider) {
        this.provider = provider;
    }

    /**
     * The vendor's camera update.
     */
    public Object getCameraUpdate() {
        // A null provider gives null; otherwise the provider is asked again on every call.
        return provider == null ? null : provider.getValue();
    }
}

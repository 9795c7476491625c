/*
 * Volatile static slot holding an IEnvironment, the same type EnvironmentHolder keeps but in its
 * own field. It is null until setProvider runs.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import com.drarevel.android.service.environment.IEnvironment;

/**
 * The source of the trade module's location (latitude, longitude, city id).
 */
public final class LocationHolder {

    private static volatile IEnvironment provider;

    public static IEnvironment getProvider() {
        return provider;
    }

    public static void setProvider(IEnvironment value) {
        provider = value;
    }
}

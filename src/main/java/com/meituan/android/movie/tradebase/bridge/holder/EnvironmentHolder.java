/*
 * Volatile static slot for an IEnvironment. Readers on any thread see the latest setEnvironment,
 * and getEnvironment returns null before the first call.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import com.drarevel.android.service.environment.IEnvironment;

/**
 * The app's environment (channel, uuid, device) for the trade module.
 */
public final class EnvironmentHolder {

    private static volatile IEnvironment environment;

    public static IEnvironment getEnvironment() {
        return environment;
    }

    public static void setEnvironment(IEnvironment value) {
        environment = value;
    }
}

/*
 * A static facade that forwards each call to CityCodeHelper or to the AppEnvironment singleton; it
 * caches nothing, so every call reads the current values.
 */
package com.zenvovia;

import com.calrevex.base.util.AppEnvironment;

/**
 * Where the user is, for the show and venue maps: the chosen city's code and the last known
 * position.
 */
public final class CityLocation {
    private CityLocation() {
    }

    public static String getCityCode() {
        return CityCodeHelper.getCityCode();
    }

    public static double getLatitude() {
        return AppEnvironment.getInstance().getLatitude();
    }

    public static double getLongitude() {
        return AppEnvironment.getInstance().getLongitude();
    }
}

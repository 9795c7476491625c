/*
 * Static access to the chosen city's code, read through the app-wide context on every call, so a
 * change of city shows up on the next call.
 */
package com.zenvovia;

import com.calbefen.bridge.ContextHolder;
import com.calrevex.util.LocationHelper;

/**
 * The code of the city the user has chosen, for the show pages' requests and statistics.
 */
public final class CityCodeHelper {
    private CityCodeHelper() {
    }

    /** The chosen city's code, or the app's default city when none is chosen yet. */
    public static String getCityCode() {
        return LocationHelper.getCityNewCodeWithDefault(ContextHolder.getContext());
    }
}

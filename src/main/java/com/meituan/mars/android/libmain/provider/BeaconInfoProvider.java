/*
 * Keeps the given context and offers fillBeaconInfo for adding beacons to a location request.
 */
package com.meituan.mars.android.libmain.provider;

import android.content.Context;

import org.json.JSONObject;

/**
 * The Bluetooth beacons near the phone, for the location request. No beacon scan runs in this
 * app (no scanner is started), so there is never one to add.
 */
public class BeaconInfoProvider {

    private final Context context;

    public BeaconInfoProvider(Context context) {
        this.context = context;
    }

    /** Adds the beacons seen; false when there was none. */
    public boolean fillBeaconInfo(JSONObject holder) {
        // Always returns false and never writes to holder, so callers never get beacon fields from
        // here.
        return false;
    }
}

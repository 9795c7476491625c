/*
 * Two process-wide volatile switches that a horn config result can change.
 */
package com.meituan.android.common.kitefly;

import org.json.JSONObject;

/**
 * Switches of the log library; the remote config ("kitefly" in the uploader's horn config) may
 * turn them.
 */
public class KiteflyConfig {
    public static volatile boolean debug = false;
    public static volatile boolean logEnabled = false;

    /** Takes the "kitefly" object of a horn config: {"debug": bool, "log": bool}. */
    public static void handleHornResult(String result) {
        try {
            JSONObject kitefly = new JSONObject(result).optJSONObject("kitefly");
            if (kitefly != null) {
                // The current value is the default, so a missing field leaves that switch as it
                // is; for example, {"kitefly":{"log":true}} turns logging on and keeps debug.
                debug = kitefly.optBoolean("debug", debug);
                logEnabled = kitefly.optBoolean("log", logEnabled);
            }
        } catch (Exception e) {
            // not JSON: nothing changes
        }
    }
}

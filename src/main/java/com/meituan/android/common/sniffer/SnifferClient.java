/*
 * Builds a details map of tag, type, level and an optional extra for each report, then hands it
 * with the message to BabelClient under the fixed type "sniffer". The short overload uses the
 * level "info" and no extra.
 */
package com.meituan.android.common.sniffer;

import com.meituan.android.common.babel.BabelClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports how a library's business flow went (a success, or a failure with its level and
 * details); each report goes out through the library reports (babel) under the type "sniffer".
 */
public final class SnifferClient {

    public static final String TYPE = "sniffer";

    private static final SnifferClient INSTANCE = new SnifferClient();

    private SnifferClient() {
    }

    public static SnifferClient getInstance() {
        return INSTANCE;
    }

    public void report(String tag, String type, String message) {
        report(tag, type, "info", message, null);
    }

    public void report(String tag, String type, String level, String message, String extra) {
        Map<String, Object> details = new HashMap<>();
        details.put("tag", tag);
        details.put("type", type);
        details.put("level", level);
        // A null extra leaves the key out entirely. A null tag, type or level is still stored,
        // because HashMap accepts null values.
        if (extra != null) {
            details.put("extra", extra);
        }
        BabelClient.report(TYPE, message, details);
    }
}

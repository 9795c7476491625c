package com.meituan.android.common.babel;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lets a library name the report token for its kind of logs; registering starts the reports
 * (BabelClient.init) with the application.
 */
public final class BabelReporter {

    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    private BabelReporter() {
    }

    public static void registerToken(Application application, String type, String token) {
        BabelClient.init(application);
        if (type != null && token != null) {
            tokens.put(type, token);
        }
    }

    /** The token registered for a kind of logs, or null. */
    public static String getToken(String type) {
        return type == null ? null : tokens.get(type);
    }
}

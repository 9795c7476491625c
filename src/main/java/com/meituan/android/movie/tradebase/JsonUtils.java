/*
 * Shares one default Gson instance across all calls; a null value serializes as the text null.
 */
package com.meituan.android.movie.tradebase;

import com.google.gson.Gson;

/**
 * JSON text of a value, for statistics parameters.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}

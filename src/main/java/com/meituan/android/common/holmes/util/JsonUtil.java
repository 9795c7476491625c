/*
 * Provides one shared Gson for diagnosis data; its only custom rule writes a StackTraceElement as
 * its toString text.
 */
package com.meituan.android.common.holmes.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

/**
 * The JSON form of the diagnosis data; a stack frame is written as its text.
 */
public final class JsonUtil {

    /**
     * Without the adapter, Gson would write each frame as an object of its fields; with it, a
     * frame becomes a single string.
     */
    private static final Gson SERIALIZER = new GsonBuilder()
            .registerTypeAdapter(StackTraceElement.class, (JsonSerializer<StackTraceElement>) (src, type, ctx) -> new JsonPrimitive(src.toString()))
            .create();

    private JsonUtil() {
    }

    public static Gson getSerializer() {
        return SERIALIZER;
    }
}

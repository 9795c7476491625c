/*
 * A Gson serializer that writes each FingerItem as the value its read method returns at
 * serialization time, so the JSON holds plain values instead of wrapper objects.
 */
package com.meituan.android.common.fingerprint.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.android.common.fingerprint.info.FingerprintInfo;

import java.lang.reflect.Type;

/**
 * Writes one fingerprint item as the value that its supplier gives now (null when it gives none).
 */
public class FingerItemAdapter<T> implements JsonSerializer<FingerprintInfo.FingerItem<T>> {

    @Override
    public JsonElement serialize(FingerprintInfo.FingerItem<T> item, Type type, JsonSerializationContext context) {
        Object value = item == null ? null : item.read();
        // A null item and a null value both become an explicit JSON null; any other value goes
        // back to the context and is serialized by its runtime type.
        return value == null ? JsonNull.INSTANCE : context.serialize(value);
    }
}

/*
 * Serializer that turns cache entries to and from UTF-8 JSON with the injected Gson, using the
 * CacheKey's result type in both directions.
 */
package com.meituan.android.movie.cache;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Stores an answer as JSON, and reads it back as the type that the call's Observable gives.
 */
public class GsonCodec implements Serializer {
    private final Gson gson;

    public GsonCodec(Gson gson) {
        this.gson = Preconditions.checkNotNull(gson);
    }

    @Override
    public Object read(InputStream inputStream, CacheKey key) throws Exception {
        Reader reader = new InputStreamReader(inputStream, "UTF-8");
        Object value = gson.fromJson(reader, key.getResultType());
        // Gson returns null for a JSON null or an empty stream; that is reported as a cache miss
        // rather than handed back as a cached value.
        if (value == null) {
            throw new CacheMissException("empty entry");
        }
        return value;
    }

    @Override
    public void write(OutputStream outputStream, CacheKey key, Object value) throws Exception {
        Writer writer = new OutputStreamWriter(outputStream, "UTF-8");
        gson.toJson(value, key.getResultType(), writer);
        // Flushed because OutputStreamWriter buffers characters; the stream itself is not closed
        // here.
        writer.flush();
    }
}

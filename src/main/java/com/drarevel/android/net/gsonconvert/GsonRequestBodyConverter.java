/*
 * Serializes a request object to JSON with a Gson type adapter and wraps the bytes as a UTF-8 JSON
 * request body. The convert method casts its argument without a check and hands it to
 * toRequestBody.
 */
package com.drarevel.android.net.gsonconvert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class GsonRequestBodyConverter<T> implements Converter {
    @Override
    public Object convert(Object value) throws IOException {
        return toRequestBody((T) value);
    }

    private Gson gson;
    private TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    private static final Charset charset = Charset.forName("UTF-8");

    public RequestBody toRequestBody(T body) throws IOException {
        okio.Buffer buffer = new okio.Buffer();
        OutputStreamWriter openOutputStream = new OutputStreamWriter(buffer.outputStream(), charset);
        JsonWriter jsonWriter = gson.newJsonWriter(openOutputStream);
        adapter.write(jsonWriter, body);
        // Closing the writer flushes the characters still held by the UTF-8 encoder into the
        // buffer, so the buffer is only read after this.
        jsonWriter.close();
        return RequestBodyBuilder.build(buffer.readByteString().toByteArray(), "application/json; charset=UTF-8");
    }
}

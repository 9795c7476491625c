/*
 * Turns response bodies into objects, and objects into request bodies, through Gson type adapters.
 * Each converter looks up the adapter for its declared type once, when it is made, and reuses it
 * on every convert. Reading decodes the body stream in the charset its Content-Type names, or
 * UTF-8 when none or an unknown one is named, and always closes the body. Writing serializes into
 * memory as UTF-8 and labels the bytes as JSON.
 */
package com.sankuai.meituan.retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Converts JSON response bodies into any type, and @Body arguments into JSON request bodies,
 * with Gson.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * The charset in this label matches the UTF_8 writer used in requestBodyConverter.
     */
    private static final String JSON_TYPE = "application/json; charset=UTF-8";

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    /** With a plain Gson. */
    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looked up once here and shared by every conversion through this converter.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                InputStream in = value.source();
                try {
                    JsonReader jsonReader = gson.newJsonReader(new InputStreamReader(in, charset(value.contentType())));
                    Object result = adapter.read(jsonReader);
                    // Anything after the first value, such as a second object in "{}{}", fails
                    // instead of being ignored.
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                    return result;
                } finally {
                    // Runs whether parsing succeeds or throws, so the body's stream is released
                    // either way.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                JsonWriter jsonWriter = gson.newJsonWriter(new OutputStreamWriter(out, UTF_8));
                adapter.write(jsonWriter, value);
                // Closing flushes the writer's buffered characters into out; without it
                // toByteArray could miss the end of the JSON.
                jsonWriter.close();
                return RequestBodyBuilder.build(out.toByteArray(), JSON_TYPE);
            }
        };
    }

    private static Charset charset(String contentType) {
        if (contentType != null) {
            // For "text/json; Charset=\"ISO-8859-1\"" the second part matches case-insensitively,
            // the quotes are removed, and ISO-8859-1 is returned.
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase(Locale.US).startsWith("charset=")) {
                    try {
                        return Charset.forName(p.substring("charset=".length()).trim().replace("\"", ""));
                    } catch (RuntimeException ignored) {
                        break;
                    }
                }
            }
        }
        return UTF_8;
    }
}

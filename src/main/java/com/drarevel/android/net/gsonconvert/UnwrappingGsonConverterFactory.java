/*
 * Retrofit converter factory built on one Gson instance: for any declared type it looks up Gson's
 * TypeAdapter and wraps it in a response or request converter. Retrofit calls these two methods as
 * it builds each service method, and every converter returned shares this factory's Gson.
 */
package com.drarevel.android.net.gsonconvert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 魔改的GsonConverterFactory，适配json 数据异常解析
 */
public final class UnwrappingGsonConverterFactory extends Converter.Factory {

    /**
     * Delegates to the constructor, so a null gson throws here too.
     */
    public static UnwrappingGsonConverterFactory create(Gson gson) {
        return new UnwrappingGsonConverterFactory(gson);
    }

    /**
     * Set once in the constructor and never reassigned afterwards.
     */
    private Gson gson;

    /**
     * A null gson is rejected here, so the converters built below never receive one.
     */
    public UnwrappingGsonConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Every response type goes through this converter. It throws on an "error" member and
        // unwraps "data" before building the declared type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies are written as UTF-8 JSON by the adapter for the declared type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Unlike the response side, no Type is passed on; the adapter alone writes the body.
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}

/*
 * Converter is a single conversion step. A Factory offers converters for the three uses, and each
 * default method answers null, so a factory overrides only the kinds it supports. A null answer
 * means the type is left to another factory.
 */
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Turns one kind of value into another: a response body into the declared result, a @Body
 * argument into a request body, or an argument into the text of a path, query, field or header.
 */
public interface Converter<F, T> {
    /**
     * May throw IOException, for instance when reading a response body fails.
     */
    T convert(F value) throws IOException;

    /** Makes converters for the types it knows and answers null for the others. */
    abstract class Factory {
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return null;
        }

        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }
    }
}

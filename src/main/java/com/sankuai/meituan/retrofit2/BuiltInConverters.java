/*
 * Supplies the default converters. For a ResponseBody result it chooses between passing the body
 * through and buffering it, for Void it discards the body, and for any RequestBody subtype it
 * passes the argument through. Each factory method answers null for types it does not handle,
 * which leaves them to other factories. ToStringConverter is one shared, stateless instance.
 */
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.http.Streaming;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * The converters every Retrofit has before the ones it is given: a ResponseBody result (read into
 * memory unless @Streaming), a Void result, a RequestBody argument sent as it is, and text of
 * any argument by toString.
 */
final class BuiltInConverters extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            // Only a @Streaming annotation keeps the body unbuffered, so the consumer reads
            // straight from the live body.
            for (Annotation annotation : annotations) {
                if (annotation instanceof Streaming) {
                    return new Converter<ResponseBody, ResponseBody>() {
                        @Override
                        public ResponseBody convert(ResponseBody value) {
                            return value;
                        }
                    };
                }
            }
            return new Converter<ResponseBody, ResponseBody>() {
                @Override
                public ResponseBody convert(ResponseBody value) throws IOException {
                    try {
                        // Reads the whole body into a byte array and wraps it in a new body of the
                        // same content type. The result therefore stays readable after the
                        // original is closed in the finally block, but a large body is held fully
                        // in memory.
                        return ResponseBody.create(value.contentType(), value.bytes());
                    } finally {
                        value.close();
                    }
                }
            };
        }
        if (type == Void.class) {
            return new Converter<ResponseBody, Void>() {
                @Override
                public Void convert(ResponseBody value) {
                    // Closes the body unread, so it is not left open, and yields null as the
                    // result.
                    value.close();
                    return null;
                }
            };
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only a plain Class can match, so a parameterized type never does; subclasses of
        // RequestBody such as FormBody and MultipartBody match.
        if (type instanceof Class && RequestBody.class.isAssignableFrom((Class<?>) type)) {
            return new Converter<RequestBody, RequestBody>() {
                @Override
                public RequestBody convert(RequestBody value) {
                    return value;
                }
            };
        }
        return null;
    }

    static final class ToStringConverter implements Converter<Object, String> {
        static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String convert(Object value) {
            // A null value throws NullPointerException here.
            return value.toString();
        }
    }
}

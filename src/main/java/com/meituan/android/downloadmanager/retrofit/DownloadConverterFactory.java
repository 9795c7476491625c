/*
 * A converter factory for the download service: streamed responses pass through untouched, and
 * HEAD answers are discarded.
 */
package com.meituan.android.downloadmanager.retrofit;

import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Hands a download's body on unread (the manager streams it to the file) and answers nothing for
 * a HEAD request's Void.
 */
public final class DownloadConverterFactory extends Converter.Factory {

    public static DownloadConverterFactory create() {
        return new DownloadConverterFactory();
    }

    private DownloadConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Matches this exact class only. The body is returned unread and unclosed, so the caller
        // that streams it must close it.
        if (type == ResponseBody.class) {
            return new Converter<ResponseBody, ResponseBody>() {
                @Override
                public ResponseBody convert(ResponseBody value) {
                    return value;
                }
            };
        }
        if (type == Void.class) {
            return new Converter<ResponseBody, Void>() {
                @Override
                public Void convert(ResponseBody value) throws IOException {
                    // The body is closed at once so the connection is released, since a Void
                    // result needs no content.
                    value.close();
                    return null;
                }
            };
        }
        // Any other type gets no converter from this factory.
        return null;
    }
}

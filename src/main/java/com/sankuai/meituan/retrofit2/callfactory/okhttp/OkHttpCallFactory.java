package com.sankuai.meituan.retrofit2.callfactory.okhttp;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.raw.SimpleRawResponse;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.internal.http.HttpMethod;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts requests on the wire with an OkHttp 2 client.
 */
public class OkHttpCallFactory implements RawCall.Factory {
    private final OkHttpClient client;

    /** For subclasses that route each request to factories of their own. */
    protected OkHttpCallFactory() {
        this.client = null;
    }

    protected OkHttpCallFactory(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        this.client = client;
    }

    public static OkHttpCallFactory create(OkHttpClient client) {
        return new OkHttpCallFactory(client);
    }

    @Override
    public RawCall get(Request request) {
        return new OkHttpRawCall(client, request);
    }

    private static final class OkHttpRawCall implements RawCall {
        private final OkHttpClient client;
        private final Request request;
        private volatile com.squareup.okhttp.Call call;
        private volatile boolean canceled;

        OkHttpRawCall(OkHttpClient client, Request request) {
            this.client = client;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public RawResponse execute() throws IOException {
            com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.url());
            for (Header header : request.headers()) {
                builder.addHeader(header.getName(), header.getValue());
            }
            builder.method(request.method(), toOkHttpBody(request));
            call = client.newCall(builder.build());
            if (canceled) {
                call.cancel();
            }
            return toRawResponse(call.execute());
        }

        @Override
        public void cancel() {
            canceled = true;
            com.squareup.okhttp.Call c = call;
            if (c != null) {
                c.cancel();
            }
        }
    }

    private static com.squareup.okhttp.RequestBody toOkHttpBody(Request request) {
        final com.sankuai.meituan.retrofit2.RequestBody body = request.body();
        if (body == null) {
            return HttpMethod.requiresRequestBody(request.method()) ? com.squareup.okhttp.RequestBody.create(null, new byte[0]) : null;
        }
        return new com.squareup.okhttp.RequestBody() {
            @Override
            public MediaType contentType() {
                String type = body.contentType();
                return type == null ? null : MediaType.parse(type);
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public void writeTo(okio.BufferedSink sink) throws IOException {
                OutputStream out = sink.outputStream();
                body.writeTo(out);
                out.flush();
            }
        };
    }

    private static RawResponse toRawResponse(final com.squareup.okhttp.Response response) {
        final List<Header> headers = new ArrayList<>();
        com.squareup.okhttp.Headers okHeaders = response.headers();
        for (int i = 0; i < okHeaders.size(); i++) {
            headers.add(new Header(okHeaders.name(i), okHeaders.value(i)));
        }
        final com.squareup.okhttp.ResponseBody okBody = response.body();
        final ResponseBody body = okBody == null ? null : new ResponseBody() {
            private InputStream stream;

            @Override
            public String contentType() {
                MediaType type = okBody.contentType();
                return type == null ? null : type.toString();
            }

            @Override
            public long contentLength() {
                try {
                    return okBody.contentLength();
                } catch (IOException e) {
                    return -1L;
                }
            }

            @Override
            public synchronized InputStream source() {
                if (stream == null) {
                    try {
                        stream = okBody.byteStream();
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return stream;
            }

            @Override
            public void close() {
                try {
                    okBody.close();
                } catch (IOException ignored) {
                    // the connection is released either way
                }
            }
        };
        return new SimpleRawResponse(response.request().urlString(), response.code(), response.message(), headers, body);
    }
}

/*
 * Adapts the library's Request and RawResponse to an OkHttp 3 client and back. get wraps a request
 * in a RawCall that builds the okhttp3.Request only when execute runs: URL, every header in order,
 * then method and body through toOkHttpBody. toRawResponse copies the finished okhttp3.Response
 * into a SimpleRawResponse whose body reads the OkHttp body stream only when asked. execute and
 * cancel share the call and canceled fields, so a cancel still reaches the OkHttp call whether it
 * comes before, during or after execute.
 */
package com.sankuai.meituan.retrofit2.callfactory.okhttp3;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.raw.SimpleRawResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.internal.http.HttpMethod;

/**
 * Puts requests on the wire with an OkHttp 3 client.
 */
public final class OkHttp3CallFactory implements RawCall.Factory {
    private final OkHttpClient client;

    private OkHttp3CallFactory(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        this.client = client;
    }

    public static OkHttp3CallFactory create(OkHttpClient client) {
        return new OkHttp3CallFactory(client);
    }

    @Override
    public RawCall get(final Request request) {
        return new RawCall() {
            // Written by execute and read by cancel, possibly on another thread; null until
            // execute has built the OkHttp call.
            private volatile okhttp3.Call call;
            private volatile boolean canceled;

            @Override
            public Request request() {
                return request;
            }

            @Override
            public RawResponse execute() throws IOException {
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url());
                for (Header header : request.headers()) {
                    builder.addHeader(header.getName(), header.getValue());
                }
                // OkHttp's builder throws IllegalArgumentException for a body on a method that
                // permits none, or a null body on one that requires one; toOkHttpBody avoids the
                // null case.
                builder.method(request.method(), toOkHttpBody(request));
                // The call is stored before canceled is read, and cancel sets canceled before
                // reading call; both fields are volatile, so at least one side sees the other and
                // a racing cancel is not lost.
                call = client.newCall(builder.build());
                if (canceled) {
                    call.cancel();
                }
                // Blocks on the calling thread until status and headers arrive; the body is left
                // unread for the caller, who must close it.
                return toRawResponse(call.execute());
            }

            @Override
            public void cancel() {
                canceled = true;
                okhttp3.Call c = call;
                if (c != null) {
                    c.cancel();
                }
            }
        };
    }

    private static okhttp3.RequestBody toOkHttpBody(Request request) {
        final com.sankuai.meituan.retrofit2.RequestBody body = request.body();
        if (body == null) {
            // A POST or PUT with no body gets an empty one, because OkHttp rejects a null body for
            // methods that require one; other methods send no body.
            return HttpMethod.requiresRequestBody(request.method()) ? okhttp3.RequestBody.create(null, new byte[0]) : null;
        }
        // Streams the library body into OkHttp's sink at send time, passing its type and length
        // through unchanged; a length of -1 tells OkHttp the size is unknown.
        return new okhttp3.RequestBody() {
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
                // Flush pushes anything still buffered in the stream into the sink before OkHttp
                // goes on.
                out.flush();
            }
        };
    }

    private static RawResponse toRawResponse(final okhttp3.Response response) {
        final List<Header> headers = new ArrayList<>();
        okhttp3.Headers okHeaders = response.headers();
        // Repeated names stay separate entries in wire order, so two Set-Cookie lines become two
        // Header objects.
        for (int i = 0; i < okHeaders.size(); i++) {
            headers.add(new Header(okHeaders.name(i), okHeaders.value(i)));
        }
        final okhttp3.ResponseBody okBody = response.body();
        final ResponseBody body = okBody == null ? null : new ResponseBody() {
            @Override
            public String contentType() {
                MediaType type = okBody.contentType();
                return type == null ? null : type.toString();
            }

            @Override
            public long contentLength() {
                return okBody.contentLength();
            }

            @Override
            public InputStream source() {
                return okBody.byteStream();
            }

            @Override
            public void close() {
                okBody.close();
            }
        };
        // response.request() is the last request OkHttp sent, so after a redirect this URL can
        // differ from request.url().
        return new SimpleRawResponse(response.request().url().toString(), response.code(), response.message(), headers, body);
    }
}

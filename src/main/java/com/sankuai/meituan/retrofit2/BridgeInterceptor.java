/*
 * Asks servers for gzip on the caller's behalf and undoes the compression on the way back.
 * intercept adds Accept-Encoding only when the caller set neither Accept-Encoding nor Range, then
 * passes the request down the chain. If the reply is gzip encoded and can carry a body,
 * decompressGzipResponse wraps it. The wrapper copies url, code and reason, drops the encoding and
 * length headers, and inflates the original body only when source is read.
 */
package com.sankuai.meituan.retrofit2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Holds no instance fields, so one instance can serve any number of calls.
 */
public final class BridgeInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BridgeInterceptor() {
        // When PatchProxy reports support for this call, construction goes through accessDispatch
        // instead.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "160f5c4d497c0b5827b769eb41fc8624", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "160f5c4d497c0b5827b769eb41fc8624", new Class[0], Void.TYPE);
        }
    }

    @Override // com.sankuai.meituan.retrofit2.Interceptor
    public RawResponse intercept(Interceptor.Chain chain) throws IOException {
        // When PatchProxy reports support, accessDispatch supplies the response and none of the
        // gzip handling below runs.
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "190b872cc8e28162f18b83be4d89ca2c", 6917529027641081856L, new Class[]{Interceptor.Chain.class}, RawResponse.class)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, "190b872cc8e28162f18b83be4d89ca2c", new Class[]{Interceptor.Chain.class}, RawResponse.class);
        }
        Request request = chain.request();
        boolean gzipRequested = false;
        // Only step in when the caller chose nothing: an explicit Accept-Encoding means the caller
        // handles encoding itself, and a Range request names byte offsets that would not line up
        // with a compressed stream.
        if (request.header("Accept-Encoding") == null && request.header("Range") == null) {
            // Records that this interceptor, not the caller, asked for compression, so only those
            // responses are decompressed here.
            gzipRequested = true;
            Request.Builder newBuilder = request.newBuilder();
            newBuilder.header("Accept-Encoding", "gzip");
            request = newBuilder.build();
        }
        RawResponse proceed = chain.proceed(request);
        // All three must hold: gzip was requested here, the server answered Content-Encoding gzip
        // (case ignored), and hasBody accepts the method and response; otherwise the response is
        // returned untouched.
        if (gzipRequested && "gzip".equalsIgnoreCase(HttpHeaders.getValueFromHeaders("Content-Encoding", proceed.headers())) && HttpHeaders.hasBody(request.method(), proceed)) {
            return decompressGzipResponse(proceed);
        }
        return proceed;
    }

    private RawResponse decompressGzipResponse(RawResponse rawResponse) {
        if (PatchProxy.isSupport(new Object[]{rawResponse}, this, changeQuickRedirect, false, "8d5f32d73f9728aee4635a4c1c3537fa", 6917529027641081856L, new Class[]{RawResponse.class}, RawResponse.class)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{rawResponse}, this, changeQuickRedirect, false, "8d5f32d73f9728aee4635a4c1c3537fa", new Class[]{RawResponse.class}, RawResponse.class);
        }
        final String url = rawResponse.url();
        final String reason = rawResponse.reason();
        final int code = rawResponse.code();
        // Both headers describe the compressed bytes, so keeping them would make callers inflate a
        // second time or expect the wrong length.
        final Headers strippedHeaders = Headers.of(rawResponse.headers()).newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build();
        final ResponseBody body = rawResponse.body();
        // Delegates content type and close to the original body but inflates its stream.
        final ResponseBody responseBody = new ResponseBody() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.sankuai.meituan.retrofit2.ResponseBody
            public String contentType() {
                return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68d139b2a639daf19859e1790acf680b", 6917529027641081856L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68d139b2a639daf19859e1790acf680b", new Class[0], String.class) : body.contentType();
            }

            @Override // com.sankuai.meituan.retrofit2.ResponseBody
            public long contentLength() {
                // The inflated size is unknown until the stream is fully read, so -1 is reported.
                return -1L;
            }

            @Override // com.sankuai.meituan.retrofit2.ResponseBody
            public InputStream source() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a6a0111af9ef238d8e460f4aa14144e", 6917529027641081856L, new Class[0], InputStream.class)) {
                    return (InputStream) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a6a0111af9ef238d8e460f4aa14144e", new Class[0], InputStream.class);
                }
                try {
                    // Each call builds a fresh GZIPInputStream over body.source(); the gzip header
                    // is read during construction, so a malformed header fails here.
                    return new GZIPInputStream(body.source());
                } catch (final IOException e) {
                    // Rather than propagating, the IOException is deferred into a stream whose
                    // read rethrows it, so the failure surfaces once the caller starts reading.
                    return new InputStream() {
                        @Override
                        public int read() throws IOException {
                            throw e;
                        }
                    };
                }
            }

            @Override // com.sankuai.meituan.retrofit2.ResponseBody
            public void close() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d404ae38a5ccbe3b86df0fb90b5f49ec", 6917529027641081856L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d404ae38a5ccbe3b86df0fb90b5f49ec", new Class[0], Void.TYPE);
                } else {
                    // Closes the original body, releasing whatever the wrapped stream reads from.
                    body.close();
                }
            }
        };
        // Serves the values captured above, so rawResponse is reached afterwards only through its
        // body.
        return new RawResponse() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.sankuai.meituan.retrofit2.raw.RawResponse
            public String url() {
                return url;
            }

            @Override // com.sankuai.meituan.retrofit2.raw.RawResponse
            public int code() {
                return code;
            }

            @Override // com.sankuai.meituan.retrofit2.raw.RawResponse
            public String reason() {
                return reason;
            }

            @Override // com.sankuai.meituan.retrofit2.raw.RawResponse
            public List<Header> headers() {
                // Unless a patch intercepts, returns the header list without Content-Encoding and
                // Content-Length.
                return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e23d725051f77a0f6b97c4a293516c2b", 6917529027641081856L, new Class[0], List.class) ? (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e23d725051f77a0f6b97c4a293516c2b", new Class[0], List.class) : strippedHeaders.get();
            }

            @Override // com.sankuai.meituan.retrofit2.raw.RawResponse
            public ResponseBody body() {
                return responseBody;
            }
        };
    }
}

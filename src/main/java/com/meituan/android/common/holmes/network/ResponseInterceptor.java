/*
 * Observes each response passing through an OkHttp chain. For URLs that HolmesCore returns tags
 * for, it reports the status code and a text copy of the body through Reporter, once per tag.
 * intercept sends the request first. readBody then buffers the whole body and decodes a cloned
 * copy, so the response handed back still has its full, unread body. readBody gates on
 * isEncodingSupported and isPrintableText, and any failure while reading is caught and attached to
 * each record instead of being thrown.
 */
package com.meituan.android.common.holmes.network;

import com.meituan.android.common.holmes.HolmesCore;
import com.meituan.android.common.holmes.Reporter;
import com.meituan.android.common.holmes.bean.Data;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.internal.http.HttpEngine;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public class ResponseInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.urlString();
        Response response = chain.proceed(request);
        // A null tag set means the URL is not watched, and nothing is read or reported for it.
        Set<String> tags = HolmesCore.getNetworkTags(url);
        if (tags != null) {
            String body = null;
            Throwable error = null;
            // Reading errors are caught here, so a body that cannot be decoded still yields
            // records with the code and the error, and the response is still returned.
            try {
                body = readBody(response);
            } catch (Throwable t) {
                error = t;
            }
            List<Data> data = new ArrayList<>();
            // Each tag gets its own record carrying the same code, body and error; a URL with
            // three tags produces three records in one report call.
            for (String tag : tags) {
                Data temp = new Data(tag, "network");
                temp.setCode(response.code());
                if (body != null) {
                    temp.setResponse(body);
                }
                if (error != null) {
                    temp.addError(error);
                }
                data.add(temp);
            }
            Reporter.report(data);
        }
        return response;
    }

    /**
     * Reads the response body as text.
     *
     * Returns null when the response has no body, uses an unsupported encoding or charset,
     * looks like binary content, or has a content length of 0.
     */
    private String readBody(Response response) throws IOException {
        String result = null;
        ResponseBody responseBody = response.body();
        // Read before any check; a value of -1 (length unknown) does not block decoding, since
        // only an exact 0 makes the method return null at the end.
        long contentLength = responseBody.contentLength();
        if (!HttpEngine.hasBody(response)) {
            return result;
        }
        if (!isEncodingSupported(response.headers())) {
            return result;
        }
        BufferedSource source = responseBody.source();
        // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's buffer. Cloning
        // that buffer lets this method consume the copy while the original bytes stay available to
        // whoever reads the response next.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer().clone();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // Falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                return result;
            }
        }
        String contentEncoding = response.header("Content-Encoding");
        Buffer finalBuffer = buffer;
        // The gzip branch inflates the cloned bytes into a new buffer, so the printable check and
        // the final string see decompressed text.
        if ("gzip".equalsIgnoreCase(contentEncoding)) {
            finalBuffer = new Buffer();
            BufferedSource gzipResponse = null;
            try {
                gzipResponse = Okio.buffer(new GzipSource(buffer));
                gzipResponse.readAll(finalBuffer);
            } finally {
                if (gzipResponse != null) {
                    gzipResponse.close();
                }
            }
        }
        if (!isPrintableText(finalBuffer)) {
            return result;
        }
        if (contentLength != 0) {
            result = finalBuffer.readString(charset);
        }
        return result;
    }

    /**
     * Probes up to the first 16 code points of the buffer and returns false if any of them
     * is a control character that is not whitespace.
     */
    private static boolean isPrintableText(Buffer buffer) {
        boolean result = false;
        Buffer probe = null;
        try {
            probe = new Buffer();
            // Only the first 64 bytes are copied, enough for 16 code points of up to 4 bytes each,
            // and the source buffer is not consumed; a 3-byte body gives at most 3 code points
            // before the loop stops on exhaustion.
            buffer.copyTo(probe, 0, buffer.size() < 64 ? buffer.size() : 64);
            for (int i = 0; i < 16; i++) {
                if (probe.exhausted()) {
                    break;
                }
                int c = probe.readUtf8CodePoint();
                // Tab, newline and carriage return are control characters but also whitespace, so
                // they pass; a NUL byte fails and marks the content as binary.
                if (!Character.isISOControl(c) || Character.isWhitespace(c)) {
                    continue;
                }
                return false;
            }
            return true;
        } catch (EOFException ignored) {
        }
        return result;
    }

    /**
     * Returns true if there is no {@code Content-Encoding} header or its value is
     * {@code identity} or {@code gzip}.
     */
    private boolean isEncodingSupported(Headers headers) {
        String encoding = headers.get("Content-Encoding");
        return encoding == null || encoding.equalsIgnoreCase("identity") || encoding.equalsIgnoreCase("gzip");
    }
}

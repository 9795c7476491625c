/*
 * Sends each request through its own HttpURLConnection. The factory keeps only the two timeouts;
 * get returns a UrlConnectionCall whose execute opens the connection, copies method, headers and
 * body onto it, waits for the status, and wraps headers and response stream in a
 * SimpleRawResponse. The connection stays open until the caller closes the returned body, which
 * also disconnects it. cancel shares the connection and canceled fields with execute so another
 * thread can break off a running call.
 */
package com.sankuai.meituan.retrofit2.callfactory.urlconnection;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.raw.SimpleRawResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Puts requests on the wire with the platform's HttpURLConnection.
 */
public final class UrlConnectionCallFactory implements RawCall.Factory {
    /**
     * 15000 ms, used for both timeouts by the no-argument create().
     */
    private static final int DEFAULT_TIMEOUT_MILLIS = 15 * 1000;

    /**
     * Milliseconds; under HttpURLConnection's rules zero waits forever and a negative value makes
     * execute throw IllegalArgumentException when it sets it.
     */
    private final int connectTimeout;
    private final int readTimeout;

    private UrlConnectionCallFactory(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public static UrlConnectionCallFactory create() {
        return create(DEFAULT_TIMEOUT_MILLIS, DEFAULT_TIMEOUT_MILLIS);
    }

    /** Timeouts in milliseconds. */
    public static UrlConnectionCallFactory create(int connectTimeout, int readTimeout) {
        return new UrlConnectionCallFactory(connectTimeout, readTimeout);
    }

    @Override
    public RawCall get(Request request) {
        return new UrlConnectionCall(request);
    }

    /**
     * An inner class rather than a static one, so each call reads the factory's timeouts.
     */
    private final class UrlConnectionCall implements RawCall {
        private final Request request;
        private volatile HttpURLConnection connection;
        private volatile boolean canceled;

        UrlConnectionCall(Request request) {
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public RawResponse execute() throws IOException {
            // A call canceled before it starts fails without opening a connection.
            if (canceled) {
                throw new IOException("Canceled");
            }
            final HttpURLConnection conn = (HttpURLConnection) new URL(request.url()).openConnection();
            // Stored before any network work, so cancel can disconnect while execute is
            // connecting, sending or waiting.
            connection = conn;
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setInstanceFollowRedirects(true);
            // HttpURLConnection throws ProtocolException, an IOException, for a method it does not
            // know, such as PATCH.
            conn.setRequestMethod(request.method());
            for (Header header : request.headers()) {
                // addRequestProperty keeps repeated names as several values instead of replacing
                // the earlier one.
                conn.addRequestProperty(header.getName(), header.getValue());
            }
            RequestBody body = request.body();
            if (body != null) {
                // The body's type is set only when the request has no Content-Type header, so an
                // explicit header added above is not overwritten.
                if (request.header("Content-Type") == null && body.contentType() != null) {
                    conn.setRequestProperty("Content-Type", body.contentType());
                }
                conn.setDoOutput(true);
                long length = body.contentLength();
                // A known length, e.g. 120, is sent as Content-Length: 120; a negative length
                // means unknown and switches to chunked transfer, where 0 picks the default chunk
                // size.
                if (length >= 0) {
                    conn.setFixedLengthStreamingMode(length);
                } else {
                    conn.setChunkedStreamingMode(0);
                }
                OutputStream out = conn.getOutputStream();
                try {
                    body.writeTo(out);
                } finally {
                    // Closing the output stream ends the body; only then does getResponseCode wait
                    // for the answer.
                    out.close();
                }
            }
            final int code = conn.getResponseCode();
            final String reason = conn.getResponseMessage();
            final List<Header> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
                if (entry.getKey() == null) {
                    continue; // the status line
                }
                for (String value : entry.getValue()) {
                    headers.add(new Header(entry.getKey(), value));
                }
            }
            // For codes of 400 and up getInputStream throws, so the error stream is read instead;
            // getErrorStream returns null when there is no error body, and an empty stream takes
            // its place.
            InputStream stream = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            final InputStream in = stream != null ? stream : new ByteArrayInputStream(new byte[0]);
            final ResponseBody responseBody = new ResponseBody() {
                @Override
                public String contentType() {
                    return conn.getContentType();
                }

                @Override
                public long contentLength() {
                    // -1 when the server gave no length.
                    return conn.getContentLengthLong();
                }

                @Override
                public InputStream source() {
                    return in;
                }

                @Override
                public void close() {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                        // the connection goes with it
                    }
                    // Disconnecting happens only here on the success path, so a body that is never
                    // closed keeps its connection.
                    conn.disconnect();
                }
            };
            // Redirects are followed (set above), so getURL may name the last hop rather than
            // request.url().
            return new SimpleRawResponse(conn.getURL().toString(), code, reason, headers, responseBody);
        }

        @Override
        public void cancel() {
            // Set first so an execute that has not yet begun throws Canceled; disconnect breaks
            // off a connection that execute already opened.
            canceled = true;
            HttpURLConnection conn = connection;
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

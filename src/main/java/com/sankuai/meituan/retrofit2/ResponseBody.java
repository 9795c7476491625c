/*
 * Abstract response body read through one InputStream. bytes() reads the stream to its end and
 * then closes the body, string() decodes those bytes with the charset parsed from the media type,
 * and create() wraps bytes already in memory.
 */
package com.sankuai.meituan.retrofit2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * The body of a response: a stream that can be read once, with its media type (or null) and its
 * length (-1 when unknown).
 */
public abstract class ResponseBody implements Closeable {
    public abstract String contentType();

    public abstract long contentLength();

    public abstract InputStream source();

    @Override
    public void close() {
        // Calls source() again, so a subclass whose source() returns the same stream each time
        // closes the one that was read.
        InputStream in = source();
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
        }
    }

    /** Reads the whole body and closes it. */
    public final byte[] bytes() throws IOException {
        InputStream in = source();
        if (in == null) {
            // A body with no stream reads as empty instead of failing.
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closes the body whether the read finishes or throws, so a body can be read through
            // bytes() only once.
            close();
        }
    }

    /** Reads the whole body as text in the charset its media type names (UTF-8 by default). */
    public final String string() throws IOException {
        return new String(bytes(), charset(contentType()));
    }

    static Charset charset(String contentType) {
        if (contentType != null) {
            // For "text/plain; charset=\"ISO-8859-1\"", the second part trims to
            // charset="ISO-8859-1", the quotes are dropped and ISO-8859-1 is used; the match on
            // "charset=" ignores case.
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase(Locale.US).startsWith("charset=")) {
                    String name = p.substring("charset=".length()).trim().replace("\"", "");
                    try {
                        return Charset.forName(name);
                    } catch (RuntimeException ignored) {
                        // An unknown or malformed charset name makes Charset.forName throw; the
                        // loop stops and UTF-8 is used instead.
                        break;
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }

    /** A body over bytes already read, e.g. an error body that outlives its connection. */
    static ResponseBody create(final String contentType, final byte[] bytes) {
        return new ResponseBody() {
            // There is one stream, made at creation: once a first bytes() call has read it to the
            // end, a second call returns an empty array, since closing a ByteArrayInputStream has
            // no effect.
            private final InputStream in = new java.io.ByteArrayInputStream(bytes);

            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return bytes.length;
            }

            @Override
            public InputStream source() {
                return in;
            }
        };
    }
}

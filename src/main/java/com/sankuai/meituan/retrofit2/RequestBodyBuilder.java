/*
 * Static factories that wrap a byte array or a file as a RequestBody whose length is known and
 * whose bytes are written straight to the given stream.
 */
package com.sankuai.meituan.retrofit2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes request bodies from bytes or from a file.
 */
public final class RequestBodyBuilder {
    private RequestBodyBuilder() {
    }

    public static RequestBody build(final byte[] content, final String contentType) {
        if (content == null) {
            throw new NullPointerException("content == null");
        }
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // The array is kept by reference, so the length and the bytes written are those of
                // the array at the time of the call.
                return content.length;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(content);
            }
        };
    }

    public static RequestBody build(final File file, final String contentType) {
        if (file == null) {
            throw new NullPointerException("file == null");
        }
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // Read from the file system on each call; File.length() gives 0 when the file is
                // missing.
                return file.length();
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                // Opens a new stream on every call, so the body can be written more than once; the
                // finally block closes it even when a read or a write fails.
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
        };
    }
}

/*
 * Abstract body of a request: subclasses give the media type and write the bytes, and
 * contentLength() reports -1 unless a subclass knows the size.
 */
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The body of a request: its media type as a header value (or null), its length in bytes (-1
 * when unknown), and a way to write its bytes.
 */
public abstract class RequestBody {
    public abstract String contentType();

    public long contentLength() {
        return -1L;
    }

    public abstract void writeTo(OutputStream out) throws IOException;
}
